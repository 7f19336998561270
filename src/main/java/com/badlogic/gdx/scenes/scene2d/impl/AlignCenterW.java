/*
 * Lays out a row of actors that share a vertical band with an anchor actor, keeping their measured
 * spacing and centring them vertically through CreateHelper. The first ThisListenerAdd event fixes
 * the anchor and collects the matching children of its parent. It sorts them with the x
 * comparator, measures the gaps between neighbours and lays them out across the parent's width.
 * The listener then attaches itself to every collected actor, so any later Size event re-runs the
 * same layout with the stored gaps and baseSize.
 */
package com.badlogic.gdx.scenes.scene2d.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.SnapshotArray;

import common.util.CalcUtils;
import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;

import java.util.ArrayList;
import java.util.Comparator;

public class AlignCenterW extends ActorPropertyChange {
	// accepts the actor itself and actors that overlap it vertically without lying horizontally inside it
	public static final ObjectsCall<Actor, Actor> alignComparator = new ObjectsCall<Actor, Actor>() {

		@Override
		public boolean compare(Actor me, Actor item) {
			if (item == me)
				return true;

			float itemTop = item.getTop();
			float meTop = item.getY();

			float itemTop2 = me.getTop();
			float meTop2 = me.getY();

			float itemLeft = item.getX();
			float meLeft = item.getRight();

			float itemLeft2 = me.getX();
			float meLeft2 = me.getRight();

			// True when either vertical edge of one actor falls within the other's bottom-to-top
			// range, so touching and nested ranges both count as overlap.
			boolean yVertical = CalcUtils.isInRangeUnordered(itemTop, itemTop2, meTop2)
					|| CalcUtils.isInRangeUnordered(meTop, itemTop2, meTop2)
					|| CalcUtils.isInRangeUnordered(itemTop2, itemTop, meTop)
					|| CalcUtils.isInRangeUnordered(meTop2, itemTop, meTop);

			// True only when both horizontal edges of item lie within me's range; in the call
			// below item is the anchor, so children that horizontally enclose the anchor are
			// rejected.
			boolean xVertical = CalcUtils.isInRangeUnordered(itemLeft, itemLeft2, meLeft2)
					&& CalcUtils.isInRangeUnordered(meLeft, itemLeft2, meLeft2);

			if (yVertical == false || xVertical)
				return false;
			return true;

		}
	};
	/**
	 * Scratch list shared by all instances; it is cleared before and after collecting so it holds
	 * no actors between calls.
	 */
	public static final ArrayList<Actor> tempList = new ArrayList<>();
	public float baseSize;
	public Actor[] siblings;
	public float[] gaps;
	public Actor anchor;

	@Override
	public void changeFor(Actor actor, Prop.PropertyType type, Object val) {
		super.changeFor(actor, type, val);

		if (type == Prop.PropertyType.Size) {
			if (anchor != null && anchor.getParent() != null) {
				CreateHelper.layoutRowSpaced(0, baseSize, gaps, anchor.getParent().getWidth(), siblings);
			}
		}

		// The anchor check lets this setup run once per instance, even if the add event repeats.
		if (type == Prop.PropertyType.ThisListenerAdd && anchor == null) {
			anchor = actor;
			baseSize = UiHelper.centerY(actor);
			ArrayUtils.clearList(tempList);
			Group parent = actor.getParent();
			SnapshotArray<Actor> children = parent.getChildren();
			Actor[] actors = children.begin();
			int size = children.size;
			for (int i = 0; i < size; i++) {
				Actor child = actors[i];
				if (alignComparator.compare(child, actor))
					tempList.add(child);
			}
			children.end();
			siblings = tempList.toArray(new Actor[tempList.size()]);
			ArrayUtils.clearList(tempList);

			// bubble sort of the siblings
			Comparator<Actor> comparator = UiHelper.xComparator;
			// Repeats adjacent swaps until a full pass changes nothing; with zero or one sibling
			// the inner loop never runs.
			int lastIndex = siblings.length - 1;
			boolean swapped = true;
			while (swapped) {
				swapped = false;
				for (int j = 0; j < lastIndex; j++) {
					Actor left = siblings[j];
					Actor right = siblings[j + 1];
					if (comparator.compare(left, right) > 0) {
						siblings[j] = right;
						siblings[j + 1] = left;
						swapped = true;
					}
				}
			}

			if (ArrayUtils.isNullOrAllNull(siblings))
				gaps = ArrayUtils.emptyFloats;
			else {
				// A single actor gets one zero gap.
				if (siblings.length == 1)
					gaps = new float[1];
				else {
					gaps = new float[siblings.length];
					int ax = 0;
					Actor last = null;
					for (Actor a : siblings) {
						if (a != null && last != null) {

							float x2 = a.getX();
							float x1 = last.getX();
							// Gap from the previous actor's scaled right edge to this one's left
							// edge: previous at x 10, width 20, scale 1, and current at x 40 give
							// 10.
							float gap = x2 - (x1 + last.getWidth() * last.getScaleX());
							gaps[ax] = gap;
						}
						ax++;
						last = a;
					}
					// Slot 0 has no predecessor, so it copies the gap between the first two
					// actors; gaps 0, 10, 6 become 10, 10, 6.
					float secondGap = ArrayUtils.floatAtOr(1, gaps, Float.NaN);
					if (ArrayUtils.isValidFloatIndex(gaps, 0))
						gaps[0] = secondGap;
				}
			}
			CreateHelper.layoutRowSpaced(0, baseSize, gaps, actor.getParent().getWidth(), siblings);
			// The comparator accepts the anchor itself, so it is registered too, and a resize of
			// any collected actor reaches the Size branch above.
			Prop.addListenersTo(this, siblings);
		}
	}

}
