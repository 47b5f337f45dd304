/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;

/**
 * A note on a project or one of its WBS, kept as HTML.
 */
public class ProjectNote extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("ProjectNote");
	}

	public String getNote() throws BusinessObjectException {
		return text("Note");
	}

	public String getNotebookTopicName() throws BusinessObjectException {
		return text("NotebookTopicName");
	}

	public String getWBSCode() throws BusinessObjectException {
		return text("WBSCode");
	}

	public String getWBSName() throws BusinessObjectException {
		return text("WBSName");
	}
}
