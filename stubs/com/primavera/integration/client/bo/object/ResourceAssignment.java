/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.BatchException;
import com.primavera.ServerException;
import com.primavera.common.value.BeginDate;
import com.primavera.common.value.Duration;
import com.primavera.common.value.EndDate;
import com.primavera.common.value.ObjectId;
import com.primavera.common.value.Unit;
import com.primavera.integration.client.Session;
import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;
import com.primavera.integration.network.NetworkException;

/**
 * A resource assigned to an activity (ActivityObjectId, ResourceObjectId). Units are hours of work,
 * RateType picks the resource rate's price per unit (0 for the first to 4 for the fifth).
 */
public class ResourceAssignment extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("ResourceAssignment");
	}

	public static void update(Session session, ResourceAssignment[] assignments) throws BusinessObjectException,
			ServerException, NetworkException, BatchException {
		Store.batch(session, assignments, false);
	}

	public void update() throws BusinessObjectException, ServerException, NetworkException {
		write();
	}

	public ObjectId getActivityObjectId() throws BusinessObjectException {
		return objectId("ActivityObjectId");
	}

	public String getActivityId() throws BusinessObjectException {
		return text("ActivityId");
	}

	public String getActivityName() throws BusinessObjectException {
		return text("ActivityName");
	}

	public ObjectId getWBSObjectId() throws BusinessObjectException {
		return objectId("WBSObjectId");
	}

	public ObjectId getResourceObjectId() throws BusinessObjectException {
		return objectId("ResourceObjectId");
	}

	public String getResourceId() throws BusinessObjectException {
		return text("ResourceId");
	}

	public String getResourceName() throws BusinessObjectException {
		return text("ResourceName");
	}

	public Integer getRateType() throws BusinessObjectException {
		String rateType = text("RateType");
		return rateType == null ? null : Integer.valueOf(rateType);
	}

	public BeginDate getStartDate() throws BusinessObjectException {
		return beginDate("StartDate");
	}

	public EndDate getFinishDate() throws BusinessObjectException {
		return endDate("FinishDate");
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

	public Unit getPlannedUnits() throws BusinessObjectException {
		return unit("PlannedUnits");
	}

	public Unit getActualUnits() throws BusinessObjectException {
		return unit("ActualUnits");
	}

	public void setActualUnits(Unit units) throws BusinessObjectException {
		set("ActualUnits", units);
	}

	public Duration getRemainingDuration() throws BusinessObjectException {
		return duration("RemainingDuration");
	}

	public void setRemainingDuration(Duration duration) throws BusinessObjectException {
		set("RemainingDuration", duration);
	}
}
