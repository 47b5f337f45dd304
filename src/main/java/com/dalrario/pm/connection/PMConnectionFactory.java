/*
 * Builds an IConnect from a type code and a property map; every code, matched or not, yields a
 * PrimaveraConnection over the given map.
 */
package com.dalrario.pm.connection;

import com.dalrario.pm.PMConstants;
import com.dalrario.primavera.PrimaveraConnection;

import java.util.Map;

public class PMConnectionFactory {

	public static IConnect  getPMConnection(int connectionType, Map props){
		IConnect con = null;
		switch (connectionType) {
		case PMConstants.PRIMAVERA_CONNECTION:
			con = new PrimaveraConnection(props);
			break;
		default:
			con = new PrimaveraConnection(props);
			break;
		}
		return con;
	}
}
