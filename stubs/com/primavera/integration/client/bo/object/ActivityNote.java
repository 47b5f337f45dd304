/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;

/**
 * A note on an activity, kept as HTML in Note.
 */
public class ActivityNote extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("ActivityNote");
	}

	public String getActivityId() throws BusinessObjectException {
		return text("ActivityId");
	}

	public String getActivityName() throws BusinessObjectException {
		return text("ActivityName");
	}

	public String getNotebookTopicName() throws BusinessObjectException {
		return text("NotebookTopicName");
	}

	/**
	 * The note without its HTML tags.
	 */
	public String getRawTextNote() throws BusinessObjectException {
		String note = text("Note");
		return note == null ? null : note.replaceAll("<[^>]*>", "").trim();
	}
}
