/*
 * Reads and writes lists of objects as .xls workbooks through Apache POI HSSF. serialize chooses
 * the fields with getSerializeFields and fills one or more sheets with fillSheet: a header row of
 * field names, then one text row per object. fillSheet then runs the config's per-row style
 * callbacks and carries column widths over from the file being replaced, and saveWorkbook writes a
 * temp file that replaces the target only when the content differs. readArray goes the other way:
 * header names select fields, or a registered converter reads column 0, and the results from all
 * sheets are joined. The static defaultConfig, dataCallback and converters are shared by every
 * call.
 */
package common.gdx.api.localization;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

import common.gdx.app.SetupListener;
import common.serialize.ArrayedDataSerializer;
import common.serialize.SerializeHelper;
import common.util.IArrayUtils;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.io.IOHelper;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;
import common.util.time.TimeLog.Event;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.StyleRecord;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.StringUtil;

@Keep
public class XLSApi {

	/**
	 * Options for serialize and fillSheet. A null config passed to serialize becomes the shared
	 * defaultConfig, so changing defaultConfig changes every later default write.
	 */
	public static class SerializeConfig {
		public SerializeConfig() {
		}
		public SerializeConfig(String... acceptedFields) {
			this.acceptedFields = acceptedFields;
		}
		public ArrayList<Callable.CP<ApplyStyleLine>> applyCellsList;
		public String[] acceptedFields;
		public String[] removeFields;
		/**
		 * Data row y is 1 + j * yLineSkipMultiplier + startYLine; for example, startYLine 0 with
		 * multiplier 2 puts objects at rows 1, 3 and 5, and the rows in between stay empty.
		 */
		public int startYLine = 0;
		public int yLineSkipMultiplier = 1;
		/**
		 * fontSize sets the point height of the font used for data cells.
		 */
		public int fontSize = 10, headerLineFontSize = 10;
		/**
		 * When non-null, the array must hold at least four entries, because fillSheet reads
		 * indexes 0 to 3.
		 */
		public double[] margins = null;// top - bottom - left - right
		/**
		 * Widths keyed by header name, laid over the widths carried from the old file; a value of
		 * -1 auto-sizes that column.
		 */
		public HashMap<String, Integer> cellSizes = null;
		public boolean applyAutoSizeColumn;
		public char arraySeparator = ',';
	}
	public static class DataSet {
		public String rowName;
		public List<String> data;
	}
	public enum CellStyleType {
		Bold,
		Italic,
		StrikeOut,
		UnderlineDouble,
		UnderlineSingle,
		UnderlineBold,
		UnderlineUrl
	}
	/**
	 * Config used by serialize whenever it receives null.
	 */
	public static SerializeConfig defaultConfig = new SerializeConfig();

	/**
	 * When set, serialize calls it with the target path and the list before building any non-empty
	 * workbook.
	 */
	public static Callable.CP2<String, List> dataCallback;

	/**
	 * A malformed string prints the stack trace and converts to null, so readArray stores null for
	 * that row.
	 */
	public static Callable.CRP<URI, String> uriConverter = new Callable.CRP<URI, String>() {
		@Override
		public URI call(String value2) {
			URI uri = null;
			try {
				uri = new URI(value2);
			} catch (URISyntaxException e) {
				e.printStackTrace();
				uri = null;
			}
			return uri;
		}
	};

	public static Callable.CRP<String, String> stringConverter = new Callable.CRP<String, String>() {
		@Override
		public String call(String value) {
			return value;
		}
	};

	/**
	 * A class registered here is read as one value per row from column 0 instead of by field
	 * names.
	 */
	@SuppressWarnings("rawtypes")
	public static HashMap<Class, Callable.CRP> converters = new HashMap();
	static {
		converters.put(URI.class, uriConverter);
		converters.put(String.class, stringConverter);
	}

	/**
	 * Adds every character of every cell string in all sheets to characters; if the file cannot be
	 * opened, the trace is printed and nothing is added.
	 */
	public static void collectCharacters(File file, Set<Character> characters) {
		Iterable<Sheet> itrSheet = null;
		try {
			HSSFWorkbook workbook = new HSSFWorkbook(new POIFSFileSystem(FileUtils.openInput(file)), true);
			itrSheet = new SheetIterator(workbook);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (itrSheet == null)
			return;
		for (Sheet s : itrSheet) {
			// Walks cells row by row. hasNext moves to the next row, resetting x, once x reaches
			// getLastCellNum, and it skips null rows and rows without cells.
			Iterator<String> cells = new Iterator<String>() {
				int x = 0, y = 0;

				@Override
				public boolean hasNext() {
					int sh = getRowCount(s);
					while (y < sh) {
						Row row = s.getRow(y);
						if (row != null && x < row.getLastCellNum())
							return true;
						y++;
						x = 0;
					}
					return false;
				}

				@Override
				public String next() {
					String value = getCellString(s, x, y);
					x++;
					return value;
				}
			};
			while (cells.hasNext()) {
				String e = cells.next();
				if (e == null)
					continue;
				for (char c : e.toCharArray())
					characters.add(c);
			}
		}
	}

	/**
	 * Returns a new config with one callback that bolds each data row whose fieldName value is
	 * empty.
	 */
	public static SerializeConfig createFieldStyleConfig(final String fieldName) {
		SerializeConfig config = new SerializeConfig();
		Callable.CP<ApplyStyleLine> callback = new Callable.CP<XLSApi.ApplyStyleLine>() {
			@Override
			public void call(ApplyStyleLine line) {
				String val = line.wholeLineFieldNamePerValue.get(fieldName);
				if (StringHelper.isEmpty(val)) {
					line.applyBoldStyle(null);
				}
			}
		};
		// The config is new, so applyCellsList is still null here and the list is always created.
		if (config.applyCellsList == null) {
			config.applyCellsList = LangHelper.newEmptyArrayList();
		}
		config.applyCellsList.add(callback);
		return config;
	}

	/**
	 * Scans all workbook styles for one whose user style name equals the enum name, so repeated
	 * calls share one style per type in each workbook. On a miss, it builds a font for the type
	 * and a style carrying that name.
	 */
	public static CellStyle getOrCreateCellStyle(Sheet s, CellStyleType type) {
		final short size = (short) s.getWorkbook().getNumCellStyles();
		String name = type.name();
		for (short i = 0; i < size; i++) {
			HSSFCellStyle style = (HSSFCellStyle) s.getWorkbook().getCellStyleAt(i);
			String styleName = style.getUserStyleName();
			if (name.equals(styleName))
				return style;
		}
		Font fontStrikeout = null;
		switch (type) {
		case Bold:
			fontStrikeout = s.getWorkbook().createFont();
			fontStrikeout.setBold(true);
			break;
		case Italic:
			fontStrikeout = s.getWorkbook().createFont();
			fontStrikeout.setItalic(true);
			break;
		case StrikeOut:
			fontStrikeout = s.getWorkbook().createFont();
			fontStrikeout.setStrikeout(true);
			break;
		case UnderlineDouble:
			fontStrikeout = s.getWorkbook().createFont();
			fontStrikeout.setUnderline(Font.U_DOUBLE);
			break;
		case UnderlineSingle:
			fontStrikeout = s.getWorkbook().createFont();
			fontStrikeout.setUnderline(Font.U_SINGLE);
			break;
		case UnderlineBold:
			fontStrikeout = s.getWorkbook().createFont();
			fontStrikeout.setUnderline(Font.U_SINGLE);
			fontStrikeout.setBold(true);
			break;
		case UnderlineUrl:
			fontStrikeout = s.getWorkbook().createFont();
			fontStrikeout.setUnderline(Font.U_SINGLE);
			fontStrikeout.setColor((short) 12);//BLUE
			break;
		default:
			break;
		}
		// Every enum constant has a case that sets a font, so this check fails only for a constant
		// without a case.
		LangHelper.validateWithMessage(fontStrikeout != null, "Font is null");
		HSSFCellStyle style = (HSSFCellStyle) s.getWorkbook().createCellStyle();
		// give the new style its name; built-in style indexes up to 20 cannot be renamed
		style.setUserStyleName(name);
		style.setFont(fontStrikeout);
		return style;
	}

	/**
	 * Counts rows from index 0 up to the last row, including empty gaps.
	 */
	public static int getRowCount(Sheet s) {
		return s.getLastRowNum() + 1;
	}

	/**
	 * When acceptedFields is given, those names are looked up on clazz. Otherwise all fields of
	 * the first element's class are taken, cut down to LangHelper.persistentFields, and any that
	 * ArrayedDataSerializer deems skippable for this list are dropped. removeFields is then
	 * removed in both cases.
	 */
	public static ArrayList<Field> getSerializeFields(List<?> list, SerializeConfig config, Class<? extends Object> clazz) {
		ArrayList<Field> fields = LangHelper.newEmptyArrayList();
		if (!ArrayUtils.isNullOrAllNull(config.acceptedFields))
			ReflectHelper.collectFieldsByNames(clazz, config.acceptedFields, fields);
		else {
			ReflectHelper.collectAllFields(IArrayUtils.firstElementOfList(list).getClass(), fields);
			ArrayUtils.keepIf(fields, LangHelper.persistentFields);
			// Iterates backwards so that remove(i) never shifts an entry that has not been checked
			// yet.
			for (int i = IArrayUtils.sizeOf(fields); --i >= 0;) {
				if (ArrayedDataSerializer.isFieldSkippable(list, fields.get(i)))
					fields.remove(i);
				else
					continue;
			}
		}
		if (!ArrayUtils.isNullOrAllNull(config.removeFields))
			SerializeHelper.removeFieldsNamed(fields, config.removeFields);
		return fields;
	}

	/**
	 * createSheet appends at the end, so the new sheet has this index only when index equals the
	 * sheet count; serialize asks for indexes 0, 1, 2 in order, which keeps that true.
	 */
	public static Sheet getSheet(Workbook workbook, int index) {
		return index < workbook.getNumberOfSheets() ? workbook.getSheetAt(index) : workbook.createSheet("sheet" + index);
	}

	/**
	 * Missing rows, missing cells and blank cells give "". Numbers are cut to int, so 3.7 gives
	 * "3". A formula gives its cached string result, otherwise its truncated number, then its
	 * formula text, then a fixed fallback text.
	 */
	public static String getCellString(Sheet s, int x, int y) {
		Row row = s.getRow(y);
		if (row == null)
			return "";
		Cell cell = row.getCell((short) x);
		if (cell == null)
			return "";
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_BLANK:
			return "";
		case Cell.CELL_TYPE_BOOLEAN:
			return Boolean.toString(cell.getBooleanCellValue());
		case Cell.CELL_TYPE_FORMULA:
			if (cell.getCachedFormulaResultType() == Cell.CELL_TYPE_STRING) {
				RichTextString rts = cell.getRichStringCellValue();
				if (rts == cell.getRichStringCellValue())
					return rts.toString();
			}
			try {
				return String.valueOf((int) cell.getNumericCellValue());
			} catch (Exception e) {
				try {
					return cell.getCellFormula();
				} catch (Exception e1) {
					return "not readed";
				}
			}
		case Cell.CELL_TYPE_NUMERIC:
			return String.valueOf((int) cell.getNumericCellValue());
		case Cell.CELL_TYPE_STRING:
			// In wrapped string cells, a literal backslash-n written as text becomes a real
			// newline.
			if (cell.getCellStyle().getWrapText()) {
				String text = cell.getStringCellValue();
				return text != null ? text.replace("\\n", "\n") : null;
			}
			return cell.getStringCellValue();
		default:
			break;
		}
		// Any other cell type, such as an error cell, fails with its coordinates.
		LangHelper.failWith("Not implemented for type " + cell.getCellType() + " x = " + x + " y = " + y);
		return null;
	}

	/**
	 * Returns null for a missing row. getLastCellNum is already one past the last cell, so a row
	 * with three cells gives four strings, the last one "" from an absent cell.
	 */
	public static String[] getRowStrings(Sheet s, int y) {
		Row row = s.getRow(y);
		if (row == null)
			return null;
		int cellCount = row.getLastCellNum() + 1;
		String[] arr = new String[cellCount];
		for (short i = 0; i < cellCount; i++) {
			arr[i] = getCellString(s, i, y);
		}
		return arr;
	}

	/**
	 * Returns null when the sheet index is out of range.
	 */
	public static Sheet loadSheet(File file, int index) {
		HSSFWorkbook workbook = (HSSFWorkbook) openWorkbook(FileUtils.openInput(file));
		return index < workbook.getNumberOfSheets() ? workbook.getSheetAt(index) : null;
	}

	/**
	 * The row and the cell must already exist.
	 */
	public static void setCellStyle(Sheet sheet, int x, int y, CellStyle style) {
		sheet.getRow(y).getCell(x).setCellStyle(style);
	}

	/**
	 * Styles each existing cell and sets the row's default style; a missing row is ignored.
	 */
	public static void setRowStyle(Sheet sheet, int y, CellStyle style) {
		Row row = sheet.getRow(y);
		if (row != null) {
			Iterator<Cell> cells = row.cellIterator();
			while (cells.hasNext()) {
				cells.next().setCellStyle(style);
			}
			row.setRowStyle(style);
		}
	}

	/**
	 * Creates the row and cell on demand and always stores text: values go through
	 * SerializeConverter and StringHelper.checkText, and null becomes "".
	 */
	public static void setCellValue(Sheet s1, int x, int y, Object val) {
		Row row = s1.getRow(y);
		if (row == null) {
			row = s1.createRow(y);
		}
		Cell cell = row.getCell((short) x);
		if (cell == null)
			cell = row.createCell((short) x);
		String text = "";
		if (val != null) {
			text = SerializeConverter.convertToString(val);
			StringHelper.checkText(text, StringHelper.defaultCheck);
		}
		try {
			cell.setCellValue(text);
		} catch (Exception e) {
			LangHelper.failWithCause("Cannot set text lineNumberY " + y + ": " + text, e);
		}
	}

	/**
	 * The input stream is closed in every case, including success, because the HSSF file system
	 * reads the whole stream while it is being built. .xlsx content raises OfficeXmlFileException
	 * and is passed to failCause; null is returned only if failCause returns.
	 */
	public static Workbook openWorkbook(InputStream inp) {
		try {
			return new HSSFWorkbook(new POIFSFileSystem(inp), true);
		} catch (OfficeXmlFileException e) {
			LangHelper.failCause(e);
		} catch (IOException e) {
			LangHelper.failCause(e);
		} finally {
			IOHelper.closeQuietly(inp);
		}
		return null;
	}

	public static void writeList(File file, List<?> list) {
		serialize(file.getAbsolutePath(), list, null);
	}

	public static void writeListWithConfig(File file, List<?> list, SerializeConfig config) {
		serialize(file.getAbsolutePath(), list, config);
	}

	/**
	 * Reads the existing records back as val's class, appends val, and rewrites the whole file. A
	 * List value is rejected, since lists belong to writeList.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void writeObject(File file, Object val) {
		if (val == null)
			return;
		Object[] array = null;
		if (file.exists()) {
			array = readFromFile(val.getClass(), file);
		}
		if (array != null)
			array = ArrayUtils.appendElement(array, val);
		else
			array = new Object[] { val };
		String path = file.getAbsolutePath();
		ArrayList list = LangHelper.newEmptyArrayList();
		Object first = IArrayUtils.firstOfArray(array);
		if (first != null) {
			LangHelper.validateWithMessage(!(first instanceof List),
					"Use method with list instance,\n to use correct method add null as SerializeConfig.");
		}
		IArrayUtils.addAllArray(list, array);
		serialize(path, list, null);
		PoolLv1.release(list);
	}

	/**
	 * Writes to a randomly named temp file in the target directory, then replaces the target only
	 * when the bytes differ, so an unchanged workbook leaves the existing file in place.
	 */
	public static void saveWorkbook(File file, Workbook workbook) {
		File dir = file.getParentFile();
		if (dir != null)
			dir.mkdirs();
		File temp = new File(dir, "temp_" + Math.random() + ".xls");
		if (!temp.exists()) {
			try {
				temp.createNewFile();
			} catch (IOException e) {
				LangHelper.failCause(e);
			}
		}
		BufferedOutputStream os = FileUtils.openOutput(temp);
		try {
			workbook.write(os);
		} catch (IOException e) {
			LangHelper.failCause(e);
		}
		IOHelper.closeQuietly(os);
		if (!FileUtils.isSameContent(temp, file)) {
			file.delete();
			FileUtils.moveFile(temp, file);
		} else
			temp.delete();
	}

	/**
	 * Always returns true; failures surface through LangHelper or exceptions. An empty or null
	 * list still saves a workbook with no sheets.
	 */
	public static boolean serialize(String x, List<?> list, SerializeConfig config) {
		int size = IArrayUtils.sizeOf(list);
		Event e = TimeLog.begin("serializeXLS", x);
		try {

			config = config == null ? defaultConfig : config;

			if (dataCallback != null && !ArrayUtils.isNullOrEmptyCollection(list)) {
				Event e1 = TimeLog.begin("serializeDataCall", x);
				try {
					dataCallback.call(x, list);
				} finally {
					TimeLog.end(e1);
				}
			}

			final HSSFWorkbook workbook = new HSSFWorkbook();
			if (!ArrayUtils.isNullOrEmptyCollection(list)) {
				final Class<? extends Object> clazz = IArrayUtils.firstElementOfList(list).getClass();
				final ArrayList<Field> fields = getSerializeFields(list, config, clazz);
				int i = 0;
				// rows per sheet; longer lists are split over several sheets
				int max = 65000;
				// Worked example: 150000 items fill sheets 0, 1 and 2 at jumpLine 0, 65000 and
				// 130000, and the last sheet gets 20000 rows. Exactly 65000 items take the loop
				// and produce one sheet.
				if (size < max)
					fillSheet(config, x, workbook, clazz, fields, list, i, 0, max);
				else {
					int jumpLine = 0;
					while (size > 0) {
						fillSheet(config, x, workbook, clazz, fields, list, i, jumpLine, max);
						jumpLine += max;
						size -= max;
						i++;
					}
				}
				PoolLv1.release(fields);
			}
			saveWorkbook(new File(x), workbook);
		} finally {
			TimeLog.end(e);
		}
		return true;
	}

	/**
	 * iterator() returns a fresh instance starting at index 0, so one object can be used in
	 * several for-each loops; next returns a raw Object.
	 */
	public static class SheetIterator implements Iterator, Iterable<Sheet> {
		public int index = 0;
		public Workbook book;

		public SheetIterator(Workbook book) {
			this.book = book;
		}

		@Override
		public boolean hasNext() {
			return index < book.getNumberOfSheets();
		}

		@Override
		public Iterator<Sheet> iterator() {
			return new SheetIterator(book);
		}

		@Override
		public Object next() {
			Sheet sheet = book.getSheetAt(index);
			index++;
			return sheet;
		}
	}

	/**
	 * Builds sheet i from list entries starting at jumpLine: header row, data rows, bold header,
	 * margins, style callbacks, then column widths. Only the first chunk has jumpLine 0, so only
	 * that sheet is named without an index suffix.
	 */
	public static Sheet fillSheet(SerializeConfig config, String x, Workbook workbook, Class<? extends Object> clazz, ArrayList<Field> fields, List<?> list, int i,
			final int jumpLine, int max) {
		Sheet s = getSheet(workbook, i);
		try {
			workbook.setSheetName(i, clazz.getName() + (jumpLine == 0 ? "" : i));
		} catch (Exception e1) {
			LangHelper.failWithCause(x, e1);
		}

		String[] fieldNames = new String[fields.size()];
		int size = fields.size();

		for (int j = 0; j < size; j++) {
			Field field = fields.get(j);
			fieldNames[j] = fields.get(j).getName();
		}

		int x1 = 0;
		for (int j = 0; j < size; j++) {
			setCellValue(s, x1, 0, fieldNames[j]);
			x1++;
		}

		// For 150000 items, jumpLine 130000 and max 65000, this gives min(150000, 195000) - 130000
		// = 20000.
		final int rowCount = Math.min(IArrayUtils.sizeOf(list), max + jumpLine) - jumpLine;

		int fontSize = config.fontSize;
		// A new style and font are created on every call, one pair per filled sheet.
		CellStyle style = s.getWorkbook().createCellStyle();
		Font font = s.getWorkbook().createFont();
		font.setFontHeightInPoints((short) fontSize);
		style.setFont(font);

		for (int j = 0; j < rowCount; j++) {
			int id = j;
			Object val = list.get(id + jumpLine);

			int x2 = 0;
			for (Field field : fields) {
				Object fieldVal = ReflectHelper.readFieldQuietly(field, val);
				int lineNumberY = 1 + j * config.yLineSkipMultiplier + config.startYLine;
				setCellValue(s, x2, lineNumberY, fieldVal);
				// setCellValue has just created this row and cell, so neither lookup returns null.
				s.getRow(lineNumberY).getCell(x2).setCellStyle(style);
				x2++;
			}
		}

		// Runs after the data rows are written, so the bold style is applied to the header row.
		setRowStyle(s, 0, getOrCreateCellStyle(s, CellStyleType.Bold));
		double[] mag = config.margins;
		if (mag != null) {
			s.setMargin(Sheet.TopMargin, mag[0]);
			s.setMargin(Sheet.BottomMargin, config.margins[1]);
			s.setMargin(Sheet.LeftMargin, config.margins[2]);
			s.setMargin(Sheet.RightMargin, config.margins[3]);
		}

		// For each data row, maps header name to the row's text value, so callbacks see the
		// written strings, with numbers already truncated, and then runs the callbacks in list
		// order. Rows skipped by yLineSkipMultiplier have no Row and are passed over.
		if (config.applyCellsList != null) {
			ApplyStyleLine line = new ApplyStyleLine();
			line.config = config;
			line.sheet = s;
			line.fieldNames = getRowStrings(s, 0);
			int count = getRowCount(line.sheet);
			for (line.lineId = 1; line.lineId < count; line.lineId++) {

				String[] values = getRowStrings(line.sheet, line.lineId);
				if (values == null)
					continue;

				int fieldCount = ArrayUtils.lengthOfArray(line.fieldNames);
				for (int x2 = 0; x2 < fieldCount; x2++) {
					String fieldName = line.fieldNames[x2];
					String fieldValue = values[x2];
					line.wholeLineFieldNamePerValue.put(fieldName, fieldValue);
				}
				ArrayList<Callable.CP<ApplyStyleLine>> types = line.config.applyCellsList;
				if (types != null) {
					for (Callable.CP<ApplyStyleLine> t : types) {
						t.call(line);
					}
				}
			}
			// Returns the line's maps to their pools; the line must not be used afterwards.
			line.dispose();
		}

		// Without auto-sizing, widths from the first sheet of the file being replaced, matched by
		// header name, are laid under config.cellSizes and applied by the new header names.
		if (!config.applyAutoSizeColumn) {
			File file = new File(x);
			if (file.exists()) {
				// keep the column widths of the file being replaced
				HashMap<String, Integer> widths = PoolLv1.obtainHashMap();
				readOld: if (file.exists()) {
					Workbook oldWorkbook;
					try {
						oldWorkbook = openWorkbook(FileUtils.openInput(file));
					} catch (Exception e) {
						e.printStackTrace();
						break readOld;
					}
					// If the old workbook has no sheets, getSheet creates an empty one, and the
					// null header row then adds no widths.
					Sheet oldSheet = getSheet(oldWorkbook, 0);
					String[] oldNames = getRowStrings(oldSheet, 0);
					if (oldNames != null) {
						for (int ix = 0, sx = oldNames.length; ix < sx; ix++) {
							int width = oldSheet.getColumnWidth(ix);
							widths.put(oldNames[ix], width);
						}
					}
				}
				ArrayUtils.putAllIfPresent(widths, config.cellSizes);
				if (!widths.isEmpty()) {
					String[] names = getRowStrings(s, 0);
					int defaultWidth = Math.max(1000, s.getDefaultColumnWidth());
					int sx = ArrayUtils.lengthOfArray(names);
					for (int ix = 0; ix < sx; ix++) {
						Integer mappedWidth = widths.get(names[ix]);
						if (mappedWidth == null)
							mappedWidth = defaultWidth;
						// Each stored width is clamped between max(1000, default width) and 65280;
						// for example, 500 becomes 1000 when the sheet's default width is below
						// 1000.
						if (mappedWidth == -1)
							s.autoSizeColumn(ix);
						else {
							Integer newWidth = Integer.valueOf(Math.max(defaultWidth, mappedWidth));
							newWidth = Math.min(65280, newWidth);
							s.setColumnWidth(ix, newWidth);
						}
					}
				}
				PoolLv1.release(widths);
			}
		} else {
			// Auto-sizes one column per written field.
			int sx = fields.size();
			for (int ix = 0; ix < sx; ix++) {
				s.autoSizeColumn(ix);
				s.getColumnWidth(ix);
			}
		}

		return s;
	}

	public static <T> T[] readFromHandle(Class<T> clazz, FileHandle fileHandle) {
		Event event = TimeLog.begin("getXLS ", fileHandle.name(), clazz.getSimpleName());
		try {
			return readArray(FileUtils.buffered(fileHandle.read()), clazz);
		} finally {
			TimeLog.end(event);
		}
	}

	public static <T> ArrayList<T> readList(Class<T> clazz, File file) {
		return ArrayUtils.asArrayList(readFromFile(clazz, file));
	}

	/**
	 * Read failures go to failWithCause; openWorkbook inside readArray closes the stream.
	 */
	public static <T> T[] readFromFile(Class<T> clazz, File file) {
		Event event = TimeLog.begin("readXLS ", file.getName());
		BufferedInputStream stream = FileUtils.openBufferedInput(file, 256000);
		try {
			T[] array = readArray(stream, clazz);
			TimeLog.end(event);
			return array;
		} catch (Exception e) {
			LangHelper.failWithCause("Failed to read file " + file, e);
		}
		return null;
	}

	/**
	 * Per-row cursor passed to the applyCellsList callbacks. fillSheet sets sheet, config and
	 * fieldNames once, updates lineId and the value map for each row, and disposes the cursor at
	 * the end.
	 */
	public static class ApplyStyleLine implements Disposable {
		public Sheet sheet;
		public int lineId;
		public HashMap<String, CellStyle> cellStyleCache = PoolLv1.obtainHashMap();
		public SerializeConfig config;
		public HashMap<String, String> wholeLineFieldNamePerValue = LangHelper.newHashMap();
		public String[] fieldNames;

		@Override
		public void dispose() {
			LangHelper.releaseMap(wholeLineFieldNamePerValue);
			PoolLv1.release(cellStyleCache);
			sheet = null;
			config = null;
			fieldNames = null;
		}

		/**
		 * The value argument is ignored; the whole current row is bolded.
		 */
		public void applyBoldStyle(String value) {
			applyStyle(null, getOrCreateCellStyle(sheet, CellStyleType.Bold));
		}

		/**
		 * Styles the whole current row; null puts back the workbook's default cell style (index
		 * 15).
		 */
		public void setStyle(CellStyle cellStyle) {
			applyStyle(null, cellStyle != null ? cellStyle : sheet.getWorkbook().getCellStyleAt(15));
		}

		/**
		 * A null fieldName styles the whole current row. Otherwise the column is found by header
		 * name, and a name that is not in the header fails validation.
		 */
		public final void applyStyle(String fieldName, CellStyle cellStyle) {
			if (fieldName == null)
				setRowStyle(sheet, lineId, cellStyle);
			else {
				int index = ArrayUtils.indexOf(fieldName, fieldNames);
				LangHelper.validateWithMessage(index >= 0, "Invalide cell index");
				setCellStyle(sheet, index, lineId, cellStyle);
			}
		}

	}

	/**
	 * Reads every sheet and joins the per-sheet arrays; a workbook with no sheets gives an empty
	 * array. With a converter, entry k is converter(column 0 of row k + 1). Otherwise
	 * LinkHelper.newInstances creates one object per data row, and each non-empty header that
	 * names a declared field is parsed into that field for every row; unknown headers are ignored.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T> T[] readArray(InputStream stream, Class<T> clazz) {
		Workbook promise = null;

		Callable.CRP converter = null;
		{
			promise = openWorkbook(stream);
		}
		T[] result = null;

		int sheets = promise.getNumberOfSheets();
		if (sheets == 0)
			return ArrayUtils.createArray(clazz, 0);
		for (int i = 0; i < sheets; i++) {
			T[] arr = null;
			Sheet s = promise.getSheetAt(i);
			Event time = TimeLog.begin("getData", clazz.getSimpleName());
			try {
				if ((converter = converters.get(clazz)) != null) {
					String[] rowStrings = getRowStrings(s, 0);
					if (rowStrings == null) {
						arr = ArrayUtils.createArray(clazz, 0);
					} else {
						int sw = getRowCount(s);
						int sh = sw - 1;
						arr = ArrayUtils.createArray(clazz, sh);
						// one value per row, read from the first column
						for (int x = 0, y = 1; y < sw; x++, y++) {
							String value = getCellString(s, 0, y);
							if (value != null)
								arr[x] = (T) converter.call(value);
						}
					}
					// In the converter branch, setupAll runs even when the header row is missing
					// and the array is empty.
					SetupListener.Methods.setupAll(clazz, arr);
				} else {
					String[] rowStrings = getRowStrings(s, 0);
					if (rowStrings == null) {
						arr = ArrayUtils.createArray(clazz, 0);
					} else {
						int sw = getRowCount(s);
						int sh = sw - 1;
						arr = LinkHelper.newInstances(clazz, sh);
						{
							// the first row holds the field names, each next row one object
							int x = -1;
							for (String name : rowStrings) {
								x++;

								if (!StringHelper.isEmpty(name)) {
									Field field = ReflectHelper.findDeclaredField(name, clazz);
									if (field != null) {

										for (int y = 1; y < sw; y++) {
											String value = getCellString(s, x, y);
											if (value != null)
												ReflectHelper.parseAndSetField(field, value, arr[y - 1]);
										}
									}
								}
							}

						}
						SetupListener.Methods.setupAll(clazz, arr);
					}
				}
			} finally {
				TimeLog.end(time);
			}
			result = ArrayUtils.concatTyped(clazz, result, arr);
		}
		return result;
	}

	/**
	 * Does nothing when the file is missing, and rewrites the file only when the name actually
	 * changes.
	 */
	public static void setSheetName(File file, int sheetIndex, String name) {
		if (file.exists()) {
			Sheet sheet = loadSheet(file, sheetIndex);
			String oldName = sheet.getSheetName();
			if (!name.equals(oldName)) {
				sheet.getWorkbook().setSheetName(sheetIndex, name);
				saveWorkbook(file, sheet.getWorkbook());
			}
		}
	}

}
