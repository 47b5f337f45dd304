/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.ServerException;
import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;
import com.primavera.integration.network.NetworkException;

import java.util.Set;

/**
 * A value of an activity code type; ActivityCodeAssignment rows tie activities to it.
 */
public class ActivityCode extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("ActivityCode");
	}

	public String getCodeValue() throws BusinessObjectException {
		return text("CodeValue");
	}

	public String getDescription() throws BusinessObjectException {
		return text("Description");
	}

	/**
	 * This stub ignores fields, unlike the P6 API, which loads only those fields.
	 */
	public BOIterator<Activity> loadActivities(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		Set<String> activityIds = Store.column("ActivityCodeAssignment", "ActivityCodeObjectId", getObjectId(),
				"ActivityObjectId");
		return Store.load(Activity.class, row -> activityIds.contains(row.get("ObjectId")), where, orderBy);
	}
}
