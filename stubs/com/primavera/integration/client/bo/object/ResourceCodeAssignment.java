/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.common.value.ObjectId;
import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;

/**
 * A resource code (ResourceCodeTypeName, ResourceCodeValue, ResourceCodeDescription) given to a
 * resource.
 */
public class ResourceCodeAssignment extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("ResourceCodeAssignment");
	}

	public ObjectId getResourceObjectId() throws BusinessObjectException {
		return objectId("ResourceObjectId");
	}

	public String getResourceName() throws BusinessObjectException {
		return text("ResourceName");
	}

	public String getResourceCodeValue() throws BusinessObjectException {
		return text("ResourceCodeValue");
	}

	public String getResourceCodeDescription() throws BusinessObjectException {
		return text("ResourceCodeDescription");
	}
}
