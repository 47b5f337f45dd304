/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;

/**
 * A person, piece of equipment or material that activities are assigned.
 */
public class Resource extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("Resource");
	}

	public String getName() throws BusinessObjectException {
		return text("Name");
	}

	public Double getPricePerUnit() throws BusinessObjectException {
		return decimal("PricePerUnit");
	}

	public String getResourceType() throws BusinessObjectException {
		return text("ResourceType");
	}
}
