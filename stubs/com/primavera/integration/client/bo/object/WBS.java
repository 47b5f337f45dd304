/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.BatchException;
import com.primavera.ServerException;
import com.primavera.common.value.BeginDate;
import com.primavera.common.value.EndDate;
import com.primavera.common.value.ObjectId;
import com.primavera.integration.client.Session;
import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;
import com.primavera.integration.client.bo.enm.ProjectStatus;
import com.primavera.integration.network.NetworkException;

/**
 * A node of a project's work breakdown structure; its activities and risks refer to it by
 * WBSObjectId.
 */
public class WBS extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("WBS");
	}

	public static void update(Session session, WBS[] wbs) throws BusinessObjectException, ServerException,
			NetworkException, BatchException {
		Store.batch(session, wbs, false);
	}

	public String getName() throws BusinessObjectException {
		return text("Name");
	}

	public String getCode() throws BusinessObjectException {
		return text("Code");
	}

	public ObjectId getParentObjectId() throws BusinessObjectException {
		return objectId("ParentObjectId");
	}

	public ProjectStatus getStatus() throws BusinessObjectException {
		return choice(ProjectStatus.class, "Status");
	}

	public void setStatus(ProjectStatus status) throws BusinessObjectException {
		set("Status", status);
	}

	public BeginDate getStartDate() throws BusinessObjectException {
		return beginDate("StartDate");
	}

	public EndDate getFinishDate() throws BusinessObjectException {
		return endDate("FinishDate");
	}

	/**
	 * This stub ignores the fields argument, here and in loadProjectRisks. In the real API it
	 * chooses which fields are loaded.
	 */
	public BOIterator<Activity> loadActivities(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(Activity.class, "WBSObjectId", where, orderBy);
	}

	public BOIterator<ProjectRisk> loadProjectRisks(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(ProjectRisk.class, "WBSObjectId", where, orderBy);
	}
}
