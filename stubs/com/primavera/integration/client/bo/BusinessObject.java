/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo;

import com.primavera.common.value.BeginDate;
import com.primavera.common.value.Duration;
import com.primavera.common.value.EndDate;
import com.primavera.common.value.ObjectId;
import com.primavera.common.value.Unit;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A copy of one stored row. Setters change the copy; only update() or a batch call writes it back.
 */
public abstract class BusinessObject {

	final Map<String, String> fields = new LinkedHashMap<String, String>();

	public ObjectId getObjectId() throws BusinessObjectException {
		return objectId("ObjectId");
	}

	protected String text(String field) {
		return Store.value(getClass().getSimpleName(), fields, field);
	}

	protected void set(String field, Object value) {
		if (value == null) {
			fields.remove(field);
		}
		else {
			fields.put(field, Store.format(value));
		}
	}

	protected ObjectId objectId(String field) {
		return text(field) == null ? null : new ObjectId(Integer.parseInt(text(field)));
	}

	protected Date date(String field) throws BusinessObjectException {
		return Store.parseDate(text(field));
	}

	protected BeginDate beginDate(String field) throws BusinessObjectException {
		return date(field) == null ? null : new BeginDate(date(field));
	}

	protected EndDate endDate(String field) throws BusinessObjectException {
		return date(field) == null ? null : new EndDate(date(field));
	}

	/** A number that reads as 0 when never set. */
	protected double number(String field) {
		return text(field) == null ? 0D : Double.parseDouble(text(field));
	}

	/** A number that reads as null when never set. */
	protected Double decimal(String field) {
		return text(field) == null ? null : Double.valueOf(text(field));
	}

	protected Duration duration(String field) {
		return new Duration(number(field));
	}

	protected Unit unit(String field) {
		return new Unit(number(field));
	}

	protected <E extends Enum<E>> E choice(Class<E> cls, String field) {
		return Store.find(cls, text(field));
	}

	/**
	 * Loads the objects whose refField is this object.
	 */
	protected <T extends BusinessObject> BOIterator<T> load(Class<T> cls, String refField, String where,
			String orderBy) throws BusinessObjectException {
		String id = getObjectId().toString();
		return Store.load(cls, row -> id.equals(Store.value(cls.getSimpleName(), row, refField)), where, orderBy);
	}

	protected void write() throws BusinessObjectException {
		Store.write(this);
	}
}
