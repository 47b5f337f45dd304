/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.Store;

/**
 * A node of the enterprise project structure, under which projects stand.
 */
public class EPS extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("EPS");
	}
}
