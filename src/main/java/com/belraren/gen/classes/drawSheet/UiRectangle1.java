/*
 * Bordered rectangle whose four IUiRectangle setters each toggle one edge child's visibility.
 * setChecked shows or hides the left line, setFillVisible the right, setTopLineVisible the top and
 * setShadowVisible the bottom. This is the edge mapping TrainSymbolPartUi and SheetGlyphXBase rely
 * on when drawing joined borders. setup passes the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class UiRectangle1 extends LinkModelGroup<Object> implements IFieldNames.IUiRectangle1, SetupListener, IUiRectangle {


	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}

	@Override
	public void setFillVisible(boolean b) {
		visible("setVisibleLineRight", b);
	}

	@Override
	public void setTopLineVisible(boolean b) {
		visible("setVisibleLineTop", b);
	}

	@Override
	public void setShadowVisible(boolean b) {
		visible("setVisibleLineBottom", b);
	}

	@Override
	public void setChecked(boolean b) {
		visible("setVisibleLineLeft", b);
	}
	
	

}
