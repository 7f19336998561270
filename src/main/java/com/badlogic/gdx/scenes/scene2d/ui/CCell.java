/*
 * An image cell that paints a shared template drawable. When CreateExtension has a graphics api,
 * that api's generated drawable is used; otherwise a white 4x4 texture is built once and cached in
 * a static field. applyScissors and revertScissors form a pair that clips drawing to the cell's
 * stage rectangle. The remaining methods manage a single replaceable click listener, grow or
 * shrink the size, and set up the template again when setup runs.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.PixmapUtils;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.api.graphics.GfxApi;
import common.gdx.app.App;
import common.gdx.app.SetupListener;
import common.gdx.creation.CreateExtension;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class CCell extends CImage implements SetupListener {

	public enum SetMode {Min, Max}

	public static TextureRegionDrawable templateRegion;

	public ClickListener clickListener;

	public CCell() {
		UiHelper.setDrawableAndPrefSize(this, getDrawableTemplate());
	}

	public static TextureRegionDrawable getDrawableTemplate() {
		// The api counts as missing when the app has no api holder yet, or when CreateExtension
		// holds none.
		GfxApi gfxApi = App.instance.apiHolder == null ? null : CreateExtension.gfxApi;
		if (gfxApi == null) {
			// The fallback texture is built on the first call only and then shared by every cell
			// until the graphics api is available.
			final TextureRegionDrawable tmp = templateRegion;
			if (tmp != null) {
				return tmp;
			}
			// No graphics api available yet: fall back to a plain white 4x4 texture
			Pixmap pixmap = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fillRectangle(0, 0, 4, 4);
			templateRegion = PixmapUtils.toTexture(pixmap);
			return templateRegion;
		} else {
			return gfxApi.getGeneratedDrawable();
		}
	}

	public boolean applyScissors(Batch batch) {
		// On success the pooled rectangle is held by the ScissorStack until revertScissors pops
		// and frees it; call revertScissors only after a true result.
		Rectangle scissors = PoolLv2.getPool(Rectangle.class).obtain();

		final float scaleX = getScaleX();
		final float scaleY = getScaleY();
		// Stage position is the parent's stage position plus the scaled local offset, e.g. parent
		// at 100, x 10, scaleX 2 gives 120, and width 50 becomes 100.
		final float x = CGroup.getStageX(this.getParent()) + getX() * scaleX;
		final float y = CGroup.getStageY(this.getParent()) + getY() * scaleY;
		final float wx = getWidth() * scaleX;
		final float wy = getHeight() * scaleY;

		scissors.set(x, y, wx, wy);
		// widgetAreaBounds is a static rectangle in CGroup, so each call overwrites it.
		CGroup.widgetAreaBounds.set(x, y, wx, wy);
		getStage().calculateScissors(CGroup.widgetAreaBounds, scissors);

		// Flushing first makes batched draws use the clip that was active when they were queued.
		batch.flush();
		if (ScissorStack.pushScissors(scissors)) {
			return true;
		} else {
			scissors.set(CGroup.widgetAreaBounds);
			PoolLv2.free(scissors);
			return false;
		}
	}

	public void revertScissors(Batch batch) {
		batch.flush();
		PoolLv2.free(ScissorStack.popScissors());
	}

	public void click(Click click) {
		addListener(click);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Fully transparent cells skip drawing altogether.
		if (this.getColor().a == 0.0f) return;
		super.draw(batch, parentAlpha);
	}

	public CreateExtension.Builder<CCell> edit() {
		return CreateExtension.begin(this);
	}

	public void setBounds(Rectangle bounds) {
		if (bounds == null)
			setBounds(0.0f, 0.0f, 0.0f, 0.0f);
		else
			setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}

	public void setClickListener(ClickListener clickListener) {
		// Only one listener is kept: a new one replaces the old, and null removes the current one.
		if (clickListener != null) {
			if (this.clickListener != null)
				removeListener(this.clickListener);

			this.clickListener = clickListener;
			addListener(this.clickListener);
		} else {
			removeListener(this.clickListener);
			this.clickListener = null;
		}
	}

	/**
	 * Max only grows the height and Min only shrinks it, e.g. height 40 with Max and 30 stays 40,
	 * while Min and 30 gives 30.
	 */
	public void setHeight(float height, SetMode setMode) {
		switch (setMode) {
			case Max -> setHeight(Math.max(getHeight(), height));
			case Min -> setHeight(Math.min(getHeight(), height));
		}
	}

	public void setStageBounds(Actor actor) {
		UiHelper.toStageRectInto(actor, this);
	}

	public void setWidth(float width, SetMode setMode) {
		switch (setMode) {
			case Max -> setWidth(Math.max(getWidth(), width));
			case Min -> setWidth(Math.min(getWidth(), width));
		}
	}

	@Override
	public void setup() {
		UiHelper.setDrawableAndPrefSize(this, getDrawableTemplate());
	}
}
