/*
 * Word document type that adds nothing to XWPFDocument; its constructor only calls the no-argument
 * super constructor.
 */
package common.gdx.api.localization;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class WordDocument extends XWPFDocument {

	public WordDocument() throws InvalidFormatException {
		super();
	}

}
