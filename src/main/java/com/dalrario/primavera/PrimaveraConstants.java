/*
 * Fixed server, credential and database settings read by PrimaveraConnectionUtils, plus SAVE and
 * DELETE parameter names.
 */
package com.dalrario.primavera;

public interface PrimaveraConstants {
	public static final String PRIMAVERA_DATABASE_IP 		= "172.16.32.173";
	public static final String PRIMAVERA_SERVER_IP 			= "172.16.32.173"; 
	/**
	 * The port is an int here, so it goes straight to RMIURL.getRmiUrl without parsing.
	 */
	public static final int PRIMAVERA_SERVER_PORT 			= 9099;
	public static final String PRIMAVERA_SERVER_USER 		= "admin";
	public static final String PRIMAVERA_SERVER_PASSWORD 	= "<password>";
	public static final String PRIMAVERA_DB_NAME 			= "pmdb$primavera";
	public static final int PRIMAVERA_DB_PORT 				= 2085;
	public static final String PRIMAVERA_DB_ID 				= "1";
	public static final String PARAM_SAVE 					= "SAVE";
	public static final String PARAM_DELETE 				= "DELETE";
}
