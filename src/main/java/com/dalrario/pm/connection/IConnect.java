/*
 * Contract for objects that hand out a connection as an untyped Object.
 */
package com.dalrario.pm.connection;

public interface IConnect {

	public Object getConnection();
}
