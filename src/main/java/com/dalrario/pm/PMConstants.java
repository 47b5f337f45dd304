/*
 * Constants for a configuration type name and the connection-type code the factory switches on.
 */
package com.dalrario.pm;

public interface PMConstants {
	
	public static final String MANAGE_CONFIG_TYPE = "Primavera";
	
	public static final int PRIMAVERA_CONNECTION = 1;
}
