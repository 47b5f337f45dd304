/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;

/**
 * A node of the organizational breakdown structure: a responsible manager.
 */
public class OBS extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("OBS");
	}

	public String getName() throws BusinessObjectException {
		return text("Name");
	}
}
