/*
 * Places two arrow images at opposite borders of a linked list's scroll pane and shows each arrow
 * only while the content overflows and can still scroll toward it. alignArrows does the placement
 * whenever an arrow image changes or a list is linked. It uses the list's orientation to pick the
 * left and right borders or the bottom and top ones. act recomputes visibility every frame from
 * the pane size, the content size and the scroll percent. Both do nothing until a model is linked.
 */
package com.badlogic.gdx.scenes.scene2d.ui.adapter;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;

import common.gdx.api.assets.RegionData;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.ImageSetter;
import common.gdx.creation.ImageSetter2;
import common.gdx.creation.SImageSetter;
import common.gdx.creation.SImageSetter2;

public class ArrowScrollAdapter extends LinkModelGroup<ItemsList>
		implements ImageSetter, ImageSetter2, SImageSetter, SImageSetter2 {

	/**
	 * firstArrow sits on the left border in horizontal mode and the bottom border in vertical
	 * mode, and secondArrow on the right or top.
	 */
	public final CImage firstArrow = CreateExtension.image(this).build();
	public final CImage secondArrow = CreateExtension.image(this).build();

	public boolean showArrows = true;

	/**
	 * Offset changes apply only at the next alignArrows call, which runs on an image change or a
	 * link.
	 */
	public float arrowOffsetX = 0;
	public float arrowOffsetY = 0;

	private void alignArrows() {
		if (model == null)
			return;

		if (model.horisontalMode) {
			if (firstArrow != null)
				CreateHelper.alignToActor(firstArrow, model.scrollPane, CreateHelper.Align.BORDER_CENTER_LEFT,
						UiHelper.scaleY(arrowOffsetX), arrowOffsetY * ScreenHelper.scale);
			if (secondArrow != null)
				CreateHelper.alignToActor(secondArrow, model.scrollPane, CreateHelper.Align.BORDER_CENTER_RIGHT,
						UiHelper.scaleY(-arrowOffsetX), arrowOffsetY * ScreenHelper.scale);
		} else {
			if (firstArrow != null)
				CreateHelper.alignToActor(firstArrow, model.scrollPane, CreateHelper.Align.BORDER_CENTER_BOTTOM,
						UiHelper.scaleY(arrowOffsetX), arrowOffsetY * ScreenHelper.scale);
			if (secondArrow != null)
				CreateHelper.alignToActor(secondArrow, model.scrollPane, CreateHelper.Align.BORDER_CENTER_TOP,
						UiHelper.scaleY(arrowOffsetX), -arrowOffsetY * ScreenHelper.scale);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (model == null)
			return;

		Actor widget = model.scrollPane.getWidget();
		if (widget == null)
			return;

		// An arrow is shown only when the content overflows and can still be scrolled that way
		if (model.horisontalMode) {
			// Overflow is measured only along the scroll axis, and when the content fits both
			// arrows hide whatever the scroll percent.
			boolean isOverflowed = widget.getWidth() > model.scrollPane.getWidth();
			firstArrow.setVisible(showArrows && model.scrollPane.getScrollPercent() > 0 && isOverflowed);
			secondArrow.setVisible(showArrows && model.scrollPane.getScrollPercent() < 1 && isOverflowed);
		} else {
			boolean isOverflowed = widget.getHeight() > model.scrollPane.getHeight();
			firstArrow.setVisible(showArrows && model.scrollPane.getScrollPercent() < 1 && isOverflowed);
			secondArrow.setVisible(showArrows && model.scrollPane.getScrollPercent() > 0 && isOverflowed);
		}
	}

	@Override
	public void setImage(String path) {
		firstArrow.setImage(path);
		alignArrows();
	}

	@Override
	public void setImage2(String path) {
		secondArrow.setImage(path);
		alignArrows();
	}

	/**
	 * This only stores the flag, so the arrows change on the next act, not at once.
	 */
	public void showArrows(boolean isVisible) {
		showArrows = isVisible;
	}

	@Override
	public void link(ItemsList model) {
		// Align only after super.link, because placement reads model.
		super.link(model);
		alignArrows();
	}

	public void setImage(RegionData region) {
		firstArrow.setImage(region);
		alignArrows();
	}

	public void setImage2(RegionData region) {
		secondArrow.setImage(region);
		alignArrows();
	}
}
