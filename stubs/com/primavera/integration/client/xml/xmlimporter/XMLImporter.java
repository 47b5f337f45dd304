/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.xml.xmlimporter;

import com.primavera.common.value.ObjectId;
import com.primavera.integration.client.Session;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;

/**
 * Imports P6 XML into an existing project.
 */
public class XMLImporter {

	private ImportOption defaultOption = ImportOption.UPDATE_EXISTING;

	/**
	 * The session is ignored in this stub, while the real importer works through it.
	 */
	public XMLImporter(Session session) {
	}

	public void setDefaultProjectImportOption(ImportOption option) {
		defaultOption = option;
	}

	public void updateExistingProject(ObjectId projectObjectId, String xml) throws BusinessObjectException {
		Store.importXml(xml, "ProjectObjectId", projectObjectId, type -> defaultOption == ImportOption.CREATE_NEW);
	}
}
