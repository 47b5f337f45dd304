/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.object;

import com.primavera.common.value.BeginDate;
import com.primavera.common.value.ObjectId;
import com.primavera.integration.client.bo.BusinessObject;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.Store;

/**
 * A resource's five prices per unit from an effective date on.
 */
public class ResourceRate extends BusinessObject {

	public static String[] getAllFields() {
		return Store.fields("ResourceRate");
	}

	public ObjectId getResourceObjectId() throws BusinessObjectException {
		return objectId("ResourceObjectId");
	}

	public BeginDate getEffectiveDate() throws BusinessObjectException {
		return beginDate("EffectiveDate");
	}

	public Double getPricePerUnit() throws BusinessObjectException {
		return decimal("PricePerUnit");
	}

	public Double getPricePerUnit2() throws BusinessObjectException {
		return decimal("PricePerUnit2");
	}

	public Double getPricePerUnit3() throws BusinessObjectException {
		return decimal("PricePerUnit3");
	}

	public Double getPricePerUnit4() throws BusinessObjectException {
		return decimal("PricePerUnit4");
	}

	public Double getPricePerUnit5() throws BusinessObjectException {
		return decimal("PricePerUnit5");
	}
}
