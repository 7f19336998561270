/*
 * Base for butterfly shop tiles. A countdown started by clicks pulses the flowersBg child once it
 * runs out. An entrance animation slides the tile up from below the screen and fades in its
 * butterflyImage and bounds children. Linking dims flowersBg, places it using the price's hash,
 * and installs two click listeners. Hiding the tile clears the BackgroundAppear action that the
 * entrance queues.
 */
package com.belraren.gen.classes.shop;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.SnapshotArray;
import com.belraren.model.shop.ShopItem;

import common.gdx.ColorHelper;
import common.util.annotation.NameToClass;
import common.util.array.ObjectsCall;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;
import java.util.Iterator;

@NameToClass
public class ButterflyShopItemBase extends LinkModelGroup<ShopItem>
{
	/**
	 * Seconds each click sets the countdown to; being static, the value is shared by every tile.
	 */
	public static float countdownDuration = 5f;
	/**
	 * Starts at -1, so act does nothing until the first click sets a positive value.
	 */
	public float countdown = -1f;

	@Override
	public void act(float delta) {
		super.act(delta);
		// pulse the flowers once the running countdown reaches zero
		float copy__countdown = countdown;
		if (copy__countdown > 0f) {
			// The pulse fires on the frame that takes the value to zero or below. For example,
			// 0.01 left with a delta of 0.016 gives -0.006 and one pulse. The check above then
			// blocks further pulses until a click resets the countdown.
			if ((countdown -= delta) <= 0)  {
				pulseFlowers(0.7f);
			}
		}
	}
	
	/**
	 * Does nothing unless flowersBg exists and is visible. The chained actions show it, animate
	 * alpha, and hide it again. The pulseDuration argument is passed as the alpha value, with 1.4
	 * seconds as the duration.
	 */
	public final void pulseFlowers(float pulseDuration)
	{
		Actor find = find("flowersBg");
		if (find != null) {
			if (find.isVisible()) {
				CGroup.actC(find, Act.visible(true, find), Actions.alpha(pulseDuration, 1.4f, Interpolation.exp5), Act.visible(false, find),
					Act.run(null)
				);
			}
		}
	}
	
	/**
	 * Hides the butterflyImage and bounds children, then queues BackgroundAppear: wait startTime,
	 * move back to the resting position over startOffScreenDuration, wait endTime, set those
	 * children to alpha 0, show them, and fade them to alpha 1 over fadeDuration.
	 */
	public void animateButterflyEntrance(float startOffScreenDuration, float startTime, float endTime, float fadeDuration) {
		ArrayList<Actor> hideComponents = LangHelper.newEmptyArrayList();
		ObjectsCall<Actor, String> nameEquals = UiHelper.nameEquals;
		SnapshotArray<Actor> children = getChildren();
		Actor[] mItems__ = children.begin();
		// Children are read between begin and end so the snapshot stays valid while it is
		// iterated.
		for (int i = 0, lastIndex__ = children.size; i < lastIndex__; i ++) {
			Actor ee_ = mItems__[i];
			if (nameEquals.compare(ee_, "butterflyImage") || nameEquals.compare(ee_, "bounds")) {
				hideComponents.add(ee_);
			}
		}
		children.end();
		UiHelper.setVisibleList(false, hideComponents);
		Interpolation.PowOut easingTo = Interpolation.fastSlow;
		// v2 keeps the resting position from before any offset, so moveTo brings the tile back
		// exactly there.
		Vector2 v2; v2 = PoolLv2.get(Vector2.class);
		float getX_ = getX();
		float getY_ = getY();
		v2.x = getX_;
		v2.y = getY_;
		// With a positive slide duration, the tile starts 1.3 screen heights below its resting Y.
		// For example, a 800-high screen and Y 100 give a start Y of -940. With zero, the tile
		// stays in place.
		if (startOffScreenDuration > 0) {
			float screenHeight = getScreenHeight();
			float startOffsetMultiplier = 1.3f;
			setY(getY_ - (screenHeight * startOffsetMultiplier));
		}
		// shows all hidden components at the same time
		ParallelAction showComponents = Actions.parallel();
		Iterator<Actor> iterator = hideComponents.iterator();
		while (iterator.hasNext()) {
			Action showComponent = Act.visible(true, iterator.next());
			showComponents.getActions().add(showComponent);
			Actor parallelActor = showComponents.getActor();
			if (parallelActor != null) {
				showComponent.setActor(parallelActor);
			}
		}
		// The action name lets setVisible(false) clear this sequence before it finishes.
		CGroup.actC("BackgroundAppear", this,
			Act.sequence(
				Actions.delay(startTime),
				Actions.moveTo(v2.x, v2.y, startOffScreenDuration, Interpolation.fastSlow),
				Actions.delay(endTime),
				Act.alpha(0f, 0f, null, hideComponents),
				showComponents,
				Act.alpha(1f, fadeDuration, easingTo, hideComponents)
			)
		);
		PoolLv1.release(hideComponents);
		// Freeing v2 here is fine, because moveTo already received its coordinates as float
		// values.
		PoolLv2.free(v2);
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// model.price must be non-null, since its hashCode is read below.
		link("ButterFlyBack", "");
		Actor find = find("flowersBg");
		// flowersBg starts at 0.1 alpha and is placed by UiHelper.randomPosition using the price's
		// hash code.
		ColorHelper.setActorAlpha(find, 0.1f);
		UiHelper.randomPosition(
			this,
			find,
			model.price.hashCode()
		);
		// Because of setOnTouchDown, this listener acts on touch down. It restarts the countdown,
		// shows flowersBg, sets its alpha to 0.7 at once, then fades it to 1 over 1.4 seconds.
		Click clickStopPulse; clickStopPulse = new Click() {
			@Override
			public void click(InputEvent event) {
				countdown = countdownDuration;
				Actor find = find("flowersBg");
				float pulseDuration = 0.7f;
				if (find != null) {
					CGroup.actC(find, Act.visible(true, find),
						Actions.alpha(pulseDuration),
						Actions.alpha(1f, 1.4f, Interpolation.exp5)
					);
				}
			}
		};
		clickStopPulse.setOnTouchDown();
		addListener(clickStopPulse);
		// The second listener also restarts the countdown and runs a full pulse, which ends with
		// flowersBg hidden.
		Click click; click = new Click() {
			@Override
			public void click(InputEvent event) {
				countdown = countdownDuration;
				pulseFlowers(0.7f);
			}
		};
		addListener(click);
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		// Only hiding clears BackgroundAppear, so an entrance cannot keep running on a hidden
		// tile.
		if (visible == false) {
			clearActions("BackgroundAppear");
		}
		super.setVisible(visible);
	}
}
