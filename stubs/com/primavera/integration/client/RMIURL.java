/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client;

/**
 * Builds the address of a server's API service.
 */
public class RMIURL {

	public static String getRmiUrl(int serviceType, String host, int port) {
		return "rmi://" + host + ":" + port + "/" + serviceType;
	}
}
