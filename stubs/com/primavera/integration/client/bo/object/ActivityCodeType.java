/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.ServerException;
import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;
import com.primavera.integration.network.NetworkException;

/**
 * A kind of activity code, such as the participants of a project.
 */
public class ActivityCodeType extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("ActivityCodeType");
	}

	/**
	 * Ignores fields, unlike P6, which loads only those.
	 */
	public BOIterator<ActivityCode> loadAllActivityCodes(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(ActivityCode.class, "CodeTypeObjectId", where, orderBy);
	}
}
