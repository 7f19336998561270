/*
 * Extends a scene2d group with three cooperating layers: clipping while drawing, a property-change
 * event system, and helpers that reach descendants by actor name. Clipping uses either the
 * scissors rectangle or the clip flag in draw, or the local scissorBounds in drawChildren; act
 * fills x1 and y1 each frame so drawChildren can move those bounds into stage space. Most
 * overridden setters and hierarchy methods end in notify, which hands an event type and value to
 * Prop.fireChanges together with the changeListeners array. The name-based helpers resolve actors
 * through UiHelper searches that match on name or class, then apply text, images, visibility,
 * actions or listeners to the first match or to every match. Static helpers read GL state into one
 * shared IntBuffer and work out stage positions, and transform stays off until a scale or rotation
 * other than the identity is set.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceActionEx;
import com.badlogic.gdx.scenes.scene2d.prop.ColorStateListener;
import com.badlogic.gdx.scenes.scene2d.prop.EnumHolderStateListener;
import com.badlogic.gdx.scenes.scene2d.prop.RefreshLinkedObjectListener;
import com.badlogic.gdx.scenes.scene2d.prop.RefreshLinkedTextListener;
import com.badlogic.gdx.scenes.scene2d.prop.SelectionModelToList;
import com.badlogic.gdx.scenes.scene2d.prop.SetToHolderSelectedActorModel;
import com.badlogic.gdx.scenes.scene2d.prop.VisibleStateListener;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.belraren.EnumHolder;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.IntHolder;
import com.belraren.ValueChange;
import com.belraren.ValueHolder;

import common.gdx.ColorHelper;
import common.gdx.IColorHelper;
import common.gdx.api.assets.AssetData;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.ProgressProvider;
import common.gdx.creation.SStyleSetter;
import common.gdx.creation.StyleSetter;
import common.gdx.creation.TextProvider;
import common.gdx.creation.TextSetter2;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.Refresh;
import common.util.Selection;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.IdSetter;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.link.Relink;
import common.util.xpr.core.XprContextHelper;
import common.util.xpr.core.XprParser;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Group whose children draw without a transform matrix until scale or rotation asks for one. Each
 * change is announced to the property listeners held in changeListeners, and reset returns the
 * group to no scissor bounds and no transform before it goes back to a pool.
 */
@InstanceCreate
@EmptyArrayCreate
public class CGroup extends ShaderGroup implements IActor, ActorHolder, Pool.Poolable {

	/**
	 * These strings equal the child names that image1 and image2 search for.
	 */
	public static final String img = "image", img2 = "image2";
	/**
	 * Maps an enum constant's name to the image data string in image(String, Enum); that method
	 * fails its validation while this is null.
	 */
	public static Callable.CRP<String, String> nameToConstTransform;

	public static final Actor[] emptyActorsArray = {};

	/**
	 * Calls relink on every element that implements Relink and skips the rest; run returns false
	 * for every element.
	 */
	public static final EachElementAction<Actor> relink = new EachElementAction<Actor>() {
		@Override
		public boolean run(Actor element, int index) {
			if (element instanceof Relink) {
				((Relink) element).relink();
			}
			return false;
		}
	};
	/**
	 * Scratch rectangle shared by all instances: inside drawChildren it keeps the stage-shifted
	 * bounds while Stage.calculateScissors writes screen scissors into scissorBounds, so its
	 * contents only mean something during one such call.
	 */
	public static final Rectangle widgetAreaBounds = new Rectangle();

	/**
	 * Clip rectangle in this group's local coordinates, read by drawChildren; null turns that
	 * clipping off, and a zero width or height stops any child from being drawn.
	 */
	public Rectangle scissorBounds;
	/** stage offsets of this group, used to place {@link #scissorBounds} */
	public float x1;
	/**
	 * Filled by act as the summed Y of this group and of its ancestors whose transform is false,
	 * or 0 when this group uses a transform.
	 */
	public float y1;
	/**
	 * One 16-int buffer for every GL query here; each query clears and overwrites it, so a buffer
	 * returned by getGL_VIEWPORT is only valid until the next query.
	 */
	public static IntBuffer intBuffer = BufferUtils.newIntBuffer(16);
	/**
	 * Null until the first addListener(ActorPropertyChange), grown without duplicates, and set
	 * back to null by clearPropertyListeners.
	 */
	public ActorPropertyChange[] changeListeners;
	/**
	 * When true and scissors is null, draw clips to the group's own bounds and hit ignores points
	 * outside them.
	 */
	public boolean clip;
	/**
	 * Explicit clip rectangle passed to clipBegin; when set it wins over the clip flag.
	 */
	public Rectangle scissors;

	/**
	 * this() runs first so transform is already false before the given actors are added.
	 */
	public CGroup(Actor... a) {
		this();
		UiHelper.addActors(this, a);
	}

	/**
	 * Parses the expression, evaluates it and casts the result to Action, so an expression that
	 * yields something else fails with ClassCastException; a null actor just gets the action back
	 * without adding it.
	 */
	public static Action compileXprAndAddAction(Actor actor, String xprLogic) {
		Action action = (Action) XprContextHelper.evaluate(XprParser.parse(xprLogic));
		if (actor != null)
			actor.addAction(action);
		return action;
	}

	/** finds an actor by a path of names, each name searched inside the previous one */
	public static <T extends Actor> T findActor(Group group, String... path) {
		// For path {"panel", "ok"}: pass 0 finds "panel" anywhere below the group and uses it as
		// the next root, pass 1 returns "ok" found below it. A middle match that is not a Group
		// throws ClassCastException, and an empty path returns null.
		for (int i = 0, n = ArrayUtils.lengthOfArray(path); i < n; i++) {
			String name = path[i];
			if (i == n - 1) {
				return (T) UiHelper.findByCallRecursive(group, name, UiHelper.nameEquals);
			}
			group = (Group) UiHelper.findByCallRecursive(group, name, UiHelper.nameEquals);
			if (group == null)
				return null;
		}
		return null;
	}

	/**
	 * The order is src, dst, srcAlpha, dstAlpha, the same index order setBlendData reads.
	 */
	static public int[] getBlendData(Batch g2) {
		return new int[] {

				g2.getBlendSrcFunc(),

				g2.getBlendDstFunc(),

				g2.getBlendSrcFuncAlpha(),

				g2.getBlendDstFuncAlpha(),

		};
	}

	/**
	 * Expects the four-element array from getBlendData and restores it as separate colour and
	 * alpha blend functions.
	 */
	static public void setBlendData(Batch g2, int[] map) {
		g2.setBlendFunctionSeparate(map[0], map[1], map[2], map[3]);
	}

	/**
	 * GL_VIEWPORT returns x, y, width, height in that order, so indices 0 and 1 give the position
	 * and 2 and 3 the size.
	 */
	public static void getGL_VIEWPORT_rect(Rectangle w) {
		intBuffer.clear();
		Gdx.gl.glGetIntegerv(GL20.GL_VIEWPORT, intBuffer);
		w.setPosition(intBuffer.get(0), intBuffer.get(1));
		w.setSize(intBuffer.get(2), intBuffer.get(3));

	}

	/**
	 * Each float is truncated to int, so 10.9 becomes 10.
	 */
	public static void glSetViewport(Rectangle w) {
		Gdx.gl.glViewport((int) w.getX(), (int) w.getY(), (int) w.getWidth(), (int) w.getHeight());
	}

	/**
	 * The rectangle comes from the PoolLv2 rectangle pool, so the caller owns it and can hand it
	 * back there.
	 */
	public static Rectangle getGL_VIEWPORT_rect() {
		Rectangle w = PoolLv2.getPool(Rectangle.class).obtain();
		getGL_VIEWPORT_rect(w);
		return w;
	}

	/** return {x, y, width, height} of view port */
	public static IntBuffer getGL_VIEWPORT() {
		// Returns the shared buffer itself, not a copy.
		intBuffer.clear();
		Gdx.gl.glGetIntegerv(GL20.GL_VIEWPORT, intBuffer);
		return intBuffer;
	}

	/**
	 * Reads GL_FRAMEBUFFER_BINDING, the name of the framebuffer bound right now.
	 */
	public static int getFrameBufferIdUnits() {
		intBuffer.clear();
		Gdx.gl.glGetIntegerv(GL20.GL_FRAMEBUFFER_BINDING, intBuffer);
		return intBuffer.get(0);
	}

	/** return GL_SCISSOR_BOX rectangle */
	public static Rectangle getGL_SCISSOR_BOX() {
		// Pooled like getGL_VIEWPORT_rect, and filled from GL_SCISSOR_BOX as x, y, width, height.
		Rectangle g = PoolLv2.getPool(Rectangle.class).obtain();
		intBuffer.clear();
		Gdx.gl.glGetIntegerv(GL20.GL_SCISSOR_BOX, intBuffer);
		g.setPosition(intBuffer.get(0), intBuffer.get(1));
		g.setSize(intBuffer.get(2), intBuffer.get(3));
		return g;
	}

	/**
	 * The framebuffer id is copied into an int before getGL_VIEWPORT runs, because both queries
	 * reuse intBuffer. Needs a ScreenApi instance with a stage for the viewport part.
	 */
	public static String getScreenDebugSizeInfo(String prefix) {
		int frameBuffer = getFrameBufferIdUnits();
		IntBuffer viewportGl = getGL_VIEWPORT();
		String s = prefix + " GL " + viewportGl.get(0) + " " + viewportGl.get(1) + " w " + viewportGl.get(2) + " h "
				+ viewportGl.get(3) + " FBO " + frameBuffer + " BSW " + ScreenHelper.getBaseWidth() + " BSH "
				+ ScreenHelper.getBaseHeight() + " scaleX " + ScreenHelper.scaleX + " scaleY " + ScreenHelper.scaleY
				+ " GDXw " + ScreenHelper.getGdxWidth() + " GDXh " + ScreenHelper.getGdxHeight();
		Viewport viewport = ScreenApi.getInstance().stage.getViewport();
		return s + " VPw " + viewport.getScreenWidth() + " VPh " + viewport.getScreenHeight() + " VPx "
				+ viewport.getScreenX() + " VPy " + viewport.getScreenY();
	}

	/**
	 * CENTER adds half the width and RIGHT the full width; any other alignment returns the left
	 * edge. Stage x 100 with width 40 and CENTER gives 120.
	 */
	public static final float getStageX(Actor actor, CreateHelper.CAlign align) {
		float x = getStageX(actor);
		switch (align) {
		case CENTER:
			return x + actor.getWidth() * 0.5f;
		case RIGHT:
			return x + actor.getWidth();
		default:
			return x;
		}
	}

	/**
	 * CENTER adds half the height and TOP the full height; any other alignment returns the bottom
	 * edge.
	 */
	public static final float getStageY(Actor actor, CreateHelper.CAlign align) {
		float y = getStageY(actor);
		switch (align) {
		case CENTER:
			return y + actor.getHeight() * 0.5f;
		case TOP:
			return y + actor.getHeight();
		default:
			return y;
		}
	}

	@Deprecated
	public static final float getStageX(Actor actor) {
		// Converts the pooled vector from actor-local to stage coordinates and keeps only x; the
		// vector goes back to the pool before returning.
		Vector2 vector = PoolLv2.get(Vector2.class);
		actor.localToStageCoordinates(vector);
		float x = vector.x;
		PoolLv2.free(vector);
		return x;
	}

	@Deprecated
	public static final float getStageY(Actor actor) {
		// Same conversion as getStageX, keeping only y.
		Vector2 vector = PoolLv2.get(Vector2.class);
		actor.localToStageCoordinates(vector);
		float y = vector.y;
		PoolLv2.free(vector);
		return y;
	}

	/**
	 * Flushing before clipBegin keeps vertices batched by earlier actors out of this clip, and
	 * flushing before clipEnd draws the children while the scissor is still on. When clipBegin
	 * returns false nothing of this group is drawn.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (this.scissors != null) {
			batch.flush();
			Rectangle s = this.scissors;
			if (clipBegin(s.x, s.y, s.width, s.height)) {
				super.draw(batch, parentAlpha);
				batch.flush();
				clipEnd();
			}
		} else if (clip) {
			batch.flush();
			if (clipBegin()) {
				// draw children
				super.draw(batch, parentAlpha);
				batch.flush();
				clipEnd();
			}
		} else {
			super.draw(batch, parentAlpha);
		}

	}

	@Override
	public void drawChildren(Batch batch, float parentAlpha) {
		// Remembers whether scissorBounds has been moved to stage space, so the catch block can
		// move it back.
		boolean shifted = false;
		try
		{
			if (scissorBounds != null) {
				// Leaves the method before the bounds are shifted, so nothing is drawn and the
				// stored rectangle stays as it was.
				if (scissorBounds.width == 0 || scissorBounds.height == 0)
					return;

				// Example: local bounds (10, 20, 100, 50) with x1 = 200 and y1 = 300 become (210,
				// 320, 100, 50) in stage space.
				scissorBounds.x += x1;
				scissorBounds.y += y1;
				shifted = true;

				widgetAreaBounds.set(scissorBounds);
				Stage stage = getStage();
				// calculateScissors reads the stage rectangle in widgetAreaBounds and writes the
				// matching screen scissor into scissorBounds; a group with no stage throws
				// NullPointerException here.
				stage.calculateScissors(widgetAreaBounds, scissorBounds);

				batch.flush();
				if (ScissorStack.pushScissors(scissorBounds)) {
					// Puts the stage-shifted bounds back into the field before the children draw,
					// so the field does not keep the screen scissor values.
					scissorBounds.set(widgetAreaBounds);
					super.drawChildren(batch, parentAlpha);
					batch.flush();
					ScissorStack.popScissors();
				} else {
                    // Same restore when pushScissors refuses the area, so the subtraction below
                    // yields the original local bounds.
                    scissorBounds.set(widgetAreaBounds);
                }

                // Back to local coordinates: (210, 320) minus (200, 300) gives (10, 20) again, so
                // the bounds do not drift from frame to frame.
                scissorBounds.x -= x1;
                scissorBounds.y -= y1;
                shifted = false;
			} else {
                super.drawChildren(batch, parentAlpha);
            }

		}catch (NullPointerException x)
		{
			// Only a NullPointerException is caught; if it came after the shift, the offsets are
			// taken off here so the stored rectangle stays local.
			if (shifted) {
				scissorBounds.x -= x1;
				scissorBounds.y -= y1;
			}
			x.printStackTrace();
		}
	}

	/**
	 * Draws children through the parent class and skips the scissorBounds handling.
	 */
	public void drawChildrenOriginal(Batch batch, float parentAlpha) {
		super.drawChildren(batch, parentAlpha);
	}

	@Override
	public void drawDebugBounds(ShapeRenderer shapes) {
		super.drawDebugBounds(shapes);
		if (!getDebug()) {
			return;
		}
		// Radius of the orange circle drawn around the origin point when debug is on.
		float s = 5;
		shapes.set(ShapeRenderer.ShapeType.Line);
		shapes.getColor().set(Color.ORANGE);
		// circle around the origin point
		float x1 = this.x + originX;
		float y1 = this.y + originY;
		float circleX = x1;
		float circleY = y1;
		float radius = s;
		// With radius 5: cbrt(5) ≈ 1.71, times 6 ≈ 10.26, truncated to 10 segments.
		int segments = Math.max(1, (int) ((float) Math.cbrt(radius) * 6));
		float x = radius, y = 0;
		if (segments <= 0)
			throw new IllegalArgumentException("segments must be > 0.");
		float colorBits = shapes.getColor().toFloatBits();
		// Angle of each segment: 2π / 10 ≈ 0.628 rad for 10 segments.
		float angle = 2 * 3.1415927f / segments;
		float cos = MathUtils.cos(angle);
		float sin = MathUtils.sin(angle);
		if (shapes.getCurrentType() == ShapeRenderer.ShapeType.Line) {
			// The line path needs segments*2+2 vertices (22 for 10 segments) and the filled path
			// below segments*3+3 (33); flushing first leaves room for them.
			shapes.flush();
			// Each step turns (cx, cy) by the segment angle with a 2D rotation matrix; the line
			// path emits both ends of every segment.
			float cx = x, cy = y;
			for (int i = 0; i < segments; i++) {
				shapes.getRenderer().color(colorBits);
				shapes.getRenderer().vertex(circleX + cx, circleY + cy, 0);
				float temp = cx;
				cx = cos * cx - sin * cy;
				cy = sin * temp + cos * cy;
				shapes.getRenderer().color(colorBits);
				shapes.getRenderer().vertex(circleX + cx, circleY + cy, 0);
			}
			shapes.getRenderer().color(colorBits);
			shapes.getRenderer().vertex(circleX + cx, circleY + cy, 0);
		} else {
			shapes.flush();
			float cx = x, cy = y;
			for (int i = 0, n = segments - 1; i < n; i++) {
				shapes.getRenderer().color(colorBits);
				shapes.getRenderer().vertex(circleX, circleY, 0);
				shapes.getRenderer().color(colorBits);
				shapes.getRenderer().vertex(circleX + cx, circleY + cy, 0);
				float temp = cx;
				cx = cos * cx - sin * cy;
				cy = sin * temp + cos * cy;
				shapes.getRenderer().color(colorBits);
				shapes.getRenderer().vertex(circleX + cx, circleY + cy, 0);
			}
			shapes.getRenderer().color(colorBits);
			shapes.getRenderer().vertex(circleX, circleY, 0);
			shapes.getRenderer().color(colorBits);
			shapes.getRenderer().vertex(circleX + cx, circleY + cy, 0);
		}
		// The last vertex is the starting point (radius, 0) again, which closes the outline.
		shapes.getRenderer().color(colorBits);
		shapes.getRenderer().vertex(circleX + x, circleY + y, 0);
	}

	/**
	 * Order matters: bind the framebuffer, begin the batch, clear to transparent, draw, end the
	 * batch so the draw lands in the framebuffer, post-process it through ShaderManager while it
	 * is still bound, then unbind. The batch must not be between begin and end when this is
	 * called.
	 */
	public void drawToBuffer(String key, Batch batch, float parentAlpha, FrameBuffer buffer) {
		buffer.begin();
		batch.begin();
		clearColor();
		drawToBuffer(batch, parentAlpha);
		batch.end();
		ShaderManager.processBuffer(buffer, key);
		buffer.end();
	}

	/**
	 * Draws only the children, so draw's scissors and clip are skipped while drawChildren's
	 * scissorBounds still apply; the transform is pushed only when isTransform is true.
	 */
	public void drawToBuffer(Batch batch, float parentAlpha) {
		boolean transform = isTransform();
		if (transform) {
			applyTransform(batch, computeTransform());
		}
		drawChildren(batch, parentAlpha);
		if (transform) {
			resetTransform(batch);
		}
	}

	/**
	 * Clears only the colour buffer to fully transparent black; depth and stencil stay untouched.
	 */
	public final void clearColor() {
		Gdx.gl20.glClearColor(0, 0, 0, 0);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public final void clearColor(Color color) {
		Gdx.gl20.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	/**
	 * Adapter that gives any Group the ActorHolder interface by forwarding addActor.
	 */
	static public ActorHolder wrap(final Group group) {
		return new ActorHolder() {
			@Override
			public void addActor(Actor a) {
				group.addActor(a);
			}
		};
	}

	@Override
	public void setColor(Color color) {
		// Fires Color with a null value after every call, whether or not the colour changed.
		super.setColor(color);
		notify(Prop.PropertyType.Color, null);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		notify(Prop.PropertyType.Color, null);
	}

	@Override
	public final void setColor(int rgba) {
		ColorHelper.setActorRgba(this, rgba);
	}

	@Override
	public void setScale(float scaleXY) {
		super.setScale(scaleXY);
		// The |= only turns transform on: setScale(2) enables it, and a later setScale(1) leaves
		// it on until setTransform(false) or reset.
		transform |= scaleXY != 1;
		notify(Prop.PropertyType.Scale, null);
	}

	@Override
	public void setOrigin(int alignment) {
		// Each origin setter goes through originUpdate, so all of them fire OriginPos.
		super.setOrigin(alignment);
		originUpdate();
	}

	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
		originUpdate();
	}

	@Override
	public void setOriginX(float originX) {
		super.setOriginX(originX);
		originUpdate();
	}

	@Override
	public void setOriginY(float originY) {
		super.setOriginY(originY);
		originUpdate();
	}

	public final void setOrigin(CreateHelper.CAlign horizontal, CreateHelper.CAlign vertical) {
		// The two alignment bit masks are ORed, so one horizontal and one vertical CAlign give a
		// single libGDX alignment value.
		setOrigin(horizontal.align | vertical.align);
	}

	public void originUpdate() {
		// Overridable point where origin changes are announced.
		notify(Prop.PropertyType.OriginPos, null);
	}

	@Override
	public void positionChanged() {
		// Fires Pos after the parent class has handled the move.
		super.positionChanged();
		notify(Prop.PropertyType.Pos, null);
	}

	@Override
	public void rotationChanged() {
		// Fires Rotation after the parent class has handled the turn.
		super.rotationChanged();
		notify(Prop.PropertyType.Rotation, null);
	}

	public CGroup() {
		// Without a transform, libGDX draws children by offsetting positions instead of flushing
		// and pushing a matrix; the scale and rotation setters switch it on when needed.
		transform = false;

	}

	public void sizeAsParent(String n) {
		// Passes null as the value to addPropertyChangeCall for every descendant named n.
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, null, UiHelper.addPropertyChangeCall);
	}

	private void radioSelectByModel(final Object model, final SnapshotArray<Actor> children) {
		// begin and end give a snapshot, so the child list may change during the loop. Only the
		// first child whose model is the same object (==) is selected, and no other child is
		// deselected here.
		Actor[] ch = children.begin();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = ch[i];
			Object modelActor = LinkHelper.getModel2(actor);
			if (modelActor == model) {
				Selection.Methods.setSelectedIfSelection(true, actor);
				break;
			}
		}
		children.end();
	}

	public final <T> void radioSelection(String n, Holder model) {
		// n must name a CGroup; a missing one throws NullPointerException at getChildren. A null
		// holder value skips the first selection, but every child still gets the listener that
		// writes its model into the holder.
		CGroup cg = find(n);
		Object m = model.getValue();
		SnapshotArray<Actor> children = cg.getChildren();
		if (m != null) {
			radioSelectByModel(m, children);
		}
		UiHelper.applyPropertyChange(children, SetToHolderSelectedActorModel.create(model));
	}

	public final <T> void anySelection(String n, List model) {
		SnapshotArray<Actor> children = ((CGroup) find(n)).getChildren();
		Actor[] ra = children.begin();
		for (int i = 0, n2 = children.size; i < n2; i++) {
			Actor a = ra[i];
			Object pick = LinkHelper.getModel2(a);

			boolean select;
			// A child is selected only if its model is non-null and found by identity in the list;
			// a null or empty list deselects every child.
			if (pick == null || ArrayUtils.isNullOrEmptyCollection(model)
					|| ArrayUtils.indexOfIdentity(pick, model) < 0) {
				select = false;
			} else {
				select = true;
			}
			Selection.Methods.setSelectedIfSelection(select, a);
		}
		children.end();

		UiHelper.applyPropertyChange(children, SelectionModelToList.create(model));
	}

	public void scrollTo(String findName, Actor actor) {
		// Does nothing when no actor has the name; an actor that is not an ItemsList throws
		// ClassCastException.
		ItemsList l = find(findName);
		if (l != null) {
			l.scrollToActor(actor);
		}
	}

	public void scrollTo(String findName, Object model) {
		ItemsList l = find(findName);
		if (l != null) {
			l.scrollTo(model);
		}
	}

	public final void scrollHorisontalMode(String n, boolean horisontal) {
		((ItemsList) find(n)).setHorisontalMode(horisontal);
	}

	public void setId(String n, int v) {
		IdSetter.Methods.setIdIfSetter(v, find(n));
	}

	public final void link2(String n, Object to) {
		// link and link2 to link5 hand `to` to every descendant named n, each through a different
		// UiHelper call: linkTo, linkOther, linkSecond, linkThird, linkFourth.
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, to, UiHelper.linkOtherCall);
	}

	public final void linkNotReqursive(String n, Object to) {
		// Unlike link, only direct children are checked, then given the same linkToCall.
		ObjectsCall<Actor, String> s = UiHelper.nameEquals;
		ObjectsCall<Actor, Object> c = UiHelper.linkToCall;
		SnapshotArray<Actor> children = getChildren();
		Actor[] a = children.begin();
		for (int i = 0, n2 = children.size; i < n2; i++) {
			Actor actor = a[i];
			if (s.compare(actor, n)) {
				c.compare(actor, to);
			}
		}
		children.end();
	}

	public final void link3(String n, Object to) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, to, UiHelper.linkSecondCall);
	}

	public final void link4(String n, Object to) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, to, UiHelper.linkThirdCall);
	}

	public final void link5(String n, Object to) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, to, UiHelper.linkFourthCall);
	}

	public int count(String n) {
		// Gathers every match into a pooled list only to read its size, and returns the list to
		// the pool before returning.
		List<Actor> out = PoolLv2.list();
		UiHelper.collectRecursive(this, n, UiHelper.nameEquals, out);
		int retValue = out.size();
		PoolLv2.free(out);
		return retValue;
	}

	/**
	 * format1 to format5 target the names "text", "text2" to "text5".
	 */
	public final void format1(Object v) {
		format("text", v);
	}

	public final void format2(Object v) {
		format("text2", v);
	}

	public final void format3(Object v) {
		format("text3", v);
	}

	public final void format4(Object v) {
		format("text4", v);
	}

	public final void format5(Object v) {
		format("text5", v);
	}

	/**
	 * Java binds a single non-array argument to format1(Object); this varargs form is reached with
	 * an Object[] or with zero or two or more arguments.
	 */
	public final void format1(Object... v) {
		format("text", v);
	}

	public final void format2(Object... v) {
		format("text2", v);
	}

	public final void format3(Object... v) {
		format("text3", v);
	}

	public final void format4(Object... v) {
		format("text4", v);
	}

	public final void format5(Object... v) {
		format("text5", v);
	}

	/** formats direct children with the name; searches deeper only if none of them matched */
	public final void format(String n, Object v) {
		// The first loop formats matching direct children; the second searches the child groups
		// only when none of them matched, so for example a direct "text" child keeps a nested
		// "text" from being formatted.
		ObjectsCall<Actor, String> s = UiHelper.nameEquals;
		ObjectsCall<Actor, Object> c = UiHelper.formatLabelCall;
		SnapshotArray<Actor> children = getChildren();
		Actor[] a = children.begin();
		boolean stopInternal = false;
		for (int i = 0, n2 = children.size; i < n2; i++) {
			Actor actor = a[i];
			if (s.compare(actor, n)) {
				c.compare(actor, v);
				stopInternal = true;
			}
		}
		for (int i = 0, n2 = children.size; i < n2; i++) {
			Actor actor = a[i];
			if (!stopInternal) {
				if (actor instanceof Group) {
					UiHelper.countRecursive((Group) actor, n, s, v, c);
				}
			}
		}
		children.end();

	}

	public final void format(String n, Object... v) {
		// Searches the whole subtree with formatLabelArgsCall and has no direct-child shortcut,
		// unlike format(String, Object).
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, v, UiHelper.formatLabelArgsCall);
	}

	public final void link(String n, Object to) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, to, UiHelper.linkToCall);
	}

	public final void linkHolder(String n, ValueHolder holder) {
		// A null holder clears the link. Otherwise the listener is attached to the first match,
		// and that actor is also passed to Prop.addListener2.
		if (holder == null) {
			link(n, null);
			return;
		}
		RefreshLinkedObjectListener listener = RefreshLinkedObjectListener.create(holder);
		Actor a = listener(n, listener);
		Prop.addListener2(a, listener);
	}

	public final void link(String n, String to, Object val) {
		// n must name a CGroup; `to` is then linked within its subtree.
		CGroup cg = find(n);
		cg.link(to, val);
	}

	public void _assert(boolean b, String message) {
	}

	public void setAlpha(float a) {
		// Changes alpha in place and calls setColor only on a real change, so Color fires only
		// then; 0.5 to 0.5 fires nothing.
		Color c = getColor();
		if (c.a != a) {
			c.a = a;
			setColor(c);
		}
	}

	public CreateExtension.Builder<CImage> image(String path) {
		CreateExtension.Builder<CImage> it = CreateExtension.current();
		CreateExtension.Builder.imageWith(it, this, path);
		// The path becomes the actor's name, so find(path) can locate the image later.
		it.actor.setName(path);
		return it;
	}

	public final void actR(Runnable a) {
		addAction(Act.run(a));
	}

	public final void actC(String n, Action... a) {
		// A missing actor is ignored. Otherwise all its actions are replaced by one sequence,
		// whereas act(String, Action) adds without clearing and throws on a missing name.
		Actor a2 = find(n);
		if (a2 != null) {
			a2.clearActions();
			a2.addAction(Act.sequence(a));
		}
	}

	public final void act(String n, Action a) {
		find(n).addAction(a);
	}

	public final void act(String n, Action... actions) {
		act(n, Act.sequence(actions));
	}

	public final void act(Actor actor, Action action) {
		actor.addAction(action);
	}

	public final void act(Actor actor, Action... actions) {
		act(actor, Act.sequence(actions));
	}

	@Override
	public void act(float delta) {

		// Offsets are worked out only when scissorBounds is set. Example: this group at y = 30
		// inside a parent at y = 100 with no transform, whose own parent is at 0, gives y1 = 130;
		// a group with a transform gets 0 for both offsets.
		if (scissorBounds != null) {
			float parentX = UiHelper.accumulateParentX(this);
			x1 = this.transform ? 0 : getX() + parentX;

			Group parentNonTransform = getParent();
			float y = 0;
			while (parentNonTransform != null) {
				if (!parentNonTransform.transform) {
					y += parentNonTransform.getY();
				}
				parentNonTransform = parentNonTransform.getParent();
			}
			if (this.transform) {
				y = 0;
			} else {
				y += getY();
			}
			y1 = y;
		}

		// The count taken before acting lets the check after act tell that actions existed and
		// have all finished.
		int actC = getActions().size;
		try
		{
			// An exception from any action or child is printed and not passed on, so one failing
			// actor does not stop the frame.
			super.act(delta);

		}catch (Exception x)
		{

			x.printStackTrace();
		}

		// Finished actions fire the same ActionsClear event that clearActions fires.
		if (getActions().size == 0 && actC > 0) {
			notify(Prop.PropertyType.ActionsClear, null);
		}

	}

	public void setDisabled(boolean v) {
		// setTouchable fires Touchable only when the state changes.
		setTouchable(v ? Touchable.disabled : Touchable.enabled);
	}

	public final void clearActionsRecursive(String n) {
		UiHelper.forEachRecursive(this, n, UiHelper.nameEquals, UiHelper.clearActionsRecursiveEach);
	}

	public final void act(String n, String actC) {
		// Appends the compiled expression without clearing; actC(String, String) clears first.
		_actC(n, false, actC);
	}

	public final void _actC(String n, boolean reset, String actC) {
		Actor a = find(n);
		// A missing actor is ignored, and an empty expression with reset true only clears. A parse
		// or evaluation failure is rethrown with the expression text in the message.
		if (a != null) {
			if (reset) {
				a.clearActions();
			}
			if (!StringHelper.isEmpty(actC)) {
				try {
					compileXprAndAddAction(a, actC);
				} catch (Exception e) {
					throw LangHelper.failWithCause("XprContextHelper issue " + actC, e);
				}
			}
		}
	}

	public final void actC(String n, String actC) {
		_actC(n, true, actC);
	}

	public final void actCFS(String n, Action... action) {
		// A missing name throws NullPointerException in the overload at clearActions.
		actCFS(find(n), action);
	}

	public final void actCFS(Actor actor, Action... actions) {
		actor.clearActions();
		actor.addAction(Act.sequenceFS(actions));
	}

	public final void scale(String path, float s) {
		// On a CGroup a scale other than 1 also switches transform on.
		find(path).setScale(s);
	}

	public final void fontScale(String n, float scale) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, scale, UiHelper.setFontScaleCall);
	}

	public final void adoptFontScale(String n, float scale) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, scale, UiHelper.adoptFontScaleCall);
	}

	public final void progress2(String n, float val) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, val, UiHelper.setProgress2Call);
	}

	public final void heightAbs(String n, float val) {
		// heightAbs uses setHeightValueCall while height(String, float) uses setHeightScaledCall,
		// so the two apply the value through different UiHelper calls.
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, val, UiHelper.setHeightValueCall);
	}

	public final void widthAbs(String n, float val) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, val, UiHelper.setWidthValueCall);
	}

	@Override
	public void rotateBy(float da) {
		// transform goes on when the rotation after the turn is not 0; turning back to 0 leaves it
		// on.
		super.rotateBy(da);
		transform |= rotation != 0;
	}

	@Override
	public void setRotation(float degrees) {
		super.setRotation(degrees);
		// Like rotateBy, this can only switch transform on.
		transform |= degrees != 0;
	}

	@Override
	public void setScaleX(float s) {
		super.setScaleX(s);
		// Each scale setter fires Scale on every call, even when the value is unchanged.
		transform |= s != 1;
		notify(Prop.PropertyType.Scale, null);
	}

	@Override
	public void setScaleY(float s) {
		super.setScaleY(s);
		transform |= s != 1;
		notify(Prop.PropertyType.Scale, null);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		// Stays off only when both factors are exactly 1; (1, 0.5) switches transform on.
		transform |= !(scaleX == 1 && scaleY == 1);
		notify(Prop.PropertyType.Scale, null);
	}

	public final void image1(String n) {
		// Here n is image data, not a name: the fixed name "image" is searched and n set on each
		// match.
		UiHelper.countRecursive(this, "image", UiHelper.nameEquals, n, UiHelper.setImageDataCall);
	}

	public final void image2(String n) {
		UiHelper.countRecursive(this, "image2", UiHelper.nameEquals, n, UiHelper.setImageDataCall);
	}

	/**
	 * Unlike image2(String), n here is the actor name and path the data for setImage2Call.
	 */
	public final void image2(String n, String path) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, path, UiHelper.setImage2Call);
	}

	public final void image3(String n) {
		UiHelper.countRecursive(this, "image3", UiHelper.nameEquals, n, UiHelper.setImageDataCall);
	}

	public final void image4(String n) {
		UiHelper.countRecursive(this, "image4", UiHelper.nameEquals, n, UiHelper.setImageDataCall);
	}

	public float getHalfWidth() {
		// Half of the actor's own width; the position plays no part.
		return super.getWidth() * 0.5f;
	}
	
	public float getHalfHeight() {
		return super.getHeight() * 0.5f;
	}

	public float getCenterX() {
		// Centre in parent coordinates: x 10 with width 40 gives 30.
		return getX() + (getWidth() * 0.5f);
	}

	public float getCenterY() {
		return getY() + (getHeight() * 0.5f);
	}

	public final float getCenterX(Actor actor) {
		// Uses only the argument's position and size, not this group's.
		return actor.getX() + (actor.getWidth() * 0.5f);
	}

	public final float getCenterY(Actor actor) {
		return actor.getY() + (actor.getHeight() * 0.5f);
	}

	public final void image(String n, FileHandle f) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, f, UiHelper.setImageFromFileCall);
	}

	public final void scaling(String n, Scaling scaling) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, scaling, UiHelper.setScalingCall);
	}

	public final void height(String n, float start, float end) {
		// Replaces all actions of the actor named n with one height animation from start to end.
		actC(n, Act.height(start, end));
	}

	public final void text5(Object txtVlue) {
		// String.valueOf turns null into the text "null" rather than clearing the label.
		text("text5", String.valueOf(txtVlue));
	}

	public final void text4(Object txtVlue) {
		text("text4", String.valueOf(txtVlue));
	}

	public final void text3(Object txtVlue) {
		text("text3", String.valueOf(txtVlue));
	}

	public final void text2(Object v) {
		text("text2", String.valueOf(v));
	}

	public final void text1(Object v) {
		text("text", String.valueOf(v));
	}

	public final void text(String n, Object v) {
		// String.valueOf returns a String, so Java resolves the call to text(String, CharSequence)
		// and every match is updated.
		text(n, String.valueOf(v));
	}

	public final void text2_1(Object v) {
		// The argument is a String, so Java picks text2(String, CharSequence), which updates every
		// match through setText2Call, not text2(String, Object).
		text2("text", String.valueOf(v));
	}

	public final void text2_2(Object v) {
		text2("text2", String.valueOf(v));
	}

	public final void text2_3(Object v) {
		text2("text3", String.valueOf(v));
	}

	public final void text2_4(Object v) {
		text2("text4", String.valueOf(v));
	}

	public final void text2_5(Object v) {
		text2("text5", String.valueOf(v));
	}

	public final void textChild1(String group, CharSequence s) {
		// group must name a CGroup, and only descendants of that group get the text.
		UiHelper.countRecursive((CGroup) find(group), "text", UiHelper.nameEquals, s, UiHelper.setTextCall);
	}

	public final void textChild2(String group, CharSequence s) {
		UiHelper.countRecursive((CGroup) find(group), "text2", UiHelper.nameEquals, s, UiHelper.setTextCall);
	}

	public final void textChild3(String group, CharSequence s) {
		UiHelper.countRecursive((CGroup) find(group), "text3", UiHelper.nameEquals, s, UiHelper.setTextCall);
	}

	public final void textChild4(String group, CharSequence s) {
		UiHelper.countRecursive((CGroup) find(group), "text4", UiHelper.nameEquals, s, UiHelper.setTextCall);
	}

	public final void textChild5(String group, CharSequence s) {
		UiHelper.countRecursive((CGroup) find(group), "text5", UiHelper.nameEquals, s, UiHelper.setTextCall);
	}

	public int text(String n, CharSequence s) {
		// Returns the result of UiHelper.countRecursive for the name.
		return UiHelper.countRecursive(this, n, UiHelper.nameEquals, s, UiHelper.setTextCall);
	}

	public final void text(String group, String n, Object v) {
		// Like textChild1, but with any child name and a value turned into a string.
		UiHelper.countRecursive((CGroup) find(group), n, UiHelper.nameEquals, String.valueOf(v), UiHelper.setTextCall);
	}

	public CharSequence getText(String n) {
		// Null when no actor has the name; an actor that is not a TextProvider throws
		// ClassCastException.
		TextProvider provider = (TextProvider) find(n);
		return provider != null ? provider.getText() : null;
	}

	public final void image(String n, Drawable i) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, i, UiHelper.setImageCall);
	}

	public final void image(String n, String path) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, path, UiHelper.setImageDataCall);
	}

	public final String getImageName(String n) {
		// A missing name throws NullPointerException and a non-CImage throws ClassCastException.
		return ((CImage) find(n)).getData();
	}

	public Callable.CP<Drawable> getSetDrawableCall(final String n) {
		// The name lookup runs at each call, so actors added after the callback was made are
		// reached too.
		return new Callable.CP<Drawable>() {
			@Override
			public void call(Drawable drawable) {
				CGroup.this.image(n, drawable);
			}
		};
	}

	public final void wrap(String n, boolean v) {
		// Only the first match gets the wrap setting.
		CLabel label = find(n);
		label.setWrap(v);
	}

	/** set text to TextSetter2 */
	public final void text2(String path, Object s) {
		// Reached only when the static type of s is not a CharSequence; sets the first match only
		// and throws on a missing name.
		TextSetter2 to = (TextSetter2) find(path);
		to.setText2(String.valueOf(s));
	}

	public final void text(String n, ValueHolder text) {
		// A null holder clears the link. Otherwise the listener goes to the first match, without
		// the Prop.addListener2 call that linkHolder makes.
		if (text == null) {
			link(n, null);
			return;
		}
		RefreshLinkedTextListener listener = RefreshLinkedTextListener.create(text);
		listener(n, listener);
	}

	public final void text2(String n, CharSequence text) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, text, UiHelper.setText2Call);
	}

	public final void image(String n, Enum anEnum) {
		// For a constant FIRE, the transform maps "FIRE" to an image data string that is then set
		// on every match.
		LangHelper.validate(nameToConstTransform != null);
		String name = anEnum.name();
		String constName = nameToConstTransform.call(name);
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, constName, UiHelper.setImageDataCall);
	}

	public final void image(String n, final EnumHolder enumHolder) {
		// The listener is of type Image; its third argument is null.
		EnumHolderStateListener listener = EnumHolderStateListener.create(EnumHolderStateListener.ActorStateForEnumType.Image, enumHolder, null);
		Actor a = listener(n, listener);
		Prop.addListener2(a, listener);
	}

	public final void progress(String n, float v) {
		// Sets the value on every match, while getProgress reads only the first one.
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, v, UiHelper.setProgressCall);
	}

	public final float getProgress(String n) {
		// Throws NullPointerException when missing and ClassCastException when the actor is not a
		// ProgressProvider.
		return ((ProgressProvider) find(n)).getProgress();
	}

	public final void valueFormat(String n, String format) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, format, UiHelper.setObjectValueFormat);
	}

	public final void ellipsis(String n, boolean v) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, v, UiHelper.setEllipsisCall);
	}

	public final void setWidth(String n, float width) {
		// Sets the first match only, while width(String, float) goes to every match through
		// setWidthCall.
		find(n).setWidth(width);
	}

	public final void height(String n, float height) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, height, UiHelper.setHeightScaledCall);
	}

	public final void width(String n, float width) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, width, UiHelper.setWidthCall);
	}

	public final float getWidth(String n) {
		// Reads the first match and throws NullPointerException when missing.
		return find(n).getWidth();
	}

	public final float getHeight(String n) {
		return find(n).getHeight();
	}

	public final Color getColor(String n) {
		// Returns the actor's own Color object, so changing it changes the actor without any
		// setColor notification.
		Actor actor = find(n);
		return actor == null ? null : actor.getColor();
	}

	public final void visible(String n, boolean v) {
		// Every descendant with the name is shown or hidden.
		UiHelper.forEachRecursive(this, n, UiHelper.nameEquals, v ? UiHelper.setVisibleTrueEach : UiHelper.setVisibleFalseEach);
	}

	public final void visible(boolean v, String n) {
		// Same as visible(n, v) with the arguments swapped; a String[] here resolves to
		// visible(boolean, String...).
		visible(n, v);
	}

	public boolean isVisible(String n) {
		// The first match decides, and a missing name throws NullPointerException.
		return find(n).isVisible();
	}

	public void show(String n) {
		visible(n, true);
	}

	public final void hide(String n) {
		visible(n, false);
	}

	public final void hide(String... n) {
		// A single name binds to hide(String), so this loop runs only for arrays or several names.
		for (int i = 0, n2 = n.length; i < n2; i++) {
			String name = n[i];
			hide(name);
		}
	}

	public final void show(String... n) {
		for (int i = 0, n2 = n.length; i < n2; i++) {
			String name = n[i];
			show(name);
		}
	}

	/** hides the first actor if any of the others is visible, else shows it */
	public final void showIfHidden(String n, String... others) {
		// Example: others {"b", "c"} with b hidden and c visible hides n; if no other is visible,
		// n is shown. Any missing other throws NullPointerException.
		for (String other : others) {
			if (isVisible(other)) {
				visible(false, n);
				return;
			}
		}
		visible(true, n);
	}

	public void hideAllShowOne(String n, String[] all) {
		// n need not be in the array; it is shown after all of them are hidden.
		visible(false, all);
		visible(true, n);
	}

	public void hideAllShowOne(String n, Enum[] all) {
		// Uses each constant's name() as an actor name.
		for (Enum e : all) {
			visible(false, e.name());
		}
		visible(true, n);
	}

	public String hideAllShowRandomOne(String[] all) {
		visible(false, all);
		// Hides every name, shows the one picked by CalcUtils.randomElement and returns it.
		String n = CalcUtils.randomElement(all);
		visible(true, n);
		return n;
	}

	public void hideParentGroup(String n) {
		// Hides every child of the parent of n, n included; the parent keeps its own visibility.
		UiHelper.setVisibleArray(false, find(n).getParent().getChildren());
	}

	public void showInGroup(String n) {
		// Radio-style visibility: all siblings are hidden, then every actor named n is shown.
		UiHelper.setVisibleArray(false, find(n).getParent().getChildren());
		visible(n, true);
	}

	public void showInGroup(String n, boolean v) {
		// v true hides the siblings and shows n; v false shows the siblings and hides n.
		UiHelper.setVisibleArray(!v, find(n).getParent().getChildren());
		visible(n, v);
	}

	public final void groupVisible(boolean v, Actor... actors) {
		// Only the first actor's parent is used for the siblings, and an empty array changes
		// nothing.
		if (actors.length > 0) {
			UiHelper.setVisibleArray(!v, IArrayUtils.firstOfArray(actors).getParent().getChildren());
			UiHelper.setVisibleVarargs(v, actors);
		}
	}

	public final void groupVisible(boolean v, List<String> names) {
		// The siblings come from the parent of the first name only, then each name gets v.
		if (names.size() > 0) {
			UiHelper.setVisibleArray(!v, find(IArrayUtils.firstElementOfList(names)).getParent().getChildren());
			for (String n : names) {
				visible(n, v);
			}
		}
	}

	public final void groupVisible(boolean v, String... names) {
		if (names.length > 0) {
			UiHelper.setVisibleArray(!v, find(IArrayUtils.firstOfArray(names)).getParent().getChildren());
			for (String n : names) {
				visible(n, v);
			}
		}
	}

	@Deprecated
	public final void showIfText(String n, Actor textActor) {
		showIfText(find(n), textActor);
	}

	@Deprecated
	public final void showIfText(Actor actor, Actor textActor) {
		// Visible only while the TextProvider's text is non-empty.
		actor.setVisible(!StringHelper.isEmpty(((TextProvider) textActor).getText()));
	}

	@Deprecated
	public final void showIfText(String n, String textName) {
		visible(n, !StringHelper.isEmpty(((TextProvider) find(textName)).getText()));
	}

	public final void actC(String n) {
		clearActions();
		try
		{
			// Here n is an expression, not a name: this group's actions are cleared and the
			// compiled one added.
			if (!StringHelper.isEmpty(n)) {
				compileXprAndAddAction(this, n);
			}
		}catch (Exception x)
		{
			throw LangHelper.failWithCause("XprContextHelper issue " + n, x);
		}

	}

	public final void actC(String... n) {
		// A call with two strings binds to actC(String, String) and acts on a child, not here;
		// this form runs for one String[] or three or more expressions, each added as its own
		// action so they run side by side.
		actC(this, n);
	}

	public final void actC(Actor actor, String... n) {
		// Actions are cleared first; if an expression fails partway, the ones before it stay
		// added.
		actor.clearActions();
		try {
			for (String s : n) {
				if (!StringHelper.isEmpty(s)) {
					compileXprAndAddAction(actor, s);
				}
			}
		} catch (Exception x) {
			throw LangHelper.failWithCause("XprContextHelper issue " + Arrays.toString(n), x);
		}
	}

	public final void actC(Action... actions) {
		// The actions run one after another as a single sequence.
		UiHelper.clearActionsVarargs(this);
		addAction(Act.sequence(actions));
	}

	public static final void actC(Actor actor, Action... actions) {
		// A null tag is passed through as the label of the new sequence.
		actC(null, actor, actions);
	}

	/** replaces the actions tagged with the tag by a sequence of the given actions */
	public static final void actC(String tag, Actor actor, Action... actions) {
		// Clearing by tag first lets actions with other tags keep running.
		UiHelper.clearActionsNamed(tag, actor);
		SequenceActionEx sequence = Act.sequence(actions);
		sequence.label = tag;
		actor.addAction(sequence);
	}

	public final void setAction(Action action) {
		// Clears the existing actions through UiHelper, then installs the one action.
		UiHelper.clearActionsVarargs(this);
		addAction(action);
	}

	public final void act(Action... actions) {
		// Adds without clearing, so this sequence runs beside the actions already present.
		addAction(Act.sequence(actions));
	}

	public final Action target(Actor actor, Action action) {
		// The action then changes the given actor while it is run by whichever actor it is added
		// to.
		action.setTarget(actor);
		return action;
	}

	public final <T extends Action> T target(String n, T action) {
		// A missing name sets a null target.
		action.setTarget(find(n));
		return action;
	}

	public final Action target(String n, Action... actions) {
		Actor actor = find(n);
		Action action = Act.sequence(actions);
		action.setTarget(actor);
		return action;
	}

	public final void fadeActor(boolean fadeIn, String n, float duration) {
		// Alpha drops to 0 at once. Fading in replaces the actions with a move to alpha 1 over
		// duration; fading out leaves the actor transparent and only clears its actions.
		colorAlpha(n, 0);
		if (fadeIn) {
			actC(n, Actions.alpha(1, duration));
		} else {
			clearActions(n);
		}
	}

	public final void act(String n, Holder<Boolean> visible, String gdxActionXpr) {
		// The GdxAction type runs the expression from the holder's state; the listener is attached
		// to the first match and that actor is passed to Prop.addListener2.
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.GdxAction, visible,
				gdxActionXpr, false);
		Actor a = listener(n, listener);
		Prop.addListener2(a, listener);
	}

	public final void actC(String n, Holder<Boolean> visible, String gdxActionXpr) {
		// Same as act(String, Holder, String) but with the GdxActionClear type.
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.GdxActionClear, visible,
				gdxActionXpr, false);
		Actor a = listener(n, listener);
		Prop.addListener2(a, listener);
	}

	public final void act(String n, Holder<Boolean> visible, String gdxActionXpr, boolean runAnyCase) {
		// runAnyCase is passed to VisibleStateListener.obtain as its last argument; act(String,
		// Holder, String) passes false.
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.GdxAction, visible,
				gdxActionXpr, runAnyCase);
		Actor a = listener(n, listener);
		Prop.addListener2(a, listener);
	}

	public final void actC(String n, Holder<Boolean> visible, String gdxActionXpr, boolean runAnyCase) {
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.GdxActionClear, visible,
				gdxActionXpr, runAnyCase);
		Actor a = listener(n, listener);
		Prop.addListener2(a, listener);
	}

	public final void actC(Actor a, Holder<Boolean> visible, String gdxActionXpr, boolean runAnyCase) {
		// Same as actC(String, Holder, String, boolean) but on a given actor, with no name lookup.
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.GdxActionClear, visible,
				gdxActionXpr, runAnyCase);
		listener(a, listener);
		Prop.addListener2(a, listener);
	}

	public final void onFocusListenerCall(boolean hasFocus) {
		// The boolean is boxed and sent as the event value.
		notify(Prop.PropertyType.OnFocusChange, hasFocus);
	}

	public final void listener(ActorPropertyChange listener, String... list) {
		// The same listener goes to the first match of each name.
		for (int i = 0, n2 = list.length; i < n2; i++) {
			String actor = list[i];
			listener(actor, listener);
		}
	}

	public final void visible(boolean v, String... list) {
		for (int i = 0, n2 = list.length; i < n2; i++) {
			String actor = list[i];
			visible(actor, v);
		}

	}

	public final void listenerRemove(String n, ActorPropertyChange listener) {
		Actor a = find(n);
		Prop.removeListenerFromActors(listener, a);
	}

	public final Actor listener(String n, ActorPropertyChange listener) {
		// Returns the actor that was found, or null, so callers can also pass it to
		// Prop.addListener2.
		Actor a = find(n);
		Prop.addListenerTo(listener, a);
		return a;
	}

	public final void listener(Actor a, ActorPropertyChange listener) {
		Prop.addListenerTo(listener, a);
	}

	public final void offsetX(String n, float v) {
		// Moves every match through moveXCall; offsetY does the same through moveYCall.
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, v, UiHelper.moveXCall);
	}

	public final void offsetY(String n, float v) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, v, UiHelper.moveYCall);
	}

	public final void style(String n, AssetData style) {
		// A null style, a missing actor or a StyleSetter that was not found leaves things
		// unchanged; an actor that is not a StyleSetter throws ClassCastException.
		if (style != null) {
			StyleSetter a = (StyleSetter) find(n);
			if (a != null) {
				a.setStyle(style);
			}
		}
	}

	// null safety
	public final void style(String n, String style) {
		if (style != null) {
			SStyleSetter a = (SStyleSetter) find(n);
			if (a != null) {
				a.setStyle(style);
			}
		}
	}

	public final void color(String n, Color to) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, to, UiHelper.setColorCall);
	}

	public final void color2(String n, Color to) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, to, UiHelper.setColor2Call);
	}

	public final void color(String n, int rgba) {
		// The packed RGBA int is unpacked into a pooled Color, applied to every match, and the
		// Color goes back to the pool.
		Color color = PoolLv2.get(Color.class);
		ColorHelper.setRgbaPacked(color, rgba);
		color(n, color);
		PoolLv2.free(color);
	}

	public final void colorAlpha(String n, float alpha) {
		// Example: alpha 0.5 gives (int) 127.5 = 127 as the new alpha byte, written back into the
		// actor's own Color; a missing name throws NullPointerException.
		Color color = find(n).getColor();
		ColorHelper.setRgbaPacked(color, IColorHelper.withAlpha(ColorHelper.toArgb(color), (int) (alpha * 255)));
	}

	public final void color(String n, IntHolder enumHolder) {
		// The IntHolder drives a ColorStateListener on the first match.
		ColorStateListener listener = ColorStateListener.obtain(enumHolder);
		Actor a = listener(n, listener);
		Prop.addListener2(a, listener);
	}

	public final void color(String n, String s, Color to) {
		// Only descendants of the CGroup named n are coloured.
		CGroup cg = (CGroup) find(n);
		UiHelper.countRecursive(cg, s, UiHelper.nameEquals, to, UiHelper.setColorCall);
	}

	public final void addListener(ActorPropertyChange actorListener, List<Actor> actors) {
		for (int i = 0, n2 = actors.size(); i < n2; i++) {
			Actor a = actors.get(i);
			listener(a, actorListener);
		}
	}

	public void debug(String childActor, Prop.PropertyType type) {
		// The counter is post-incremented, so each debug listener gets the next number.
		addListener(childActor, Prop.debugListener(type, Prop.debugCounter++));
	}

	public void alpha(String n, float v) {
		// The argument order chooses the call: (String, float) uses setAlphaCall, (float, String)
		// uses setAlphaValueCall.
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, v, UiHelper.setAlphaCall);
	}

	public final void alpha(float v, String n) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, v, UiHelper.setAlphaValueCall);
	}

	public final void alpha(float v, String... names) {
		// A single name binds to alpha(float, String), so this loop runs only for arrays or
		// several names.
		for (String n : names) {
			alpha(v, n);
		}
	}

	public final void alpha(float v, Actor... actors) {
		UiHelper.setAlphaAll(v, actors);
	}

	public final void clearActions(String n) {
		UiHelper.forEachRecursive(this, n, UiHelper.nameEquals, UiHelper.clearActionsEach);
	}

	public final void invokeClick(String n) {
		// Clicks every match, while click(String) clicks only the first.
		UiHelper.forEachRecursive(this, n, UiHelper.nameEquals, Click.eachActorInvokeClick);
	}

	/** @throw npe */
	public <M> M getSelectedModel(String n) {
		// No null check: a missing name throws NullPointerException.
		ItemsList a = find(n);
		return (M) a.getSelectedModel();
	}

	public final <T extends Actor> T fromList(String n, int index) {
		ItemsList a = find(n);
		// An index out of range gives null through ArrayUtils.getOrNull.
		if (a != null) {
			return ArrayUtils.getOrNull(a.<T>getItems(), index);
		}
		return null;
	}

	/** @throw npe */
	public final <T extends Actor> List<T> listItems(String group, String name) {
		// group must name a CGroup; a missing inner list gives null.
		CGroup cg = find(group);
		ItemsList items = cg.find(name);
		return items == null ? null : items.<T>getItems();
	}

	public final <T extends Actor> List<T> listItems(String n) {
		ItemsList items = find(n);
		return items == null ? null : items.<T>getItems();
	}

	public final void enable(String n) {
		// Only the first match is switched; disable(n, v) with v true disables.
		UiHelper.setTouchableEnabled(true, find(n));
	}

	public final void disable(String n) {
		UiHelper.setTouchableEnabled(false, find(n));
	}

	public final void disable(String n, boolean v) {
		UiHelper.setTouchableEnabled(!v, find(n));
	}

	public final void disable(String... names) {
		// A single name binds to disable(String), so this loop runs only for arrays or several
		// names.
		for (String n : names) {
			disable(n);
		}
	}

	public void refresh(String n) {
		// An ItemsList refreshes its items, not itself; another Refresh refreshes itself, and any
		// other actor is left alone.
		Actor actor = find(n);
		if (actor instanceof ItemsList) {
			Refresh.Methods.refreshAll(((ItemsList) actor).getItems());
		}
		else if (actor instanceof Refresh) {
			((Refresh) actor).refresh();
		}
	}

	public final void refresh(String[] list) {
		for (int i = 0, n = ArrayUtils.lengthOfArray(list); i < n; i++) {
			String string = list[i];
			refresh(string);
		}
	}

	public final void formatChild(String group, String n, Object... o) {
		// An Object[] binds to format(String, Object...) in the child group, because Object[] is
		// more specific than Object.
		CGroup a = (CGroup) find(group);
		a.format(n, o);
	}

	public final void enableButton(boolean v) {
		// Enables or disables every actor named "button"; enableButton2 does the same for
		// "button2".
		touchable("button", v ? Touchable.enabled : Touchable.disabled);
	}

	public final void enableButton2(boolean v) {
		touchable("button2", v ? Touchable.enabled : Touchable.disabled);
	}

	public final void touchable(String n, Touchable touch) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, touch, UiHelper.setTouchableCall);
	}

	public final void button1(ClickListener listener) {
		// Adds the same listener to every actor named "button".
		UiHelper.countRecursive(this, "button", UiHelper.nameEquals, listener, UiHelper.addInputListenerCall);
	}

	public final void button2(ClickListener listener) {
		UiHelper.countRecursive(this, "button2", UiHelper.nameEquals, listener, UiHelper.addInputListenerCall);
	}

	public final void buttonChild1(String group, ClickListener listener) {
		UiHelper.countRecursive((CGroup) find(group), "button", UiHelper.nameEquals, listener, UiHelper.addInputListenerCall);
	}

	public final void buttonChild2(String group, ClickListener listener) {
		UiHelper.countRecursive((CGroup) find(group), "button2", UiHelper.nameEquals, listener, UiHelper.addInputListenerCall);
	}

	public final void call1(String n) {
		// call1 to call5 each run a different UiHelper method call on every match, passing null as
		// the value.
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, null, UiHelper.runMethod1Call);
	}

	public final void call2(String n) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, null, UiHelper.runMethod2Call);
	}

	public final void call3(String n) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, null, UiHelper.runMethod3Call);
	}

	public final void call4(String n) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, null, UiHelper.runMethod4Call);
	}

	public final void call5(String n) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, null, UiHelper.runMethod5Call);
	}

	public final void setSelected(String n, boolean v) {
		// Every match is selected through setSelectedCall, while select(boolean, String) touches
		// only the first.
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, v, UiHelper.setSelectedCall);
	}

	public final void setSelectionIdController(String n, IntHolder holder) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, holder, UiHelper.setSelectionIdControllerCall);
	}

	public final void setSelectionIdController2(String n, IntHolder holder) {
		UiHelper.countRecursive(this, n, UiHelper.nameEquals, holder, UiHelper.setSelectionIdController2Call);
	}

	public final void setShader(String n, ShaderManager.Shaders shaders) {
		Actor actor = find(n);
		// A missing actor is ignored; one that is not a ShaderSetter throws ClassCastException.
		if (actor != null) {
			((ShaderManager.ShaderSetter) actor).setShader(shaders);
		}
	}

	public final <T extends Actor> CreateExtension.Builder<T> actor(T a) {
		return CreateExtension.beginIn(this, a);
	}

	public final <T extends Actor> CreateExtension.Builder<T> actor(CGroup group, T a) {
		return CreateExtension.beginIn(group, a);
	}

	public final <T extends CGroup> CreateExtension.Builder<T> this_(T group) {
		// The builder starts on the group itself, with null passed as the parent.
		return CreateExtension.beginIn(null, group);
	}

	public final void select(String n) {
		// Binds to select(boolean, String), which Java prefers over the varargs form.
		select(true, n);
	}

	public final void select(boolean c, String... names) {
		for (int i = 0, n2 = names.length; i < n2; i++) {
			String name = names[i];
			select(c, name);
		}
	}

	public final void select(boolean c, String group) {
		Actor actor = find(group);
		Selection.Methods.setSelectedIfSelection(c, actor);
	}

	public final void selectInGroup(String n) {
		// All siblings are deselected and then n is selected; an actor without a parent throws
		// NullPointerException.
		Actor actor = find(n);
		Group parent = actor.getParent();
		Array<Actor> a = parent.getChildren();
		for (Actor other : a) {
			if (other == actor) {
				continue;
			}
			Selection.Methods.setSelectedIfSelection(false, other);
		}
		Selection.Methods.setSelectedIfSelection(true, actor);
	}

	public final void click(String s) {
		// Only the first match receives the click.
		Click.invokeClicks(find(s));
	}

	public final void click(InputListener l) {
		addListener(l);
	}

	public final void click(InputListener l, String... names) {
		for (String s : names) {
			click(s, l);
		}
	}

	public final void click(Actor actor, InputListener l) {
		actor.addListener(l);
	}

	public final void click(String s, String s2, ClickListener l) {
		// Each name goes to click(String, InputListener), which adds the listener to every match
		// of that name.
		click(s, l);
		click(s2, l);
	}

	public final void click(String s, String s2, String s3, ClickListener l) {
		click(s, l);
		click(s2, l);
		click(s3, l);
	}

	public final void click(String s, String s2, String s3, String s4, ClickListener l) {
		click(s, l);
		click(s2, l);
		click(s3, l);
		click(s4, l);
	}

	public final int click(String s, Hboolean valueChangedByClick) {
		// Wraps the holder in a click listener from Click.inverseHolderClick and adds it to every
		// match.
		return click(s, Click.inverseHolderClick(valueChangedByClick));
	}

	public final int click(String s, InputListener l) {
		CGroup cg = this;
		// Returns the result of UiHelper.countRecursive.
		return UiHelper.countRecursive(cg, s, UiHelper.nameEquals, l, UiHelper.addInputListenerCall);
	}

	public final int clickRemove(String s, InputListener l) {
		return UiHelper.countRecursive(this, s, UiHelper.nameEquals, l, UiHelper.removeInputListenerCall);
	}

	public final void addListener(String s, ClickListener listener) {
		// Alias for click(String, InputListener).
		click(s, listener);
	}

	public final void addListener(String s, Click click) {
		click(s, click);
	}

	public final void addListener(String s, String s2, ClickListener listener) {
		click(s, listener);
		click(s2, listener);
	}

	public final void addListener(String s, String s2, String s3, ClickListener listener) {
		click(s, listener);
		click(s2, listener);
		click(s3, listener);
	}

	public final void addListener(String s, String s2, String s3, String s4, ClickListener listener) {
		click(s, listener);
		click(s2, listener);
		click(s3, listener);
		click(s4, listener);
	}

	public final void addListener(String s, ActorPropertyChange listener) {
		// Attaches to every match, while listener(String, ...) attaches only to the first.
		UiHelper.countRecursive(this, s, UiHelper.nameEquals, listener, UiHelper.addListenerCall);
	}

	public final void addListener(String s, ActorPropertyChange... listeners) {
		for (ActorPropertyChange listener : listeners) {
			addListener(s, listener);
		}
	}

	public final void addListener(String s, String s2, ActorPropertyChange listener) {
		addListener(s, listener);
		addListener(s2, listener);
	}

	public final void addListener(String s, String s2, String s3, ActorPropertyChange listener) {
		addListener(s, listener);
		addListener(s2, listener);
		addListener(s3, listener);
	}

	public final void addListener(String s, String s2, String s3, String s4, ActorPropertyChange listener) {
		addListener(s, listener);
		addListener(s2, listener);
		addListener(s3, listener);
		addListener(s4, listener);
	}

	public final void addListener(ActorPropertyChange listener, Actor... actors) {
		Prop.addListenersTo(listener, actors);
	}

	public final void addListener(ActorPropertyChange listener, Group group) {
		// Only direct children that implement IActor get the listener; others are skipped.
		Array<Actor> children = group.getChildren();
		for (int i = 0; i < children.size; i++) {
			Actor actor = children.get(i);
			if (actor instanceof IActor) {
				((IActor) actor).addListener(listener);
			}
		}
	}

	public final void listenerRemove(ActorPropertyChange l, String... s) {
		for (int i = 0, n = s.length; i < n; i++) {
			String string = s[i];
			listenerRemove(string, l);
		}
	}

	public <T extends Actor> T find(Class cl) {
		CGroup cg = this;
		// Returns the first descendant whose class matches through classEqualsCall.
		return (T) UiHelper.findByCallRecursive(cg, cl, UiHelper.classEqualsCall);
	}

	public <T extends Actor> T find(Group g, Class cl) {
		return (T) UiHelper.findByCallRecursive(g, cl, UiHelper.classEqualsCall);
	}

	public final <T extends Actor> T[] find(Class<T> cl, String... names) {
		// The array is typed by cl and keeps null for each name that was not found.
		Actor[] actors = ArrayUtils.createArray(cl, names.length);
		for (int i = 0; i < names.length; i++) {
			actors[i] = find(names[i]);
		}
		return (T[]) actors;
	}

	public final <T extends Actor> T[] findCheck(Class<T> cl, String... names) {
		return find(cl, names);
	}

	public <T extends Actor> T find(Group g, String n) {
		return (T) UiHelper.findByCallRecursive(g, n, UiHelper.nameEquals);
	}

	public <T extends Actor> T find(String n) {
		// Central name lookup. The result is cast to the caller's type without a check, so a wrong
		// type shows up as ClassCastException where the result is assigned.
		CGroup cg = this;
		return (T) UiHelper.findByCallRecursive(cg, n, UiHelper.nameEquals);
	}

	public <T extends Actor> T find(String group, String n) {
		CGroup p = this;
		// group must name a CGroup.
		CGroup cg = (CGroup) p.find(group);
		return (T) UiHelper.findByCallRecursive(cg, n, UiHelper.nameEquals);
	}

	public <T extends Actor> T findInRoot(String n) {
		// Searches from the stage root, so a group with no stage throws NullPointerException.
		return find(getStage().getRoot(), n);
	}

	public ModelItemList list(String n) {
		return find(n);
	}

	public ModelItemList list(String g, String n) {
		CGroup cg = this;
		cg = (CGroup) cg.find(g);
		return cg.find(n);
	}

	public <M extends Actor> M getUiByModel(String name, Object model) {
		ItemsList l = find(name);
		return (M) l.getUiByModel(model);
	}

	public <T extends Actor> CreateExtension.Builder<T> modify(String s) {
		return modify(this, s);
	}

	public <T extends Actor> CreateExtension.Builder<T> modify(Group g, String s) {
		// The found actor, which may be null, is opened in a builder with no parent, and both
		// offsets are set to NaN.
		Actor to = find(g, s);
		CreateExtension.Builder s2 = CreateExtension.beginIn(null, to);
		s2.offsetX = Float.NaN;
		s2.offsetY = Float.NaN;
		return s2;
	}

	@Override
	public void sizeChanged() {
		super.sizeChanged();
		notify(Prop.PropertyType.Size, null);
	}

	@Override
	public void clearActions() {
		// Fires ActionsClear on every call, even when there were no actions.
		super.clearActions();
		notify(Prop.PropertyType.ActionsClear, null);
	}

	public void setDisabled(Hboolean disable, boolean reverse) {
		// Registered only through Prop.addListener2, not as a property listener on this group.
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.Touchable, disable,
				null, reverse);
		Prop.addListener2(this, listener);
	}

	@Override
	public void setVisible(boolean newStatus) {
		// Visibility fires only on a real change.
		boolean last = isVisible();
		super.setVisible(newStatus);
		if (last != newStatus) {
			notify(Prop.PropertyType.Visibility, null);
		}

	}

	public final void visible(Holder<Boolean> holder, boolean reverse) {
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.Visible,
				holder, null, reverse);
		// The listener is added as a property listener and also registered through
		// Prop.addListener2.
		Prop.addListenerTo(listener, this);
		Prop.addListener2(this, listener);
	}

	public final void visible(Holder<Boolean> holder) {
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.Visible,
				holder, null, false);
		// Resolves to addListener(ActorPropertyChange), so the duplicate check below applies.
		addListener(listener);
		Prop.addListener2(this, listener);
	}

	public static void visible(Actor actor, Holder<Boolean> holder) {
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.Visible,
				holder, null, false);
		// Static form that binds any actor's visibility to the holder.
		Prop.addListenerTo(listener, actor);
		Prop.addListener2(actor, listener);
	}

	public final void visible(String n, Holder<Boolean> holder) {
		visible(n, holder, false);
	}

	public final void visible(String n, Holder<Boolean> holder, boolean reverse) {
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.Visible,
				holder, null, reverse);
		Actor catched = listener(n, listener);
		Prop.addListener2(catched, listener);
	}

	public final void alpha(String n, Holder<Boolean> holder) {
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.AlphaHidden,
				holder, null, false);
		Actor catched = listener(n, listener);
		Prop.addListener2(catched, listener);
	}

	/** visible while both holders are true */
	public final void visible(String n, Holder<Boolean> holder, Holder<Boolean> holder2) {
		// Visible only while both holders are true, through one combined HBooleanSum holder.
		visible(n, HBooleanSum.createAnd("CGroup.visible", holder, holder2), false);
	}

	public final void visible(String n, Holder<Boolean>... holders) {
		// One holder binds to visible(String, Holder) and two to the two-holder form, so this runs
		// for an array or three or more holders.
		visible(n, HBooleanSum.createAnd("CGroup.visible", holders), false);
	}

	public final void selection(String n, Holder<Boolean> holder) {
		selection(n, holder, false);
	}

	public final void selection(String n, Holder<Boolean> holder, boolean reverse) {
		// The holder is passed both as the state and as the third argument of obtain.
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.Selection,
				holder, holder, reverse);
		Actor catched = listener(n, listener);
		Prop.addListener2(catched, listener);
	}

	public final void selection(Holder<Boolean> holder) {
		VisibleStateListener listener = VisibleStateListener.obtain(VisibleStateListener.ActorStateType.Selection,
				holder, holder, false);
		addListener(listener);
		Prop.addListener2(this, listener);

	}

	@Override
	public void notify(Prop.PropertyType evtType, Object val) {
		// Every event of this group goes out through here, with the current listener array.
		Prop.fireChanges(this, evtType, val, changeListeners);
	}

	@Override
	public boolean removeListener(Class<? extends ActorPropertyChange> klass) {
		return Prop.removeListenerByClass(this, klass);
	}

	public <T extends ActorPropertyChange> T getListener(Class<? extends ActorPropertyChange> klass) {
		return (T) Prop.findListenerByClass(this, klass);
	}

	@Override
	public ActorPropertyChange[] getPropertyListeners() {
		return changeListeners;
	}

	@Override
	public void clearPropertyListeners() {
		// Listeners are detached first; the next addListener starts a new array.
		Prop.detachChanges(this, changeListeners);
		changeListeners = null;
	}

	@Override
	public boolean removeListener(EventListener listener) {
		boolean add = super.removeListener(listener);
		// A Click gets onRemove only when the listener was really removed.
		if (add) {
			if (listener instanceof Click) {
				((Click) listener).onRemove(this);
			}
		}
		return add;
	}

	@Override
	public boolean removeListener(ActorPropertyChange l) {
		return l.removeFrom(this, changeListeners);
	}

	@Override
	public boolean addListener(EventListener listener) {
		boolean add = super.addListener(listener);
		// EventListenerAdd fires only when super added the listener, but a Click gets onSetup even
		// when super refused it.
		if (add) {
			notify(Prop.PropertyType.EventListenerAdd, null);
		}
		if (listener instanceof Click) {
			((Click) listener).onSetup(this);
		}
		return add;
	}

	@Override
	public void addListener(ActorPropertyChange listener) {
		// A listener already in the array is ignored, so it is never added twice.
		if (ArrayUtils.arrayContains(listener, changeListeners)) {
			return;
		}
		changeListeners = ArrayUtils.addIfAbsentArray(ActorPropertyChange.class, changeListeners, listener);

		// ThisListenerAdd is sent only to the new listener through changeFor, not to the others.
		listener.checker = false;
		listener.changeFor(this, Prop.PropertyType.ThisListenerAdd, changeListeners);
	}

	@Override
	public void setStage(Stage stage) {
		// Fires only on a real change: SetStage with the stage, or RemoveStage with null.
		if (getStage() != stage) {
			super.setStage(stage);
			notify(stage != null ? Prop.PropertyType.SetStage : Prop.PropertyType.RemoveStage, stage);
		}
	}

	@Override
	public void setParent(Group parent) {
		// Fires on every call, even when the parent is the same.
		super.setParent(parent);
		notify(parent == null ? Prop.PropertyType.RemoveFromParent : Prop.PropertyType.AddIntoParent, parent);
	}

	@Override
	public boolean setZIndex(int index) {
		// Begin and end bracket the reorder, even when the index does not change.
		notify(Prop.PropertyType.zIndexBegin, null);
		boolean retValue = super.setZIndex(index);
		notify(Prop.PropertyType.zIndexEnd, null);
		return retValue;
	}

	@Override
	public void setTouchable(Touchable touchable) {
		// Touchable fires only on a real change.
		if (this.getTouchable() != touchable) {
			super.setTouchable(touchable);
			notify(Prop.PropertyType.Touchable, touchable);
		}
	}

	@Override
	public void setName(String name) {
		super.setName(name);
		notify(Prop.PropertyType.setName, name);
	}

	@Override
	public void setPosition(Actor actor) {
		// Copies only the other actor's x and y.
		setPosition(actor.getX(), actor.getY());
	}

	@Override
	public boolean isClip() {
		return clip;
	}

	/** A clipping group is touched only inside its bounds, where its children show. */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// With width 100, x = 100 is rejected because of the >= test, while x = 99.9 passes on to
		// the children.
		if (clip && (x < 0 || x >= getWidth() || y < 0 || y >= getHeight()))
			return null;
		return super.hit(x, y, touchable);
	}

	@Override
	@Deprecated
	public void setClip(boolean clip) {
		// Only sets the flag, with no notification.
		this.clip = clip;
	}

	public void setScissorBounds(Actor actor) {
		// This group gives its full size at (0, 0), and a direct child gives its own rectangle in
		// this group's coordinates; any other actor is ignored.
		if (actor == this) {
			setScissorBounds(0, 0, actor.getWidth(), actor.getHeight());
			return;
		}
		if (actor.getParent() == this) {
			setScissorBounds(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
		}
	}

	public void setScissorBoundsToSize() {
		setScissorBounds(0, 0, getWidth(), getHeight());
	}

	public void setScissorBounds() {
		setScissorBounds(0, 0, getWidth(), getHeight());
	}

	public void setScissorBounds(float x, float y, float width, float height) {
		Rectangle scissorBounds = this.scissorBounds;
		// An existing rectangle is reused; otherwise a new one is created and kept.
		if (scissorBounds != null) {
			scissorBounds.set(x, y, width, height);
		} else {
			setScissorBounds(new Rectangle(x, y, width, height));
		}
	}

	public void setScissorBounds(Rectangle scissorBounds) {
		// The reference is kept, not copied, so later changes to the rectangle change the
		// clipping.
		this.scissorBounds = scissorBounds;
	}

	@Override
	public void reset() {
		// After the parent class and the PoolLv2 reset, the scissor bounds go back to null and
		// transform to false.
		super.reset();
		PoolLv2.resetActor(this);
		setScissorBounds((Rectangle) null);
		setTransform(false);
	}

	public float getScreenHeight() {
		// Uses the stage root's height and throws without a stage, while screenHeight returns 0
		// instead.
		return getStage().getRoot().getHeight();
	}

	public float getScreenWidth() {
		return getStage().getRoot().getWidth();
	}

	public final float screenHeight() {
		Stage stage = getStage();
		if (stage == null) {
			return 0;
		}
		return stage.getRoot().getHeight();
	}

	public final float screenWidth() {
		Stage stage = getStage();
		if (stage == null) {
			return 0;
		}
		return stage.getRoot().getWidth();
	}

	public Actor add(Actor a) {
		// Returns the actor so calls can be chained.
		addActor(a);
		return a;
	}

	@Override
	public void addActor(Actor actor) {
		// Detaching first means an actor already in this group is removed and appended again at
		// the end, and a CGroup it leaves fires SubElementItemRemove before this group fires
		// SubElementItemAdd.
		actor.remove();
		super.addActor(actor);
		notify(Prop.PropertyType.SubElementItemAdd, actor);
	}

	public void addActor(Actor... actors) {
		for (Actor actor : actors) {
			addActor(actor);
		}
	}

	@Override
	public void addActorAfter(Actor after, Actor actor) {
		// Each positioned add detaches first too, then fires SubElementItemAdd.
		actor.remove();
		super.addActorAfter(after, actor);
		notify(Prop.PropertyType.SubElementItemAdd, actor);
	}

	@Override
	public void addActorAt(int index, Actor actor) {
		actor.remove();
		super.addActorAt(index, actor);
		notify(Prop.PropertyType.SubElementItemAdd, actor);
	}

	@Override
	public void addActorBefore(Actor before, Actor actor) {
		actor.remove();
		super.addActorBefore(before, actor);
		notify(Prop.PropertyType.SubElementItemAdd, actor);
	}

	@Override
	public boolean removeActor(Actor actor, boolean unfocus) {
		boolean removed = super.removeActor(actor, unfocus);
		// SubElementItemRemove fires only when the actor was really a child.
		if (removed) {
			notify(Prop.PropertyType.SubElementItemRemove, actor);
		}
		return removed;
	}

	public <T> void addListener(Holder<T> modelDataBinder, ValueChange<T> change) {

		// The change subscribes to the holder, and a Prop listener removes it again when this
		// actor is removed, so the subscription lasts as long as the actor.
		modelDataBinder.addListener(change);
		Prop.RemoveHolderListenerOnActorRemove eval = Prop.RemoveHolderListenerOnActorRemove.obtain(change,
				modelDataBinder);
		Prop.addListener2(this, eval);
	}

	public CreateExtension.Builder<CLabel> label(AssetData name) {
		return CreateExtension.labelWithData(this, name);
	}

	public float getPrefHeight() {
		// Reports 0 whatever the children.
		return 0;
	}

	public float getPrefWidth() {
		return 0;
	}

	public void row() {

	}

	public String getDebugTags() {
		// Example: visible, not selected, no transform, size 100×50, touchable enabled, alpha 0.5,
		// not a ProgressProvider gives "VEa".
		String s = "";
		s = isVisible() ? s + "V" : s + "I";
		s = Selection.Methods.getSelected(this) ? s + "S" : s;
		s = isTransform() ? s + "T" : s;
		if (getWidth() == 0 || getHeight() == 0) {
			s += ">ZERO SIZE<";
		}
		switch (this.getTouchable()) {
		case enabled:
			s += "E";
			break;
		case disabled:
			s += "D";
			break;
		case childrenOnly:
			s += "C";
			break;
		default:
			break;
		}
		if (this instanceof ProgressProvider) {
			s += "%" + ((ProgressProvider) this).getProgress();
		}
		if (getColor().a == 0) {
			s += "A";
		} else if (getColor().a < 1) {
			s += "a";
		}

		return s;
	}

	@Override
	public String toString() {
		StringBuildHelper s = PoolLv2.get(StringBuildHelper.class);
		// The separator is null for the position part, so x 10, y 20 and size 100×50 print as
		// "10,20 100x50 ".
		s.separator = " ";
		s.appendFive(getClass().getSimpleName(), getDebugTags(), hashCode(), "name:", getName());
		s.separator = null;
		s.appendAll((int) getX(), ",", (int) getY(), " ", (int) getWidth(), "x", (int) getHeight(), " ");
		s.separator = " ";
		if (getScaleX() != 1 || getScaleY() != 1) {
			s.appendFour("sX", getScaleX(), "sY", getScaleY());
		}

		s.appendSix("clr:", getColor(), "angle", getRotation(), "visible:", isVisible());

		s.appendThree(getTouchable(), "clickCnt:", getListeners().size);
		for (EventListener l : getListeners()) {
			String name = l.toString();
			// anonymous listeners are skipped
			if (name.contains("$")) {
				// The default toString of an anonymous class contains "$", so those listeners are
				// left out of the text.
				continue;
			}
			s.builder.append(name);
			if (s.separator != null) {
				s.builder.append(s.separator);
			}
		}

		// Ends with the property listener count and the array contents.
		s.appendFive("PL",
				ArrayUtils.lengthOfArray(changeListeners),
				"[",
				Arrays.toString(changeListeners),
				"]");

		String rv = s.toString();
		PoolLv2.free(s);
		return rv;
	}

}
