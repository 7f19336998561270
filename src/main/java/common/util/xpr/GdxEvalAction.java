/*
 * Builds libGDX scene2d actions from parsed expression calls. Each constant names one call, and
 * eval reads that call's arguments by position and returns an action, most of them taken from the
 * libGDX action pools. Container calls such as sequence, parallel, forever, repeat, delay and
 * timeScale take other actions as their arguments. Those arguments arrive as finished Action
 * objects, so nested calls yield a tree of actions. Interpolation arguments also arrive as
 * objects, such as the ones GdxEvalInterpolation returns. main parses and evaluates sample
 * expressions and prints pool states.
 */
package common.util.xpr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.actions.TimeScaleAction;
import com.badlogic.gdx.scenes.scene2d.actions.TouchableAction;
import com.badlogic.gdx.utils.PoolLv2;

import common.util.xpr.core.Xpr;
import common.util.xpr.core.XprContextHelper;
import common.util.xpr.core.XprEval;
import common.util.xpr.core.XprFunction;
import common.util.xpr.core.XprMathOperation;
import common.util.xpr.core.XprParser;
import common.util.xpr.core.XprVal;

import java.lang.reflect.Array;

/**
 * A constant's name is the call name used in expression strings, as in forever(rotateBy(-10,1)).
 */
public enum GdxEvalAction implements XprEval {
	alpha,
	color,
	delay,
	fadeIn,
	fadeOut,
	forever,
	hide,
	moveBy,
	moveTo,
	moveToAligned,
	originPercent,
	parallel,
	progress,
	progressUpdateDisable,
	progressUpdateEnable,
	removeActor,
	repeat,
	rotateBy,
	rotateTo,
	scaleBy,
	scaleTo,
	scale,
	sequence,
	show,
	sizeBy,
	sizeTo,
	clear,
	spineLoop,
	spinePlay,
	timeScale,
	touchable,
	visible
	;
	
	
	/**
	 * Scratch color shared by every color call. The packed value is unpacked here and then copied
	 * into the action's own end color, so no action keeps a reference to this object.
	 */
	public static final Color tempColor = new Color();
	
	
	@Override
	public Object eval(XprFunction func) {
		// Number of arguments in the call; only forever, parallel and sequence use it, adding
		// every argument in order.
		int count = func.argCount();
		
		switch(this) {
			// Fades alpha to argument 0 over argument 1 seconds. libGDX applies no easing when the
			// interpolation is null, so progress is then linear.
			case alpha: return Actions.alpha(func.getFloat(0), func.optFloat(1), (Interpolation)func.optObject(2));
			case color: {
				int rgba = func.optInt(0);
				// Color.set(int) reads the value as RGBA8888, so 0xff0000ff becomes opaque red.
				GdxEvalAction.tempColor.set(rgba);
				float duration = func.optFloat(1);
				Interpolation interpolation = (Interpolation)func.optObject(2);
				// pooled action: end color, duration, interpolation
				ColorAction colorAction = Actions.action(ColorAction.class);
				// Copies the color into the pooled action rather than sharing tempColor, which the
				// next color call overwrites.
				colorAction.getEndColor().set(tempColor);
				colorAction.setDuration(duration);
				colorAction.setInterpolation(interpolation);
				return colorAction;
			}
			case delay: {
				float duration = func.getFloat(0);
				com.badlogic.gdx.scenes.scene2d.Action action = (com.badlogic.gdx.scenes.scene2d.Action)func.optObject(1);
				// pooled action: delay duration, wrapped action
				DelayAction delayAction = Actions.action(DelayAction.class);
				delayAction.setDuration(duration);
				// The wrapped action starts only once the delay has run out; inside a sequence,
				// delay(3) holds back the next step by three seconds.
				delayAction.setAction(action);
				return delayAction;
			}
			case fadeIn: return Actions.fadeIn(func.optFloat(0), (Interpolation)func.optObject(1));
			case fadeOut: return Actions.fadeOut(func.optFloat(0), (Interpolation)func.optObject(1));
			case forever: {
				// All arguments go into one sequence, so forever(a, b) plays a, then b, then
				// starts over. Actions.forever wraps the sequence in a RepeatAction with an
				// endless count.
				SequenceAction sequenceAction = Actions.action(SequenceAction.class);
				for (int i = 0;i < count;i++) {
					com.badlogic.gdx.scenes.scene2d.Action action = (com.badlogic.gdx.scenes.scene2d.Action)func.getObject(i);
					sequenceAction.addAction(action);
				}
				return com.badlogic.gdx.scenes.scene2d.actions.Actions.forever(sequenceAction);
			}
			// hide, show and visible only set visibility and take no time.
			case hide: return com.badlogic.gdx.scenes.scene2d.actions.Actions.hide();
			case moveBy: {
				float x = func.getFloat(0);
				float y = func.getFloat(1);
				float duration = func.optFloat(2);
				Interpolation interpolation = (Interpolation)func.optObject(3);
				// pooled action: amount x/y, duration, interpolation
				MoveByAction moveByAction = Actions.action(MoveByAction.class);
				moveByAction.setAmountX(x);
				moveByAction.setAmountY(y);
				moveByAction.setDuration(duration);
				moveByAction.setInterpolation(interpolation);
				return moveByAction;
			}
			case moveTo: {
				float x = func.getFloat(0);
				float y = func.getFloat(1);
				float duration = func.optFloat(2);
				Interpolation interpolation = (Interpolation)func.optObject(3);
				return Actions.moveTo(x, y, duration, interpolation);
			}
			case moveToAligned: {
				float x = func.getFloat(0);
				float y = func.getFloat(1);
				// Alignment picks which point of the actor lands on x, y; with Align.center the
				// actor's centre, not its bottom-left corner, ends at (x, y).
				int alignment = func.optInt(2);
				float duration = func.optFloat(3);
				Interpolation interpolation = (Interpolation)func.optObject(4);
				// pooled action: target x/y, alignment, duration, interpolation
				MoveToAction moveToAction = Actions.action(MoveToAction.class);
				moveToAction.setX(x);
				moveToAction.setY(y);
				moveToAction.setAlignment(alignment);
				moveToAction.setDuration(duration);
				moveToAction.setInterpolation(interpolation);
				return moveToAction;
			}
			case parallel: {
				// All arguments run at once, and the parallel action finishes when its last child
				// does.
				com.badlogic.gdx.scenes.scene2d.actions.ParallelAction parallelAction = com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel();
				for (int i = 0;i < count;i++) {
					com.badlogic.gdx.scenes.scene2d.Action action = (com.badlogic.gdx.scenes.scene2d.Action)func.getObject(i);
					parallelAction.addAction(action);
				}
				return parallelAction;
			}
			case removeActor: return Actions.removeActor();
			case repeat: {
				// repeat(3, a) runs a three times, restarting it after each finish. The count
				// comes first and the action second, the reverse of delay's order.
				int repeatCount = func.optInt(0);
				com.badlogic.gdx.scenes.scene2d.Action action = (com.badlogic.gdx.scenes.scene2d.Action)func.getObject(1);
				// pooled action: repeat count, wrapped action
				RepeatAction repeatAction = Actions.action(RepeatAction.class);
				repeatAction.setCount(repeatCount);
				repeatAction.setAction(action);
				return repeatAction;
			}
			case rotateBy: {
				// The amount is added to the current rotation in degrees, so
				// forever(rotateBy(-10,1)) turns the actor 10 degrees clockwise each second
				// without end.
				float rotation = func.getFloat(0);
				float duration = func.optFloat(1);
				Interpolation interpolation = (Interpolation)func.optObject(2);
				RotateByAction rotateByAction = Actions.action(RotateByAction.class);
				rotateByAction.setAmount(rotation);
				rotateByAction.setDuration(duration);
				rotateByAction.setInterpolation(interpolation);
				return rotateByAction;
			}
			case rotateTo: {
				float rotation = func.getFloat(0);
				float duration = func.optFloat(1);
				Interpolation interpolation = (Interpolation)func.optObject(2);
				RotateToAction rotateToAction = Actions.action(RotateToAction.class);
				rotateToAction.setRotation(rotation);
				rotateToAction.setDuration(duration);
				rotateToAction.setInterpolation(interpolation);
				return rotateToAction;
			}
			case scaleBy: {
				// Amounts are added to the current scale, so scaleBy(1,1) starting from scale 1
				// ends at scale 2 on both axes.
				float x = func.getFloat(0);
				float y = func.getFloat(1);
				float duration = func.optFloat(2);
				Interpolation interpolation = (Interpolation)func.optObject(3);
				ScaleByAction scaleByAction = Actions.action(ScaleByAction.class);
				scaleByAction.setAmountX(x);
				scaleByAction.setAmountY(y);
				scaleByAction.setDuration(duration);
				scaleByAction.setInterpolation(interpolation);
				return scaleByAction;
			}
			case scaleTo:  return Actions.scaleTo(func.getFloat(0), func.getFloat(1), func.optFloat(2), (Interpolation)func.optObject(3));
			case scale:  {
				// One value serves both axes: scale(2, 0.5) does what scaleTo(2, 2, 0.5) does.
				float scale = func.getFloat(0);
				return Actions.scaleTo(scale, scale, func.optFloat(1), (Interpolation)func.optObject(2));
			}
			case sequence: {
				// Children run one after another in argument order, each starting when the
				// previous one finishes.
				SequenceAction sequenceAction = Actions.action(SequenceAction.class);
				for (int i = 0;i < count;i++) {
					com.badlogic.gdx.scenes.scene2d.Action action = (com.badlogic.gdx.scenes.scene2d.Action)func.getObject(i);
					sequenceAction.addAction(action);
				}
				return sequenceAction;
			}
			case show: return Actions.visible(true);
			case sizeBy: {
				// Amounts are added to width and height, while sizeTo sets them outright.
				float x = func.getFloat(0);
				float y = func.getFloat(1);
				float duration = func.optFloat(2);
				Interpolation interpolation = (Interpolation)func.optObject(3);
				SizeByAction sizeByAction = Actions.action(SizeByAction.class);
				sizeByAction.setAmountWidth(x);
				sizeByAction.setAmountHeight(y);
				sizeByAction.setDuration(duration);
				sizeByAction.setInterpolation(interpolation);
				return sizeByAction;
			}
			case sizeTo: {
				float x = func.getFloat(0);
				float y = func.getFloat(1);
				float duration = func.optFloat(2);
				Interpolation interpolation = (Interpolation)func.optObject(3);
				SizeToAction sizeToAction = Actions.action(SizeToAction.class);
				sizeToAction.setWidth(x);
				sizeToAction.setHeight(y);
				sizeToAction.setDuration(duration);
				sizeToAction.setInterpolation(interpolation);
				return sizeToAction;
			}
			case timeScale: {
				// The scale multiplies the frame time passed to the wrapped action, so with a
				// scale of 2 a one-second child ends after half a second.
				float scale = func.getFloat(0);
				com.badlogic.gdx.scenes.scene2d.Action subAction = (com.badlogic.gdx.scenes.scene2d.Action)func.getObject(1);
				// pooled action: time scale, wrapped action
				TimeScaleAction timeScaleAction = Actions.action(TimeScaleAction.class);
				timeScaleAction.setScale(scale);
				timeScaleAction.setAction(subAction);
				return timeScaleAction;
			}
			case touchable: {
				// The argument must already be a Touchable value; it is applied at once and takes
				// no time.
				Touchable touchable = (Touchable)func.getObject(0);
				TouchableAction touchableAction = Actions.action(TouchableAction.class);
				touchableAction.setTouchable(touchable);
				return touchableAction;
			}
			// The argument is cast to Boolean and unboxed, so it must be a non-null boolean value.
			case visible: return Actions.visible((Boolean)func.getObject(0));

			default: break;
		}
		return null;
	}
	
	
	
	public static void main(String[] args) {
		// Pools are set up before any expression is compiled or evaluated.
		PoolLv2.setupPools();
		
		CGroup.compileXprAndAddAction(null, "forever(alpha(0),delay(3),repeat(3,sequence(alpha(1,1),delay(0.1),alpha(0,1))))");
		CGroup.compileXprAndAddAction(null, "forever(rotateBy(-10,1))");
		CGroup.compileXprAndAddAction(null, "forever(rotateBy(-10,1))");
		CGroup.compileXprAndAddAction(null, "forever(rotateBy(-10,1))");
		CGroup.compileXprAndAddAction(null, "forever(rotateBy(-10,1))");
		
		// Each pool is printed here and again after the evaluation below, so the two states can be
		// compared.
		System.out.println("GdxEvalAction.Pool  " + PoolLv2.getPool(Array.class).toString());
		System.out.println("GdxEvalAction.Pool  " + PoolLv2.getPool(XprMathOperation.class).toString());
		System.out.println("GdxEvalAction.Pool  " + PoolLv2.getPool(XprVal.class).toString());
		System.out.println("GdxEvalAction.Pool  " + PoolLv2.getPool(XprFunction.class).toString());
		
		// Traced: alpha drops to 0 at once, then a 6-second wait. The forever loop follows: three
		// rounds of fade to 0.5 over 1s, wait 0.5s, fade to 0 over 1s, wait 0.5s, which is 3s each
		// or 9s in all. A 10-second delay comes next, so the loop restarts every 19 seconds.
		Xpr xpr = XprParser.parse("sequence(alpha(0,0), delay(6),forever(sequence(repeat(3,sequence(alpha(0.5,1),delay(0.5),alpha(0,1),delay(0.5))),delay(10))))");
		
		System.out.println(xpr);
		Object object = XprContextHelper.evaluate(xpr);
		System.out.println(object);
		System.out.println(object.getClass());
		
		System.out.println("GdxEvalAction.Pool  " + PoolLv2.getPool(Array.class).toString());
		System.out.println("GdxEvalAction.Pool  " + PoolLv2.getPool(XprMathOperation.class).toString());
		System.out.println("GdxEvalAction.Pool  " + PoolLv2.getPool(XprVal.class).toString());
		System.out.println("GdxEvalAction.Pool  " + PoolLv2.getPool(XprFunction.class).toString());
	}
	
}
