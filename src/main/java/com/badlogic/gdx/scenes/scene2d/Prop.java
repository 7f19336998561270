/*
 * Helper methods and listener classes for the actor property-change mechanism. An
 * ActorPropertyChange is attached to an actor that implements IActor, and its changeFor then
 * receives a PropertyType and an optional param. Most listeners here react to a few types by
 * writing to the same actor or to a stored target actor. Many of them take a snapshot when
 * ThisListenerAdd arrives on attachment and undo links when ThisListenerRemove arrives on
 * detachment. Several obtain methods take instances from PoolLv2 instead of constructing them. The
 * static helpers attach, detach, find and fire listeners over single actors or arrays of actors.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.prop.ApplySizeChangeTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyHeightTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyVisibilityTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyWidthTo;
import com.badlogic.gdx.scenes.scene2d.prop.RemoveListenerOnRemoveStage;
import com.badlogic.gdx.scenes.scene2d.prop.UseActorSizePropertyChangeListener;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.ToolsAndSettings;
import com.belraren.Holder;
import com.belraren.ProgressData;
import com.belraren.ValueChange;

import common.gdx.ColorHelper;
import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.ProgressProvider;
import common.gdx.utils.ArrayUtilsGDX;
import common.util.Selection;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.link.ModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Prop {
    public static int recursionDepth;

    /**
     * Numbers the debug listeners in the order they are made.
     */
    public static int debugCounter;

    /**
     * Prints the actor's changes of the given type, or all of them for a null type, tagged with id.
     */
    public static ActorPropertyChange debugListener(PropertyType type, int id) {
        return new PropDebugListener(type, id);
    }

    // Debug aid: records property changes of the whole stage and dumps them to a file once recursion gets deep.
    public static final Runnable recursionLogger = new Runnable() {
        // Set on the first successful run, so later runs return at once and the logging listener
        // is installed only once.
        public boolean started = false;

        @Override
        public void run () {
            // On any platform other than desktop, or off the main thread, run does nothing and
            // leaves started false, so a later call from the main thread can still install the
            // listener.
            if (!GdxHelper.isDesktop()) return;
            if (!GdxHelper.isMainThread()) return;
            if (started) return;
            started = true;
            // Walks the current screen's root with UiHelper.findRecursive and hands it the
            // anonymous listener below, wrapped by UiHelper.propertyChangeEach.
            UiHelper.findRecursive(ScreenApi.getInstance().getCurrentScreen().getRoot(), UiHelper.propertyChangeEach(new ActorPropertyChange() {
                // Collected log lines. After they are written to the file, this is set to null and
                // the listener ignores every later event.
                public ArrayList<String> lines = new ArrayList<>();
                @Override
                public void changeFor (Actor actor, PropertyType propertyType, Object param) {
                    super.changeFor(actor, propertyType, param);
                    if (lines == null) return;
                    // On attachment the param is the actor's listener array. The listener swaps
                    // itself with the entry at index 0 and leaves the displaced listener at its
                    // old index. The add event itself is not logged.
                    if (propertyType == PropertyType.ThisListenerAdd) {
                        // move this listener to the first position
                        ActorPropertyChange[] arr = (ActorPropertyChange[])param;
                        int i = ArrayUtils.indexOfIdentityArray(this, arr);
                        ActorPropertyChange a0 = arr[0];
                        arr[0] = arr[i];
                        arr[i] = a0;
                        return;
                    }
                    // Once LangHelper.balanceDepth reaches 14, the collected lines are written a
                    // single time to a timestamped file in the temp folder under the desktop tools
                    // folder. Setting lines to null then turns the listener off.
                    if (LangHelper.balanceDepth >= 14) {
                        File file = new File(ToolsAndSettings.desktopResToolsFolder, "temp/recursionIssue" + System.currentTimeMillis() + ".txt");
                        System.out.println("Prop.file " + file);
                        FileUtils.writeLines(file, lines);
                        lines = null;
                        return;
                    }
                    // Each entry is numbered by its position in the list, for example "0. Size: "
                    // followed by the actor's toString.
                    lines.add("" + lines.size() + ". " + propertyType + ": " + actor.toString());
                }
            }));
        }
    };

    /**
     * A single shared instance with no per-actor fields, so the same object can be attached to
     * many actors. On SetStage it gives the actor the stage's scroll focus.
     */
    public static final ActorPropertyChange stageFocus = new SetStageFocus();

    static {
        LimitByScreen.obtain(0f, 0f, 0f, 0f);
        new ActorPropertyChange() {
            @Override
            public void changeFor (Actor actor, PropertyType propertyType, Object param) {
                super.changeFor(actor, propertyType, param);
            }
        };
        new VisibleOnImageSet();
        new OnActionsClearCommonReset();
        new OnRemoveClearActions();
        new KeepChildrenOnCenterXListener();
    }

    /**
     * Detaches the listener from each actor in a libGDX Array. A null array does nothing, and null
     * entries and entries that are not IActor are skipped. One listener instance can sit on many
     * actors, which KeepChildrenOnCenterXListener relies on.
     */
    public static void removeListenerFromAll (ActorPropertyChange listener, Array<Actor> arr) {
        if (arr == null) return;
        for (Actor el : arr) {
            if (el == null) continue;
            if (el instanceof IActor) ((IActor)el).removeListener(listener);
        }
    }

    /**
     * Varargs form of removeListenerFromAll. Null entries and actors that do not implement IActor
     * are skipped.
     */
    public static void removeListenerFromActors (ActorPropertyChange listener, Actor... arr) {
        for (Actor el : arr) {
            if (el == null) continue;
            if (el instanceof IActor) ((IActor)el).removeListener(listener);
        }
    }

    /**
     * Returns the first listener on the actor that ActorPropertyChange.compareListenerByClass
     * matches against clz. removeListenerByClass treats a null result as no match.
     */
    public static ActorPropertyChange findListenerByClass (IActor actor, Class<? extends ActorPropertyChange> clz){
        final ActorPropertyChange[] arr = actor.getPropertyListeners();
        return ArrayUtils.findFirstInArray(arr, clz, ActorPropertyChange.compareListenerByClass);
    }

    /**
     * Removes only the first matching listener and returns true. When nothing matches it returns
     * false and changes nothing.
     */
    public static final boolean removeListenerByClass (IActor actor, Class<? extends ActorPropertyChange> clz){
        final ActorPropertyChange listener = findListenerByClass(actor, clz);
        if (listener != null){
            actor.removeListener(listener);
            return true;
        }
        return false;
    }

    /**
     * Unlike addListenersTo, this method casts each element without checking. Every element must
     * be a non-null IActor, or the loop throws partway through and the earlier actors stay
     * attached.
     */
    public static void addListenersToActors (Actor[] actors, ActorPropertyChange listener){
        for (Actor actor : actors){
            IActor ui = (IActor)actor;
            ui.addListener(listener);
        }
    }

    /**
     * Attaches only when o implements IActor and reports whether it did. A null o returns false.
     */
    public static boolean addListenerIfActor (Object o, ActorPropertyChange listener) {
        if (o instanceof IActor){
            IActor ui = (IActor)o;
            ui.addListener(listener);
            return true;
        }
        return false;
    }

    /**
     * Detaches only when o implements IActor and reports whether it tried. A null o returns false.
     */
    public static boolean removeListenerIfActor (Object o, ActorPropertyChange listener) {
        if (o instanceof IActor){
            IActor ui = (IActor)o;
            ui.removeListener(listener);
            return true;
        }
        return false;
    }

    /**
     * A null array does nothing. The instanceof test also filters out null entries, so only IActor
     * elements receive the listener.
     */
    public static void addListenersTo(ActorPropertyChange listener, Actor... collection){
        if (collection == null) return;
        for (Actor actor : collection) {
            if (actor instanceof IActor) ((IActor)actor).addListener(listener);
        }
    }

    /**
     * Null actors and actors that are not IActor are ignored without error.
     */
    public static void addListenerTo(ActorPropertyChange listener, Actor comp) {
        if (comp instanceof IActor) {
            ((IActor)comp).addListener(listener);
        }
    }

    /**
     * Unchecked variant: comp must be a non-null IActor.
     */
    public static void addListener2(Actor comp, ActorPropertyChange listener) {
        ((IActor)comp).addListener(listener);
    }

    /**
     * Clears the checker flag on each non-null listener and sends it ThisListenerRemove with a
     * null param, then clears the array entries through ArrayUtils.clearObjects. It always returns
     * null, so a caller can reset its own field in one assignment, for example changes =
     * detachChanges(actor, changes).
     */
    public static ActorPropertyChange[] detachChanges(Actor actor, ActorPropertyChange[] changes) {
        if (changes != null) {
            for (ActorPropertyChange change : changes) {
                if (change == null) continue;
                // False is the same value fireChanges sets when it runs on the main thread.
                change.checker = false;
                change.changeFor(actor, PropertyType.ThisListenerRemove, null);
            }
            ArrayUtils.clearObjects(changes);
        }
        return null;
    }

    /**
     * isWidth FALSE makes ContentSize.recalculate set only the height, grown by extraY. The width
     * branch is never taken, so 0 is passed for extraX.
     */
    @Deprecated
    public static ActorPropertyChange contentSizeHeight(int extraY) {
        Boolean isWidth = Boolean.FALSE;
        return new ContentSize(0, isWidth, extraY);
    }

    /**
     * A null isWidth makes ContentSize set both width and height, grown by extraX and extraY.
     */
    @Deprecated
    public static ActorPropertyChange contentSize(int extraX, int extraY) {
        return new ContentSize(extraX, null, extraY);
    }

    /**
     * isWidth TRUE makes only the width follow the content, grown by extraX.
     */
    public static ActorPropertyChange contentSizeWidth(int extraX) {
        Boolean isWidth = Boolean.TRUE;
        return new ContentSize(extraX, isWidth, 0);
    }

    /**
     * Pooled listener that runs a Runnable when the actor reports the chosen property type, or on
     * any type when propertyType is null.
     */
    @InstanceCreate
    public static class OnPropertyChangeRunnable extends ActorPropertyChange {
        public String description;
        public Runnable runnable;
        public PropertyType propertyType;

        /**
         * Takes an instance from PoolLv2, requires it to be marked released, marks it in use and
         * attaches it to every comp. Nothing is returned, so the instance can be reached only
         * through those actors' listener lists. Each comp must be a non-null IActor because
         * addListenersToActors casts.
         */
        public static void obtain(PropertyType propertyType, Runnable runnable, Actor... comps) {
            OnPropertyChangeRunnable res = PoolLv2.get(OnPropertyChangeRunnable.class);
            LangHelper.validate( res.isReleased );
            res.isReleased = false;
            res.runnable = runnable;
            res.propertyType = propertyType;
            // Built from the comps' names. toString returns it.
            res.description = "OnPropertyChangeRunnable " + UiHelper.joinNamesArray(comps);
            addListenersToActors(comps, res);
        }

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            // The Runnable goes through LangHelper.safeRun. A null propertyType matches every
            // event, including ThisListenerAdd and ThisListenerRemove.
            if (this.propertyType == null || propertyType == this.propertyType) LangHelper.safeRun(runnable);
        }

        @Override
        public String toString () {
            return description;
        }
    }

    /**
     * Ties a ValueChange registration on a Holder to an actor: when this listener is detached from
     * the actor, it removes valueChange from holder. obtain does not attach the listener; the
     * caller adds it to the actor.
     */
    public static class RemoveHolderListenerOnActorRemove extends ActorPropertyChange {
        public ValueChange valueChange;
        public Holder holder;

        public static <T> RemoveHolderListenerOnActorRemove obtain(ValueChange<T> valueChange, Holder<T> holder) {
            RemoveHolderListenerOnActorRemove res = PoolLv2.get(RemoveHolderListenerOnActorRemove.class);
            LangHelper.validate(res.isReleased);
            res.isReleased = false;
            res.valueChange = valueChange;
            res.holder = holder;
            return res;
        }

        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            // Only ThisListenerRemove is handled; every other type is ignored.
            switch (propertyType) {
                case ThisListenerRemove:
                    holder.removeListener(valueChange);
            }
        }
    }

    /**
     * Event kinds passed to changeFor. The listeners in this file read param by kind:
     * ThisListenerAdd carries the actor's listener array, and ParentSizeChange carries an actor
     * that is compared with the parent or the target. SubElementItemAdd and SubElementItemRemove
     * carry the child, and ImageSet carries a String.
     */
    public enum PropertyType {
        Color, Size, Pos, Rotation, Selection, Selection2, ImageSet, DrawableSet, RegionDataSet, StyleSet, TextSet, Visibility, ThisListenerAdd, ThisListenerRemove, ListenerRemoved, Scale, OriginPos,
        Progress, Format, EventListenerAdd, Touchable, LayerVisible, LayerInvisible, AddIntoParent, RemoveFromParent, ParentSizeChange, Refresh, SetStage, RemoveStage, ActorReturnToPoolReset,
        ActionsClear, AlignDone, Link, SubElementItemAdd, SubElementItemRemove, OnFocusChange, zIndexBegin, zIndexEnd, @Deprecated setName, @Deprecated clearPropertyListeners
    }

    /**
     * The argument order differs from SelectionColor.obtain, which takes the unselected color
     * first. Both colors are ints handed to ColorHelper.setActorRgba.
     */
    public static ActorPropertyChange selectionColor(Actor actor, int selectColor, int unselectedColor) {
        return SelectionColor.obtain(unselectedColor, actor, selectColor);
    }

    /**
     * The returned listener sets the actor's color from its touchable state. It still has to be
     * attached to the actor whose touchable changes.
     */
    public static ActorPropertyChange disabledColor (Actor actor, int disabledColor, int enabledColor) {
        return DisabledColor.obtain(actor, disabledColor, enabledColor);
    }

    /**
     * Copies both lists to arrays, builds one ApplySizeChangeTo and attaches it to the parent,
     * every child and every fixed child, so a change on any of them reaches it. A null or empty
     * fixedChildren becomes null. children must be non-null, and the parent and all elements must
     * implement IActor because of the casts.
     */
    public static ActorPropertyChange applySize (Actor parent, List<Actor> children, List<Actor> fixedChildren, int offset, float limitValue, ApplySizeType type) {
        Actor[] children2 = children.toArray(new Actor[children.size()]);
        Actor[] fixedChildren2 = ArrayUtils.isNullOrEmptyCollection(fixedChildren) ? null : fixedChildren.toArray(new Actor[fixedChildren.size()]) ;
        ApplySizeChangeTo res = ApplySizeChangeTo.obtain(parent, offset, limitValue, type, children2, fixedChildren2);
        ((IActor)parent).addListener(res);
        addListenersToActors(children2, res);
        // When the fixed array is null or holds only nulls there is nothing more to attach.
        if (ArrayUtils.isNullOrAllNull(fixedChildren2)) return res;
        addListenersToActors(fixedChildren2, res);
        return res;
    }

    public static ActorPropertyChange selectionVisible(Actor actor) {
        return SelectionVisible.obtain(actor);
    }

    public static ActorPropertyChange applyWidthSum(Actor parent, List<Actor> children, List<Actor> fixedChildren, int offset, float widthSum) {
        return applySize(parent, children, fixedChildren, offset, widthSum, ApplySizeType.setupWidthSum);
    }

    public static ActorPropertyChange applyHeightSum(Actor parent, List<Actor> children, List<Actor> fixedChildren, int offset, float heightSum) {
        return applySize(parent, children, fixedChildren, offset, heightSum, ApplySizeType.setupHeightSum);
    }

    public static ActorPropertyChange applyMaxWidthSize(Actor parent, List<Actor> children, List<Actor> fixedChildren, int offset, float limitSize) {
        return applySize(parent, children, fixedChildren, offset, limitSize, ApplySizeType.setupMaxWidth);
    }

    public static ActorPropertyChange applyMaxHeightSize(Actor parent, List<Actor> children, List<Actor> fixedChildren, int offset, float limitSize) {
        return applySize(parent, children, fixedChildren, offset, limitSize, ApplySizeType.setupMaxHeight);
    }

    /**
     * The area variants ignore their fixedChildren argument and always pass null, so only the
     * parent and the children are watched.
     */
    public static ActorPropertyChange applyHeightArea(Actor parent, List<Actor> children, List<Actor> fixedChildren, int offset, float limitSize) {
        return applySize(parent, children, null, offset, limitSize, ApplySizeType.setupHeightArea);
    }

    public static ActorPropertyChange applyWidthArea(Actor parent, List<Actor> children, List<Actor> fixedChildren, int offset, float limitSize) {
        return applySize(parent, children, null, offset, limitSize, ApplySizeType.setupWidthArea);
    }

    public enum ApplySizeType {
        setupWidthSum,
        setupHeightSum,
        setupMaxHeight,
        setupMaxWidth,
        setupWidthArea,
        setupHeightArea
    }

    public enum SizeType {
        minHeight,
        maxHeight,
        minWidth,
        maxWidth
    }

    public static ActorPropertyChange sizeExpandToBottom(int offset) {
        return SizeExpandToBottom.obtain(offset);
    }

    public static ActorPropertyChange sizeExpandToRight(int offset) {
        return SizeExpandToRight.obtain(offset);
    }

    /**
     * Sets the stored actor's visibility to the reporting actor's selected state. The reporting
     * actor must implement Selection. obtain uses fromPool rather than the PoolLv2 released check.
     */
    @InstanceCreate
    public static class SelectionVisible extends ActorPropertyChange {
        public Actor actor;

        public static SelectionVisible obtain(Actor act) {
            SelectionVisible res = fromPool(SelectionVisible.class);
            res.actor = act;
            return res;
        }

        @Override
        public void changeFor(Actor actor, PropertyType prop, Object propValue) {
            super.changeFor(actor, prop, propValue);
            // The parameter actor is the one whose selection changed; this.actor is the one shown
            // or hidden.
            switch (prop) {
                case Selection:
                    Selection s = (Selection) actor;
                    boolean v = s.isSelected();
                    this.actor.setVisible(v);
            }
        }
    }

    /**
     * Pooled listener that keeps the actor's height derived from the stage through
     * UiHelper.setHeightFromStage with offset. The height is recomputed when the actor moves,
     * joins a stage, or its own parent changes size.
     */
    @InstanceCreate
    public static class SizeExpandToBottom extends ActorPropertyChange {
        public int offset;
        public static SizeExpandToBottom obtain(int offset) {
            SizeExpandToBottom res = PoolLv2.get(SizeExpandToBottom.class);
            LangHelper.validate(res.isReleased);
            res.isReleased = false;
            res.offset = offset;
            return res;
        }

        @Override
        public void changeFor(Actor actor, PropertyType prop, Object propValue) {
            super.changeFor(actor, prop, propValue);
            switch (prop) {
                case Pos:
                case SetStage:
                    UiHelper.setHeightFromStage(actor, offset);
                    break;
                case ParentSizeChange:
                    // ParentSizeChange is acted on only when param is this actor's parent, so size
                    // changes of other groups are ignored.
                    if (actor.getParent() == propValue) UiHelper.setHeightFromStage(actor, offset);
                    break;
            }
        }

        @Override
        public String toString () {
            return "sizeExpandToBottom";
        }
    }

    /**
     * Same pattern as SizeExpandToBottom, but it sets the width through UiHelper.setWidthToParent.
     */
    @InstanceCreate
    public static class SizeExpandToRight extends ActorPropertyChange {
        public int offset;
        public static SizeExpandToRight obtain(int offset) {
            SizeExpandToRight res = PoolLv2.get(SizeExpandToRight.class);
            LangHelper.validate(res.isReleased);
            res.isReleased = false;
            res.offset = offset;
            return res;
        }
        @Override
        public void changeFor(Actor actor, PropertyType prop, Object propValue) {
            super.changeFor(actor, prop, propValue);
            switch (prop) {
                case Pos:
                case SetStage:
                    UiHelper.setWidthToParent(actor, offset);
                    break;
                case ParentSizeChange:
                    if (actor.getParent() == propValue) UiHelper.setWidthToParent(actor, offset);
                    break;
            }
        }

        @Override
        public String toString () {
            return "sizeExpandToRight";
        }
    }

    /**
     * Reorders the arguments for AlignByActor.obtain, which takes align before fromActor.
     */
    public static AlignByActor alignByActor(Actor actor, Actor fromActor, CreateHelper.Align align, float relX, float relY, boolean ignoreLayers) {
        return AlignByActor.obtain(actor, align, fromActor, relX, relY, ignoreLayers);
    }

    public static ActorPropertyChange useActorSize(Actor fromActor, int offset, SizeType type) {
        return UseActorSizePropertyChangeListener.create(fromActor, offset, type );
    }

    /**
     * Scales minWidth once with UiHelper.scaleX when the listener is created and captures the
     * result. On each Size event a smaller width is raised to that minimum. For example, a scaled
     * minimum of 120 turns a width of 80 into 120 and leaves 150 untouched. Each call creates a
     * new listener that is not pooled.
     */
    public static ActorPropertyChange limitMinWidth(int minWidth) {
        float minWidth2 = UiHelper.scaleX(minWidth);
        ActorPropertyChange res = new ActorPropertyChange() {
            @Override
            public void changeFor (Actor actor, PropertyType propertyType, Object param) {
                super.changeFor(actor, propertyType, param);
                switch (propertyType) {
                    case Size:
                        float width = actor.getWidth();
                        if (width < minWidth2) actor.setWidth(minWidth2);
                        break;
                }
            }
        };
        return res;
    }

    /**
     * Height counterpart of limitMinWidth, scaled with UiHelper.scaleY.
     */
    public static ActorPropertyChange limitMinHeight(int minHeight) {
        float minHeight2 = UiHelper.scaleY(minHeight);
        ActorPropertyChange res = new ActorPropertyChange() {
            @Override
            public void changeFor (Actor actor, PropertyType propertyType, Object param) {
                super.changeFor(actor, propertyType, param);
                switch (propertyType) {
                    case Size:
                        float height = actor.getHeight();
                        if (height < minHeight2) actor.setHeight(minHeight2);
                        break;
                }
            }
        };
        return res;
    }

    /**
     * On each Size event a width above the scaled limit is cut down to it. For example, a limit of
     * 300 turns 420 into 300, and smaller widths stay as they are.
     */
    public static ActorPropertyChange limitMaxWidth(int val) {
        float maxWidth = UiHelper.scaleX(val);
        ActorPropertyChange res = new ActorPropertyChange() {
            @Override
            public void changeFor (Actor actor, PropertyType propertyType, Object param) {
                super.changeFor(actor, propertyType, param);
                switch (propertyType) {
                    case Size:
                        float width = actor.getWidth();
                        if (width > maxWidth) actor.setWidth(maxWidth);
                        break;
                }
            }
        };
        return res;
    }

    /**
     * Height counterpart of limitMaxWidth, scaled with UiHelper.scaleY.
     */
    public static ActorPropertyChange limitMaxHeight(int val) {
        float maxHeight = UiHelper.scaleY(val);
        ActorPropertyChange res = new ActorPropertyChange() {
            @Override
            public void changeFor (Actor actor, PropertyType propertyType, Object param) {
                super.changeFor(actor, propertyType, param);
                switch (propertyType) {
                    case Size:
                        float height = actor.getHeight();
                        if (height > maxHeight) actor.setHeight(maxHeight);
                        break;
                }
            }
        };
        return res;
    }

    /**
     * Wraps Origin.obtain. Attach the result to the actor whose origin should follow its size.
     */
    public static ActorPropertyChange originAt(CreateHelper.Align align, Actor relative, int offsetX, int offsetY) {
        return Origin.obtain(align, relative, offsetX, offsetY);
    }

    public static ActorPropertyChange copySizeTo(Actor targetActor, float extraWidth, float extraHeight) {
        return CopySizeTo.obtain(targetActor, extraWidth, extraHeight);
    }

    public static ActorPropertyChange copyColorTo(Actor targetActor) {
        return CopyColorTo.obtain(targetActor);
    }

    public static ActorPropertyChange copySelectionTo(Actor targetActor) {
        return CopySelectionTo.obtain(targetActor);
    }

    /**
     * Builds a CopySizeTo and attaches it to fromActor. The listener's ThisListenerAdd case
     * records the source actor and copies its size immediately.
     */
    public static ActorPropertyChange copySizeToListener(Actor fromActor, Actor targetActor, float extraWidth, float extraHeight) {
        CopySizeTo l = CopySizeTo.obtain(targetActor, extraWidth, extraHeight);
        ((IActor)fromActor).addListener(l);
        return l;
    }

    public static <A extends Actor & IActor> ActorPropertyChange copyWidthTo(Actor targetActor, int offset, float scale, Actor fromActor) {
        return CopyWidthTo.create(targetActor, offset, scale, fromActor);
    }

    /**
     * Same as copyWidthTo with scale fixed at 1.
     */
    public static <A extends Actor & IActor> ActorPropertyChange copyWidthToUnit(Actor targetActor, int offset, Actor fromActor) {
        return CopyWidthTo.create(targetActor, offset, 1f, fromActor);
    }

    /**
     * Sends ActorReturnToPoolReset with a null param to each non-null listener. A null array does
     * nothing.
     */
    public static void resetChanges(Actor actor, ActorPropertyChange[] changes) {
        if (changes == null) return;
        for (ActorPropertyChange ch : changes ) {
            if (ch == null) continue;
            ch.changeFor(actor, PropertyType.ActorReturnToPoolReset, null);
        }
    }

    public static enum GroupAlignType {
        None,
        alignCenterW,
        alignCenterH,
        alignLeftH,
        alignLeftW,
        alignRightW,
        contentAlignW,
        contentAlignH,
        contentAlignWPlusSpace
    }

    /**
     * Sends one change to each non-null listener in array order. Before changeFor runs, checker is
     * set to true off the main thread and to false on it, so a listener can tell which thread
     * reported the change. A null array does nothing.
     */
    public static <T extends Actor> void fireChanges (Actor actor, PropertyType type, Object value, ActorPropertyChange... changes) {
        if (changes == null) return;
        final boolean mainThread = GdxHelper.isMainThread();
        for (ActorPropertyChange change : changes) {
            if (change == null) continue;
            change.checker = !mainThread;
            change.changeFor(actor, type, value);
        }
    }

    /**
     * Keeps targetActor sized as the source plus fixed extras. For example, a 100 by 40 source
     * with extraWidth 10 and extraHeight 0 gives a 110 by 40 target. The link runs both ways:
     * deleteListener sits on the target, and detaching either listener also detaches the other.
     */
    @InstanceCreate
    public static class CopySizeTo extends ActorPropertyChange {
        public Actor targetActor;
        public float extraHeight;
        public float extraWidth;

        public static CopySizeTo obtain(Actor targetActor, float extraWidth, float extraHeight) {
            CopySizeTo res = PoolLv2.get(CopySizeTo.class);
            LangHelper.validate(targetActor != null);
            res.targetActor = targetActor;
            res.extraWidth = extraWidth;
            res.extraHeight = extraHeight;
            // deleteListener goes onto the target at once, so removing it from the target later
            // detaches this listener from the source.
            Prop.addListenerTo(res.deleteListener, targetActor);
            return res;
        }

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Size:
                    UiHelper.setSizeIfPresent(targetActor, actor.getWidth() + extraWidth, actor.getHeight() + extraHeight);
                    break;
                case ParentSizeChange:
                    // Only a ParentSizeChange whose param is the target triggers a copy.
                    if (param != targetActor) return;
                    UiHelper.setSizeIfPresent(targetActor, actor.getWidth() + extraWidth, actor.getHeight() + extraHeight);
                    break;
                case ThisListenerAdd:
                    // The source is learned on attachment rather than passed in, and its size is
                    // copied immediately.
                    sourceActor = actor;
                    UiHelper.setSizeIfPresent(targetActor, actor.getWidth() + extraWidth, actor.getHeight() + extraHeight);
                    break;
                case ThisListenerRemove:
                    // sourceActor is cleared before deleteListener is detached, so
                    // deleteListener's own ThisListenerRemove finds null and returns instead of
                    // detaching this listener a second time.
                    sourceActor = null;
                    Prop.removeListenerFromActors(deleteListener, targetActor);
                    break;
            }
        }

        @Override
        public String toString () {
            return "copySizeTo2 " + targetActor.getName() + " eW " + extraWidth + " eH " + extraHeight;
        }

        /**
         * The actor this listener is attached to. It is null before attachment and after
         * detachment.
         */
        public Actor sourceActor;

        /**
         * Lives on the target actor. When it is detached from there, it removes the outer listener
         * from the recorded source, if there is one.
         */
        public final ActorPropertyChange deleteListener = new ActorPropertyChange () {
            @Override
            public void changeFor (Actor a, PropertyType v, Object o) {
                super.changeFor(a, v, o);
                if (v == PropertyType.ThisListenerRemove) {
                    if (CopySizeTo.this.sourceActor == null) return;
                    Prop.removeListenerFromActors(CopySizeTo.this, CopySizeTo.this.sourceActor);
                }
            }

            @Override
            public String toString () {
                return "CopySizeTo2.deleteFrom " + UiHelper.nameOf(CopySizeTo.this.sourceActor);
            }
        };
    }

    @InstanceCreate
    public static class CopyColorAlphaTo extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Color:
                    float a = actor.getColor().a;
                    throw null;
            }
        }
    }

    /**
     * Copies the reporting actor's selected state to targetActor through
     * Selection.Methods.setSelectedIfSelection. The reporting actor must implement Selection.
     */
    @InstanceCreate
    public static class CopySelectionTo extends ActorPropertyChange {
        public Actor targetActor;

        public static CopySelectionTo obtain(Actor targetActor) {
            CopySelectionTo res = PoolLv2.get(CopySelectionTo.class);
            LangHelper.validate(res.isReleased);
            res.isReleased = false;
            res.targetActor = targetActor;
            return res;
        }

        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Selection:
                    Selection selection = (Selection)actor;
                    Selection.Methods.setSelectedIfSelection(selection.isSelected(), targetActor);
                    break;
            }
        }

        @Override
        public String toString () {
            return "copySelection";
        }
    }

    /**
     * Copies the source color to targetActor on every Color event and once on attachment. libGDX
     * Actor.setColor(Color) copies the component values, so the two actors do not share one Color
     * object.
     */
    @InstanceCreate
    public static class CopyColorTo extends ActorPropertyChange {
        public Actor targetActor;

        public static CopyColorTo obtain(Actor targetActor) {
            CopyColorTo res = PoolLv2.get(CopyColorTo.class);
            LangHelper.validate(res.isReleased);
            res.isReleased = false;
            res.targetActor = targetActor;
            return res;
        }

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Color:
                case ThisListenerAdd:
                    Color c = actor.getColor();
                    targetActor.setColor(c);
            }
        }

        @Override
        public String toString() {
            return "CopyColorTo " + targetActor.getName();
        }
    }

    /**
     * Builds a CopyWidthTo and attaches it to fromActor in one step.
     */
    public static <A extends Actor & IActor> ActorPropertyChange copyWidthToListener(Actor fromActor, Actor targetActor, int offset, float scale) {
        CopyWidthTo l = CopyWidthTo.create(targetActor, offset, scale, fromActor);
        ((IActor)fromActor).addListener(l);
        return l;
    }

    /**
     * Attaches a CopyHeightTo to fromActor. extraWidth and extraHeight are forwarded to
     * CopyHeightTo.obtain as given.
     */
    public static ActorPropertyChange copyHeightTo(Actor fromActor, Actor targetActor, float extraWidth, float extraHeight) {
        CopyHeightTo l = CopyHeightTo.obtain(targetActor, extraWidth, extraHeight, fromActor);
        ((IActor)fromActor).addListener(l);
        return l;
    }

    /**
     * Records the actor's visual center on attachment and re-centers the actor there in its parent
     * after every Size or DrawableSet change, so it grows or shrinks around a fixed point. Until
     * ThisListenerAdd arrives, centerX is 0 and centerY is NaN.
     */
    @InstanceCreate
    public static class AlignKeepByCenter extends ActorPropertyChange {
        public float centerX;
        public float centerY = Float.NaN;

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Size:
                case DrawableSet:
                    CreateHelper.alignInParent(actor, centerX, centerY, CreateHelper.Align.CENTER);
                    break;
                case ThisListenerAdd:
                    float x = actor.getX();
                    float width = actor.getWidth();
                    float scaleX = actor.getScaleX();
                    // The center takes scale into account: x 10, width 100 and scaleX 1 give
                    // centerX 60, while scaleX 0.5 gives 35.
                    float zeroX = scaleX * width * 0.5f;
                    centerX = zeroX + x;
                    float y = actor.getY();
                    float height = actor.getHeight();
                    float scaleY = actor.getScaleY();
                    float zeroY = scaleY * height * 0.5f;
                    centerY = zeroY + y;
                    break;
            }
        }

        @Override
        public String toString() {
            return "alignKeepByCenter";
        }
    }

    @InstanceCreate
    public static class AlignByPoint extends ActorPropertyChange{
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Size:
                case Pos:
                case DrawableSet:
                case ThisListenerAdd:
                    CreateHelper.alignInParent(actor, 0, 0, null);
            }
        }

        @Override
        public String toString() {
            return "alignByPoint x 0.0 y 0.0";
        }
    }

    /**
     * One instance is shared by all children of a group. When any child moves or resizes, it
     * shifts every child sideways so that the children's combined bounds sit horizontally centered
     * in the parent. The reporting actor must have a parent group.
     */
    @InstanceCreate
    public static class KeepChildrenOnCenterXListener extends ActorPropertyChange {
        public Rectangle parentBounds = new Rectangle();
        public Rectangle childBounds = new Rectangle();

        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Size:
                case Pos:
                    Group group = actor.getParent();
                    // parentBounds is reset to zero before UiHelper.computeBounds writes the
                    // children's bounds into it. childBounds is passed alongside as a second
                    // rectangle.
                    parentBounds.set(0f, 0f, 0f, 0f);
                    UiHelper.computeBounds(group, parentBounds, childBounds);
                    // This is the offset that centers the content: half of (group width minus
                    // content width), minus content x. For a group 200 wide with content at x 30
                    // that is 100 wide, (200 - 100) / 2 - 30 = 20, so each child moves 20 to the
                    // right.
                    float diffW = group.getWidth() - parentBounds.getWidth();
                    diffW = diffW / 2f;
                    diffW = diffW - parentBounds.getX();
                    // The content is already centered, so no child moves.
                    if (diffW == 0) return;
                    Array<Actor> arr = group.getChildren();
                    // detach while moving the children so the moves do not trigger this listener again
                    Prop.removeListenerFromAll(this, arr);
                    for (Actor childActor : arr) {
                        if (childActor == null) continue;
                        UiHelper.translateBy(childActor, diffW, 0);
                    }
                    LangHelper.validate(!toString().contains("ActorPropertyChange$"));
                    // Re-attaches to every IActor child, including any child that did not carry
                    // the listener before.
                    for (Actor childActor : arr) {
                        if (childActor instanceof IActor) ((IActor)childActor).addListener(this);
                    }
            }
        }
    }

    @InstanceCreate
    public static class AlignPropertySet extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Size:
                case Pos:
                case DrawableSet:
                case ThisListenerAdd:
                    CreateHelper.alignToActor(null, actor, null, 0f, 0f);
            }
        }

        @Override
        public String toString() {
            return "align null,0.0,0.0";
        }
    }

    public static ActorPropertyChange sizeCopyTo2(Actor targetActor) {
        return new CopySizeTo2(targetActor);
    }

    /**
     * Unpooled listener that copies the actor's size to targetActor through UiHelper.copySize on
     * attachment and on each Size change. Unlike CopySizeTo, it adds no extras and keeps no
     * reverse link.
     */
    @InstanceCreate
    public static class CopySizeTo2 extends ActorPropertyChange {
        public Actor targetActor;

        public CopySizeTo2(Actor act) {
            this.targetActor = act;
        }

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ThisListenerAdd:
                    UiHelper.copySize(actor, targetActor);
                    break;
                case Size:
                    UiHelper.copySize(actor, targetActor);
                    break;
            }
        }

        @Override
        public String toString() {
            return "copySizeTo " + targetActor.toString();
        }
    }

    @InstanceCreate
    public static class AttachFollowPos extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Pos:
                    throw null;
                case ThisListenerAdd:
                    throw null;
            }
        }

        @Override
        public String toString() {
            new StringBuilder("attachFollowPos ");
            throw null;
        }
    }

    @InstanceCreate
    public static class CopyPosTo extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            throw null;
        }

        @Override
        public String toString() {
            new StringBuilder("copyPosTo ");
            throw null;
        }
    }

    public enum MinPositionType {
        X,
        Y
    }

    @InstanceCreate
    public static class MinPosition extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ThisListenerAdd:
                case Pos:
                case Size:
                    throw null;
            }
        }

        @Override
        public String toString() {
            return "minY 0.0";
        }
    }

    @InstanceCreate
    public static class OffsetYByHeight extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ThisListenerAdd:
                    throw null;
                case Size:
                    actor.getHeight();
                    throw null;
            }
        }

        @Override
        public String toString() {
            new StringBuilder("offsetYByHeight ");
            throw null;
        }
    }

    @InstanceCreate
    public static class KeepWidthFrom extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Size:
                    throw null;
            }
        }

        @Override
        public String toString() {
            new StringBuilder("keepWidthFrom ");
            throw null;
        }
    }

    @InstanceCreate
    public static class KeepXDistanceByLeft extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            throw null;
        }
    }

    /**
     * On SetStage it calls setScrollFocus on the actor's stage, so the stage must already be set
     * when the event arrives.
     */
    @InstanceCreate
    public static class SetStageFocus extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case SetStage:
                    actor.getStage().setScrollFocus(actor);
            }
        }
    }

    /**
     * Remembers the actor's size at attachment as a box. On each ImageSet it hands that box to
     * CreateHelper.fitSize for the actor. Later Size changes do not update the box.
     */
    @InstanceCreate
    public static class ImageSetSizeToFit extends ActorPropertyChange {
        public float height;
        public float width;

        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ThisListenerAdd:
                    width = actor.getWidth();
                    height = actor.getHeight();
                    break;
                case ImageSet:
                    CreateHelper.fitSize(width, height, actor);
            }
        }

        @Override
        public String toString() {
            return "imageSetSizeToFit";
        }
    }

    /**
     * Pins the actor to the size it had when attached: any Size change to a different size is
     * reverted. For example, an actor that is 100 by 50 stays 100 by 50 after setWidth(120).
     */
    @InstanceCreate
    public static class KeepSize extends ActorPropertyChange {
        public float height;
        public float width;

        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Size:
                    // Returning when the size already matches avoids a redundant resize, and
                    // avoids a second revert if the restoring call reports Size again.
                    if ((actor.getWidth() == width) && (actor.getHeight() == height)) return;
                    UiHelper.setSizeIfPresent(actor, width, height);
                    break;
                case ThisListenerAdd:
                    width = actor.getWidth();
                    height = actor.getHeight();
                    break;
            }
        }

        @Override
        public String toString() {
            return "keepSize";
        }
    }

    /**
     * Logs the actor through Log.logAll each time a Visibility change leaves it hidden. Becoming
     * visible is not logged.
     */
    @InstanceCreate
    public static class Trace extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Visibility:
                    if (!actor.isVisible()) {
                        Log.logAll("visible: ", false, actor);
                    }
            }
        }
    }

    @InstanceCreate
    public static class FollowOffsetListener extends ActorPropertyChange {
        public float lastX;
        public float lastY;

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ThisListenerAdd:
                    lastX = actor.getX();
                    lastY = actor.getY();
                    break;
                case Pos:
                    boolean nan = Float.isNaN(lastX) || Float.isNaN(lastY);
                    if (nan) {
                        lastX = actor.getX();
                        lastY = actor.getY();
                        break;
                    }
                    actor.getX();
                    actor.getY();
                    throw null;
            }
        }
    }

    @InstanceCreate
    public static class OnSelectionVisible extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ThisListenerAdd:
                case Selection:
                    Selection selection = (Selection)actor;
                    boolean visible = selection.isSelected();
                    if (visible) {
                        UiHelper.setVisible(false, null);
                    } else
                        UiHelper.setVisible(true, null);
            }
        }
    }

    @InstanceCreate
    public static class KeepAlpha extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Color:
                    actor.getColor().a = 0;
            }
        }
    }

    /**
     * Keeps the actor visible: it shows it on attachment and shows it again after any Visibility
     * change that hid it.
     */
    @InstanceCreate
    public static class AlwaysVisible extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Visibility:
                    // The check avoids calling setVisible when the actor is already visible.
                    if (!actor.isVisible()) actor.setVisible(true);
                    break;
                case ThisListenerAdd:
                    actor.setVisible(true);
                    break;
            }
        }
    }

    /**
     * Reacts only to a Selection change that leaves a Selection actor selected, and then calls
     * UiHelper.selectOnly(actor, false). Deselection and actors that do not implement Selection
     * are ignored.
     */
    @InstanceCreate
    public static class GroupRadioSelectionBehaviorListener extends ActorPropertyChange {
        public static GroupRadioSelectionBehaviorListener obtain() {
            return ActorPropertyChange.fromPool(GroupRadioSelectionBehaviorListener.class);
        }

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            if (propertyType != PropertyType.Selection) return;
            if (!(actor instanceof Selection)) return;
            Selection selection = (Selection)actor;
            if (!selection.isSelected()) return;
            UiHelper.selectOnly(actor, false);
        }

        @Override
        public String toString() {
            return "onSelectCallModel";
        }
    }

    @InstanceCreate
    public static class OnSelectCallModel<T> extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            if (propertyType != PropertyType.Selection) return;
            if (!(actor instanceof Selection)) return;
            Selection selection = (Selection)actor;
            if (selection.isSelected() && selection instanceof ModelProvider) {
                ((ModelProvider)selection).getModel();
                throw null;
            }
        }

        @Override
        public String toString() {
            return "onSelectCallModel";
        }
    }

    @InstanceCreate
    public static class OnSelect extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            if (propertyType != PropertyType.Selection) return;
            if (!(actor instanceof Selection)) return;
            if (((Selection)actor).isSelected()) LangHelper.safeRun(null);
        }
    }

    /**
     * On Selection it keeps the current color while the actor is selected and resets it to white
     * when not. setColor copies the values of Color.WHITE, so the shared constant is not changed
     * later through the actor.
     */
    @InstanceCreate
    public static class OnSelectionColor extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch(propertyType) {
                case Selection:
                    boolean s = Selection.Methods.getSelected(actor);
                    actor.setColor(s ? actor.getColor() : Color.WHITE);
            }
        }
    }

    /**
     * Requires the actor to implement ProgressData, which is checked on attachment. On each
     * Progress event it compares the new reading with lastProgress, treating a NaN lastProgress as
     * a separate case.
     */
    @InstanceCreate
    public static class ChangeProgressSetColor extends ActorPropertyChange {
        public float lastProgress;

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ThisListenerAdd:
                    if (!(actor instanceof ProgressData)) {
                        String clsName = actor.getClass().getSimpleName();
                        LangHelper.failWith( "Actor " + clsName + " must implement ProgressData interface");
                        throw null;
                    }
                    break;
                case Progress:
                    Color c = actor.getColor();
                    if (!(actor instanceof ProgressData)) break;
                    ProgressData data = (ProgressData)actor;
                    float p = data.getProgress();
                    boolean naN = Float.isNaN(lastProgress);
                    if (!naN) {
                        if (lastProgress == p) ColorHelper.setRgbaPacked(c, 0);
                        else if (lastProgress > p) ColorHelper.setRgbaPacked(c, 0);
                        else ColorHelper.setRgbaPacked(c, 0);
                    } else ColorHelper.setRgbaPacked(c, 0);
                    // The reading is stored for the comparison on the next Progress event.
                    lastProgress = p;
                    return;
            }
        }
    }

    @InstanceCreate
    public static class CopyProgressTo extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ThisListenerAdd:
                case Progress:
                    if (!(actor instanceof ProgressProvider)) return;
                    ProgressProvider prov = (ProgressProvider)actor;
                    prov.getProgress();
                    break;
            }
        }
    }

    /**
     * The shown and hidden variants differ only in the boolean passed to CopyVisibilityTo.obtain.
     */
    public static ActorPropertyChange copyVisibilityShown(Actor comp) {
        return CopyVisibilityTo.obtain(comp, true);
    }

    public static ActorPropertyChange copyVisibilityHidden(Actor comp) {
        return CopyVisibilityTo.obtain(comp, false);
    }

    @InstanceCreate
    public static class LimitPostion extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Pos:
                case ThisListenerAdd:
                    if (actor.getX() < 0) actor.setX(0);
                    if (actor.getX() > 0) actor.setX(0);
                    if (actor.getY() < 0) actor.setY(0);
                    if (actor.getY() > 0) actor.setY(0);
            }
        }
    }

    @InstanceCreate
    public static class LimitPostionUseSize2 extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Pos:
                    if (actor.getX() < 0) actor.setX(0);
                    if (actor.getX() + actor.getWidth() > 0) actor.setX(0 - actor.getWidth());
                    if (actor.getY() < 0) actor.setY(0);
                    if (actor.getY() + actor.getHeight() > 0) actor.setY(0 - actor.getHeight());
            }
        }
    }

    public static ActorPropertyChange limitPositionUseSize(Actor limit) {
        return new LimitPostionUseSize(limit);
    }

    /**
     * On each Pos change it keeps the actor inside limitActor's rectangle by comparing raw x and y
     * values, so both actors need positions in the same coordinate space. Left and bottom are
     * clamped first and right and top second, so an actor larger than the limit ends flush with
     * the limit's right and top edges.
     */
    @InstanceCreate
    public static class LimitPostionUseSize extends ActorPropertyChange {
        public LimitPostionUseSize(Actor limitActor) {
            this.limitActor = limitActor;
        }

        public Actor limitActor;

        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Pos:
                    Actor act = limitActor;
                    if (actor.getX() < act.getX()) actor.setX(act.getX());
                    // A right edge that overflows moves the actor back. With a limit spanning 0 to
                    // 100 and an actor at x 90 with width 20, the right edge is 110, so x becomes
                    // 80.
                    if (actor.getRight() > act.getRight()) actor.setX(act.getRight() - actor.getWidth());
                    if (actor.getY() < act.getY()) actor.setY(act.getY());
                    if (actor.getTop() > act.getTop()) actor.setY(act.getTop() - actor.getHeight());
            }
        }
    }

    /**
     * Pooled listener that keeps the actor on screen with margins, on attachment and after every
     * Pos change. Each axis is clamped to the range from its minimum up to screen size minus
     * margin minus actor size.
     */
    @InstanceCreate
    public static class LimitByScreen extends ActorPropertyChange {
        public float minY, minX, rightMargin, topMargin;
        public static LimitByScreen obtain(float minX, float minY, float rightMargin, float topMargin) {
            LimitByScreen res = PoolLv2.get(LimitByScreen.class);
            LangHelper.validate(res.isReleased);
            res.isReleased = false;
            res.minY = minY;
            res.minX = minX;
            res.rightMargin = rightMargin;
            res.topMargin = topMargin;
            return res;
        }

        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Pos:
                case ThisListenerAdd:
                    if (actor.getX() < minX) actor.setX(minX);
                    // For a screen 800 wide, rightMargin 10 and width 100, the right limit is 690.
                    // The upper clamp runs after the lower one, so an actor too large for the
                    // range ends at the upper limit, even if that is below minX.
                    float rightLimit = ScreenHelper.getScreenWidth() - rightMargin - actor.getWidth();
                    if (actor.getX() > rightLimit) actor.setX(rightLimit);
                    if (actor.getY() < minY) actor.setY(minY);
                    float topLimit = ScreenHelper.getScreenHeight() - topMargin - actor.getHeight();
                    if (actor.getY() > topLimit) actor.setY(topLimit);
            }
        }
    }

    /**
     * Delegates to RemoveListenerOnRemoveStage.create. Both actors must implement IActor because
     * of the casts.
     */
    public static RemoveListenerOnRemoveStage linkListenerUntilRemoveStage(Actor actor, Actor relative, ActorPropertyChange listener) {
        return RemoveListenerOnRemoveStage.create((IActor) actor, (IActor) relative, listener);
    }

    /**
     * Same as linkListenerUntilRemoveStage, with the actor serving as its own relative.
     */
    public static RemoveListenerOnRemoveStage addListenerUntilRemoveStage(Actor a, ActorPropertyChange listener) {
        IActor actor = (IActor) a;
        return RemoveListenerOnRemoveStage.create(actor, actor, listener);
    }

    @InstanceCreate
    public static class DefaultDrawable extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            switch (propertyType) {
                case DrawableSet:
                    Image image = (Image)actor;
                    if (image.getDrawable() == null) throw null;
                    break;
                case ThisListenerAdd:
                    throw null;
            }
        }
    }

    @InstanceCreate
    public static class Image1To1 extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ImageSet:
                    String s = (String)param;
                    throw null;
                case RegionDataSet:
                    LangHelper.failNotAllowedEmpty();
                    throw null;
            }
        }

        @Override
        public String toString() {
            return "image1To1";
        }
    }

    @InstanceCreate
    public static class Image1To2 extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType){
                case ImageSet:
                    String s = (String)param;
                    throw null;
                case RegionDataSet:
                    LangHelper.failNotAllowedEmpty();
                    throw null;
            }
        }

        @Override
        public String toString() {
            return "image1To2";
        }
    }

    @InstanceCreate
    public static class UnselectOnSelect extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Selection:
                    boolean selected = Selection.Methods.getSelected(actor);
                    if (selected) throw null;
            }
        }
    }

    @InstanceCreate
    public static class CopyImageTo extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            switch (propertyType) {
                case ImageSet:
                    CImage image = (CImage)actor;
                    image.getData();
                    throw null;
            }
        }
    }

    /**
     * Pooled listener that applies UiHelper.setOriginAligned again, with the stored align,
     * relative actor and offsets, on attachment and after each Size change, so the origin follows
     * the size.
     */
    @InstanceCreate
    public static class Origin extends ActorPropertyChange {
        public CreateHelper.Align align;
        public Actor relative;
        public int offsetX;
        public int offsetY;

        public static Origin obtain(CreateHelper.Align align, Actor relative, int offsetX, int offsetY) {
            Origin res = PoolLv2.get(Origin.class);
            LangHelper.validate(res.isReleased);
            res.isReleased = false;
            res.align = align;
            res.relative = relative;
            res.offsetX = offsetX;
            res.offsetY = offsetY;
            return res;
        }

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Size:
                case ThisListenerAdd:
                    UiHelper.setOriginAligned(actor, relative, align, offsetX, offsetY);
            }
        }

        @Override
        public String toString() {
            return "origin " + align;
        }
    }

    /**
     * Colors targetColorActor by the reporting actor's touchable state. It uses enabledColor
     * unless touchable is Touchable.disabled, so childrenOnly counts as enabled. obtain takes
     * targetColor as the actor to recolor.
     */
    @InstanceCreate
    public static class DisabledColor extends ActorPropertyChange {
        public static DisabledColor obtain(Actor targetColor, int disabledColor, int enabledColor) {
            DisabledColor res = PoolLv2.get(DisabledColor.class);
            res.disabledColor = disabledColor;
            res.enabledColor = enabledColor;
            res.targetColorActor = targetColor;
            return res;
        }

        public int disabledColor, enabledColor;
        public Actor targetColorActor;

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Touchable:
                    Touchable t = actor.getTouchable();
                    boolean b = t != Touchable.disabled;
                    int color = b ? enabledColor : disabledColor;
                    ColorHelper.setActorRgba(targetColorActor, color);
            }
        }
    }

    /**
     * Sets targetActor to selectedColor or unselectedColor through ColorHelper.setActorRgba,
     * following the reporting actor's selection. The reporting actor must implement Selection. The
     * color is applied only on Selection events, not on attachment.
     */
    @InstanceCreate
    public static class SelectionColor extends ActorPropertyChange {
        public static SelectionColor obtain(int unselectedColor, Actor targetColor, int selectedColor) {
            SelectionColor res = PoolLv2.get(SelectionColor.class);
            res.unselectedColor = unselectedColor;
            res.targetActor = targetColor;
            res.selectedColor = selectedColor;
            return res;
        }

        public int unselectedColor;
        public Actor targetActor;
        public int selectedColor;

        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Selection:
                    Selection s = (Selection)actor;
                    boolean b = s.isSelected();
                    int color = b ? selectedColor : unselectedColor;
                    ColorHelper.setActorRgba(targetActor, color);
            }
        }
    }

    @InstanceCreate
    public static class OnSelection extends ActorPropertyChange {
        @Override
        public void changeFor(Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case Selection:
                    Selection.Methods.getSelected(actor);
                    throw null;
            }
        }
    }

    /**
     * On ActionsClear it restores visibility, alpha 1, scale 1 and rotation 0, whatever actions
     * had set them. RGB and position are left unchanged.
     */
    @InstanceCreate
    public static class OnActionsClearCommonReset extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            if (propertyType == PropertyType.ActionsClear) {
                actor.setVisible(true);
                actor.getColor().a = 1f;
                actor.setScale(1f);
                actor.setRotation(0f);
            }
        }
    }

    /**
     * Clears the actor's actions when it is removed from its parent, so none are still queued if
     * it is added again.
     */
    @InstanceCreate
    public static class OnRemoveClearActions extends ActorPropertyChange {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            if (propertyType == PropertyType.RemoveFromParent) actor.clearActions();
        }
    }

    /**
     * Shows the actor whenever an image or drawable is set on it.
     */
    @InstanceCreate
    public static class VisibleOnImageSet extends ActorPropertyChange  {
        @Override
        public void changeFor (Actor actor, PropertyType propertyType, Object param) {
            super.changeFor(actor, propertyType, param);
            switch (propertyType) {
                case ImageSet:
                case DrawableSet:
                    actor.setVisible(true);
            }
        }
    }

    /**
     * Child-side helper of a ContentSize. Each child of the target group carries the owner's
     * single instance, which forwards the child's Size and Pos changes to the owner's recalculate
     * and detaches itself when the child is removed from its parent.
     */
    @InstanceCreate
    public static class ContentSizeActorActivity extends ActorPropertyChange {
        public ContentSize owner;

        public ContentSizeActorActivity(ContentSize owner) {
            this.owner = owner;
        }

        @Override
        public void changeFor (Actor actor, PropertyType type, Object param) {
            super.changeFor(actor, type, param);
            switch (type) {
                case Size:
                    ContentSize.recalculateFrom(owner);
                    break;
                case Pos:
                    System.out.println("Actor " + actor.getName() + " pos " + actor.getX() + " " + actor.getY());
                    ContentSize.recalculateFrom(owner);
                    break;
                case RemoveFromParent:
                    IActor a = (IActor)actor;
                    // Detaching here stops a child that has left the group from resizing the group
                    // afterwards.
                    a.removeListener(this);
            }
        }

        @Override
        public String toString() {
            return "contentSize.actorActivity";
        }
    }

    /**
     * Sizes a CGroup to fit its children. Attached to the group, it watches every child except one
     * named bounds through activityListener, and recomputes when a child changes size or position
     * or is added or removed. isWidth selects the axis: null sets both, TRUE only the width, FALSE
     * only the height.
     */
    @InstanceCreate
    public static class ContentSize extends ActorPropertyChange {
        public CGroup groupTarget;

        /**
         * One instance is shared by all watched children, and it holds this ContentSize as its
         * owner.
         */
        public final ActorPropertyChange activityListener = new ContentSizeActorActivity(this);

        public ContentSize(int extraX, Boolean isWidth, int extraY) {
            this.extraX = extraX;
            this.isWidth = isWidth;
            this.extraY = extraY;
        }

        public int extraX;
        public Boolean isWidth;
        public int extraY;

        /**
         * Static entry point used by ContentSizeActorActivity.
         */
        public static void recalculateFrom(ContentSize s) {
            s.recalculate();
        }

        public final void recalculate() {
            // There is no group before attachment or after detachment, so there is nothing to
            // compute.
            if (groupTarget == null) return;
            System.out.println("==============================");
            Array<Actor> temp = groupTarget.getChildren();
            int size = temp.size;
            for (int i = 0; i < size; i++) {
                Actor e = ArrayUtilsGDX.getOrNull(temp, i);
                System.out.println("recSize " + i + " " + e.getName() + " x " + e.getX() + " y " + e.getY() + " w " + e.getWidth() + " h " + e.getHeight());
            }
            // Borrowed from PoolLv2 and freed below once the sizes have been read.
            Rectangle rect = PoolLv2.get(Rectangle.class);
            UiHelper.getBounds(groupTarget, rect);
            System.out.println(" RECT " + rect);
            // width includes minX
            float width0 = rect.width + rect.x;
            // Example: children spanning x 10 to 110 give rect.x 10 and width 100, so width0 is
            // 110 before extraX is added. height0 is built the same way from y.
            width0 = width0 + extraX;
            float height0 = rect.height + rect.y;
            height0 = height0 + extraY;
            System.out.println("recalculateSize for " + groupTarget.getName() + " w " + width0 + " h " + height0);
            PoolLv2.free(rect);
            if (isWidth != null) {
                if (isWidth) {
                    groupTarget.setWidth(width0);
                } else {
                    groupTarget.setHeight(height0);
                }
            } else {
                groupTarget.setSize(width0, height0);
            }
        }

        @Override
        public void changeFor (Actor actor, PropertyType type, Object param) {
            super.changeFor(actor, type, param);
            switch (type) {
                // Attachment and the group being added into a parent both bind groupTarget, which
                // must be a CGroup. Both then hook every child except bounds and recompute.
                case ThisListenerAdd:
                case AddIntoParent:
                    ContentSize.this.groupTarget = (CGroup)actor;
                    Array<Actor> arr = groupTarget.getChildren();
                    int size = arr.size;
                    for (int i = 0; i < size; i++) {
                        Actor a = ArrayUtilsGDX.getOrNull(arr, i);
                        String name = a.getName();
                        // The child named bounds is never watched, so its changes do not trigger a
                        // recalculation.
                        if ("bounds".equals(name)) continue;
                        Prop.addListener2(a, activityListener);
                    }
                    recalculate();
                    break;
                case ThisListenerRemove:
                    // Clearing the target turns recalculate into a no-op.
                    ContentSize.this.groupTarget = null;
                    break;
                case SubElementItemAdd:
                    // Recomputes first, then watches the new child unless it is named bounds.
                    // param is the added child.
                    recalculate();
                    String name = ((Actor)param).getName();
                    if ("bounds".equals(name)) return;
                    Prop.addListenerIfActor(param, activityListener);
                    break;
                case SubElementItemRemove:
                    // param is the removed child. It must implement IActor, and it stops being
                    // watched.
                    recalculate();
                    IActor a = ((IActor)param);
                    a.removeListener(activityListener);
                    return;
            }
        }

        @Override
        public String toString() {
            return "contentSize isWidth " + isWidth + " +x " + extraX + " +y " + extraY;
        }
    }
}
