/*
 * Table that reports its own property changes to an array of ActorPropertyChange listeners through
 * Prop.fireChanges. Each overridden setter first calls super and then fires the matching
 * PropertyType, so listeners see the new state. addListener(ActorPropertyChange) adds a listener
 * once and sends it ThisListenerAdd with the new array. Removal goes through the listener's
 * removeFrom, which nulls its slot and sends ThisListenerRemove. clearPropertyListeners detaches
 * all listeners and drops the array.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.ColorHelper;
import common.gdx.creation.ProgressProvider;
import common.gdx.utils.StringBuildHelper;
import common.util.Selection;
import common.util.array.ArrayUtils;

/**
 * 此 Table 有一些 {@link ActorPropertyChange}
 */
@Deprecated
public class CTable extends Table implements IActor, Pool.Poolable {
	/** 应该是懒加载的 */
	public ActorPropertyChange[] changeListeners;

	@Override
	public void addActorAt(int index, Actor actor) {
		// Detaches the actor from any previous parent before inserting it, then notifies listeners
		// with SubElementItemAdd.
		actor.remove();
		super.addActorAt(index, actor);
		notify(Prop.PropertyType.SubElementItemAdd, actor);
	}

	public void onColorChage() {

	}

	@Override
	public void setParent(Group parent) {
		super.setParent(parent);
		// A null parent fires RemoveFromParent; any other parent fires AddIntoParent, with the
		// parent as the value.
		Prop.fireChanges(this, parent == null ? Prop.PropertyType.RemoveFromParent : Prop.PropertyType.AddIntoParent, parent,
				changeListeners);
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		Prop.fireChanges(this, Prop.PropertyType.Scale, null, changeListeners);
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		Prop.fireChanges(this, Prop.PropertyType.Scale, null, changeListeners);
	}

	@Override
	public void setScale(float scaleXY) {
		super.setScale(scaleXY);
		Prop.fireChanges(this, Prop.PropertyType.Scale, null, changeListeners);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		Prop.fireChanges(this, Prop.PropertyType.Scale, null, changeListeners);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		Prop.fireChanges(this, Prop.PropertyType.Color, null, changeListeners);
		// Listeners are told about the colour first, then the onColorChage hook runs; the hook is
		// empty here.
		onColorChage();
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		Prop.fireChanges(this, Prop.PropertyType.Color, null, changeListeners);
		onColorChage();
	}

	@Override
	public boolean addListener(EventListener listener) {
		boolean add = super.addListener(listener);
		// EventListenerAdd fires only when super added the listener, but a Click still gets
		// onSetup either way.
		if (add) {
			Prop.fireChanges(this, Prop.PropertyType.EventListenerAdd, null, changeListeners);
		}
		if (listener instanceof Click) {
			((Click) listener).onSetup(this);
		}
		return add;
	}

	@Override
	public void clearPropertyListeners() {
		// Listeners are detached while the array still exists; only then is the reference dropped.
		Prop.detachChanges(this, changeListeners);
		changeListeners = null;
	}

	/**
	 * Builds a short state code. For example, visible, transform, touchable enabled and alpha 0.5
	 * gives "VTEa"; a "%" and the progress value are added for a ProgressProvider.
	 */
	public String getDebugTags() {
		String string;
		if (this.isVisible()) {
			string = "V";
		} else {
			string = "I";
		}
		if (Selection.Methods.getSelected(this)) {
			string += "S";
		}
		if (isTransform()) {
			string += "T";
		}
		switch (getTouchable()) {
		case disabled:
			string += "D";
			break;
		case enabled:
			string += "E";
			break;
		case childrenOnly:
			string += "C";
			break;
		default:
			break;
		}
		if (this instanceof ProgressProvider) {
			string += "%" + ((ProgressProvider) this).getProgress();
		}
		// Alpha 0 adds "A", alpha between 0 and 1 adds "a", and full alpha adds nothing.
		if (getColor().a == 0) {
			string += "A";
		} else if (getColor().a < 1)
			string += "a";
		return string;
	}

	@Override
	public ActorPropertyChange[] getPropertyListeners() {
		return changeListeners;
	}

	@Override
	public boolean isClip() {
		return false;
	}

	@Override
	public void notify(Prop.PropertyType type, Object obj) {
		Prop.fireChanges(this, type, obj, changeListeners);
	}

	@Override
	public void positionChanged() {
		super.positionChanged();
		Prop.fireChanges(this, Prop.PropertyType.Pos, null, changeListeners);
	}

	@Override
	public boolean removeListener(ActorPropertyChange listener) {
		// The listener's slot is nulled in place and the array is not shrunk.
		return listener.removeFrom(this, changeListeners);
	}

	@Override
	public void rotationChanged() {
		super.rotationChanged();
		Prop.fireChanges(this, Prop.PropertyType.Rotation, null, changeListeners);
	}

	@Override
	final public void setColor(int color32bit) {
		ColorHelper.setActorRgba(this, color32bit);
	}

	@Override
	public void setStage(Stage stage) {
		// Fires only when the stage really changes: SetStage for a new stage, RemoveStage for
		// null.
		if (getStage() != stage) {
			super.setStage(stage);
			Prop.fireChanges(this, stage != null ? Prop.PropertyType.SetStage : Prop.PropertyType.RemoveStage, stage,
					changeListeners);
		}
	}

	@Override
	public void setTouchable(Touchable touchable) {
		// Setting the same Touchable again is ignored, so listeners are not notified for it.
		if (getTouchable() != touchable) {
			super.setTouchable(touchable);
			Prop.fireChanges(this, Prop.PropertyType.Touchable, touchable, changeListeners);
		}
	}

	@Override
	public void setVisible(boolean visible) {
		boolean last = isVisible();
		super.setVisible(visible);
		// Visibility fires only when the flag actually flips.
		if (last != visible) {
			Prop.fireChanges(this, Prop.PropertyType.Visibility, null, changeListeners);
		}
	}

	@Override
	public void sizeChanged() {
		super.sizeChanged();
		Prop.fireChanges(this, Prop.PropertyType.Size, null, changeListeners);
	}

	@Override
	final public void addListener(ActorPropertyChange change) {
		// A listener already in the array is ignored, so ThisListenerAdd reaches each listener
		// once per add.
		if (!ArrayUtils.arrayContains(change, changeListeners)) {
			ActorPropertyChange[] changes = changeListeners = ArrayUtils.addIfAbsentArray(ActorPropertyChange.class,
					changeListeners, change);
			change.checker = false;
			change.changeFor(this, Prop.PropertyType.ThisListenerAdd, changes);
		}
	}

	@Override
	public boolean removeListener(Class<? extends ActorPropertyChange> clz) {
		// Finds the first listener whose exact class equals clz and removes only that one.
		ActorPropertyChange abcListener = ArrayUtils.findFirstInArray(changeListeners, clz,
				ActorPropertyChange.compareListenerByClass);
		if (abcListener != null) {
			this.removeListener(abcListener);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setPosition(Actor other) {}

	@Override
	public String toString() {
		// The separator is a space for the header fields and null for the geometry, e.g. x 10, y
		// 20, 100 by 50 gives "10,20 100x50 ". Scale is added only when either axis is not 1.
		StringBuildHelper sb = PoolLv2.get(StringBuildHelper.class);
		sb.separator = " ";
		sb.appendFive(getClass().getSimpleName(), getDebugTags(), this.hashCode(), "name:", getName());
		sb.separator = null;
		sb.appendAll((int) getX(), ",", (int) getY(), " ", (int) getWidth(), "x", (int) getHeight(), " ");
		sb.separator = " ";
		if (getScaleX() != 1 || getScaleY() != 1) {
			sb.appendFour("sX", (getScaleX()), "sY", getScaleY());
		}
		sb.appendFour("clr:", this.getColor(), "visible:", isVisible());
		sb.appendThree(getTouchable(), "clickCnt:", getListeners().size);
		return sb.toString();
	}

	@Override
	public void reset() {
		PoolLv2.resetActor(this);
	}

	public void reset(boolean attr) {
		PoolLv2.resetActor(this, attr);
	}

}
