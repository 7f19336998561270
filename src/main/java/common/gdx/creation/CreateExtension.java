/*
 * Builds and places scene2d actors through one reusable Builder per thread. The static entry
 * points get the thread's Builder from current() and attach a new or given actor to a holder.
 * Chained calls record offsets, scale, alignment and flags, and build() applies them and resets
 * the Builder for the next actor. currentBuilder must already hold a Builder for the calling
 * thread before any entry point runs. previousSibling, rootHolder and parentHolder are compared by
 * identity and replaced with real actors. applyAlign either wires an AlignByActor listener between
 * two actors or sets the position directly.
 */
package common.gdx.creation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.AlignByActor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.PropDebugListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.SnapshotArray;

import common.gdx.ColorHelper;
import common.gdx.IColorHelper;
import common.gdx.api.assets.AssetData;
import common.gdx.api.graphics.GfxApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.utils.ArrayUtilsGDX;
import common.util.ScrollSelection;
import common.util.array.IdSetter;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.link.Link;

import java.util.Map;

public class CreateExtension {
    /**
     * Identity marker for alignTo: passing it aligns against the child just before the built actor
     * in its parent.
     */
    public static final Actor previousSibling = new Actor();
    // marker holder: resolves to the stage root, never receives actors itself
    public static final ActorHolder rootHolder = new ActorHolder() {
        @Override
        public void addActor(Actor actor) {
            // Adding to a marker fails; the throw null after it means the method never returns
            // normally, even if the helper call does.
            LangHelper.failNotAllowedEmpty();
            throw null;
        }
    };
    // marker holder: resolves to the parent of the stage root, never receives actors itself
    public static final CGroup parentHolder = new CGroup() {
        @Override
        public void addActor(Actor actor) {
            LangHelper.failNotAllowedEmpty();
            throw null;
        }
    };
    public static GfxApi gfxApi;
    public static ScreenApi screenApi;
    /**
     * removeProperties drops entries for actors; nothing else in this file reads or fills the map.
     */
    public static Map<Actor, CreateProperties> propertiesByActor;
    public static Map<String, Object> namedObjects;
    /**
     * current() reads this per thread; if it has no initial value and nothing was set, get()
     * returns null and every entry point fails on the null Builder.
     */
    public static ThreadLocal<Builder> currentBuilder;
    public static ThreadLocal<ArrayBuilder> currentArrayBuilder;
    public static ThreadLocal<ModelArrayBuilder> currentModelArrayBuilder;
    public static ThreadLocal<CreateActor> currentCreateActor;

    /**
     * One instance is reused for many actors, so recorded settings pile up until build() clears
     * them; starting a second actor before build() keeps the first one's offsets and alignment.
     */
    public static class Builder<V extends Actor> {
        public V actor;
        public float offsetX, offsetY;
        public float marginX, marginY;
        /**
         * Multipliers on top of the actor's own scale, applied in build(): an actor already at
         * scale 2 with scaleX 1.5 ends at 3.
         */
        public float scaleX = 1f, scaleY = 1f;

        public boolean snapToParent;
        /** A tracked actor prints its property changes, as the "debug" layout property does. */
        public boolean track;
        public CreateHelper.Align align;
        public Actor alignTarget;
        /**
         * Set by setText2 and cleared by build(); nothing else here reads it.
         */
        public boolean textSet;

        /**
         * A null name attaches a bare CImage; a non-null name that trySetImage rejects fails after
         * the image is already attached to the holder.
         */
        public static Builder imageWith(Builder builder, ActorHolder holder, String name) {
            builder.attachTo(holder, new CImage());
            if (name != null && !SImageSetter.Methods.trySetImage(name, builder.actor)) {
                LangHelper.failNotAllowedEmpty();
                throw null;
            }
            return builder;
        }

        public static boolean setTextIfPossible(String text, Object actor) {
            // CLabel is checked first, so a CLabel that is also a TextSetter is resized through
            // setTextAndSize; false is returned for any other actor.
            if (actor instanceof CLabel) {
                ((CLabel)actor).setTextAndSize(text);
                return true;
            } else if (actor instanceof TextSetter) {
                ((TextSetter)actor).setText(text);
                return true;
            }
            return false;
        }

        public Builder<V> enableTransform() {
            // Actors that are not Groups are left unchanged.
            if (actor instanceof Group) {
                ((Group)actor).setTransform(true);
            }

            return this;
        }

        public Builder<V> attachTo(ActorHolder holder, V object) {
            // The Builder's actor is replaced before the holder is resolved, so even a null holder
            // makes the Builder work on the new actor, which then stays detached.
            this.actor = object;
            // rootHolder is checked before parentHolder; each is swapped for the stage root or
            // that root's parent and cast to ActorHolder.
            if (holder == rootHolder) {
                holder = (ActorHolder) screenApi.stage.getRoot();
            }
            if (holder == parentHolder) {
                holder = (ActorHolder)screenApi.stage.getRoot().getParent();
            }
            if (holder != null) {
                holder.addActor(this.actor);
            }
            return this;
        }

        public Builder<V> alignTo(Actor target, CreateHelper.Align align) {
            if (target == previousSibling) {
                // The actor needs a parent here, so it must already have been attached to a
                // non-null holder. The target index is its own index minus one, which is -1 for
                // the first child.
                SnapshotArray<Actor> children = actor.getParent().getChildren();
                target = ArrayUtilsGDX.getOrNull(children, ArrayUtilsGDX.indexOf(children, actor)-1);
            }
            // Only recorded; build() applies it through applyAlign, where a null target means the
            // virtual parent group.
            this.align = align;
            this.alignTarget = target;
            return this;
        }

        public Builder<V> alignWithOffset(Actor target, CreateHelper.Align align, int offsetX, int offsetY) {
            // The offsets replace any earlier ones and are scaled by density in offset().
            alignTo(target, align);
            offset(offsetX, offsetY);
            return this;
        }

        /**
         * A null target means applyAlign aligns against CreateHelper.virtualParentGroup.
         */
        public Builder<V> alignToStage(CreateHelper.Align align, int offsetX, int offsetY) {
            alignTo(null, align);
            offset(offsetX, offsetY);
            return this;
        }

        /** Sizes the actor to its parent's size times the factors. */
        public Builder<V> relativeSize(float widthFactor, float heightFactor) {
            Group parent = actor.getParent();
            // One-time sizing that needs a parent; a later parent resize does not change the
            // actor. Parent 400 by 300 with factors 0.5 and 1 gives 200 by 300.
            actor.setSize(parent.getWidth() * widthFactor, parent.getHeight() * heightFactor);
            return this;
        }

        public Builder<V> childrenOnlyTouch() {
            actor.setTouchable(Touchable.childrenOnly);
            return this;
        }

        public Builder<V> addListener3(EventListener clickListener) {
            // A null listener is ignored rather than added.
            if (clickListener != null) actor.addListener(clickListener);
            return this;
        }

        // 0.003921569F is 1/255
        public Builder<V> tint(int r, int g, int b) {
            // & 0xff keeps each channel in 0 to 255, so 128 becomes about 0.502 and 384 wraps to
            // 128; alpha is always 1.
            actor.setColor((r & 0xff) * 0.003921569F, (g & 0xff) * 0.003921569F, (b & 0xff) * 0.003921569F, 1.0F);
            return this;
        }

        public <A extends Actor & IActor> Builder<V> bindTo(A actor2) {
            // The two actors must differ; the listener made by Prop.copyWidthTo from the built
            // actor is registered on actor2.
            LangHelper.validate(actor2 != actor);
            ((IActor)actor2).addListener(Prop.copyWidthTo(actor, 0, 1f, actor2));
            return this;
        }

        public Builder<V> disableTouch() {
            actor.setTouchable(Touchable.disabled);
            return this;
        }

        public V build() {
            // build() runs in this order: scale, then alignment, then the size listener, then the
            // debug listener; afterwards every recorded setting returns to its default while actor
            // keeps pointing at the built actor.
            actor.setScale(actor.getScaleX() * scaleX, actor.getScaleY() * scaleY);
            // With no alignment this sets the position to the recorded offsets, so an actor built
            // without offset() ends at (0, 0) and any earlier setPosition is replaced.
            applyAlign(actor, align, alignTarget, offsetX, offsetY, true);
            if (snapToParent && actor.getParent() != null) {
                Group parent = actor.getParent();
                // Skipped for detached actors; the listener comes from Prop.copySizeToListener
                // with the actor and its parent.
                Prop.copySizeToListener(actor, parent, 0, 0);
            }
            if (track) {
                // Each tracked actor takes the next debug counter value, so the printed changes of
                // different actors can be told apart.
                Prop.addListenerTo(new PropDebugListener(null, Prop.debugCounter++), actor);
            }

            this.marginX = 0;
            this.marginY = 0;
            this.offsetX = 0;
            this.offsetY = 0;
            this.scaleX = 1;
            this.scaleY = 1;

            snapToParent = false;
            track = false;
            textSet = false;

            this.align = null;
            this.alignTarget = null;

            return actor;
        }

        public <T, E extends Enum<E>> V buildLinked(T target) {
            V result = build();
            ((Link)result).link(target);
            return result;
        }

        public Builder<V> fillScreen() {
            int w = ScreenHelper.getWidth();
            int h = ScreenHelper.getHeight();
            UiHelper.setSizeInt(actor, w, h);
            return this;
        }

        public Builder<V> offsetFromScreen(float x, float y) {
            float xPixels = ScreenHelper.getOriginX() + x;
            float yPixels = ScreenHelper.getOriginY() + y;
            // The screen origin is added before the ratio scaling: x 10, origin 5 and ratioX 2
            // give 30.
            xPixels *= ScreenHelper.ratioX;
            yPixels *= ScreenHelper.ratioY;
            actor.setPosition(xPixels, yPixels);
            return this;
        }

        public Builder<V> setId2(int id) {
            // Actors that are not IdSetter make this fail instead of being skipped.
            if (actor instanceof IdSetter) {
                ((IdSetter)actor).setId(id);
                return this;
            }
            LangHelper.failWith("Cannot apply text method to actor " + actor.getClass() + "; implement TextSetter interface.");
            throw null;
        }

        public Builder<V> setImage4(String texture) {
            // Actors that are not SImageSetter make this fail; setImage22 does the same with
            // SImageSetter2.
            if (actor instanceof SImageSetter) {
                ((SImageSetter)actor).setImage(texture);
                return this;
            }
            LangHelper.failWith("Cannot apply setImage method to actor " + actor.getClass() + "; implement ImageSetter interface.");
            throw null;
        }

        public Builder<V> setImage22(String texture) {
            if (actor instanceof SImageSetter2) {
                ((SImageSetter2)actor).setImage2(texture);
                return this;
            }
            LangHelper.failWith("Cannot apply setImage method to actor " + actor.getClass() + "; implement ImageSetter interface.");
            throw null;
        }

        public Builder<V> labelWith(ActorHolder holder, AssetData labelStyle) {
            V label = null;
            // A null style gives a plain CLabel; otherwise the style is loaded through gfxApi
            // first. Both results are cast unchecked to V.
            if (labelStyle == null) {
                label = (V)new CLabel();
            } else {
                label = (V)createLabel(gfxApi.loadLabelStyle(labelStyle));
            }
            attachTo(holder, label);
            return this;
        }

        public final CLabel createLabel(Label.LabelStyle labelStyle) {
            return new CLabel("", labelStyle);
        }

        public Builder<V> addChangeListener(ActorPropertyChange changeListener) {
            if (actor instanceof IActor) {
                ((IActor)actor).addListener(changeListener);
            }
            return this;
        }

        public Builder<V> offset(float x, float y) {
            // Stored scaled by density and applied in build(): offset(5, 0) at density 1.5 gives
            // offsetX 7.5.
            this.offsetX = x * ScreenHelper.density;
            this.offsetY = y * ScreenHelper.density;
            return this;
        }

        public Builder<V> randomColor() {
            int color = IColorHelper.randomColor();
            // Alpha is forced to 255 so a random color is always opaque.
            color = IColorHelper.withAlpha(color, 255);
            ColorHelper.setActorRgba(actor, color);
            return this;
        }

        // scales x,y by the screen density
        public Builder<V> position(int x, int y) {
            // Despite its name it sizes the actor, at once rather than in build(): position(10,
            // 20) at density 2 makes the actor 20 by 40 (callers then align it).
            float x2 = x * ScreenHelper.density;
            float y2 = y * ScreenHelper.density;
            UiHelper.setSizeIfPresent(actor, x2, y2);
            return this;
        }

        public Builder<V> setStyle2(AssetData assetData) {
            // Actors that are not StyleSetter are silently left unchanged.
            if (actor instanceof StyleSetter) {
                ((StyleSetter)actor).setStyle(assetData);
            }
            return this;
        }

        public Builder<V> setText2(String text) {
            // textSet is set before the attempt, so it stays true even when the text cannot be
            // applied.
            textSet = true;
            if (!setTextIfPossible(text, actor)) {
                LangHelper.failWith("Cannot apply text method to actor " + actor.getClass() + "; implement TextSetter interface.");
                throw null;
            }

            return this;
        }

        /**
         * These nested stubs throw NullPointerException through throw null as soon as they are
         * invoked.
         */
        public static class FirstThrowingClick extends Click {
            @Override
            public void click(InputEvent event) {
                throw null;
            }
        }

        public static class TracePrintingRunnable implements Runnable {
            @Override
            public void run() {
                // The NullPointerException is caught and its stack trace printed, so run() returns
                // normally.
                try {
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

        public static class ThrowingRunnable implements Runnable {
            @Override
            public void run() {
                throw null;
            }
        }

        public static class FirstThrowingScrollSelection implements ScrollSelection {
            @Override
            public void next() {
                throw null;
            }

            @Override
            public void prev() {
                throw null;
            }
        }

        public static class SecondThrowingScrollSelection implements ScrollSelection {
            @Override
            public void next() {
                throw null;
            }

            @Override
            public void prev() {
                throw null;
            }
        }

        public static class SecondThrowingClick extends Click {
            @Override
            public void click(InputEvent event) {
                throw null;
            }
        }

        public static class ThirdThrowingClick extends Click {
            @Override
            public void click(InputEvent event) {
                throw null;
            }
        }
    }

    /**
     * These builder types declare no members of their own.
     */
    public static class GenericArrayBuilder<V extends Actor> {
    }

    public static class ArrayBuilder<V extends Actor> extends GenericArrayBuilder<V> {
    }

    public static class ModelArrayBuilder<V, T extends Actor & Link<V>> extends GenericArrayBuilder<T> {
    }

    public static <T extends Actor> Builder<T> begin(T actor) {
        // The actor is not added to any holder; it gets the thread's shared Builder.
        Builder result = current();
        result.attachTo(null, actor);
        return result;
    }

    public static <T extends Actor> Builder<T> beginIn(ActorHolder holder, T actor) {
        Builder result = current();
        result.attachTo(holder, actor);
        return result;
    }

    public static <T extends Actor> Builder<T> beginPooled(Class<T> type) {
        // The actor comes from PoolLv2 for the given type and is left detached like in begin.
        Actor actor = PoolLv2.get(type);
        Builder result = current();
        result.attachTo(null, actor);
        return result;
    }

    public static void applyAlign(Actor actor, CreateHelper.Align align, Actor target, float offsetX, float offsetY, boolean skipNaN) {
        // A NaN offset means skip that axis. With an alignment it becomes 0; without one the
        // current coordinate is kept, so x NaN and y 10 leave x as is and set y to 10.
        boolean skipX = Float.isNaN(offsetX);
        boolean skipY = Float.isNaN(offsetY);
        if (align != null) {
            if (target == null) target = CreateHelper.virtualParentGroup;
            // Both actors must be IActor, since the same listener is registered on each so a
            // change on either side realigns. It is then linked in both directions until removal
            // from the stage.
            AlignByActor listener = Prop.alignByActor(actor, target, align, skipX ? 0 : offsetX, skipY ? 0 : offsetY, skipNaN);
            ((IActor)actor).addListener(listener);
            ((IActor)target).addListener(listener);
            Prop.linkListenerUntilRemoveStage(actor, target, listener);
            Prop.linkListenerUntilRemoveStage(target, actor, listener);
        } else {
            float x = skipX ? actor.getX() : offsetX;
            float y = skipY ? actor.getY() : offsetY;
            actor.setPosition(x, y);
        }
    }

    public static Builder current() {
        return currentBuilder.get();
    }

    public static Builder<CImage> image(ActorHolder holder) {
        return current().attachTo(holder, new CImage());
    }

    public static Builder<CLabel> label(ActorHolder holder) {
        Builder builder = current();
        builder.labelWith(holder, null);
        return builder;
    }

    public static Builder<CLabel> labelWithData(ActorHolder holder, AssetData assetData) {
        Builder builder = current();
        builder.labelWith(holder, assetData);
        return builder;
    }

    public static Builder<CLabel> fontLabel(ActorHolder holder, String path, int size) {
        Builder builder = label(holder);
        FontAssetData assetData = Create.getOrCreateFontAsset(path, size, 0);
        ((CLabel)(builder.actor)).setStyle(assetData);
        return builder;
    }

    public static int parseColor(String color) {
        // A comma list gives RGBA channels: "255,128,0" packs 255, 128, 0 with the fourth token's
        // default of 255, and the other channels default to 0.
        if (color.contains(",")) {
            String rs = StringHelper.getToken(color, ',', 0);
            String es = StringHelper.getToken(color, ',', 1);
            String ns = StringHelper.getToken(color, ',', 2);
            return IColorHelper.packRgba(StringHelper.parseInt(rs, 0), StringHelper.parseInt(es, 0), StringHelper.parseInt(ns, 0),
                    StringHelper.parseInt(StringHelper.getToken(color, ',', 3), 255));
        }
        if (color.startsWith("0x")) {
            // Hex is parsed as a long and then cast, so eight-digit values above 0x7FFFFFFF keep
            // their bit pattern as a negative int instead of overflowing.
            return (int)Long.parseLong(color.substring(2), 16);
        } else if (color.startsWith("#")) {
            return (int)Long.parseLong(color.substring(1), 16);
        } else {
            return StringHelper.parseInt(color, 0);
        }
    }

    public static void removeProperties(Actor[] actors) {
        for (Actor actor : actors) {
            // Null entries in the array are skipped.
            if (actor == null) continue;
            propertiesByActor.remove(actor);
        }
    }

}
