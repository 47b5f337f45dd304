/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.Store;

/**
 * A resource planned for a project.
 */
public class ProjectResource extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("ProjectResource");
	}
}
