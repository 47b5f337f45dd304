/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client;

import com.primavera.ServerException;
import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;
import com.primavera.integration.client.bo.object.ActivityCodeType;
import com.primavera.integration.network.NetworkException;

/**
 * Loads objects shared by all projects.
 */
public class GlobalObjectManager {

	public BOIterator<ActivityCodeType> loadActivityCodeTypes(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		// Ignores fields, unlike the real API.
		return Store.load(ActivityCodeType.class, row -> true, where, orderBy);
	}
}
