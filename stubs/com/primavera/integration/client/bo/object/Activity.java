/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.BatchException;
import com.primavera.ServerException;
import com.primavera.common.value.BeginDate;
import com.primavera.common.value.Duration;
import com.primavera.common.value.EndDate;
import com.primavera.common.value.ObjectId;
import com.primavera.integration.client.Session;
import com.primavera.integration.client.bo.BOIterator;
import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;
import com.primavera.integration.client.bo.enm.ActivityStatus;
import com.primavera.integration.network.NetworkException;

/**
 * A task of a project, under one WBS. Durations are in hours.
 */
public class Activity extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("Activity");
	}

	/**
	 * In this stub the main fields are every field. In the real API they are a smaller default
	 * set.
	 */
	public static String[] getMainFields() {
		return getAllFields();
	}

	public static void update(Session session, Activity[] activities) throws BusinessObjectException, ServerException,
			NetworkException, BatchException {
		Store.batch(session, activities, false);
	}

	public void update() throws BusinessObjectException, ServerException, NetworkException {
		write();
	}

	public String getId() throws BusinessObjectException {
		return text("Id");
	}

	public String getName() throws BusinessObjectException {
		return text("Name");
	}

	public ActivityStatus getStatus() throws BusinessObjectException {
		return choice(ActivityStatus.class, "Status");
	}

	public void setStatus(ActivityStatus status) throws BusinessObjectException {
		set("Status", status);
	}

	public ObjectId getWBSObjectId() throws BusinessObjectException {
		return objectId("WBSObjectId");
	}

	public String getWBSName() throws BusinessObjectException {
		return text("WBSName");
	}

	public BeginDate getStartDate() throws BusinessObjectException {
		return beginDate("StartDate");
	}

	public EndDate getFinishDate() throws BusinessObjectException {
		return endDate("FinishDate");
	}

	public BeginDate getPlannedStartDate() throws BusinessObjectException {
		return beginDate("PlannedStartDate");
	}

	public EndDate getPlannedFinishDate() throws BusinessObjectException {
		return endDate("PlannedFinishDate");
	}

	public BeginDate getActualStartDate() throws BusinessObjectException {
		return beginDate("ActualStartDate");
	}

	public void setActualStartDate(BeginDate date) throws BusinessObjectException {
		set("ActualStartDate", date);
	}

	public EndDate getActualFinishDate() throws BusinessObjectException {
		return endDate("ActualFinishDate");
	}

	public void setActualFinishDate(EndDate date) throws BusinessObjectException {
		set("ActualFinishDate", date);
	}

	public EndDate getExpectedFinishDate() throws BusinessObjectException {
		return endDate("ExpectedFinishDate");
	}

	public void setExpectedFinishDate(EndDate date) throws BusinessObjectException {
		set("ExpectedFinishDate", date);
	}

	public Duration getPlannedDuration() throws BusinessObjectException {
		return duration("PlannedDuration");
	}

	public Duration getActualDuration() throws BusinessObjectException {
		return duration("ActualDuration");
	}

	public void setActualDuration(Duration duration) throws BusinessObjectException {
		set("ActualDuration", duration);
	}

	public Duration getRemainingDuration() throws BusinessObjectException {
		return duration("RemainingDuration");
	}

	public Double getPercentComplete() throws BusinessObjectException {
		return decimal("PercentComplete");
	}

	/**
	 * This stub ignores the fields argument. In the real API that argument chooses which fields of
	 * each assignment are loaded.
	 */
	public BOIterator<ResourceAssignment> loadResourceAssignments(String[] fields, String where, String orderBy)
			throws BusinessObjectException, ServerException, NetworkException {
		return load(ResourceAssignment.class, "ActivityObjectId", where, orderBy);
	}
}
