/*
 * A CGroup subclass that runs its actions and children each frame. It draws its visible children
 * and times each child's draw into timeMap. act steps every action and drops the finished ones,
 * then acts each child over a snapshot of the child array. drawChildren multiplies in the group's
 * alpha and can cull children against cullingArea. Every child draw goes through drawActorTimed.
 * When the group is not transformed, it zeroes its own position during the loop and shifts each
 * child by the group offset. Both are restored afterwards.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import common.gdx.api.screen.ScreenApi;

import java.util.HashMap;

public class DebugCGroup extends CGroup
{
	/**
	 * Copy of the area passed to setCullingArea, which drawChildren reads; null turns culling off.
	 */
	public Rectangle cullingArea;
	/** Tracks draw time per actor */
	public HashMap<Actor, DebugCGroup.TimeData> timeMap = new HashMap<Actor, DebugCGroup.TimeData>();
	/**
	 * Per-actor totals in milliseconds; minTime starts at Short.MAX_VALUE so the first sample
	 * always replaces it.
	 */
	static public class TimeData {
		public long totalTime;
		public int count;
		public short minTime = Short.MAX_VALUE;
		public short maxTime;
	}
	@Override
	public void act (float delta) {
        Array<Action> actions = this.getActions();
        Action action;
        for (int i = 0; i < actions.size; i++)
		{
			action = actions.get(i);
			// A true result means the action finished; the size check covers an action that shrank
			// the array while acting.
			if (action.act(delta) && i < actions.size)
			{
				// If the array shifted during act, the action is found again by identity; -1 means
				// it is already gone, so nothing is removed.
				int actionIndex = actions.get(i) == action ? i : actions.indexOf(action, true);
				if (actionIndex != -1)
				{
					actions.removeIndex(actionIndex);
					action.setActor(null);
					// Step back so the element that slid into slot i is not skipped.
					i--;
				}
			}
		}
		SnapshotArray<Actor> children = this.getChildren();
		// begin() hands out a snapshot, so children added or removed during act do not disturb
		// this loop; it must be paired with end().
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++)
		{
			actors[i].act(delta);
		}
		children.end();
	}

	@Override
	public void drawChildren (Batch batch, float parentAlpha) {
		parentAlpha = this.color.a * parentAlpha;
		SnapshotArray<Actor> children = this.getChildren();
		Actor[] actors = children.begin();
		if (this.cullingArea != null)
		{
			// Draw only children that are within the culling area.
			float cullLeft = this.cullingArea.x;
			float cullRight = cullLeft + this.cullingArea.width;
			float cullBottom = this.cullingArea.y;
			float cullTop = cullBottom + this.cullingArea.height;
			float x;
			float y;
			if (isTransform())
			{
				for (int i = 0, n = children.size; i < n; i++)
				{
					Actor actor = actors[i];
					if (!actor.isVisible())
					{
						continue;
					}
					x = actor.x;
					y = actor.y;
					// Overlap test in local coordinates, with touching edges counted: a child at
					// x=-20 with width 30 reaches x=10, so it is drawn when cullLeft is 0.
					if (x <= cullRight && y <= cullTop && x + actor.width >= cullLeft && y + actor.height >= cullBottom)
					{
						drawActorTimed(batch, parentAlpha, actor);
					}
				}
				// Pushes the sprites queued for these children to the GPU before drawChildren
				// returns.
				batch.flush();
			}
			else
			{
				float offsetX = this.x;
				float offsetY = this.y;
				// The group's position is zeroed while children carry the offset, then restored
				// once the loop ends.
				this.x = 0;
				this.y = 0;
				for (int i = 0, n = children.size; i < n; i++)
				{
					Actor actor = actors[i];
					if (!actor.isVisible())
					{
						continue;
					}
					x = actor.x;
					y = actor.y;
					if (x <= cullRight && y <= cullTop && x + actor.width >= cullLeft && y + actor.height >= cullBottom)
					{
						// Child moved into the parent's space for the draw only: group at (100,50)
						// and child at (10,5) draw at (110,55), then the child goes back to
						// (10,5).
						actor.x = x + offsetX;
						actor.y = y + offsetY;
						drawActorTimed(batch, parentAlpha, actor);
						actor.x = x;
						actor.y = y;
					}
				}
				this.x = offsetX;
				this.y = offsetY;
			}
		}
		else
		{
			if (isTransform())
			{
				for (int i = 0, n = children.size; i < n; i++)
				{
					Actor actor = actors[i];
					if (!actor.isVisible())
					{
						continue;
					}
					
					drawActorTimed(batch, parentAlpha, actor);
				}
				batch.flush();
			}
			else
			{
				float offsetX = this.x;
				float offsetY = this.y;
				this.x = 0;
				this.y = 0;
				for (int i = 0, n = children.size; i < n; i++)
				{
					Actor actor = actors[i];
					if (!actor.isVisible())
					{
						continue;
					}
					float x = actor.x;
					float y = actor.y;
					actor.x = x + offsetX;
					actor.y = y + offsetY;
					drawActorTimed(batch, parentAlpha, actor);
					actor.x = x;
					actor.y = y;
				}
				this.x = offsetX;
				this.y = offsetY;
			}
		}
		children.end();
	}
	
	/** Class of the screen that was current when the first child was drawn */
	public Class compareScreenClass;
	
	/**
	 * Wall-clock time from currentTimeMillis, so draws shorter than a millisecond record 0. One
	 * TimeData per actor key is created on first sight and kept in timeMap, and this method never
	 * removes it.
	 */
	public final void drawActorTimed(Batch batch, float parentAlpha, Actor actor) {
		long startTime;
		if (compareScreenClass == null)
		{
			// Captured once, on the first timed draw; needs ScreenApi to have a current screen at
			// that moment.
			compareScreenClass = ScreenApi.getInstance().getCurrentScreen().getClass();
		}
		startTime = System.currentTimeMillis();
		actor.draw(batch, parentAlpha);
		long dur = System.currentTimeMillis() - startTime;
		DebugCGroup.TimeData data = timeMap.get(actor);
		if (data == null)
		{
			data = new DebugCGroup.TimeData();
			timeMap.put(actor, data);
		}
		data.totalTime += dur;
		data.count++;
		// The short casts keep only 16 bits, so a duration above 32767 ms is stored wrapped.
		data.minTime = (short) Math.min(data.minTime, dur);
		data.maxTime = (short) Math.max(data.maxTime, dur);
		long avgTime = data.totalTime / data.count;
	}
	
	/** @see com.badlogic.gdx.scenes.scene2d.CGroup#setCullingArea(com.badlogic.gdx.math.Rectangle) */
	@Override
	public void setCullingArea(Rectangle cullingArea) {
		// Stored here as well because drawChildren reads this field directly.
		this.cullingArea = cullingArea;
		super.setCullingArea(cullingArea);
	}
}
