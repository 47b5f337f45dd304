/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.enm.RelationshipType;

/**
 * A dependency between two activities (PredecessorActivityObjectId, SuccessorActivityObjectId).
 */
public class Relationship extends BusinessObject {

	public String getPredecessorActivityId() throws BusinessObjectException {
		return text("PredecessorActivityId");
	}

	public String getSuccessorActivityId() throws BusinessObjectException {
		return text("SuccessorActivityId");
	}

	public RelationshipType getType() throws BusinessObjectException {
		return choice(RelationshipType.class, "Type");
	}
}
