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
		String id = text(field);
		return id == null ? null : new ObjectId(Integer.parseInt(id));
	}

	protected Date date(String field) throws BusinessObjectException {
		return Store.parseDate(text(field));
	}

	protected BeginDate beginDate(String field) throws BusinessObjectException {
		Date date = date(field);
		return date == null ? null : new BeginDate(date);
	}

	protected EndDate endDate(String field) throws BusinessObjectException {
		Date date = date(field);
		return date == null ? null : new EndDate(date);
	}

	/** A number that reads as 0 when never set. */
	protected double number(String field) {
		Double number = decimal(field);
		return number == null ? 0D : number;
	}

	/** A number that reads as null when never set. */
	protected Double decimal(String field) {
		String text = text(field);
		return text == null ? null : Double.valueOf(text);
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
