/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.BatchException;
import com.primavera.ServerException;
import com.primavera.common.value.ObjectId;
import com.primavera.common.value.Unit;
import com.primavera.integration.client.Session;
import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;
import com.primavera.integration.client.bo.enm.RiskPriority;
import com.primavera.integration.client.bo.enm.RiskStatus;
import com.primavera.integration.network.NetworkException;

import java.util.Date;

/**
 * A risk of a project. One created under a WBS (WBSObjectId) belongs to that WBS's project; it may
 * name a RiskType, a Resource and an OBS manager by their ObjectIds.
 */
public class ProjectRisk extends BusinessObject {

	ProjectRisk() {
	}

	/**
	 * A new risk, stored by create().
	 */
	public ProjectRisk(Session session) {
	}

	public static String[] getAllFields() {
		return Store.fields("ProjectRisk");
	}

	/**
	 * This stub never uses the session argument. The real API creates the risks through that
	 * session.
	 */
	public static ObjectId[] create(Session session, ProjectRisk[] risks) throws BusinessObjectException,
			ServerException, NetworkException {
		for (ProjectRisk risk : risks) {
			if (risk.text("ProjectObjectId") == null) {
				throw new BusinessObjectException("Risk " + risk.getName() + " belongs to no project");
			}
		}
		return Store.create(risks);
	}

	public static void update(Session session, ProjectRisk[] risks) throws BusinessObjectException, ServerException,
			NetworkException, BatchException {
		Store.batch(session, risks, false);
	}

	public static void delete(Session session, ProjectRisk[] risks) throws BusinessObjectException, ServerException,
			NetworkException, BatchException {
		Store.batch(session, risks, true);
	}

	public String getName() throws BusinessObjectException {
		return text("Name");
	}

	public void setName(String name) throws BusinessObjectException {
		set("Name", name);
	}

	public String getProjectId() throws BusinessObjectException {
		return text("ProjectId");
	}

	public void setWBSObjectId(ObjectId wbsObjectId) throws BusinessObjectException {
		set("WBSObjectId", wbsObjectId);
	}

	public String getWBSCode() throws BusinessObjectException {
		return text("WBSCode");
	}

	public String getWBSName() throws BusinessObjectException {
		return text("WBSName");
	}

	/**
	 * The name of the risk's RiskType.
	 */
	public String getType() throws BusinessObjectException {
		return text("RiskTypeName");
	}

	public void setRiskTypeObjectId(ObjectId riskTypeObjectId) throws BusinessObjectException {
		set("RiskTypeObjectId", riskTypeObjectId);
	}

	public ObjectId getResourceObjectId() throws BusinessObjectException {
		return objectId("ResourceObjectId");
	}

	public void setResourceObjectId(ObjectId resourceObjectId) throws BusinessObjectException {
		set("ResourceObjectId", resourceObjectId);
	}

	public String getResourceId() throws BusinessObjectException {
		return text("ResourceId");
	}

	public String getResourceName() throws BusinessObjectException {
		return text("ResourceName");
	}

	public void setOBSObjectId(ObjectId obsObjectId) throws BusinessObjectException {
		set("OBSObjectId", obsObjectId);
	}

	public String getOBSName() throws BusinessObjectException {
		return text("OBSName");
	}

	public RiskStatus getStatus() throws BusinessObjectException {
		return choice(RiskStatus.class, "Status");
	}

	public void setStatus(RiskStatus status) throws BusinessObjectException {
		set("Status", status);
	}

	public RiskPriority getPriority() throws BusinessObjectException {
		return choice(RiskPriority.class, "Priority");
	}

	public void setPriority(RiskPriority priority) throws BusinessObjectException {
		set("Priority", priority);
	}

	public String getDescription() throws BusinessObjectException {
		return text("Description");
	}

	public void setDescription(String description) throws BusinessObjectException {
		set("Description", description);
	}

	public Date getDateIdentified() throws BusinessObjectException {
		return date("DateIdentified");
	}

	public void setDateIdentified(Date date) throws BusinessObjectException {
		set("DateIdentified", date);
	}

	public Date getImpactDate() throws BusinessObjectException {
		return date("ImpactDate");
	}

	public void setImpactDate(Date date) throws BusinessObjectException {
		set("ImpactDate", date);
	}

	public Unit getImpactLaborUnits() throws BusinessObjectException {
		return unit("ImpactLaborUnits");
	}

	public void setImpactLaborUnits(Unit units) throws BusinessObjectException {
		set("ImpactLaborUnits", units);
	}

	public Unit getImpactNonLaborUnits() throws BusinessObjectException {
		return unit("ImpactNonLaborUnits");
	}

	public void setImpactNonLaborUnits(Unit units) throws BusinessObjectException {
		set("ImpactNonLaborUnits", units);
	}

	public double getImpactExpenses() throws BusinessObjectException {
		return number("ImpactExpenses");
	}

	public void setImpactExpenses(double expenses) throws BusinessObjectException {
		set("ImpactExpenses", expenses);
	}

	public double getImpactProbability() throws BusinessObjectException {
		return number("ImpactProbability");
	}

	public void setImpactProbability(double probability) throws BusinessObjectException {
		set("ImpactProbability", probability);
	}

	public Unit getExposureLaborUnits() throws BusinessObjectException {
		return unit("ExposureLaborUnits");
	}

	public Unit getExposureNonLaborUnits() throws BusinessObjectException {
		return unit("ExposureNonLaborUnits");
	}

	public double getExposureExpenses() throws BusinessObjectException {
		return number("ExposureExpenses");
	}

	public String getRiskControlPlan() throws BusinessObjectException {
		return text("RiskControlPlan");
	}

	public void setRiskControlPlan(String plan) throws BusinessObjectException {
		set("RiskControlPlan", plan);
	}
}
