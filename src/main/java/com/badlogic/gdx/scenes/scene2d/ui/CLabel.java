package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.ValueChange;
import com.belraren.ValueHolder;

import common.gdx.ColorHelper;
import common.gdx.api.assets.AssetData;
import common.gdx.api.graphics.GfxApi;
import common.gdx.creation.Create;
import common.gdx.creation.SStyleSetter;
import common.gdx.creation.StyleSetter;
import common.gdx.creation.TextProvider;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.link.Link;

/**
 * Label with a property-listener array; poolable through PoolLv2. It lays out and draws nothing
 * until a style is set.
 */
@InstanceCreate
public class CLabel extends Label implements IActor, Pool.Poolable, TextSetter, TextProvider, StyleSetter, SStyleSetter, Link<Object> {

	/**
	 * How computeFitFontScale fits the text to the label's size; none leaves the scale alone and
	 * the N variants only shrink the text, never grow it.
	 */
	public enum FitFontScaleType {
		none, both, width, height, bothN, widthN, heightN
	}

	/**
	 * Shared listener that sizes a label to its text whenever the text or the style changes.
	 */
	public static final ActorPropertyChange setupTextSize = new ActorPropertyChange() {
		@Override
		public void changeFor(Actor actor, Prop.PropertyType type, Object obj) {
			super.changeFor(actor, type, obj);
			switch (type) {
				case ThisListenerAdd:
				case TextSet:
				case StyleSet:
					if (actor instanceof CLabel)
						((CLabel) actor).setupSize();
					break;
				default:
					break;
			}
		}
	};

	private static final Color shadowTint = new Color();

	public ActorPropertyChange[] changeListeners;

	/**
	 * String.format pattern for format and setTextValue; null shows the value as it is.
	 */
	public String objectValueFormat;

	public FitFontScaleType fit = FitFontScaleType.none;

	public int shadowX, shadowY;
	/**
	 * RGBA8888 shadow color; Integer.MAX_VALUE draws the shadow in the text color.
	 */
	public int shadowColor = Integer.MAX_VALUE;

	/**
	 * Lines that trimLabelSizeByTextDimensionSize keeps; 0 keeps all.
	 */
	public int maxLinesCount;

	public boolean ellipsis;

	public CLabel() {
		this("", (LabelStyle) null);
	}

	public CLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	@Override
	public void setStyle(LabelStyle style) {
		// A null style is ignored, as the default constructor passes one.
		if (style == null)
			return;
		super.setStyle(style);
		notify(Prop.PropertyType.StyleSet, style);
	}

	@Override
	public void setStyle(AssetData data) {
		// Headless runs get no style and keep drawing nothing.
		setStyle(GfxApi.getInstance().loadLabelStyle(data));
	}

	/**
	 * Takes the label style of a font by its name ("fileName_size"), loaded once and cached.
	 */
	@Override
	public void setStyle(String name) {
		setStyle(Create.getFontAssetFromName(name));
	}

	@Override
	public void setText(CharSequence text) {
		textPattern = null;
		super.setText(text);
		if (fit != FitFontScaleType.none)
			computeFitFontScale(fit);
		notify(Prop.PropertyType.TextSet, null);
	}

	/**
	 * Shows the parts one after another, e.g. ("size", ":", 3) shows "size:3".
	 */
	public void setText(Object... parts) {
		StringBuilder text = new StringBuilder();
		for (Object part : parts)
			text.append(part);
		setText(text.toString());
	}

	public void setTextAndSize(CharSequence text) {
		setText(text);
		setupSize();
	}

	public void setTextValue(Object value) {
		if (objectValueFormat != null)
			format(value);
		else
			setText(String.valueOf(value));
	}

	public void setTextValue(String value) {
		setTextValue((Object) value);
	}

	/**
	 * A holder shows its value. Without a pattern, the layout's text is the pattern when it has one,
	 * as in "Correct: %s".
	 */
	public void format(Object value) {
		if (value instanceof ValueHolder)
			value = ((ValueHolder) value).getValue();
		String pattern = formatPattern();
		setText(pattern == null ? String.valueOf(value) : String.format(pattern, value));
		textPattern = pattern;
		notify(Prop.PropertyType.Format, value);
	}

	public void format(Object[] values) {
		String pattern = formatPattern();
		setText(pattern == null ? java.util.Arrays.toString(values) : String.format(pattern, values));
		textPattern = pattern;
		notify(Prop.PropertyType.Format, values);
	}

	public ValueHolder textHolder;
	public final ValueChange<Object> textHolderListener = (oldValue, newValue) -> setText(newValue == null ? "" : String.valueOf(newValue));

	/**
	 * A holder's value is shown and followed until the next link; any other value is shown once.
	 */
	@Override
	public void link(Object ref) {
		if (textHolder != null)
			textHolder.removeListener(textHolderListener);
		textHolder = ref instanceof ValueHolder ? (ValueHolder) ref : null;
		if (textHolder != null)
			textHolder.addListener(textHolderListener);
		else
			setText(ref == null ? "" : String.valueOf(ref));
	}

	/**
	 * The text set last, such as "Symbols read: %s" from the layout, is the pattern that format
	 * fills, also at each later format; objectValueFormat, when set, comes first.
	 */
	public String textPattern;

	private String formatPattern() {
		if (objectValueFormat != null)
			return objectValueFormat;
		if (textPattern == null && getText().indexOf("%") >= 0)
			textPattern = getText().toString();
		return textPattern;
	}

	/**
	 * Sizes the label to its text: a wrapped label keeps its width and takes the text height.
	 */
	public void setupSize() {
		if (getStyle() == null)
			return;
		if (getWrap())
			setHeight(getPrefHeight());
		else
			setSize(getPrefWidth(), getPrefHeight());
	}

	public void contentAlign(CreateHelper.CAlign align) {
		setAlignment(align.align);
	}

	public void setFit(FitFontScaleType fit) {
		this.fit = fit == null ? FitFontScaleType.none : fit;
		computeFitFontScale(this.fit);
	}

	/**
	 * Scales the font so the unscaled text fills the label along the type's axes.
	 */
	public void computeFitFontScale(FitFontScaleType type) {
		LabelStyle style = getStyle();
		if (style == null || type == null || type == FitFontScaleType.none || getText().length == 0)
			return;
		BitmapFont font = style.font;
		BitmapFont.BitmapFontData data = font.getData();
		float oldScaleX = data.scaleX, oldScaleY = data.scaleY;
		data.setScale(1);
		GlyphLayout layout = PoolLv2.get(GlyphLayout.class);
		layout.setText(font, getText());
		float textWidth = layout.width, textHeight = layout.height;
		PoolLv2.free(layout);
		data.setScale(oldScaleX, oldScaleY);
		if (textWidth <= 0 || textHeight <= 0)
			return;
		float byWidth = getWidth() / textWidth, byHeight = getHeight() / textHeight;
		float scale;
		switch (type) {
			case width:
			case widthN:
				scale = byWidth;
				break;
			case height:
			case heightN:
				scale = byHeight;
				break;
			default:
				scale = Math.min(byWidth, byHeight);
		}
		if (type == FitFontScaleType.bothN || type == FitFontScaleType.widthN || type == FitFontScaleType.heightN)
			scale = Math.min(1, scale);
		if (scale > 0 && scale != getFontScaleX())
			setFontScale(scale);
	}

	/**
	 * Sets the font scale and sizes the label to the scaled text.
	 */
	public void adoptFontScale(Float scale) {
		setFontScale(scale);
		setupSize();
	}

	public float getTextWidth() {
		if (getStyle() == null)
			return 0;
		validate();
		return getGlyphLayout().width;
	}

	public float getTextHeight() {
		if (getStyle() == null)
			return 0;
		validate();
		return getGlyphLayout().height;
	}

	/**
	 * The laid out text size in a pooled Rectangle; free it with PoolLv2.free.
	 */
	public Rectangle getByTextDimensionSize() {
		Rectangle size = PoolLv2.get(Rectangle.class);
		size.set(0, 0, getTextWidth(), getTextHeight());
		return size;
	}

	public void setMaxLinesCount(int maxLinesCount) {
		this.maxLinesCount = maxLinesCount;
	}

	/**
	 * Shrinks the label to its text, at most maxLinesCount lines high; a wrapped label keeps its
	 * width.
	 */
	public void trimLabelSizeByTextDimensionSize() {
		if (getStyle() == null)
			return;
		float textHeight = getTextHeight();
		if (maxLinesCount > 0) {
			BitmapFont font = getStyle().font;
			textHeight = Math.min(textHeight, maxLinesCount * font.getLineHeight() * getFontScaleY());
		}
		if (getWrap())
			setHeight(textHeight);
		else
			setSize(getTextWidth(), textHeight);
	}

	/**
	 * The characters of text that the font has no glyph for, whitespace aside; "" when all show.
	 */
	public String getMissingFontSymbols(String text) {
		if (getStyle() == null || text == null)
			return "";
		BitmapFont.BitmapFontData data = getStyle().font.getData();
		StringBuilder missing = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!Character.isWhitespace(c) && !data.hasGlyph(c) && missing.indexOf(String.valueOf(c)) < 0)
				missing.append(c);
		}
		return missing.toString();
	}

	public void setShadow(int x, int y) {
		shadowX = x;
		shadowY = y;
	}

	@Override
	public void setEllipsis(boolean ellipsis) {
		super.setEllipsis(ellipsis);
		this.ellipsis = ellipsis;
	}

	@Override
	public void setEllipsis(String ellipsis) {
		super.setEllipsis(ellipsis);
		this.ellipsis = ellipsis != null;
	}

	public boolean isEllipse() {
		return ellipsis;
	}

	/**
	 * Replaces all running actions with this one.
	 */
	public void setAction(Action action) {
		clearActions();
		addAction(action);
	}

	public void click(Click click) {
		addListener(click);
	}

	@Override
	public float getPrefWidth() {
		if (getStyle() == null)
			return 0;
		return super.getPrefWidth();
	}

	@Override
	public float getPrefHeight() {
		if (getStyle() == null)
			return 0;
		return super.getPrefHeight();
	}

	@Override
	public void layout() {
		if (getStyle() == null)
			return;
		super.layout();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (getStyle() == null)
			return;
		if (shadowX != 0 || shadowY != 0) {
			validate();
			if (shadowColor == Integer.MAX_VALUE)
				shadowTint.set(getColor().r, getColor().g, getColor().b, 1);
			else
				shadowTint.set(shadowColor);
			shadowTint.a *= getColor().a * parentAlpha;
			BitmapFontCache cache = getBitmapFontCache();
			cache.tint(shadowTint);
			cache.setPosition(getX() + shadowX, getY() + shadowY);
			cache.draw(batch);
		}
		super.draw(batch, parentAlpha);
	}

	@Override
	public void sizeChanged() {
		super.sizeChanged();
		if (fit != FitFontScaleType.none)
			computeFitFontScale(fit);
		notify(Prop.PropertyType.Size, null);
	}

	@Override
	public void positionChanged() {
		super.positionChanged();
		notify(Prop.PropertyType.Pos, null);
	}

	@Override
	public void rotationChanged() {
		super.rotationChanged();
		notify(Prop.PropertyType.Rotation, null);
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		notify(Prop.PropertyType.Color, null);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		notify(Prop.PropertyType.Color, null);
	}

	@Override
	public final void addListener(ActorPropertyChange listener) {
		// A listener already present is not added twice and receives no second ThisListenerAdd.
		if (!ArrayUtils.arrayContains(listener, changeListeners)) {
			changeListeners = ArrayUtils.addIfAbsentArray(ActorPropertyChange.class, changeListeners, listener);
			listener.checker = false;
			listener.changeFor(this, Prop.PropertyType.ThisListenerAdd, changeListeners);
		}
	}

	@Override
	public void clearPropertyListeners() {
		Prop.detachChanges(this, changeListeners);
		changeListeners = null;
	}

	@Override
	public ActorPropertyChange[] getPropertyListeners() {
		return changeListeners;
	}

	@Override
	public void notify(Prop.PropertyType type, Object val) {
		Prop.fireChanges(this, type, val, changeListeners);
	}

	@Override
	public boolean removeListener(ActorPropertyChange listener) {
		return listener.removeFrom(this, changeListeners);
	}

	@Override
	public boolean removeListener(Class<? extends ActorPropertyChange> clazz) {
		// Only the first listener of the given class is removed.
		ActorPropertyChange first = ArrayUtils.findFirstInArray(changeListeners, clazz, ActorPropertyChange.compareListenerByClass);
		if (first != null) {
			removeListener(first);
			return true;
		}
		return false;
	}

	@Override
	public boolean isClip() {
		return false;
	}

	@Override
	public void setClip(boolean enabled) {
	}

	@Override
	public void reset() {
		PoolLv2.resetActor(this);
		objectValueFormat = null;
		textPattern = null;
		link(null);
		fit = FitFontScaleType.none;
		shadowX = shadowY = 0;
		shadowColor = Integer.MAX_VALUE;
		maxLinesCount = 0;
	}

	@Override
	public void setColor(int color) {
		ColorHelper.setActorRgba(this, color);
	}

	@Override
	public void setPosition(Actor copyFrom) {
		setPosition(copyFrom.getX(), copyFrom.getY());
	}
}
