/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.xml.importer;

import com.primavera.common.value.ObjectId;
import com.primavera.integration.client.Session;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;

import java.util.HashMap;
import java.util.Map;

/**
 * Imports P6 XML into a new project under an EPS, or into an existing project, with an import
 * option a business-object class.
 */
public class XMLImporter {

	private final Map<String, ImportOption> options = new HashMap<String, ImportOption>();
	private ImportOption defaultOption = ImportOption.UPDATE_EXISTING;

	/**
	 * The session is ignored in this stub, while the real importer works through it.
	 */
	public XMLImporter(Session session) {
	}

	/**
	 * Sets the option for one class (by simple name) when useOption holds, else drops it.
	 */
	public void setImportOption(String businessObject, boolean useOption, ImportOption option) {
		if (useOption) {
			options.put(businessObject, option);
		}
		else {
			options.remove(businessObject);
		}
	}

	public void setDefaultProjectImportOption(ImportOption option) {
		defaultOption = option;
	}

	public void createNewProject(ObjectId epsObjectId, String xml) throws BusinessObjectException {
		Store.importXml(xml, "ParentEPSObjectId", epsObjectId, this::createsNew);
	}

	public void updateExistingProject(ObjectId projectObjectId, String xml) throws BusinessObjectException {
		Store.importXml(xml, "ProjectObjectId", projectObjectId, this::createsNew);
	}

	private boolean createsNew(String businessObject) {
		return options.getOrDefault(businessObject, defaultOption) == ImportOption.CREATE_NEW;
	}
}
