/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo;

import java.lang.reflect.Array;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Walks the business objects a load returned.
 */
public class BOIterator<T> {

	private final Class<T> type;
	private final List<T> objects;
	private int next;

	BOIterator(Class<T> type, List<T> objects) {
		this.type = type;
		this.objects = objects;
	}

	public boolean hasNext() {
		return next < objects.size();
	}

	public T next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return objects.get(next++);
	}

	/**
	 * The objects not yet walked, as an array of their class.
	 */
	@SuppressWarnings ("unchecked")
	public Object[] getAll() {
		List<T> rest = objects.subList(next, objects.size());
		next = objects.size();
		return rest.toArray((T[]) Array.newInstance(type, rest.size()));
	}
}
