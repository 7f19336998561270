/*
 * Contract for a rectangle widget whose visibility, fill, shadow, top line and checked state are
 * set separately.
 */
package com.belraren.gen.classes.drawSheet;

public interface IUiRectangle {
	void setVisible(boolean visibility);

	void setFillVisible(boolean value);
	void setShadowVisible(boolean value);
	void setTopLineVisible(boolean value);
	void setChecked(boolean value);

}
