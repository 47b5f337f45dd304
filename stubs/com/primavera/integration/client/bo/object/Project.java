/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.BatchException;
import com.primavera.ServerException;
import com.primavera.common.value.BeginDate;
import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;
import com.primavera.integration.network.NetworkException;

import java.util.Set;

/**
 * A project; its WBS, activities, assignments, risks, notes and relationships refer to it by
 * ProjectObjectId.
 */
public class Project extends BusinessObject {

	private static final String PROJECT_REF = "ProjectObjectId";

	public static String[] getMainFields() {
		return Store.fields("Project");
	}

	public String getName() throws BusinessObjectException {
		return text("Name");
	}

	public BeginDate getStartDate() throws BusinessObjectException {
		return beginDate("StartDate");
	}

	/**
	 * Writes the activities as one batch that fails on the first missing activity.
	 */
	public void updateAllActivities(Activity[] activities) throws BusinessObjectException, ServerException,
			NetworkException, BatchException {
		Store.batch(null, activities, false);
	}

	/**
	 * This stub never passes on the fields argument, here or in the other load methods below. In
	 * the real API it chooses which fields are loaded.
	 */
	public BOIterator<Activity> loadAllActivities(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(Activity.class, PROJECT_REF, where, orderBy);
	}

	public BOIterator<WBS> loadAllWBS(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(WBS.class, PROJECT_REF, where, orderBy);
	}

	public BOIterator<ResourceAssignment> loadAllResourceAssignments(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(ResourceAssignment.class, PROJECT_REF, where, orderBy);
	}

	public BOIterator<ProjectRisk> loadAllProjectRisks(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(ProjectRisk.class, PROJECT_REF, where, orderBy);
	}

	public BOIterator<ProjectNote> loadAllProjectNotes(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(ProjectNote.class, PROJECT_REF, where, orderBy);
	}

	public BOIterator<ActivityNote> loadAllActivityNotes(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(ActivityNote.class, PROJECT_REF, where, orderBy);
	}

	public BOIterator<Relationship> loadRelationships(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(Relationship.class, PROJECT_REF, where, orderBy);
	}

	/**
	 * The resources assigned to any activity of this project.
	 */
	public BOIterator<Resource> loadAllResources(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		Set<String> resourceIds = Store.column("ResourceAssignment", PROJECT_REF, getObjectId(), "ResourceObjectId");
		return Store.load(Resource.class, row -> resourceIds.contains(row.get("ObjectId")), where, orderBy);
	}
}
