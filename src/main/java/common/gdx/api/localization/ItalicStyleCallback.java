/*
 * Row callback for fillSheet that italicises the whole current row with the workbook's shared
 * Italic style when that row's fieldName value is empty.
 */
package common.gdx.api.localization;

import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

public final class ItalicStyleCallback implements Callable.CP {
	public String fieldName;

	@Override
	public void call(Object in) {
		XLSApi.ApplyStyleLine line = (XLSApi.ApplyStyleLine) in;
		String val = line.wholeLineFieldNamePerValue.get(fieldName);
		if (StringHelper.isEmpty(val)) {
			line.applyStyle(null, XLSApi.getOrCreateCellStyle(line.sheet, XLSApi.CellStyleType.Italic));
		}
	}
}
