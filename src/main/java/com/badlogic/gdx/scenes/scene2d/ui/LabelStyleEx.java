/*
 * A label style that also keeps the font asset, its file name and size, that it was made from.
 * That asset is used to name the style, to tell whether it is a bitmap font, and to check whether
 * text fits a box. The copy constructor leaves the asset null.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.creation.Create;
import common.gdx.creation.FontAssetData;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

public class LabelStyleEx extends Label.LabelStyle {// keeps the font asset the style was made from
	/**
	 * Builds a key from the file name and size, for example "ui" with size 16 gives "ui_16". It
	 * reads assetName, so the style needs a non-null asset.
	 */
	public static final Callable.CRP<String,LabelStyleEx> toTransformToStringFontName = new Callable.CRP<String,LabelStyleEx>() {
		@Override
		public String call(LabelStyleEx val) {
			return val.assetName.fileName+"_"+val.assetName.size;
		}
	};

	public final FontAssetData assetName;

	public LabelStyleEx(BitmapFont font, Color fontColor, FontAssetData assetName) {
		super(font, fontColor);
		this.assetName = assetName;
	}

	public LabelStyleEx(Label.LabelStyle style) {
		super(style);
		this.assetName = null;
	}

	public boolean isBitmapFont() {
		return Create.isFileName(assetName.fileName);
	}

	public boolean isTextFits(CharSequence text, CLabel.FitFontScaleType canvasScalling, float w, float h) {
		// The layout is taken from the pool, measured, then reset and freed before the switch, so
		// it goes back to the pool on every path. Wrap is false and 8 is the left alignment, so
		// the width measured is the natural width of the text.
		var layout = PoolLv2.get(GlyphLayout.class);
		layout.setText(font, text, 0, text.length(), Color.WHITE, w, 8, false, null);
		float textWidth = layout.width;
		float textHeight = layout.height;
		layout.reset();
		PoolLv2.free(layout);

		// The plain scaling types and their N variants are treated the same way here. Any other
		// value returns false.
		switch(canvasScalling) {
			case both, bothN -> {
				return w >= textWidth &&  h >= textHeight;
			}
			case width, widthN -> {
				return w >= textWidth;
			}
			case height, heightN -> {
				return h >= textHeight;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		if(this.assetName != null) return "LabelStyleEx [assetName="+assetName.get()+" "+this.assetName.size+"]";
		return "LabelStyleEx ";
	}

	public String toString (String[] assets, String[] names) {
		// Finds the asset path among assets using the string matcher. Its identity index then
		// picks the display name from names, which runs parallel to assets.
		String n = ArrayUtils.findFirstInArray(assets, assetName.get(), StringHelper.STRING_MATCHER);
		int index = ArrayUtils.indexOfIdentityArray(n,assets);
		n = names[index];
		return "LabelStyleEx [assetName="+(assetName == null ? null : assetName.get())+"] name "+n;
	}
}
