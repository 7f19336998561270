/*
 * Writes HTML pages on top of XmlWriter's tag stack, with paired open and close helpers for common
 * elements and table builders that turn objects, lists, maps and beans into rows of escaped cells
 * via ArrayUtils.deepToString. Forms carry submit buttons named "cmd" and, in objectTable, a
 * hidden PARAM_ACTION_ITEM_HASH holding the row object's hash code, which HttpRequest reads back
 * to find the clicked item. Every open call needs its close in reverse order, because closeTag
 * checks names. A table started by tableWithHeaders stays open until closeTable is called.
 */
package common.util.net.http;

import com.belraren.Hboolean;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.net.XmlWriter;
import common.util.reflect.ReflectHelper;

import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class HtmlWriter extends XmlWriter<HtmlWriter> {
	
	/**
	 * Reset to 0 by openTable and raised by each closeRow, including the header row.
	 */
	public int rowCount;
	/**
	 * URLs already linked by addStylesheet or addScript, compared with equals, so each one is
	 * emitted only once per writer.
	 */
	public final ArrayList<String> loadedResources = new ArrayList<>();
	protected Properties cssProps = new Properties();
	
	public HtmlWriter(Writer writer) {
		super(writer);
	}
	
	public void tableFromPairs(List pairs) {
		openTable().attribute("border", "1");
		
		// Steps by two, so pairs needs an even size; [a, 1, b, 2] gives the rows a|1 and b|2.
		for (int i = 0; i < IArrayUtils.sizeOf(pairs); i += 2) {
			openRow().writeCell(pairs.get(i)).writeCell(pairs.get(i + 1)).closeRow();
		}
		closeTable();
	}
	
	public void writeVarargTable(Object ... data) {
		List pairs = LangHelper.asArrayList(data);
		tableFromPairs(pairs);
		// The temporary list is handed to PoolLv1.release once the table is written.
		PoolLv1.release(pairs);
	}
	
	public HtmlWriter openSpan() {
		openTag("span");
		return this;
	}
	
	/**
	 * The output is <input ...></input>, because closeTag always writes an end tag.
	 */
	public HtmlWriter submitButton(String actionName, String caption) {
		openTag("input");
		attribute("type", "submit");
		attribute("name", actionName);
		attribute("value", caption);
		closeTag("input");
		return this;
	}
	
	public HtmlWriter openTable() {
		rowCount = 0;
		openTag("table");
		return this;
	}
	
	/**
	 * Opens a bordered table and writes one th per header, then leaves the table open for body
	 * rows; rowCount is 1 afterwards.
	 */
	public HtmlWriter tableWithHeaders(Object... headers) {
		HtmlWriter table = openTable();
		table.attribute("border", "1");
		table.attribute("cellspacing", "0");
		table.attribute("cellpadding", "2");
		table.openRow();
		for (Object o : headers) {
			table.writeHeaderCell(o);
		}
		closeRow();
		return this;
	}
	
	public HtmlWriter openCell() {
		openTag("td");
		return this;
	}
	
	public HtmlWriter writeCell(Object obj) {
		openCell();
		// The align attribute has to come before text, because text ends the start tag.
		if (obj instanceof Number) {
			attribute("align", "right");
		}
		text(obj);
		return closeCell();
	}
	
	public HtmlWriter writeHeaderCell(Object obj) {
		openTag("th");
		HtmlWriter writer = text(obj);
		closeTag("th");
		return writer;
	}
	
	public HtmlWriter openRow() {
		openTag("tr");
		return this;
	}
	
	public HtmlWriter openList() {
		openTag("ul");
		return this;
	}
	
	/**
	 * The enum constant names are appended after propNames; any name that matches no member of the
	 * items becomes a per-row button in objectTable.
	 */
	public <T extends Enum<T>> void enumTable(Iterable<?> items, Class<T> enumClass, String ... propNames) {
		String[] actions = ArrayUtils.appendEnumNames(propNames, enumClass);
		objectTable(items, actions);
	}
	
	/** Tabulates the values of a list of objects */
	public void objectTable(Iterable<?> objects, String ... propNames) {
		tableWithHeaders(propNames);
		
		// For each object, a name that resolves to no member becomes a form posting cmd=name with
		// the object's hash code, and any other name becomes a value cell. An exception turns that
		// cell into "Exception in name".
		for (Object target : objects) {
			openRow();
			
			for (String propertyName : propNames) {
				try {
					// process missing properties as actions
					if (ReflectHelper.findMemberByPath(target.getClass(), propertyName) == null) {
						openCell();
						openForm();
						hiddenInput("PARAM_ACTION_ITEM_HASH", target.hashCode());
						submitButton("cmd", propertyName);
						closeForm();
						closeCell();
					} else {
						Object propertyValue = ReflectHelper.getMemberValue(target, propertyName);
						writeCell(ArrayUtils.deepToString(propertyValue));
					}
				} catch (Exception e) {
					writeCell(ArrayUtils.deepToString("Exception in " + propertyName));
				}
			}
			closeRow();
			
		}
		closeTable();
	}
	
	/** Tabulates a list of items in a table with one column */
	public void listTable(String columnName, Iterable<?> items) {
		// A null items gives a table that holds only the header row.
		tableWithHeaders(columnName);
		
		if (items != null) {
			for (Object item: items) {
				openRow();
				writeCell(ArrayUtils.deepToString(item));
				closeRow();
			}
		}
		closeTable();
	}
	
	/** Tabulates an object in a table with one column */
	public void valueTable(String columnName, Object obj) {
		tableWithHeaders(columnName);
		openRow();
		writeCell(ArrayUtils.deepToString(obj));
		closeRow();
		closeTable();
	}
	
	/** Tabulates two lists of objects in a table with two columns */
	public void pairedListTable(String columnNameX, String columnNameY, List<?> xs, List<?> ys) {
		tableWithHeaders(columnNameX, columnNameY);
		var i = 0;
		
		// The rows follow xs, and the matching y is read from ys by index with ArrayUtils.getAt.
		for (var x: xs) {
			openRow();
			writeCell(ArrayUtils.deepToString(x));
			Object y = ArrayUtils.getAt(i, ys);
			writeCell(ArrayUtils.deepToString(y));
			closeRow();
			i++;
		}
		closeTable();
	}
	
	/** Tabulates a map of objects in a table with two columns */
	public void mapTable(String columnNameX, String columnNameY, Map<String, ?> map) {
		tableWithHeaders(columnNameX, columnNameY);
		
		// Rows come out in the map's own key order.
		for (String x : map.keySet()) {
			openRow();
			writeCell(ArrayUtils.deepToString(x));
			Object y = map.get(x);
			writeCell(ArrayUtils.deepToString(y));
			closeRow();
		}
		closeTable();
	}
	
	/** Tabulates the values of a list of objects with consistent type */
	public void beanTable(List<?> nodes) {
		// Columns come only from the first element's class, and every element is read with those
		// same fields; when no first element comes back, nothing is written.
		var node = IArrayUtils.firstElementOfList(nodes);
		
		if (node != null) {
			List<Field> fields = LangHelper.asArrayList(ReflectHelper.getAllFields(node.getClass()));
			var fieldNames = new String[fields.size()];
			
			int i = 0;
			for (Field field : fields) {
				fieldNames[i] = field.getName();
				i++;
			}
			tableWithHeaders(fieldNames);
			
			for (Object obj : nodes) {
				openRow();
				
				for (Field prop : fields) {
					writeCell(ArrayUtils.deepToString(ReflectHelper.getFieldValue(prop, obj)));
				}
				closeRow();
			}
			closeTable();
			// The field list goes to PoolLv1.release after the table is closed.
			PoolLv1.release(fields);
		}
	}
	
	public void beanMatrixTable(List<?> nodes) {
		var node = IArrayUtils.firstElementOfList(nodes);
		
		if (node != null) {
			List<Field> fields = LangHelper.asArrayList(ReflectHelper.getAllFields(node.getClass()));
			int fieldCount = fields.size();
			int nodeCount = nodes.size();
			// One row per field: column 0 holds the field name and column n+1 holds node n's
			// value.
			var values = (String[][]) Array.newInstance(String.class, fieldCount, nodeCount + 1);
			
			int i = 0;
			for (Field field : fields) {
				values[i][0] = field.getName();
				i++;
			}
			
			for (int n = 0, len = IArrayUtils.sizeOf(nodes); n < len; n++) {
				var entity = nodes.get(n);
				
				for (int fx = 0, flen = IArrayUtils.sizeOf(fields); fx < flen; fx++) {
					var prop = fields.get(fx);
					var val = ReflectHelper.getFieldValue(prop, entity);
					values[fx][n + 1] = ArrayUtils.deepToString(val);
				}
			}
			// values[0] is the first field's row, so the header is that field's name followed by
			// its values. For example, fields a and b with nodes p and q give the header a, p.a,
			// q.a and one body row b, p.b, q.b.
			tableWithHeaders(values[0]);
			
			for (int j = 1, len = ArrayUtils.lengthOfArray(values); j < len; j++) {
				String[] row = values[j];
				openRow();
				
				for (String col : row) {
					writeCell(col);
				}
				closeRow();
			}
			closeTable();
			PoolLv1.release(fields);
		}
	}
	
	public HtmlWriter openBody() {
		openTag("body");
		return this;
	}
	
	/**
	 * Each field of type Hboolean becomes an action "name@value" built from its getValue, and
	 * these actions come ahead of the given ones. All of them are then written as separate
	 * one-button forms.
	 */
	public void formForObject(Object node, String ... actions) {
		/** Find simple boolean fields and generate corresponding actions and array */
		ArrayList<Field> boolFields = LangHelper.newEmptyArrayList();
		ReflectHelper.collectAllFields(node.getClass(), boolFields);
		ArrayUtils.keepMatching(boolFields, ReflectHelper.fieldTypeMatcher, Hboolean.class);
		ArrayList<String> boolActions = LangHelper.newEmptyArrayList();
		
		for (Field bField : boolFields) {
			Hboolean prop = (Hboolean) ReflectHelper.getFieldValue(bField, node);
			boolActions.add(bField.getName() + "@" + prop.getValue());
		}
		
		if (boolActions != null) {
			int boolCount = IArrayUtils.sizeOf(boolActions);
			int actionCount = ArrayUtils.lengthOfArray(actions);
			Object[] dualArray = ArrayUtils.createArray(String.class, boolCount + actionCount);
			int a = 0;
			
			for (var action: boolActions) {
				dualArray[a] = action;
				a++;
			}
			
			if (actionCount > 0) {
				// Copies the caller's actions in after the boolCount generated ones.
				System.arraycopy(actions, 0, dualArray, boolCount, actionCount);
			}
			actions = (String[]) dualArray;
		}
		// Both temporary lists go to PoolLv1.release before the forms are written.
		PoolLv1.release(boolFields);
		PoolLv1.release(boolActions);
		writeCommands(true, actions);
	}
	
	public void writeCommands(boolean separate, String ... actions) {
		// true gives one form per button, and false gives one form holding every button.
		if (separate) {
			for (String action: actions) {
				openForm();
				submitButton("cmd", action);
				closeForm();
			}
		} else {
			openForm();
			
			for (String action: actions) {
				submitButton("cmd", action);
			}
			closeForm();
		}
	}
	
	public HtmlWriter closeForm() {
		closeTag("form");
		return this;
	}
	
	/** A heading above what follows. */
	public HtmlWriter writeHeader(Object text) {
		openTag("h3");
		text(text);
		closeTag("h3");
		return this;
	}

	/** One table row, a cell for each value. */
	public HtmlWriter writeRow(List<?> values) {
		openRow();
		for (Object value : values) {
			writeCell(value);
		}
		return closeRow();
	}

	public HtmlWriter closeListItemTag() {
		closeTag("li");
		return this;
	}
	
	public HtmlWriter closeSpan() {
		closeTag("span");
		return this;
	}
	
	public HtmlWriter closeTable() {
		closeTag("table");
		return this;
	}
	
	public HtmlWriter closeCell() {
		closeTag("td");
		return this;
	}
	
	public HtmlWriter closeRow() {
		rowCount++;
		closeTag("tr");
		return this;
	}
	
	public HtmlWriter closeList() {
		closeTag("ul");
		return this;
	}
	
	public HtmlWriter openForm() {
		openTag("form");
		return this;
	}
	
	public HtmlWriter openHead() {
		openTag("head");
		return this;
	}
	
	public HtmlWriter openHtml() {
		openTag("html");
		return this;
	}
	
	/**
	 * Orders Field objects by name through StringHelper.compare.
	 */
	public final static Comparator<Field> fieldComparator = new Comparator() {
		@Override
		public int compare(Object a, Object b) {
			Field f1 = (Field) a;
			Field f2 = (Field) b;
			return StringHelper.compare(f1.getName(), f2.getName());
		}
	};
	
	public void addStylesheet(String url) {
		// closeTag(null) ends whatever tag is on top, here the link just opened, so the output is
		// <link ...></link>.
		if (!loadedResources.contains(url)) {
			openTag("link");
			attribute("rel", "stylesheet");
			attribute("href", url);
			closeTag(null);
			loadedResources.add(url);
		}
	}
	
	public void addScript(String url) {
		if (!loadedResources.contains(url)) {
			openTag("script");
			attribute("src", url);
			// The script just opened is on top, so closeTag(null) writes <script
			// src=...></script>.
			closeTag(null);
			loadedResources.add(url);
		}
	}
	
	/**
	 * A null value leaves out the value attribute, because attribute skips nulls.
	 */
	public HtmlWriter hiddenInput(String name, Object value) {
		openTag("input");
		attribute("type", "hidden");
		attribute("name", name);
		attribute("value", value);
		closeTag("input");
		return this;
	}
	
	public HtmlWriter openListItem() {
		openTag("li");
		return this;
	}
	
}
