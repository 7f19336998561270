/*
 * Image-based scroll bar for a linked list. Dragging on the track image sets the scroll pane's
 * percent, and each frame the thumb is moved back to match that percent. act also adds or removes
 * an auto-show listener on the thumb, depending on whether the list's content overflows it.
 * isListenerSet records the current state, so the listener changes only when overflow does. The
 * drag listener is attached to the track in link, before the base link runs, and reset detaches
 * auto-show and clears the flag.
 */
package com.badlogic.gdx.scenes.scene2d.ui.adapter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.prop.AutoShowOnMove;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.belraren.ValueChange;

import common.gdx.api.assets.RegionData;
import common.gdx.creation.Color2Setter;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.ImageSetter;
import common.gdx.creation.ImageSetter2;
import common.gdx.creation.SImageSetter;
import common.gdx.creation.SImageSetter2;
import common.util.CalcUtils;

/**
 * Scroll bar whose thumb and track are images. It attaches auto-show to the thumb only while the
 * list content overflows the list along its scroll axis, and hides itself otherwise.
 */
public class ScrollBar extends LinkModelGroup<ItemsList> implements ImageSetter, SImageSetter, ImageSetter2,
		SImageSetter2, Color2Setter {

	public CImage background = CreateExtension.image(this).build();
	public CImage scroll;

	public int draggingPointer;
	public boolean syncHeight;

	/**
	 * Callback form of setupListener, where the new value adds (true) or removes (false)
	 * auto-show.
	 */
	public ValueChange<Boolean> showBarListener = new ValueChange<Boolean>() {
		@Override
		public void onChange(Boolean oldValue, Boolean newValue) {
			setupListener(newValue);
		}
	};

	/**
	 * Mirrors whether auto-show is currently attached to the thumb. setupListener compares against
	 * it so the listener is never added twice.
	 */
	public boolean isListenerSet = false;

	public ScrollBar() {
		scroll = CreateExtension.image(this).disableTouch().build();
		draggingPointer = -1;
		syncHeight = false;
		// Starts with auto-show attached, and the first act removes it if the content fits.
		setupListener(true);
	}

	// Adds or removes the auto-show behaviour only when the requested state differs from the current one
	private void setupListener(boolean isAdd) {
		// The XOR is false when the requested state equals the current one, so the per-frame calls
		// from act are no-ops until overflow changes. For example, flag true with isAdd true
		// returns at once.
		if (!(isListenerSet ^ isAdd))
			return;
		this.isListenerSet = isAdd;
		if (isAdd)
			scroll.addListener(AutoShowOnMove.obtain(this));
		else {
			// Removing auto-show also hides the whole bar immediately.
			setVisible(false);
			scroll.removeListener(AutoShowOnMove.class);
		}

	}

	private void setupSlider(float x, float y) {
		if (model == null)
			return;
		if (model.getScrollPane().isHorisontalMode()) {
			float maxPos = background.getWidth() - scroll.getWidth();
			float resX = CalcUtils.clampFloat(x, 0, maxPos);
			model.getScrollPane().setScrollPercentX(CalcUtils.mapFloat(resX, 0, maxPos, 0, 1));
		} else {
			float maxPos = background.getHeight() - scroll.getHeight();
			float resY = CalcUtils.clampFloat(y, 0, maxPos);
			// The reversed 1..0 output range matches the vertical mapping in alignComponents.
			model.getScrollPane().setScrollPercentY(CalcUtils.mapFloat(resY, 0, maxPos, 1, 0));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (model == null)
			return;

		Actor widget = this.model.getScrollPane().getWidget();
		boolean horizontal = this.model.getScrollPane().isHorisontalMode();
		float widgetSize = horizontal ? widget.getWidth() : widget.getHeight();
		// Overflow compares the list's own size, not this bar's, with the content size along the
		// scroll axis. The result drives auto-show every frame.
		float currentSize = horizontal ? this.model.getWidth() : this.model.getHeight();

		setupListener(currentSize < widgetSize);

		if (syncHeight) {
			float h = this.model.getHeight();
			if (h != getHeight())
				setHeight(h);
		}
		alignComponents();
	}

	public void alignComponents() {
		if (model == null)
			return;

		// Thumb visibility uses this bar's length, so it can differ from the overflow test in act
		// when the bar and the list differ in size.
		boolean visible = model.getScrollPane().isHorisontalMode()
				? getWidth() < model.getScrollPane().getWidget().getWidth()
				: getHeight() < model.getScrollPane().getWidget().getHeight();
		scroll.setVisible(visible);
		float percent = this.model.getScrollPane().getScrollPercent();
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

		if (model.getScrollPane().isHorisontalMode()) {
			// Centres the thumb across the axis: a 20-high track with a 12-high thumb gives y = 4.
			scroll.setY((background.getHeight() - scroll.getHeight()) * 0.5f);
		} else {
			float x = (background.getWidth() - scroll.getWidth()) * 0.5f;
			scroll.setX(x);
		}
	}

	@Override
	public void removePoolableUI() {
		super.removePoolableUI();
	}

	@Override
	public void reset() {
		super.reset();
		// Going through setupListener also hides the bar, and the flag is then forced false.
		setupListener(false);
		isListenerSet = false;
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
		// The track follows the bar's size, then the thumb is realigned because its travel range
		// has changed.
		UiHelper.copySize(this, background);
		alignComponents();
	}

	/**
	 * Drag handler for the track, taking one pointer at a time; -1 in draggingPointer means no
	 * drag is in progress.
	 */
	public InputListener listener = new InputListener() {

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
			if (pointer != draggingPointer)
				return;
			draggingPointer = -1;
			setupSlider(x, y);
		}
	};

	@Override
	public void link(ItemsList newModel) {
		// The track listener is added on each call to link, ahead of the base link.
		background.addListener(listener);
		super.link(newModel);
	}

	public void setImage(RegionData region) {
		scroll.setImage(region);
		// refresh recentres the thumb across the axis and alignComponents positions it along the
		// axis, both from the current thumb and track sizes.
		refresh();
		alignComponents();
	}

	@Override
	public void setImage(String path) {
		scroll.setImage(path);
		refresh();
		alignComponents();
	}

	@Override
	public void setImage2(String path) {
		background.setImage(path);
		refresh();
		alignComponents();
	}

	public void setImage2(RegionData region) {
		background.setImage(region);
		refresh();
		alignComponents();
	}

	@Override
	public void setColor2(Color color) {
		// The second colour tints only the thumb, while setColor tints the bar and the track.
		scroll.setColor(color);
	}
}
