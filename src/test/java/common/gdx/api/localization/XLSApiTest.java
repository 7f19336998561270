/*
 * Round-trips rows through XLSApi's spreadsheet writer and reader, using public-field classes as
 * row types. Word covers int, String, boolean, an enum, an int array and a field never set; Tagged
 * covers a String array column. Some tests write through XLSApi, while others build a workbook
 * with Apache POI directly to control cell types, extra columns and several sheets. The last test
 * collects every character of every cell into a set.
 */
package common.gdx.api.localization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.belraren.model.GlyphFixData;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class XLSApiTest {

	public static class Word {
		public int id;
		public String text;
		public boolean learned;
		public Pixmap.Format format;
		public int[] parts;
		public String unused;
	}

	public static class Tagged {
		public String[] tags;
	}

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * parts is varargs, so a call with no parts passes an empty array, not null.
	 */
	static Word word(int id, String text, boolean learned, Pixmap.Format format, int... parts) {
		Word w = new Word();
		w.id = id;
		w.text = text;
		w.learned = learned;
		w.format = format;
		w.parts = parts;
		return w;
	}

	@Test
	public void writeListThenReadFromFileGivesTheRowsBack() throws Exception {
		// The file sits in a folder that does not exist yet.
		File file = new File(temp.getRoot(), "sub/words.xls");
		// The first text holds a comma and a newline, and the second row has a null enum, so cell
		// contents must come back unsplit and unchanged.
		XLSApi.writeList(file, Arrays.asList(word(1, "你好, 世界", true, Pixmap.Format.Alpha, 1, 2), word(-2, "a\nb", false, null)));

		Word[] read = XLSApi.readFromFile(Word.class, file);

		assertEquals(2, read.length);
		assertEquals(1, read[0].id);
		assertEquals("你好, 世界", read[0].text);
		assertTrue(read[0].learned);
		assertEquals(Pixmap.Format.Alpha, read[0].format);
		assertArrayEquals(new int[] { 1, 2 }, read[0].parts);
		assertEquals(-2, read[1].id);
		assertEquals("a\nb", read[1].text);
		assertFalse(read[1].learned);
		assertNull(read[1].format);
	}

	@Test
	public void numericCellsAreTruncatedBlankCellsGiveEmptyAndAllSheetsAreRead() throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		for (int s = 0; s < 2; s++) {
			HSSFSheet sheet = book.createSheet("s" + s);
			Row header = sheet.createRow(0);
			header.createCell(0).setCellValue("id");
			header.createCell(1).setCellValue("text");
			// A header matching no Word field; its column is ignored on read.
			header.createCell(2).setCellValue("noSuchField");
			Row row = sheet.createRow(1);
			// 0.9 and 1.9 are numeric cells that read back as ids 0 and 1, so the value is
			// truncated toward zero, not rounded.
			row.createCell(0).setCellValue(s + 0.9);
			// No cell is created in column 1, so text is blank in every data row.
			row.createCell(2).setCellValue("ignored");
		}
		File file = temp.newFile("typed.xls");
		try (FileOutputStream out = new FileOutputStream(file)) {
			book.write(out);
		}

		Word[] read = XLSApi.readFromFile(Word.class, file);

		// One data row from each of the two sheets, in sheet order.
		assertEquals(2, read.length);
		assertEquals(0, read[0].id);
		assertEquals(1, read[1].id);
		assertEquals("", read[0].text);
	}

	@Test
	public void textListColumnIsReadBackIntoItsStringArrayField() throws Exception {
		File file = new File(temp.getRoot(), "tags.xls");
		Tagged row = new Tagged();
		row.tags = new String[] { "你", "好" };
		XLSApi.writeList(file, Arrays.asList(row));

		// A two-element String array written as one column comes back as the same two strings.
		assertArrayEquals(new String[] { "你", "好" }, XLSApi.readFromFile(Tagged.class, file)[0].tags);
	}

	@Test
	public void glyphOffsetTableWithUnsetSecondCharsIsWrittenAndReadBack() throws Exception {
		File file = new File(temp.getRoot(), "charOffset.xls");
		ArrayList<GlyphFixData> rows = new ArrayList<>(Arrays.asList(new GlyphFixData("A", "0", "0"), new GlyphFixData("中", "1", "2")));
		XLSApi.serialize(file.getAbsolutePath(), rows, null);

		ArrayList<GlyphFixData> read = XLSApi.readList(GlyphFixData.class, file);

		assertEquals(2, read.size());
		assertEquals('中', read.get(1).ch);
		// The third constructor string "2" is read back as the numeric xAdvanceOffset.
		assertEquals(2, read.get(1).xAdvanceOffset);
		// No second character was given, so ch2 reads as the zero char.
		assertEquals(0, read.get(1).ch2);
	}

	@Test
	public void collectCharactersTakesEveryCellOfEveryRow() throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet("s");
		sheet.createRow(0).createCell(0).setCellValue("你");
		sheet.getRow(0).createCell(1).setCellValue("好");
		// Row 1 is skipped and this cell sits in column 2, so gaps in rows and columns must be
		// tolerated; the two-character cell gives both characters.
		sheet.createRow(2).createCell(2).setCellValue("世界");
		File file = temp.newFile("chars.xls");
		try (FileOutputStream out = new FileOutputStream(file)) {
			book.write(out);
		}

		HashSet<Character> chars = new HashSet<>();
		XLSApi.collectCharacters(file, chars);

		// A set, so each character counts once, however often it occurs.
		assertEquals(new HashSet<>(Arrays.asList('你', '好', '世', '界')), chars);
	}
}
