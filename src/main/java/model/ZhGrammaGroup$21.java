package model;

import common.gdx.api.localization.XLSApi;
import common.util.lang.StringHelper;

public final class ZhGrammaGroup$21 implements common.util.interfaces.Callable.CP {

	@Override
	public void call(Object o) {
		XLSApi.ApplyStyleLine line = (common.gdx.api.localization.XLSApi.ApplyStyleLine) o;
		// Styles a sheet row by its "type" column. Topic rows become italic, structure and
		// source-file rows bold, category rows underlined bold.
		String type = line.wholeLineFieldNamePerValue.get("type");
		if (StringHelper.equalsAny(type, "TopicName", "FileTopicName")) {
			XLSApi.CellStyleType styleType = XLSApi.CellStyleType.Italic;
			line.applyStyle(null, XLSApi.getOrCreateCellStyle(line.sheet, styleType));
		}
		if (StringHelper.equalsAny(type, "Structure", "OriginalFile")) {
			line.applyBoldStyle(null);
		}
		if (StringHelper.equalsAny(type, "Category")) {
			XLSApi.CellStyleType styleType = XLSApi.CellStyleType.UnderlineBold;
			line.applyStyle(null, XLSApi.getOrCreateCellStyle(line.sheet, styleType));
		}
	}
 
}
