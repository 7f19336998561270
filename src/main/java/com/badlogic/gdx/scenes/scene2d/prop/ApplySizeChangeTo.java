/*
 * Keeps one target actor's width or height tied to measurements of other actors, recomputed
 * whenever a watched actor fires a property event with ordinal 1 or 2. obtain takes an instance
 * from the pool, resets its flags and records the inputs. applySize chooses a formula from the
 * ordinal of sizeType, adds offset, multiplies by scale and clamps at zero. The resizing and
 * suppressed flags let changeFor skip recomputation during a span-based update or while the
 * instance is switched off.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

/**
 * Sets the target's width or height from the sizes of the source actors.
 */
@InstanceCreate
public class ApplySizeChangeTo extends ActorPropertyChange {

	public Actor target;
	public Actor sourceActors[];
	public int offset;
	public float scale;
	public Prop.ApplySizeType sizeType;
	public Actor excludedActors[];
	public String description;

	public static ApplySizeChangeTo obtain(Actor target, int offset, float scale, Prop.ApplySizeType sizeType,
			Actor sourceActors[], Actor excludedActors1[]) {
		// Null arrays become the shared empty array, so applySize's helpers get an empty array
		// rather than null.
		if (sourceActors == null) {
			sourceActors = CGroup.emptyActorsArray;
		}
		if (excludedActors1 == null) {
			excludedActors1 = CGroup.emptyActorsArray;
		}

		ApplySizeChangeTo changing = ActorPropertyChange.fromPool(ApplySizeChangeTo.class);

		changing.target = target;
		changing.offset = offset;
		changing.sizeType = sizeType;
		changing.scale = scale;
		changing.sourceActors = sourceActors;

		// A pooled instance may carry flags from earlier use, so both are reset here.
		changing.resizing = false;
		changing.suppressed = false;
		changing.excludedActors = excludedActors1;
		changing.description = "ApplySizeChangeTo " + "sizeChangeTo " + target.getName() + sizeType.name()
				+ UiHelper.joinNamesArray(sourceActors);
		if (!ArrayUtils.isNullOrAllNull(excludedActors1)) {
			changing.description += " " + "minus: " + (UiHelper.joinNamesArray(excludedActors1));
		}
		// Rejects a target that is also a source, since its own size would feed back into the
		// result.
		LangHelper.validateWithMessage(!ArrayUtils.arrayContains(target, sourceActors),
				"It is not possible to copy own size " + changing.toString());
		return changing;
	}

	/**
	 * When true, changeFor returns at once, leaving the target's size as last applied.
	 */
	public boolean suppressed = false;
	public boolean resizing = false;

	public final void applySize() {
		final float iw;
		final float baseWidth;
		final float gapsOrEntries;
		// Prop.ApplySizeType ordinals
		switch (sizeType.ordinal()) {
		// Example: offset 10, sources totalling 100 wide, excluded totalling 30 and scale 0.5 give
		// (10 + 100 - 30) * 0.5 = 40.
		case 0:
			iw = CreateHelper.totalWidthSpacedVarargs(0, excludedActors);

			baseWidth = CreateHelper.totalWidthSpacedVarargs(0, sourceActors);
			gapsOrEntries = Math.max(0, (offset + baseWidth - iw) * scale);
			target.setWidth(gapsOrEntries);
			break;
		case 1:
			float iy;
			iy = CreateHelper.totalHeightSpacedVarargs(0, excludedActors);

			float baseHeight = CreateHelper.totalHeightSpacedVarargs(0, sourceActors);
			float targetHeight = Math.max(0, (offset + baseHeight - iy) * scale);
			target.setHeight(targetHeight);
			break;
		case 2:
			// Cases 2 and 3 use the largest source height or width rather than a sum, minus the
			// largest excluded one.
			float widthSpan = CreateHelper.maxHeightVarargs(sourceActors);
			float minusxx = CreateHelper.maxHeightVarargs(excludedActors);
			float area = Math.max(0, (offset + widthSpan - minusxx) * scale);
			target.setHeight(area);
			break;
		case 3:
			float heightSpan = CreateHelper.maxWidthVarargs(sourceActors);
			float minusxx2 = CreateHelper.maxWidthVarargs(excludedActors);
			float area2 = Math.max(0, (offset + heightSpan - minusxx2) * scale);
			target.setWidth(area2);
			break;
		case 4:
			// resizing stays true while the target is set, so events the change triggers are
			// ignored by changeFor; the span cases also ignore excludedActors.
			resizing = true;
			float widthSpan2 = CreateHelper.widthSpan(sourceActors);
			float targetWidth = Math.max(0, (offset + widthSpan2) * scale);
			System.out.println("ApplySizeChangeTo.action() setupWidthArea " + targetWidth + " " + target);
			target.setWidth(targetWidth);
			resizing = false;
			break;
		case 5:
			resizing = true;
			float heightSpan2 = CreateHelper.heightSpan(sourceActors);
			float targetHeigh = Math.max(0, (offset + heightSpan2) * scale);
			target.setHeight(targetHeigh);
			resizing = false;
			break;
		}
	}

	@Override
	public void changeFor(Actor actor, Prop.PropertyType type, Object val) {
		super.changeFor(actor, type, val);
		if (suppressed)
			return;
		// Prop.PropertyType ordinals
		switch (type.ordinal()) {
		// Ordinal 2 events from the target itself are ignored; from any other actor they fall
		// through to the ordinal 1 handling.
		case 2:
			if (actor == target)
				return;
		case 1:
			if (resizing)
				return;
			applySize();
			return;
		default:
			return;
		}
	}

	@Override
	public String toString() {
		return description + " " + sizeType;
	}
}
