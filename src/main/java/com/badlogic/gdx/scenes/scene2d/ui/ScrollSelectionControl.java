/*
 * Provides a scroll-selection control that steps a linked ScrollSelection model back and forth. It
 * has a transparent background cell that follows the group's color and its parent's size. Left and
 * right arrow images are aligned to that cell and call prev and next on the model. Mouse-wheel
 * scrolling also steps the model, and a touch-down takes the stage's scroll focus so later wheel
 * events reach this group.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import common.gdx.api.assets.RegionData;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.ImageSetter;
import common.gdx.creation.ImageSetter2;
import common.gdx.creation.SImageSetter;
import common.gdx.creation.SImageSetter2;
import common.util.ScrollSelection;

public class ScrollSelectionControl extends LinkModelGroup<ScrollSelection> implements ImageSetter, ImageSetter2, SImageSetter, SImageSetter2 {
	public CCell bg;
	public CImage leftArrow, rigthArrow;
	{
		CreateExtension.Builder<CCell> b = CreateExtension.beginIn(this, new CCell());
		b.actor.setColor(0, 0, 0, 0);
		// Color changes on this group are copied onto the background cell.
		addListener(Prop.copyColorTo(b.actor));
		((IActor) b.actor.getParent()).addListener(Prop.CopySizeTo.obtain(b.actor, 0, 0));
		bg = b.build();
		final CreateHelper.Align left = CreateHelper.Align.CENTER_LEFT;
		CreateExtension.Builder<CImage> b2 = CreateExtension.image(this);
		b2.alignTo(bg, left);
		b2.addListener3(new Click() {
			@Override
			public void click(InputEvent event) {
				ScrollSelectionControl.this.getModel().prev();
			}
		});
		leftArrow = b2.build();
		final CreateHelper.Align right = CreateHelper.Align.CENTER_RIGHT;
		b2 = CreateExtension.image(this);
		b2.alignTo(bg, right);
		b2.addListener3(new Click() {
			@Override
			public void click(InputEvent event) {
				ScrollSelectionControl.this.getModel().next();
			}
		});
		rigthArrow = b2.build();
		ClickListener click = new ClickListener() {
			@Override
			public boolean scrolled(InputEvent event, float x, float y, float amountX, float amount) {
				// A negative scroll amount moves forward and a positive one moves back; zero does
				// nothing.
				if(amount < 0)
					ScrollSelectionControl.this.getModel().next();
				if(amount > 0)
					ScrollSelectionControl.this.getModel().prev();
				return super.scrolled(event, x, y, amountX, amount);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Without scroll focus the stage would not send scrolled events to this group.
				ScrollSelectionControl.this.getStage().setScrollFocus(ScrollSelectionControl.this);
				return super.touchDown(event, x, y, pointer, button);
			}
		};
		addListener(click);
	}
	@Override
	public void setImage(String asset) {
		// The first image setter targets the left arrow, and setImage2 targets the right arrow.
		leftArrow.setImage(asset);
	}
	@Override
	public void setImage2(String asset) {
		rigthArrow.setImage(asset);
	}
	public void setImage(RegionData regionData) {
		leftArrow.setImage(regionData);
	}
	public void setImage2(RegionData regionData) {
		rigthArrow.setImage(regionData);
	}
}
