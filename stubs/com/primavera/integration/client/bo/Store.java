/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo;

import com.primavera.BatchException;
import com.primavera.common.value.ObjectId;
import com.primavera.integration.client.Session;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The server's database: one table a business-object class, each row a map of field names to
 * text, keyed by ObjectId. Every session in this JVM works on the same tables, as every client of
 * one server does. A field that refers to another object ends with "ObjectId" after that object's
 * class name (WBSObjectId, PredecessorActivityObjectId).
 */
public final class Store {

	private static final String REF = "ObjectId";
	private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	private static final Pattern CONDITION = Pattern.compile(
			"\\s*(\\w+)\\s*(!=|=)\\s*('(?:[^']|'')*'|[^\\s']+)\\s*(AND\\s|$)", Pattern.CASE_INSENSITIVE);
	private static final Pattern ORDER = Pattern.compile("\\s*(\\w+)(?:\\s+(asc|desc))?\\s*",
			Pattern.CASE_INSENSITIVE);
	/** An activity's Code is the code of its WBS. */
	private static final Map<String, String> ALIASES = Map.of("Activity.Code", "WBSCode");
	private static final Map<String, TreeMap<Integer, Map<String, String>>> TABLES = new HashMap<>();
	private static int lastObjectId;

	private Store() {
	}

	private static TreeMap<Integer, Map<String, String>> table(String type) {
		return TABLES.computeIfAbsent(type, t -> new TreeMap<>());
	}

	/**
	 * The table that a reference prefix names: the longest class name it ends with.
	 */
	private static String tableOf(String prefix) {
		String found = null;
		for (String type : TABLES.keySet()) {
			if (prefix.endsWith(type) && (found == null || type.length() > found.length())) {
				found = type;
			}
		}
		return found;
	}

	/**
	 * The part of a reference field's name before "ObjectId" (PredecessorActivity), or null for
	 * other fields and the ObjectId itself.
	 */
	private static String refPrefix(String field) {
		return field.endsWith(REF) && field.length() > REF.length() ? field.substring(0, field.length() - REF.length())
				: null;
	}

	private static Map<String, String> referenced(String prefix, String id) {
		String type = prefix == null ? null : tableOf(prefix);
		return type == null || id == null || !id.matches("\\d+") ? null : table(type).get(Integer.valueOf(id));
	}

	/**
	 * A field's text. A field the row does not hold is read through the row's references: first as
	 * the rest of its name after the referenced class (an activity's WBSName is its WBS's Name), else,
	 * for a reference or a name that starts with a class, under the same name (an assignment's
	 * WBSObjectId is its activity's, a risk's ProjectId its WBS's).
	 */
	public static synchronized String value(String type, Map<String, String> row, String field) {
		return value(type, row, field, 0);
	}

	// depth bounds the walk where references go round (an EPS under itself)
	private static String value(String type, Map<String, String> row, String field, int depth) {
		if (row.get(field) != null || depth > 8) {
			return row.get(field);
		}
		if (ALIASES.containsKey(type + "." + field)) {
			return value(type, row, ALIASES.get(type + "." + field), depth);
		}
		boolean namesObject = field.endsWith(REF) || TABLES.keySet().stream().anyMatch(t -> field.startsWith(t));
		for (int pass = 0; pass < 2; pass++) {
			for (Map.Entry<String, String> ref : row.entrySet()) {
				String prefix = refPrefix(ref.getKey());
				Map<String, String> target = referenced(prefix, ref.getValue());
				String found = null;
				if (target != null && pass == 0 && field.startsWith(prefix) && field.length() > prefix.length()) {
					found = value(tableOf(prefix), target, field.substring(prefix.length()), depth + 1);
				}
				else if (target != null && pass == 1 && namesObject) {
					found = value(tableOf(prefix), target, field, depth + 1);
				}
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The names of the fields that the rows of a class hold.
	 */
	public static synchronized String[] fields(String type) {
		Set<String> names = new TreeSet<>();
		table(type).values().forEach(row -> names.addAll(row.keySet()));
		return names.toArray(new String[0]);
	}

	/**
	 * The texts of one column of the rows whose refField is the given object.
	 */
	public static synchronized Set<String> column(String type, String refField, ObjectId id, String column) {
		Set<String> texts = new HashSet<>();
		for (Map<String, String> row : table(type).values()) {
			if (id.toString().equals(value(type, row, refField))) {
				texts.add(value(type, row, column));
			}
		}
		return texts;
	}

	/**
	 * Copies of the rows in scope that meet the where clause, in the given order.
	 */
	public static synchronized <T extends BusinessObject> BOIterator<T> load(Class<T> cls,
			Predicate<Map<String, String>> scope, String where, String orderBy) throws BusinessObjectException {
		String type = cls.getSimpleName();
		List<String[]> conditions = new ArrayList<>();
		Matcher matcher = CONDITION.matcher(where == null ? "" : where);
		int end = 0;
		while (where != null && end < where.length()) {
			if (!matcher.find(end) || matcher.start() != end) {
				throw new BusinessObjectException("Cannot read the where clause: " + where);
			}
			conditions.add(new String[] { matcher.group(1), matcher.group(2), matcher.group(3) });
			end = matcher.end();
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> row : table(type).values()) {
			if (scope.test(row) && meets(type, row, conditions)) {
				rows.add(row);
			}
		}
		if (orderBy != null) {
			Matcher order = ORDER.matcher(orderBy);
			if (!order.matches()) {
				throw new BusinessObjectException("Cannot read the order: " + orderBy);
			}
			int sign = "desc".equalsIgnoreCase(order.group(2)) ? -1 : 1;
			rows.sort((a, b) -> sign * compare(value(type, a, order.group(1)), value(type, b, order.group(1))));
		}
		List<T> objects = new ArrayList<>();
		try {
			Constructor<T> constructor = cls.getDeclaredConstructor();
			constructor.setAccessible(true);
			for (Map<String, String> row : rows) {
				T object = constructor.newInstance();
				object.fields.putAll(row);
				objects.add(object);
			}
		}
		catch (ReflectiveOperationException e) {
			throw new BusinessObjectException(e.toString());
		}
		return new BOIterator<T>(cls, objects);
	}

	private static boolean meets(String type, Map<String, String> row, List<String[]> conditions)
			throws BusinessObjectException {
		for (String[] condition : conditions) {
			String held = value(type, row, condition[0]);
			boolean equal;
			if (condition[2].startsWith("'")) {
				equal = condition[2].substring(1, condition[2].length() - 1).replace("''", "'").equals(held);
			}
			else if (!isNumber(condition[2])) {
				throw new BusinessObjectException("Not a number: " + condition[2]);
			}
			else {
				equal = isNumber(held) && Double.parseDouble(held) == Double.parseDouble(condition[2]);
			}
			if (equal != "=".equals(condition[1])) {
				return false;
			}
		}
		return true;
	}

	private static boolean isNumber(String text) {
		return text != null && text.matches("-?\\d+(\\.\\d+)?");
	}

	private static int compare(String a, String b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return isNumber(a) && isNumber(b) ? Double.compare(Double.parseDouble(a), Double.parseDouble(b)) : a.compareTo(b);
	}

	/**
	 * Writes one object's fields over its stored row.
	 */
	static synchronized void write(BusinessObject object) throws BusinessObjectException {
		Map<String, String> row = stored(object);
		if (row == null) {
			throw new BusinessObjectException(object.getClass().getSimpleName() + " " + object.fields.get(REF)
					+ " does not exist");
		}
		row.clear();
		row.putAll(object.fields);
	}

	private static Map<String, String> stored(BusinessObject object) {
		String id = object == null ? null : object.fields.get(REF);
		return id == null ? null : table(object.getClass().getSimpleName()).get(Integer.valueOf(id));
	}

	/**
	 * Writes (or with delete removes) each stored object. Objects that do not exist fail the batch:
	 * when the session fails on the first (or there is no session) nothing is written, else the
	 * others are.
	 */
	public static synchronized void batch(Session session, BusinessObject[] objects, boolean delete)
			throws BusinessObjectException, BatchException {
		List<String> missing = new ArrayList<>();
		for (int index = 0; index < objects.length; index++) {
			if (stored(objects[index]) == null) {
				missing.add("object " + index + " does not exist");
			}
		}
		if (missing.isEmpty() || (session != null && !session.getBatchFailOnFirstFlag())) {
			for (BusinessObject object : objects) {
				if (stored(object) != null && delete) {
					table(object.getClass().getSimpleName()).remove(Integer.valueOf(object.fields.get(REF)));
				}
				else if (stored(object) != null) {
					write(object);
				}
			}
		}
		if (!missing.isEmpty()) {
			throw new BatchException(String.join("; ", missing));
		}
	}

	/**
	 * Stores each object as a new row with a new ObjectId.
	 */
	public static synchronized ObjectId[] create(BusinessObject[] objects) {
		ObjectId[] ids = new ObjectId[objects.length];
		for (int index = 0; index < objects.length; index++) {
			ids[index] = new ObjectId(++lastObjectId);
			objects[index].fields.put(REF, ids[index].toString());
			table(objects[index].getClass().getSimpleName()).put(lastObjectId, new LinkedHashMap<>(objects[index].fields));
		}
		return ids;
	}

	public static String format(Object value) {
		return value instanceof Date ? new SimpleDateFormat(DATE_FORMAT).format((Date) value) : String.valueOf(value);
	}

	static Date parseDate(String text) throws BusinessObjectException {
		try {
			return text == null ? null : new SimpleDateFormat(DATE_FORMAT).parse(text);
		}
		catch (ParseException e) {
			throw new BusinessObjectException("Not a date: " + text);
		}
	}

	/**
	 * The constant of an enum whose text (toString) is the given one.
	 */
	public static <E extends Enum<E>> E find(Class<E> cls, String text) {
		for (E constant : cls.getEnumConstants()) {
			if (constant.toString().equals(text)) {
				return constant;
			}
		}
		return null;
	}

	/**
	 * Imports P6 XML: the root's children are business objects named after their classes, each
	 * simple child a field, each nested object a child that refers to its parent. Top-level objects
	 * get topField = topId. An object without an ObjectId, or with one already taken where createNew
	 * holds for its class, gets a new one, and references to it in the document follow; an object
	 * with a taken ObjectId otherwise updates the stored one.
	 */
	public static synchronized void importXml(String xml, String topField, ObjectId topId,
			Predicate<String> createNew) throws BusinessObjectException {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		}
		catch (Exception e) {
			throw new BusinessObjectException("Cannot read the XML: " + e.getMessage());
		}
		List<Map<String, String>> objects = new ArrayList<>();
		Map<String, String> newIds = new HashMap<>();
		collect(root, topField, topId.toString(), objects, newIds, createNew);
		for (Map<String, String> object : objects) {
			for (Map.Entry<String, String> field : object.entrySet()) {
				String prefix = refPrefix(field.getKey());
				String moved = prefix == null ? null : newIds.get(tableOf(prefix) + ":" + field.getValue());
				if (moved != null && !field.getKey().equals(object.get("#parent"))) {
					field.setValue(moved);
				}
			}
			String type = object.remove("#type");
			object.remove("#parent");
			table(type).computeIfAbsent(Integer.valueOf(object.get(REF)), id -> new LinkedHashMap<>()).putAll(object);
		}
	}

	private static void collect(Element parent, String parentField, String parentId, List<Map<String, String>> objects,
			Map<String, String> newIds, Predicate<String> createNew) throws BusinessObjectException {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element) || !hasElements(node)) {
				continue;
			}
			String type = ((Element) node).getTagName();
			Map<String, String> object = new LinkedHashMap<>();
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child instanceof Element && !hasElements(child)) {
					object.put(((Element) child).getTagName(), child.getTextContent().trim());
				}
			}
			object.put(parentField, parentId);
			String id = object.get(REF);
			if (id != null && !id.matches("\\d+")) {
				throw new BusinessObjectException("Not an ObjectId: " + id);
			}
			if (id == null || (createNew.test(type) && table(type).containsKey(Integer.valueOf(id)))) {
				object.put(REF, String.valueOf(++lastObjectId));
				if (id != null) {
					newIds.put(type + ":" + id, object.get(REF));
				}
			}
			lastObjectId = Math.max(lastObjectId, Integer.parseInt(object.get(REF)));
			object.put("#type", type);
			object.put("#parent", parentField);
			objects.add(object);
			collect((Element) node, type + REF, object.get(REF), objects, newIds, createNew);
		}
	}

	private static boolean hasElements(Node node) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return true;
			}
		}
		return false;
	}
}
