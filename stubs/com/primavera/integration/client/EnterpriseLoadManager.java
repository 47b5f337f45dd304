/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client;

import com.primavera.ServerException;
import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;
import com.primavera.integration.client.bo.object.Activity;
import com.primavera.integration.client.bo.object.ActivityCode;
import com.primavera.integration.client.bo.object.EPS;
import com.primavera.integration.client.bo.object.OBS;
import com.primavera.integration.client.bo.object.Project;
import com.primavera.integration.client.bo.object.ProjectResource;
import com.primavera.integration.client.bo.object.Resource;
import com.primavera.integration.client.bo.object.ResourceAssignment;
import com.primavera.integration.client.bo.object.ResourceCodeAssignment;
import com.primavera.integration.client.bo.object.ResourceRate;
import com.primavera.integration.client.bo.object.RiskType;
import com.primavera.integration.client.bo.object.WBS;
import com.primavera.integration.network.NetworkException;

/**
 * Loads business objects of every project. Loads return whole rows, whatever fields are asked for.
 */
public class EnterpriseLoadManager {

	/**
	 * In every load method here, fields is ignored, whereas the P6 API fills only the named fields
	 * and throws when an unloaded one is read; and Store.load reads where only as field = or !=
	 * conditions joined by AND, throwing BusinessObjectException on anything else, while the P6
	 * API accepts a fuller SQL-like where clause.
	 */
	public BOIterator<Activity> loadActivities(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(Activity.class, row -> true, where, orderBy);
	}

	public BOIterator<EPS> loadEPS(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(EPS.class, row -> true, where, orderBy);
	}

	public BOIterator<WBS> loadWBS(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(WBS.class, row -> true, where, orderBy);
	}

	public BOIterator<Project> loadProjects(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(Project.class, row -> true, where, orderBy);
	}

	public BOIterator<ProjectResource> loadProjectResources(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(ProjectResource.class, row -> true, where, orderBy);
	}

	public BOIterator<RiskType> loadRiskTypes(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(RiskType.class, row -> true, where, orderBy);
	}

	public BOIterator<OBS> loadOBS(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(OBS.class, row -> true, where, orderBy);
	}

	public BOIterator<ResourceRate> loadResourceRates(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(ResourceRate.class, row -> true, where, orderBy);
	}

	public BOIterator<Resource> loadResources(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(Resource.class, row -> true, where, orderBy);
	}

	public BOIterator<ResourceCodeAssignment> loadResourceCodeAssignments(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(ResourceCodeAssignment.class, row -> true, where, orderBy);
	}

	public BOIterator<ActivityCode> loadActivityCodes(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(ActivityCode.class, row -> true, where, orderBy);
	}

	public BOIterator<ResourceAssignment> loadResourceAssignments(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return Store.load(ResourceAssignment.class, row -> true, where, orderBy);
	}
}
