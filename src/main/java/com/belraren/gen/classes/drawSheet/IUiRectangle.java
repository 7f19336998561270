package com.belraren.gen.classes.drawSheet;

/**
 * Visibility and style toggles for a rectangle UI element.
 */
public interface IUiRectangle {
	void setVisibility(boolean visibility);

	void setFillVisible(boolean value);
	void setShadowVisible(boolean value);
	void setChecked(boolean value);

}
