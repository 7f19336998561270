/*
 * Draggable scroll bar for a linked list, with a tinted cell as the track and an image as the
 * thumb. Touches on the track go through setupSlider, which turns them into a scroll percent and
 * pushes it to the list's scroll pane. Each frame, act and alignComponents read the percent back
 * and move the thumb to match, so the thumb follows both dragging and scrolling started elsewhere.
 * The orientation is read from the scroll pane on each call, and every step is skipped until a
 * list is linked.
 */
package com.badlogic.gdx.scenes.scene2d.ui.adapter;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;

import common.gdx.api.assets.RegionData;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.ImageSetter;
import common.gdx.creation.SImageSetter;
import common.util.CalcUtils;

public class CellScrollBar extends LinkModelGroup<ItemsList> implements ImageSetter, SImageSetter {

	public CCell background;
	public CImage scroll;

	/**
	 * Holds the pointer that owns the current drag, or -1 when no drag is active. While one
	 * pointer holds the drag, touchDown refuses any other.
	 */
	public int draggingPointer;
	/**
	 * When true, act copies the list's height onto this bar each frame.
	 */
	public boolean syncHeight;

	public CellScrollBar() {
		background = CreateExtension.beginIn(this, new CCell()).tint(39, 71, 94).build();
		// The thumb is built with touch disabled, so drag input is handled by the track's listener
		// below.
		scroll = CreateExtension.image(this).disableTouch().build();
		draggingPointer = -1;
		syncHeight = false;

		background.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (draggingPointer != -1)
					return false;
				draggingPointer = pointer;
				setupSlider(x, y);
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				setupSlider(x, y);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Only the pointer that started the drag can end it, and the release position is
				// applied once more.
				if (pointer != draggingPointer)
					return;
				draggingPointer = -1;
				setupSlider(x, y);
			}
		});
	}

	private void setupSlider(float x, float y) {
		if (model == null)
			return;
		if (model.getScrollPane().isHorisontalMode()) {
			// The thumb travels over the track length minus its own length. A 200-long track with
			// a 40-long thumb gives maxPos 160, and the touch is clamped to 0..160 before mapping.
			float maxPos = background.getWidth() - scroll.getWidth();
			float resX = CalcUtils.clampFloat(x, 0, maxPos);
			model.getScrollPane().setScrollPercentX(CalcUtils.mapFloat(resX, 0, maxPos, 0, 1));
		} else {
			float maxPos = background.getHeight() - scroll.getHeight();
			float resY = CalcUtils.clampFloat(y, 0, maxPos);
			// The output range here is 1..0, the reverse of the horizontal case, which matches the
			// reversed mapping in alignComponents.
			model.getScrollPane().setScrollPercentY(CalcUtils.mapFloat(resY, 0, maxPos, 1, 0));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (syncHeight && model != null) {
			float h = this.model.getHeight();
			if (h != getHeight()) {
				setHeight(h);
			}
		}
		alignComponents();
	}

	public void alignComponents() {
		if (model == null)
			return;
		// The thumb shows only when this bar is shorter than the list content along the scroll
		// axis.
		scroll.setVisible(model.getScrollPane().isHorisontalMode()
				? getWidth() < model.getScrollPane().getWidget().getWidth()
				: getHeight() < model.getScrollPane().getWidget().getHeight());
		float percent = this.model.getScrollPane().getScrollPercent();
		// A NaN percent is treated as 0, so the thumb position stays a real number.
		if (Float.isNaN(percent))
			percent = 0;
		if (model.getScrollPane().isHorisontalMode()) {
			scroll.setX(CalcUtils.mapFloat(percent, 0, 1, 0, background.getWidth() - scroll.getWidth()));
		} else {
			scroll.setY(CalcUtils.mapFloat(percent, 1, 0, 0, background.getHeight() - scroll.getHeight()));
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		if (model == null)
			return;

		// Centres the thumb across the scroll axis: a 20-high track with a 12-high thumb gives y =
		// 4.
		if (model.getScrollPane().isHorisontalMode()) {
			scroll.setY((background.getHeight() - scroll.getHeight()) * 0.5f);
		} else {
			float x = (background.getWidth() - scroll.getWidth()) * 0.5f;
			scroll.setX(x);
		}
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		background.setColor(r, g, b, a);
	}

	public void setSyncHeight(boolean syncHeight) {
		this.syncHeight = syncHeight;
	}

	@Override
	public void sizeChanged() {
		super.sizeChanged();
		// The track is kept the same size as the bar, and the thumb is then realigned because its
		// travel range has changed.
		UiHelper.copySize(this, background);
		alignComponents();
	}

	public void setImage(RegionData region) {
		scroll.setImage(region);
		alignComponents();
	}

	@Override
	public void setImage(String path) {
		scroll.setImage(path);
		alignComponents();
	}

}
