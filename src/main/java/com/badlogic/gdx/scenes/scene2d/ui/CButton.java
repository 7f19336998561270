/*
 * A scene2d group that works as a toggle button, drawing one background drawable chosen from its
 * state. The constructors resolve the up, down, checked and disabled drawables through the GfxApi
 * singleton, either from region data or from a name string, and then call initialize. initialize
 * sizes the button from the up drawable and registers the click listener that flips the checked
 * flag. On each draw the background is picked again in the order pressed, checked, disabled, up,
 * so changes to the drawable fields or flags show on the next frame.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import common.gdx.api.assets.RegionData;
import common.gdx.api.graphics.GfxApi;
import common.util.Selection;

public class CButton extends CGroup implements Selection {
	/** Set during drawing */
	public Drawable bg;
	/** Can change anytime and will be updated during {@link #draw(Batch, float)} **/
	public Drawable up, down, checked, disabled;
	public boolean isChecked, isDisabled;
	public ClickListener clickListener;

	public CButton(RegionData up, RegionData down, RegionData checked) {
		this(up, down, checked, null);
	}

	public CButton(RegionData up, RegionData down, RegionData checked, RegionData disabled) {
		GfxApi api = GfxApi.getInstance();
		this.up = up != null ? api.getDrawable(up) : null;
		this.down = down != null ? api.getDrawable(down) : null;
		this.checked = checked != null ? api.getDrawable(checked) : null;
		this.disabled = disabled != null ? api.getDrawable(disabled) : null;
		initialize();
	}

	public CButton(String up, String down, String checked) {
		this(up, down, checked, null);
	}

	public CButton(String up, String down, String checked, String disabled) {
		GfxApi api = GfxApi.getInstance();
		this.up = up != null ? api.resolveDrawable(null, null, up) : null;
		this.down = down != null ? api.resolveDrawable(null, null, down) : null;
		this.checked = checked != null ? api.resolveDrawable(null, null, checked) : null;
		this.disabled = disabled != null ? api.resolveDrawable(null, null, disabled) : null;
		initialize();
	}

	private void initialize() {
		bg = up;
		// With no up drawable the button starts at size 0 by 0.
		setSize(up != null ? up.getMinWidth() : 0, up != null ? up.getMinHeight() : 0);

		addListener(clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clicks on a disabled button do not change the checked state.
				if (isDisabled()) return;
				setSelected(!isChecked);
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Drawable bg = this.bg;

		// Priority goes pressed, then checked, then disabled, then up, and a state whose drawable
		// is null falls through to the next. A checked and disabled button therefore shows the
		// checked drawable, and if up is also null, bg becomes null and nothing is drawn.
		if (isPressed() && down != null) {
			if (down != bg) bg = down;
		} else if (isChecked && checked != null) {
			if (checked != bg) bg = checked;
		} else if (isDisabled && disabled != null) {
			if (disabled != bg) bg = disabled;
		} else {
			if (up != bg) bg = up;
		}
		this.bg = bg;

		// With a transform the batch is already in local coordinates, so the background goes at
		// 0,0; otherwise it is placed at the actor's own position and CGroup handles the rest of
		// the drawing.
		if (isTransform()) {
			applyTransform(batch, computeTransform());
			drawBackground(batch, parentAlpha, 0, 0);
			drawChildren(batch, parentAlpha);
			resetTransform(batch);
		} else {
			drawBackground(batch, parentAlpha, getX(), getY());
			super.draw(batch, parentAlpha);
		}
	}

	public void drawBackground(Batch batch, float parentAlpha, float x, float y) {
		if (bg == null) return;
		Color color = getColor();
		// Tint is the actor color with alpha scaled by the parent, e.g. actor alpha 0.5 under
		// parentAlpha 0.5 draws at 0.25.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		bg.draw(batch, x, y, getWidth(), getHeight());
	}

	public ClickListener getClickListener() {
		return clickListener;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isDisabled() {
		return isDisabled;
	}

	/**
	 * The click listener field is set by every constructor through initialize, so it is non-null
	 * unless it is reassigned.
	 */
	public boolean isOver() {
		return clickListener.isOver();
	}

	public boolean isPressed() {
		return clickListener.isVisualPressed();
	}

	@Override
	public boolean isSelected() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public void setDisabled(boolean isDisabled) {
		this.isDisabled = isDisabled;
	}

	@Override
	public void setPosition(Actor actor) {
		setPosition(actor.getX(), actor.getY());
	}

	@Override
	public void setSelected(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setUpRegion(RegionData region) {
		this.up = GfxApi.getInstance().getDrawable(region);
		// Only the height follows the new up drawable; the width is left as it was, and the
		// drawable shows on the next draw.
		setHeight(up.getMinHeight());
	}

	public void setUpRegion(String region) {
		this.up = GfxApi.getInstance().resolveDrawable(null, null, region);
		setHeight(up.getMinHeight());
	}
}
