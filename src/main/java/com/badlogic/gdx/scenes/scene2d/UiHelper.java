/*
 * Static helpers for scene2d actors. One group of ready-made callbacks (ObjectsCall and
 * EachElementAction constants) sets text, color, size, links or listeners on one actor. Tree
 * walkers hand every child of a Group to such a callback. Geometry helpers turn actor bounds into
 * stage rectangles through toStageRect, borrowing Rectangle and Vector2 objects from PoolLv2 and
 * handing them back afterwards. Several setters multiply by the shared ScreenHelper.scale, while
 * look-alike ones take raw values. The walkers bracket each level's SnapshotArray with begin() and
 * end(), so callbacks may change the children while the walk runs.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceActionEx;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.ui.list.PageScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.SnapshotArray;
import com.belraren.IntHolder;

import common.gdx.ColorHelper;
import common.gdx.Log;
import common.gdx.api.graphics.GfxApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.Color2Setter;
import common.gdx.creation.ProgressSetter;
import common.gdx.creation.ProgressSetter2;
import common.gdx.creation.SImageSetter;
import common.gdx.creation.SImageSetter2;
import common.gdx.creation.TextSetter;
import common.gdx.creation.TextSetter2;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.Selection;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Method1;
import common.util.interfaces.Method2;
import common.util.interfaces.Method3;
import common.util.interfaces.Method4;
import common.util.interfaces.Method5;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.link.ModelProvider;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class UiHelper extends CreateHelper {

    /**
     * Match test for the walkers: true when the actor's name equals value, with two nulls counting
     * as equal through equalsNullSafe.
     */
    public static final ObjectsCall<Actor, String> nameEquals = new ObjectsCall<Actor, String>() {
        public boolean compare(Actor el, String value) {
            String name = el.getName();
            return LangHelper.equalsNullSafe(name, value);
        }
    };

    /**
     * Shows each actor and returns false, so a findRecursive walk goes on and shows every
     * descendant.
     */
    public static final EachElementAction<Actor> setVisibleTrueEach = new EachElementAction<Actor>() {
        @Override
        public boolean run(Actor el, int index) {
            setVisible(true, el);
            return false;
        }
    };

    /**
     * The setter callbacks from here on return false, so in findByCallRecursive or findFirst they
     * match nothing and the walk applies them to every actor; most leave actors of other types
     * untouched.
     */
    public static final ObjectsCall<Actor, CharSequence> setTextCall = new ObjectsCall<Actor, CharSequence>() {
        public boolean compare(Actor el, CharSequence value) {
            TextSetter.Methods.trySetText(el, value);
            return false;
        }
    };

    /**
     * Only CLabel actors take the format string; any other actor is left as it is.
     */
    public static final ObjectsCall<Actor, String> setObjectValueFormat = new ObjectsCall<Actor, String>() {
        public boolean compare(Actor el, String value) {
            if (el instanceof CLabel) {
                ((CLabel) el).objectValueFormat = value;
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Color> setColorCall = new ObjectsCall<Actor, Color>() {
        public boolean compare(Actor el, Color value) {
            el.setColor(value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Color> setColor2Call = new ObjectsCall<Actor, Color>() {
        public boolean compare(Actor el, Color value) {
            if (el instanceof Color2Setter) {
                ((Color2Setter) el).setColor2(value);
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Touchable> setTouchableCall = new ObjectsCall<Actor, Touchable>() {
        public boolean compare(Actor el, Touchable value) {
            el.setTouchable(value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, CharSequence> setText2Call = new ObjectsCall<Actor, CharSequence>() {
        public boolean compare(Actor el, CharSequence value) {
            if (el instanceof TextSetter2) {
                ((TextSetter2) el).setText2(value);
            }
            return false;
        }
    };

    /**
     * Writes alpha straight into the actor's Color; unlike setAlphaValueCall it has no null check
     * and does not call setColor.
     */
    public static final ObjectsCall<Actor, Float> setAlphaCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            el.getColor().a = value;
            return false;
        }
    };

    /**
     * Ignores its value and registers on the actor's parent the listener built by
     * Prop.copySizeTo(el, 0, 0); the parent must implement IActor or the cast fails.
     */
    public static final ObjectsCall<Actor, Float> addPropertyChangeCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float dummyValue) {
            Group parent = el.getParent();
            ActorPropertyChange propertyChange = Prop.copySizeTo(el, 0, 0);
            ((IActor)parent).addListener(propertyChange);
            return false;
        }
    };

    /**
     * runMethod1Call through runMethod5Call run the actor's own Method1 to Method5 hook when it
     * implements that interface, and ignore value.
     */
    public static final ObjectsCall<Actor, Object> runMethod1Call = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            if (el instanceof Method1) {
                ((Method1) el).run();
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> runMethod2Call = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            if (el instanceof Method2) {
                ((Method2) el).execute();
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> runMethod3Call = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            if (el instanceof Method3) {
                ((Method3) el).execute();
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> runMethod4Call = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            if (el instanceof Method4) {
                ((Method4) el).execute();
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> runMethod5Call = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            if (el instanceof Method5) {
                ((Method5) el).execute();
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> linkToCall = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            LinkHelper.tryLink(el, value);
            return false;
        }
    };

    /**
     * Casts without a check, so every actor this reaches, here and in the 2 variant, must be a
     * ModelItemList.
     */
    public static final ObjectsCall<Actor, IntHolder> setSelectionIdControllerCall = new ObjectsCall<Actor, IntHolder>() {
        public boolean compare(Actor el, IntHolder value) {
            ((ModelItemList) el).setSelectionIdController(value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, IntHolder> setSelectionIdController2Call = new ObjectsCall<Actor, IntHolder>() {
        public boolean compare(Actor el, IntHolder value) {
            ((ModelItemList) el).setSelectionIdController2(value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> linkOtherCall = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            LinkHelper.trySet2(el, value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Boolean> setSelectedCall = new ObjectsCall<Actor, Boolean>() {
        public boolean compare(Actor el, Boolean value) {
            Selection.Methods.setSelectedIfSelection(value, el);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> linkSecondCall = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            LinkHelper.trySet3(el, value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> linkThirdCall = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            LinkHelper.trySet4(el, value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> linkFourthCall = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            LinkHelper.trySet5(el, value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, ActorPropertyChange> addListenerCall = new ObjectsCall<Actor, ActorPropertyChange>() {
        public boolean compare(Actor el, ActorPropertyChange value) {
            if (el instanceof IActor) {
                ((IActor) el).addListener(value);
            }
            return false;
        }
    };

    /**
     * moveYCall and moveXCall move by value in raw units through translateBy, with no screen scale
     * applied.
     */
    public static final ObjectsCall<Actor, Float> moveYCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            translateBy(el, 0, value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Float> moveXCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            translateBy(el, value, 0);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object> formatLabelCall = new ObjectsCall<Actor, Object>() {
        public boolean compare(Actor el, Object value) {
            if (el instanceof CLabel) {
                ((CLabel) el).format(value);
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Object[]> formatLabelArgsCall = new ObjectsCall<Actor, Object[]>() {
        public boolean compare(Actor el, Object[] value) {
            if (el instanceof CLabel) {
                ((CLabel) el).format(value);
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Boolean> setEllipsisCall = new ObjectsCall<Actor, Boolean>() {
        public boolean compare(Actor el, Boolean value) {
            if (el instanceof Label) {
                ((Label) el).setEllipsis(value);
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Float> setProgressCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            if (el instanceof ProgressSetter) {
                ((ProgressSetter) el).setProgress(value);
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Float> setProgress2Call = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            if (el instanceof ProgressSetter2) {
                ((ProgressSetter2) el).setProgressValue(value);
            }
            return false;
        }
    };

    /**
     * Only CImage actors get a drawable loaded from the file through GfxApi; for other actors
     * nothing is loaded.
     */
    public static final ObjectsCall<Actor, FileHandle> setImageFromFileCall = new ObjectsCall<Actor, FileHandle>() {
        public boolean compare(Actor el, FileHandle value) {
            if (el instanceof CImage) {
                TextureRegionDrawable drawable = GfxApi.getInstance().loadDrawable(value);
                ((CImage) el).setImage(drawable);
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Drawable> setImageCall = new ObjectsCall<Actor, Drawable>() {
        public boolean compare(Actor el, Drawable value) {
            if (el instanceof CImage) {
                ((CImage) el).setImage(value);
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Scaling> setScalingCall = new ObjectsCall<Actor, Scaling>() {
        public boolean compare(Actor el, Scaling value) {
            if (el instanceof Image) {
                ((Image) el).setScaling(value);
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, String> setImageDataCall = new ObjectsCall<Actor, String>() {
        public boolean compare(Actor el, String value) {
            SImageSetter.Methods.trySetImage(value, el);
            return false;
        }
    };

    public static final ObjectsCall<Actor, String> setImage2Call = new ObjectsCall<Actor, String>() {
        public boolean compare(Actor el, String value) {
            if (el instanceof SImageSetter2) ((SImageSetter2) el).setImage2(value);
            return false;
        }
    };

    /**
     * Same effect as setWidthValueCall: both pass the raw value to setWidth.
     */
    public static final ObjectsCall<Actor, Float> setWidthCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            setWidth(value, el);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Float> adoptFontScaleCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            if (el instanceof CLabel) {
                ((CLabel) el).adoptFontScale(value);
            }
            return false;
        }
    };

    public static final ObjectsCall<Actor, Float> setFontScaleCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            if (el instanceof Label) {
                ((Label) el).setFontScale(value.floatValue());
            }
            return false;
        }
    };

    /**
     * Goes through setAlpha, which skips null actors and hands the changed Color back to setColor.
     */
    public static final ObjectsCall<Actor, Float> setAlphaValueCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            UiHelper.setAlpha(value.floatValue(), el);
            return false;
        }
    };

    /**
     * The value is multiplied by ScreenHelper.scale before it becomes the height.
     */
    public static final ObjectsCall<Actor, Float> setHeightScaledCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            setHeightScaled(value, el);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Float> setWidthValueCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            setWidth(value, el);
            return false;
        }
    };

    public static final ObjectsCall<Actor, Float> setHeightValueCall = new ObjectsCall<Actor, Float>() {
        public boolean compare(Actor el, Float value) {
            setHeight(value, el);
            return false;
        }
    };

    public static final EachElementAction<Actor> clearActionsEach = new EachElementAction<Actor>() {
        public boolean run(Actor el, int index) {
            el.clearActions();
            return false;
        }
    };

    /**
     * Clears actions on the actor and on all of its descendants.
     */
    public static final EachElementAction<Actor> clearActionsRecursiveEach = new EachElementAction<Actor>() {
        public boolean run(Actor el, int index) {
            clearActionsRecursive(el);
            return false;
        }
    };

    /**
     * Inverse of nameEquals, so a search with it finds the first actor not named value.
     */
    public static final ObjectsCall<Actor, String> nameNotEquals = new ObjectsCall<Actor, String>() {
        public boolean compare(Actor el, String value) {
            String name = el.getName();
            return !LangHelper.equalsNullSafe(name, value);
        }
    };

    /**
     * A null value matches any non-null actor; otherwise names are compared with
     * StringHelper.isEqual.
     */
    public static final ObjectsCall<Actor, String> nameMatchesCall = new ObjectsCall<Actor, String>() {
        public boolean compare(Actor el, String value) {
            boolean found = el != null && (value == null
                    || StringHelper.isEqual(el.getName(), value));
            return found;
        }
    };

    public static final ObjectsCall<Actor, InputListener> addInputListenerCall = new ObjectsCall<Actor, InputListener>() {
        public boolean compare(Actor el, InputListener value) {
            el.addListener(value);
            return false;
        }
    };

    public static final ObjectsCall<Actor, InputListener> removeInputListenerCall = new ObjectsCall<Actor, InputListener>() {
        public boolean compare(Actor el, InputListener value) {
            el.removeListener(value);
            return false;
        }
    };

    /**
     * Exact class test, so instances of subclasses do not match.
     */
    public static final ObjectsCall<Actor, Class> classEqualsCall = new ObjectsCall<Actor, Class>() {
        public boolean compare(Actor el, Class value) {
            return el.getClass() == value;
        }
    };

    public static final EachElementAction<Actor> setVisibleFalseEach = new EachElementAction<Actor>() {
        @Override
        public boolean run(Actor el, int index) {
            setVisible(false, el);
            return false;
        }
    };

    /**
     * Orders actors by x through CalcUtils.compareFloats; yComparator does the same on y.
     */
    public static Comparator<Actor> xComparator = new Comparator<Actor>() {
        public int compare(Actor o1, Actor o2) {
            return CalcUtils.compareFloats(o1.getX(), o2.getX());
        }
    };
    public static Comparator<Actor> yComparator = new Comparator<Actor>() {
        public int compare(Actor o1, Actor o2) {
            return CalcUtils.compareFloats(o1.getY(), o2.getY());
        }
    };
    /**
     * Ignores value and is true for any ItemsList; findParentItemsList uses it to stop its climb.
     */
    public static ObjectsCall<Actor, Actor> isItemsListCall = new ObjectsCall<Actor, Actor>() {
        public boolean compare(Actor el, Actor value) {
            return el instanceof ItemsList;
        }
    };

    /**
     * True only for an actor that isVisibleInStage and lies on the stage root's area. isOnScreen
     * runs only after the first test has found a stage, so its stage lookup has one, and a
     * findRecursive walk with this returns the first shown actor.
     */
    public static final EachElementAction<Actor> isShownEach = new EachElementAction<Actor>() {
        public boolean run(Actor el, int index) {
            return isVisibleInStage(el) && isOnScreen(el);
        }
    };

    public static final EachElementAction<FileHandle> fileExistsEach = new EachElementAction<FileHandle>() {
        public boolean run(FileHandle el, int index) {
            return el.exists();
        }
    };

    /**
     * Smallest y in the list; an empty list gives Integer.MAX_VALUE widened to float.
     */
    public static float minY(List<Actor> arr) {
        int size = arr.size();
        float min = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            Actor actor = arr.get(i);
            min = Math.min(min, actor.getY());
        }
        return min;
    }

    /**
     * Both sizes are multiplied by ScreenHelper.scale: with scale 1.5, (100, 40) becomes 150 x 60.
     */
    public static <T extends Widget> T setScaledSize(T w, float x, float y) {
        float scale = ScreenHelper.scale;
        x *= scale;
        y *= scale;
        w.setSize(x, y);
        return w;
    }

    /**
     * With a null modelClass any ModelProvider actor is returned. Otherwise its current model must
     * be non-null and of exactly modelClass; a model of a subclass gives null.
     */
    public static <T> ModelProvider<T> getModelProvider(Actor actor, Class<T> modelClass) {
        if (actor instanceof ModelProvider) {
            ModelProvider<T> modelProvider = (ModelProvider) actor;
            if (modelClass == null) {
                return (ModelProvider) modelProvider;
            } else {
                T model = modelProvider.getModel();
                if (model != null) {
                    if (model.getClass() == modelClass) {
                        return (ModelProvider) modelProvider;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads a's size for each element, so a must be non-null whenever arr has elements; null
     * elements are skipped.
     */
    public static void copySizeToAll(Actor a, Actor... arr) {
        for (Actor el : arr) {
            float w = a.width;
            float h = a.height;
            if (el != null) el.setSize(w, h);
        }
    }

    public static String nameOf(Actor b) {
        return b == null ? null : b.getName();
    }

    public static <T extends Actor> T setSizeIfPresent(T a, float w, float h) {
        if (a != null) a.setSize(w, h);
        return a;
    }

    /**
     * Appends each child's name with a ", " separator, then removeTail(2) cuts the last two
     * characters, the width of that separator.
     */
    public static String joinNames(SnapshotArray<Actor> ch) {
        StringBuildHelper sb = StringBuildHelper.acquire();
        sb.separator = ", ";
        for (Actor el : ch) {
            sb.appendSequence(el.getName());
        }
        sb.removeTail(2);
        return sb.toString();
    }

    public static <T extends Actor> T setSizeInt(T a, int x, int y) {
        if (a != null) a.setSize(x, y);
        return a;
    }

    public static String joinNamesArray(Actor[] arr) {
        StringBuildHelper sb = StringBuildHelper.acquire();
        sb.separator = ", ";
        for (Actor el : arr) {
            sb.appendSequence(el.getName());
        }
        sb.removeTail(2);
        return sb.toString();
    }

    public static <T extends Actor> void setSizeAll(T[] arr, int w, int h) {
        if (arr == null) return;
        for (Actor el : arr) {
            if (el != null) el.setSize(w, h);
        }
    }

    /**
     * Climbs from the parent upward and returns the first ancestor whose class isTypeCompatible
     * with parentType, or null at the root; the actor itself is never tested.
     */
    public static <G extends Group> G findAncestorOfClass(Class<G> parentType, Actor child) {
        Group parent = child.getParent();
        if (parent == null) return null;
        if (ReflectHelper.isTypeCompatible(parent.getClass(), parentType)) {
            return (G) parent;
        }
        return findAncestorOfClass(parentType, parent);
    }

    public static void setTouchableEnabled(boolean enabled, Actor a) {
        if (a != null) a.setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
    }

    /**
     * Like findAncestorOfClass, but only an exact class match counts, so a subclass of parentType
     * is passed over.
     */
    public static <G extends Group> G getParentOfClass(Class<G> parentType, Actor child) {
        Group parent = child.getParent();
        if (parent == null) return null;
        if (parentType == parent.getClass()) {
            return (G) parent;
        }
        return getParentOfClass(parentType, parent);
    }

    public static void setVisible(boolean visible, Actor a) {
        if (a != null) a.setVisible(visible);
    }

    /**
     * Model of the nearest ancestor that getParentModel accepts, or null when there is none.
     */
    public static <T> T getParentModelValue(Actor actor, Class<T> modelClass) {
        ModelProvider<T> p = getParentModel(actor, modelClass);
        return p == null ? null : p.getModel();
    }

    public static void setVisibleBoth(boolean visible, Actor a, Actor b) {
        if (a != null) a.setVisible(visible);
        if (b != null) b.setVisible(visible);
    }

    /**
     * Recurses upward, and the first ancestor accepted by getModelProvider wins; the actor itself
     * is not checked. Any exception is reported through LangHelper.failWith, and null is returned
     * if that call comes back.
     */
    public static <T> ModelProvider<T> getParentModel(Actor a, Class<T> modelClass) {
        try {
            Group parent = a.getParent();
            if (parent == null) return null;
            ModelProvider<T> provider = getModelProvider(parent, modelClass);
            if (provider != null) {
                return provider;
            }
            return getParentModel(parent, modelClass);
        } catch (Exception e) {
            LangHelper.failWith("Cannot get parent modelClass: " + modelClass + " actor " + a);
        }
        return null;
    }

    public static void setVisibleArray(boolean visible, Array<? extends Actor> arr) {
        if (arr == null) return;
        for (Actor el: arr) {
            if (el != null) el.setVisible(visible);
        }
    }

    public static void addAllActors(Group group, ArrayList<Actor> arr) {
        for (Actor actor: arr) {
            group.addActor(actor);
        }
    }

    /**
     * Number of ancestors: 0 for an actor without a parent, 2 for a child of a child of a
     * parentless group.
     */
    public static int depth(Actor el) {
        int depth = 0;
        while (el.getParent() != null) {
            el = el.getParent();
            depth++;
        }
        return depth;
    }

    public static void setVisibleList(boolean visible, List<? extends Actor> arr) {
        if (arr == null) return;
        for (Actor el: arr) {
            if (el != null) el.setVisible(visible);
        }
    }

    public static void addActors(ActorHolder group, Actor... arr) {
        if (arr == null) return;
        for (Actor actor: arr) {
            if (actor != null) group.addActor(actor);
        }
    }

    public static float getStageY(Actor a) {
        return CGroup.getStageY(a);
    }

    public static void setVisibleVarargs(boolean visible, Actor... arr) {
        if (arr == null) return;
        for (Actor el: arr) {
            if (el != null) el.setVisible(visible);
        }
    }

    /**
     * Builds an action that attaches the given listener through Prop.addListenerTo; it returns
     * false, so walks visit every actor.
     */
    public static EachElementAction<Actor> propertyChangeEach(final ActorPropertyChange propertyChange) {
        return new EachElementAction<Actor>() {
            public boolean run(Actor el, int index) {
                Prop.addListenerTo(propertyChange, el);
                return false;
            }
        };
    }

    /**
     * Sums the x of each ancestor whose transform flag is off; ancestors drawn with transform are
     * left out. Parents at x 10 without transform and x 30 with transform give 10.
     */
    public static float accumulateParentX(Actor a) {
        float x = 0;
        Group p = a.getParent();
        while (p != null) {
            if (!p.transform) {
                float px = p.getX();
                x += px;
            }
            p = p.getParent();
        }
        return x;
    }

    public static void setWidth(float value, Actor a) {
        a.setWidth(value);
    }

    public static EachElementAction<Actor> addListenerEach (final InputListener listener) {
        return new EachElementAction<Actor>() {
            public boolean run(Actor el, int index) {
                el.addListener(listener);
                return false;
            }
        };
    }

    /**
     * scaleX and scaleY both use the single ScreenHelper.scale factor, not the per-axis scaleX and
     * scaleY fields.
     */
    public static float scaleX(float x) {
        return x * ScreenHelper.scale;
    }

    public static void setWidthCollection(float w, Collection<? extends Actor> list) {
        for (Actor el: list) { el.setWidth(w); }
    }

    /**
     * Iterates the snapshot between begin() and end(); only children implementing Selection get pc
     * through Prop.addListener2.
     */
    public static void applyPropertyChange(SnapshotArray<Actor> ch, ActorPropertyChange pc) {
        Object[] arr = ch.begin();
        int size = ch.size;
        for (int i = 0; i < size; i++) {
            Object el = arr[i];
            if (el instanceof Selection) {
                Prop.addListener2(((Actor) el), pc);
            }
        }
        ch.end();
    }

    public static float scaleY(float y) {
        return y * ScreenHelper.scale;
    }

    /**
     * One debug line: name, simple class, hash, position, size, input listener count and a
     * property listener figure. That figure stays -1 unless the actor is an IActor with a listener
     * array; then it is what ArrayUtils.countRejectedArray gives with the null test.
     */
    public static String describe(final Actor el) {
        if (el == null) return "null";
        int l = -1;
        if (el instanceof IActor) {
            ActorPropertyChange[] listeners = ((IActor) el).getPropertyListeners();
            if (listeners != null) {
                l = ArrayUtils.countRejectedArray(listeners, LangHelper.isNullAction);
            }
        }
        StringBuildHelper r = StringBuildHelper.acquire();
        r.separator = " ";
        r.appendAll(el.getName(),
                        el.getClass().getSimpleName(),
                        el.hashCode(),
                        el.getX(), ",",
                        el.getY(), el.getWidth(), "x", el.height, "L:", el.getListeners().size, "P:", l);
        return r.toString();
    }

    public static void toFront(Actor a) {
        if (a != null) a.toFront();
    }

    /**
     * Casts to Group, so a plain Actor fails here.
     */
    public static boolean hasChildren(Actor a) {
        return ((Group) a).getChildren().size > 0;
    }

    /**
     * Keeps the top edge fixed and moves the bottom edge to y, in the same space as getY. With y
     * 100 and height 50 (top 150), a y of 120 gives height 30 at y 120; a y above the top clamps
     * height to 0. Does nothing while the actor has no stage.
     */
    public static void setHeightFromStage(Actor a, float y) {
        if (a.getStage() != null) {
            float top = a.getY() + a.getHeight();
            a.setHeight(Math.max(0, top - y));
            a.setY(top - a.getHeight());
        }
    }

    /**
     * Origin at half of the current size; it does not follow later resizes, so call again after
     * one.
     */
    public static void setOriginCenter(Actor a) {
        a.setOrigin(a.getWidth() * 0.5f, a.getHeight() * 0.5f);
    }

    /**
     * Finds the label named textLabelName in both groups. While they overlap within margin, the
     * first one moves by shiftByX through shiftX, so scaled: step 4 at scale 2 moves 8 each time.
     * onlyFirst flips the sign. One more step afterwards leaves a gap. The AlignByActor listener
     * goes on the first move so it cannot pull the label back. Returns false when either label is
     * missing or nothing moved.
     */
    public static boolean shiftLabels(CGroup label1, CGroup label2,
                                      String textLabelName, boolean onlyFirst, int shiftByX, int margin) {
        CLabel textL1 = (CLabel) label1.find(textLabelName);
        if (textL1 == null) return false;
        CLabel textL2 = (CLabel) label2.find(textLabelName);
        if (textL2 == null) return false;

        if (onlyFirst) shiftByX = -shiftByX;

        boolean overlaps = overlaps(textL1, textL2, margin);
        boolean shifted = false;
        boolean removedAlignment = false;
        // shiftByX must be non-zero, or overlapping labels never separate and this loop does not
        // end.
        while (overlaps) {
            if (!removedAlignment) {
                removedAlignment = true;
                textL1.removeListener(AlignByActor.class);
            }
            shiftX(textL1, shiftByX);
            shifted = true;
            overlaps = overlaps(textL1, textL2, margin);
        }
        if (shifted) {
            // to make space between
            shiftX(textL1, shiftByX);
        }
        return shifted;
    }

    /**
     * Width runs from the actor's x to the parent's width minus margin, cut to an int: parent 300,
     * x 20, margin 10 give 270. Needs both a stage and a parent, or nothing changes.
     */
    public static void setWidthToParent(Actor el, float margin) {
        Stage stage = el.getStage();
        Actor parent = el.getParent();
        if (stage != null && parent != null) {
            float parentWidth = parent.getWidth();
            float x = el.getX();
            el.setWidth((int) (parentWidth - x - margin));
        }
    }

    /**
     * A null name drops every action after detaching its target and actor. Otherwise only
     * SequenceActionEx actions with that label are detached and removed, walking indices backward
     * so removeIndex skips none.
     */
    public static void clearActionsNamed(String name, Actor a) {
        Array<Action> actions = a.getActions();
        if(name == null) {
            for (int i = actions.size - 1; i >= 0; --i) {
                Action action = actions.get(i);
                action.setTarget(null);
                action.setActor(null);
            }
            actions.clear();
        } else {
            for (int i = actions.size - 1; i >= 0; --i) {
                Action action = actions.get(i);
                if (action instanceof SequenceActionEx && name.equals(((SequenceActionEx) action).label)) {
                    action.setActor(null);
                    actions.removeIndex(i);
                }
            }
        }
    }

    public static boolean isDisabled(Actor a) {
        return a != null && a.getTouchable() == Touchable.disabled;
    }

    /**
     * Exact class match only; walks backward so each removeAction, which shifts the array, does
     * not skip the next action.
     */
    public static void removeActionsOfClass(Class<? extends Action> actionClass, Actor a) {
        Array<Action> actions = a.getActions();
        for (int i = actions.size - 1; i >= 0; i--) {
            Action action = actions.get(i);
            if (actionClass == action.getClass()) {
                a.removeAction(action);
            }
        }
    }

    public static void clearActionsVarargs(Actor... arr) {
        for (Actor actor: arr) {
            if (actor != null) clearActionsEach.run(actor, -1);
        }
    }

    /**
     * False when the actor or any ancestor is hidden or fully transparent, or when the actor has
     * no parent. Otherwise the topmost ancestor must be on a stage.
     */
    public static boolean isVisibleInStage(Actor a) {
        if (a == null || !a.isVisible() || a.getColor().a == 0 || a.getParent() == null) return false;
        Actor parent = a.getParent();
        Actor child = null;
        while (parent != null) {
            if (!parent.isVisible() || parent.getColor().a == 0) {
                return false;
            }
            child = parent;
            parent = parent.getParent();
        }
        return child != null && child.getStage() != null;
    }

    /**
     * Saves b's position first, because b is overwritten before a is set.
     */
    public static void swapPositions(Actor a, Actor b) {
        float ax = b.getX();
        float ay = b.getY();
        b.setPosition(a.getX(), a.getY());
        a.setPosition(ax, ay);
    }

    /**
     * Clears each actor's own actions, then those of all descendants through findRecursive, which
     * visits every one since clearActionsEach returns false.
     */
    public static void clearActionsRecursive(Actor... arr) {
        for (Actor a: arr) {
            if (a != null) {
                clearActionsEach.run(a,-1);
                if (a instanceof Group) {
                    findRecursive((Group) a, clearActionsEach);
                }
            }
        }
    }

    /**
     * Disabled on the actor or on any ancestor makes it untouchable; childrenOnly ancestors do not
     * block it.
     */
    public static boolean isTouchable(Actor actor) {
        if (actor == null || actor.getTouchable() == Touchable.disabled) return false;
        Group parent = actor.getParent();
        while (parent != null) {
            if (parent.getTouchable() == Touchable.disabled) return false;
            parent = parent.getParent();
        }
        return true;
    }

    /**
     * Adds each direct child except those named "bounds"; nested children are not visited, and arr
     * keeps its earlier entries.
     */
    public static void collectNamedChildren(Group p, ArrayList<Actor> arr) {
        SnapshotArray<Actor> children = p.getChildren();
        for (Actor child : children) {
            String cname = child.getName();
            if ("bounds".equals(cname)) {
                continue;
            }
            arr.add(child);
        }
    }

    /**
     * Takes the stage rectangles of both actors, grows each by margin through expandRect, then
     * tests them with Rectangle.overlaps. The pooled rectangles go back to PoolLv2 in finally,
     * even when a conversion throws.
     */
    public static boolean overlaps(Actor a, Actor b, float margin) {
        boolean overlaps;
        Rectangle ra = PoolLv2.get(Rectangle.class);
        Rectangle rb = PoolLv2.get(Rectangle.class);
        try {
            toStageRect(a, ra);
            toStageRect(b, rb);
            expandRect(margin, margin, ra);
            expandRect(margin, margin, rb);
            overlaps = ra.overlaps(rb);
        } finally {
            PoolLv2.free(ra);
            PoolLv2.free(rb);
        }
        return overlaps;
    }

    /**
     * Adds each non-null element whose visibility equals visible; outList is not cleared first.
     */
    public static void collectVisible(boolean visible, Array<? extends Actor> arr, List<Actor> outList) {
        if (arr == null) return;
        for (Actor el: arr) {
            if (el != null) {
                if (visible == el.isVisible()) {
                    outList.add(el);
                }
            }
        }
    }

    /**
     * Both rectangles get Integer.MAX_VALUE added to width and x and nothing added to height, as
     * expandRect does, which leaves mostly the vertical extents to decide the result.
     */
    public static boolean overlapsAll(Actor a, Actor b) {
        Rectangle ra = PoolLv2.get(Rectangle.class);
        Rectangle rb = PoolLv2.get(Rectangle.class);
        try {
            toStageRect(a, ra);
            toStageRect(b, rb);
            expandRect(Integer.MAX_VALUE, 0, ra);
            expandRect(Integer.MAX_VALUE, 0, rb);
            return ra.overlaps(rb);
        } finally {
            PoolLv2.free(ra);
            PoolLv2.free(rb);
        }
    }

    /**
     * The position is the converted pooled point, and the far corner (width, height) goes through
     * the same conversion. Size is their difference, so it includes any ancestor scale. The pooled
     * Vector2 is freed before returning.
     */
    public static Rectangle toStageRect(Actor a, Rectangle outRect) {
        Vector2 v2 = PoolLv2.get(Vector2.class);
        v2 = a.localToStageCoordinates(v2);
        outRect.setPosition(v2);
        float w = a.getWidth();
        float h = a.getHeight();
        v2.x = w;
        v2.y = h;
        a.localToStageCoordinates(v2);
        outRect.setSize(v2.x - outRect.getX(), v2.y - outRect.getY());
        PoolLv2.free(v2);
        return outRect;
    }

    /**
     * Being contained in or overlapping the root's stage rectangle counts as on screen; the actor
     * must be on a stage, since its root is read.
     */
    public static boolean isOnScreen(Actor a) {
        boolean overlaps;
        Rectangle rScreen = PoolLv2.get(Rectangle.class);
        Rectangle rActor = PoolLv2.get(Rectangle.class);
        try {
            Stage stage = a.getStage();
            Group root = stage.getRoot();
            toStageRect(a, rActor);
            toStageRect(root, rScreen);
            overlaps = rScreen.contains(rActor);
            if (!overlaps) {
                overlaps = rScreen.overlaps(rActor);
            }
        } finally {
            PoolLv2.free(rScreen);
            PoolLv2.free(rActor);
        }
        return overlaps;
    }

    /**
     * Same conversion as toStageRect, but the stage position and size are written into another
     * actor.
     */
    public static Actor toStageRectInto(Actor a, Actor outRect) {
        Vector2 v2 = PoolLv2.get(Vector2.class);
        v2 = a.localToStageCoordinates(v2);
        outRect.setPosition(v2.x, v2.y);
        float w = a.getWidth();
        float h = a.getHeight();
        v2.x = w;
        v2.y = h;
        a.localToStageCoordinates(v2);
        outRect.setSize(v2.x - outRect.getX(), v2.y - outRect.getY());
        PoolLv2.free(v2);
        return outRect;
    }

    /**
     * Offsets are multiplied by ScreenHelper.scale, so scale 2 and dx 5 move the actor 10 units;
     * translateBy adds raw offsets.
     */
    public static <T extends Actor> T translate(T p, float dx, float dy) {
        float s = ScreenHelper.scale;
        dx = dx*s;
        dy = dy*s;
        p.setPosition(p.getX() + dx, p.getY() + dy);
        return p;
    }

    public static void copySizePos(Actor p, Actor e) {
        // Copies e's size and position onto p; a null on either side changes nothing.
        if (p == null || e == null) return;
        p.setSize(e.width, e.height);
        p.setPosition(e.getX(), e.getY());
    }

    /**
     * Moves e relative to where it is by movePos, scaled through translate; a null e is skipped.
     */
    public static void moveTo(Actor e, Vector2 movePos) {
        float x = movePos.x;
        float y = movePos.y;
        for (Actor e2: new Actor[]{e}) {
            if (e2 != null) {
                translate(e2, x, y);
            }
        }
    }

    /**
     * Gives copyFrom the size of e; if either one is null, neither changes.
     */
    public static void copySize(Actor e, Actor copyFrom) {
        if (copyFrom == null || e == null) return;
        copyFrom.setSize(e.width, e.height);
    }

    public static <T extends Actor> T translateBy(T p, float dx, float dy) {
        if (p == null) return p;
        p.setPosition(p.getX() + dx, p.getY() + dy);
        return p;
    }

    /**
     * With popups open and a node above the stage root, the description starts from that node
     * instead of the root.
     */
    public static String describeStage() {
        ScreenApi scr = ScreenApi.getInstance();
        Stage stage = scr.stage;
        Group stageRoot = stage.getRoot();
        if (scr.popups.size > 0 && stageRoot.getParent() != null) {
            stageRoot = stageRoot.getParent();
        }

        return UiHelper.describeGroup(stageRoot);
    }

    /**
     * dx is in unscaled units: scale 1.5 and dx 4 add 6 to x.
     */
    public static <T extends Actor> T shiftX (T e, float dx) {
        dx *= ScreenHelper.scale;
        float x = e.getX();
        e.setX(x + dx);
        return e;
    }

    /**
     * On WebGL this returns an empty string without walking the tree. Otherwise it writes one line
     * for the group and one for each descendant, indented two spaces per depth. Each line shows
     * the depth, the child index, + for visible or - for hidden, the actor, its name path and any
     * model. The text is also logged.
     */
    public static String describeGroup(Group group) {
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            return "";
        }
        final StringBuildHelper buf = StringBuildHelper.obtain();
        String line = StringHelper.repeat("  ", depth(group)) + depth(group)
                + " " + group
                + " " + pathString(group);
        buf.builder.append(line);
        Object separator = buf.separator;
        if (separator != null) {
            buf.builder.append(separator);
        }
        buf.builder.append("\r\n");

        // findRecursive passes each actor's index among its siblings, and this action returns
        // false, so every descendant is listed.
        findRecursive(group, new EachElementAction<Actor>() {
            public boolean run(Actor el, int index) {
                String s = StringHelper.repeat("  ", depth(el)) + depth(el) +
                        " " + index + " ";
                if (el.isVisible()) {
                    s = s + "+";
                } else {
                    s = s + "-";
                }
                s = s + el + " " + pathString(el);
                buf.appendSequence(s);
                if (el instanceof ModelProvider) {
                    Object model = ((ModelProvider) el).getModel();
                    buf.appendTwo(" model: ", model);
                }
                buf.builder.append("");
                Object separator = buf.separator;
                if (separator != null) {
                    buf.builder.append(separator);
                }
                buf.builder.append("\r\n");
                return false;
            }
        });
        String result = buf.toString();
        Log.log(result);
        return result;
    }

    /**
     * Raw offset with no screen scale; null entries are skipped.
     */
    public static void shiftY(float dy, List<Actor> arr) {
        for (Actor el : arr) {
            if (el != null) { el.setY(el.getY() + dy); }
        }
    }

    public static void disable(Actor a) {
        if (a != null) a.setTouchable(Touchable.disabled);
    }

    /**
     * Walks the inner labels from index 1 to size-2, so lists of fewer than three labels stay as
     * they are. Each step moves the previous label's text away from the current one and carries
     * that move back through earlier neighbours until a pair no longer overlaps. It then moves the
     * next label's text to the other side.
     */
    public static void sortLabels(List<? extends CGroup> grLabels, String textLabelName,
                                  int sortShift, int margin) {
        int last = grLabels.size() - 1;
        for (int i = 1; i < last; i++) {
            int prevIndex = i - 1;
            CGroup previous = grLabels.get(prevIndex);
            int nextIndex = i + 1;
            CGroup next = grLabels.get(nextIndex);

            CGroup current = grLabels.get(i);
            boolean shifted = shiftLabels(previous, current, textLabelName, true, sortShift, margin);
            if (shifted) {
                // pass the shift back through the earlier labels
                int k = prevIndex;
                // Stops after pairing labels 0 and 1, so the first label is the last one moved.
                while (k >= 1) {
                    CGroup prev = grLabels.get(k - 1);
                    CGroup cur = grLabels.get(k);
                    shifted = shiftLabels(prev, cur, textLabelName, true, sortShift, margin);
                    if (!shifted) break;
                    k--;
                }
            }
            shiftLabels(next, current, textLabelName, false, sortShift, margin);
        }
    }

    /**
     * Disposes x if it is non-null and always returns null, so an assignment like f =
     * disposeOne(f) also clears f.
     */
    public static <T extends Disposable> T disposeOne(Disposable x) {
        if (x != null) x.dispose();
        return null;
    }

    /**
     * Counts each actor in the subtree for which modelCall returns true and runs arrCall on it;
     * arrCall's result is ignored. A parent is tested before its children, and a match still
     * descends into that actor's children.
     */
    public static <M, M2> int countRecursive(Group group, M modelValue, ObjectsCall<Actor, M> modelCall,
                                             M2 arrayValue, ObjectsCall<Actor, M2> arrCall) {
        SnapshotArray<Actor> newCh = group.getChildren();
        Object[] arr = newCh.begin();
        int count = 0;
        int size = newCh.size;
        for (int i = 0; i < size; i++) {
            Object o = arr[i];
            Actor el = (Actor) o;
            if (modelCall.compare(el, modelValue)) {
                arrCall.compare(el, arrayValue);
                ++count;
            }
            if (el instanceof Group) {
                Group e2 = (Group) el;
                count += countRecursive(e2, modelValue, modelCall, arrayValue, arrCall);
            }
        }
        newCh.end();
        return count;
    }

    public static void disposeAll(Iterable arr) {
        for (Object el : arr) {
            if (el instanceof Disposable) ((Disposable) el).dispose();
        }
    }

    /**
     * Depth-first, a parent before its children. f sees each actor with its position among its
     * siblings, and the first actor for which f returns true is returned, else null. Each exit
     * calls end() to match begin() on that level's snapshot.
     */
    public static Actor findRecursive(Group group, EachElementAction<Actor> f) {
        SnapshotArray<Actor> newCh = group.getChildren();
        Object[] arr = newCh.begin();
        int size = newCh.size;
        int found = 0;
        for (int i = 0; i < size; i++) {
            Object el = arr[i];
            Actor e1 = (Actor) el;
            if (f.run(e1, found++)) {
                newCh.end();
                return e1;
            }
            if (el instanceof Group) {
                Group e2 = (Group) el;
                Actor res = findRecursive(e2, f);
                if (res != null) {
                    newCh.end();
                    return res;
                }
            }
        }
        newCh.end();
        return null;
    }

    public static void disposeObject(Object returnObj) {
        if (returnObj instanceof Disposable) ((Disposable) returnObj).dispose();
    }

    /**
     * Runs run on each matching actor in the subtree; the index it gets counts matches within one
     * parent only and restarts at 0 in each nested group.
     */
    public static <M> void forEachRecursive(Group nextGroup, M modelValue, ObjectsCall<Actor, M> modelCall,
                                            EachElementAction<Actor> run) {
        SnapshotArray<Actor> newCh = nextGroup.getChildren();
        Object[] arr = newCh.begin();
        int count = 0;
        int size = newCh.size;
        for (int i = 0; i < size; i++) {
            Object o = arr[i];
            Actor el = (Actor) o;
            if (modelCall.compare(el, modelValue)) {
                run.run(el, count);
                ++count;
            }
            if (el instanceof Group) {
                Group e2 = (Group) el;
                forEachRecursive(e2, modelValue, modelCall, run);
            }
        }
        newCh.end();
    }

    public static void disposeVarargs(Disposable... arr) {
        for (Disposable d: arr) {
            if (d != null) d.dispose();
        }
    }

    /**
     * Deselects each sibling through setSelectedIfSelection, from last to first, then selects p
     * only when select is true. With select false, p keeps its state; with no parent, nothing
     * changes.
     */
    public static void selectOnly(Actor p, boolean select) {
        Group parent = p.getParent();
        if (parent != null) {
            int i = parent.getChildren().size; while (i > 0) {
                --i;
                Actor child = parent.getChild(i);
                if (child != p) {
                    Selection.Methods.setSelectedIfSelection(false, child);
                }
            }
            if (select) {
                Selection.Methods.setSelectedIfSelection(true, p);
            }
        }
    }

    public static void enableAll(Actor... arr) {
        for (Actor el : arr) {
            if (el != null) el.setTouchable(Touchable.enabled);
        }
    }

    /**
     * Seeds a Random so the same seed gives the same offsets, and draws each offset from 0 up to
     * the room left when c sits in parent (parent 500 wide and c 200 wide allow up to 300). parent
     * then moves to the negated offsets; c itself is not moved.
     */
    public static void randomPosition(Actor c, Actor parent, int seed) {
        Random r = CalcUtils.randomWithSeed(seed);
        int maxDX = (int) (parent.getWidth() - c.getWidth());
        int maxDY = (int) (parent.getHeight() - c.getHeight());
        float dx = CalcUtils.randomIntUsing(r, 0, maxDX);
        float dy = CalcUtils.randomIntUsing(r, 0, maxDY);
        parent.setPosition(-dx, -dy);
    }

    /**
     * Adds ex to the width and to x, and ey to the height and to y: (0,0,10,10) with 2 and 2
     * becomes (2,2,12,12).
     */
    public static void expandRect(float ex, float ey, Rectangle ra) {
        ra.setSize(ra.getWidth() + ex, ra.getHeight() + ey);
        ra.setPosition(ra.getX() + ex, ra.getY() + ey);
    }

    public static void removeAll(Actor... arr) {
        if (arr == null) return;
        for (Actor actor : arr) {
            if (actor != null) actor.remove();
        }
    }

    /**
     * Adds the deltas to the current size, unscaled; a null actor is skipped.
     */
    public static void resize(float dw, float dh, Actor actor) {
        if (actor != null) actor.setSize(actor.getWidth() + dw, actor.getHeight() + dh);
    }

    /**
     * Changes the actor's own color object in place, then passes it to setColor.
     */
    public static void setAlpha(float alpha, Actor a) {
        if (a != null) {
            Color c = a.color;
            c.a = alpha;
            a.setColor(c);
        }
    }

    /**
     * Tests all direct children before descending. A match in a shallower level of one group
     * therefore beats a deeper one inside an earlier sibling, but the search is not breadth-first
     * across the whole tree.
     */
    public static <T> Actor findByCallRecursive(Group group, T value, ObjectsCall<Actor, T> call) {
        // find direct children
        SnapshotArray<Actor> newCh = group.getChildren();
        Object[] arr = newCh.begin();
        int size = newCh.size;
        for (int i = 0; i < size; i++) {
            Object el = arr[i];
            Actor e1 = (Actor) el;
            if (call.compare(e1, value)) {
                newCh.end();
                return e1;
            }
        }
        newCh.end();
        // find recursive
        SnapshotArray<Actor> newCh2 = group.getChildren();
        Object[] arr2 = newCh2.begin();
        int size2 = newCh2.size;
        for (int i2 = 0; i2 < size2; i2++) {
            Object el = arr2[i2];
            if (el instanceof Group) {
                Group e2 = (Group) el;
                Actor res = findByCallRecursive(e2, value, call);
                if (res != null) {
                    newCh2.end();
                    return res;
                }
            }
        }
        newCh2.end();
        return null;
    }

    public static void setAlphaAll(float alpha, Actor... arr) {
        if (arr == null) return;
        for (Actor el : arr) {
            if (el != null) {
                Color c = el.color;
                c.a = alpha;
                el.setColor(c);
            }
        }
    }

    /**
     * Adds all matching direct children first, then recurses into each child group; outList keeps
     * its earlier entries.
     */
    public static <T> void collectRecursive(Group group, T value,
                                            ObjectsCall<Actor, T> call, List<Actor> outList) {
        SnapshotArray<Actor> newCh = group.getChildren();
        Object[] arr = newCh.begin();
        int size = newCh.size;
        for (int i = 0; i < size; i++) {
            Object el = arr[i];
            Actor e1 = (Actor) el;
            if (call.compare(e1, value)) {
                outList.add(e1);
            }
        }
        newCh.end();
        SnapshotArray<Actor> newCh2 = group.getChildren();
        Object[] arr2 = newCh2.begin();
        int size2 = newCh2.size;
        for (int i2 = 0; i2 < size2; i2++) {
            Object el = arr2[i2];
            if (el instanceof Group) {
                Group e2 = (Group) el;
                collectRecursive(e2, value, call, outList);
            }
        }
        newCh2.end();
    }

    /**
     * Builds the union in a pooled temporary, so out may be a or b. Width and height first hold
     * the right and top edges, then become sizes: a (0,0,10,10) and b (5,5,10,10) give
     * (0,0,15,15).
     */
    public static Rectangle unionRect(Rectangle a, Rectangle b, Rectangle out) {
        Rectangle p = PoolLv2.getPool(Rectangle.class).obtain();
        p.setX(Math.min(a.getX(), b.getX()));
        p.setY(Math.min(a.getY(), b.getY()));
        p.setWidth(Math.max(a.getWidth() + a.getX(), b.getX() + b.getWidth()));
        p.setHeight(Math.max(a.getHeight() + a.getY(), b.getY() + b.getHeight()));
        p.setSize(p.getWidth() - p.getX(), p.getHeight() - p.getY());
        out.set(p);
        PoolLv2.free(p);
        return out;
    }

    /**
     * Descends into a child group before checking that child's own name, so a matching descendant
     * wins over the group itself. name must be non-null.
     */
    public static <T extends Actor> T findByName(String name, Group group) {
        SnapshotArray<Actor> newCh = group.getChildren();
        Object[] arr = newCh.begin();
        int size = newCh.size;
        for (int i = 0; i < size; i++) {
            Object el = arr[i];
            if (el instanceof Group) {
                Group e2 = (Group) el;
                Actor res = findByName(name, e2);
                if (res != null) {
                    newCh.end();
                    return (T) res;
                }
            }
            Actor e = (Actor) el;
            if (name.equals(e.getName())) {
                newCh.end();
                return (T) e;
            }
        }
        newCh.end();
        return null;
    }

    /**
     * Writes the origin fields directly to the center of the current size; same result as
     * setOriginCenter, but it returns the actor.
     */
    public static Actor centerOrigin(Actor a) {
        a.originX = a.width / 2;
        a.originY = a.height / 2;
        return a;
    }

    /**
     * Checks only the actors in arr, not their children; name must be non-null.
     */
    public static <T extends Actor> T findByNameArray(String name, SnapshotArray<T> arr) {
        Object[] arr2 = arr.begin();
        int size = arr.size;
        for (int i = 0; i < size; i++) {
            Object el = arr2[i];
            Actor e = (Actor) el;
            if (name.equals(e.getName())) {
                arr.end();
                return (T) e;
            }
        }
        arr.end();
        return null;
    }

    public static void setChildrenOnly(Actor... arr) {
        for (Actor el : arr) {
            if (el != null) el.setTouchable(Touchable.childrenOnly);
        }
    }

    /**
     * Same order as findByCallRecursive, but uses one snapshot per level, released in finally on
     * every exit, even when call throws.
     */
    public static <T> Actor findFirst(Group group, T value, ObjectsCall<Actor, T> call) {
        SnapshotArray<Actor> newCh = group.getChildren();
        Object[] arr = newCh.begin();
        try {
            int size = newCh.size;
            for (int i = 0; i < size; i++) {
                Object el = arr[i];
                Actor e1 = (Actor) el;
                if (call.compare(e1, value)) {
                    return e1;
                }
            }
            int size2 = newCh.size;
            for (int i2 = 0; i2 < size2; i2++) {
                Object el = arr[i2];
                if (el instanceof Group) {
                    Group e2 = (Group) el;
                    Actor res = findFirst(e2, value, call);
                    if (res != null) {
                        return res;
                    }
                }
            }
        } finally {
            newCh.end();
        }
        return null;
    }

    public static void setColorAll(int rgb, Actor... arr) {
        for (Actor el : arr) {
            if (el != null) {
                ColorHelper.setActorRgba(el, rgb);
            }
        }
    }

    /**
     * Ignores a and returns the first ItemsList among arr's direct entries, or null.
     */
    public static ItemsList findItemsList(Actor a, SnapshotArray<Actor> arr) {
        Object[] arr2 = arr.begin();
        int size = arr.size;
        for (int i = 0; i < size; i++) {
            Object el = arr2[i];
            if (el instanceof ItemsList) {
                arr.end();
                return (ItemsList) el;
            }
        }
        arr.end();
        return null;
    }

    /**
     * Takes the stage-space union of the visible children, turns its corner into the coordinates
     * of rectActor's parent and places rectActor there. The size stays in stage units,
     * unconverted. rectActor must have a parent.
     */
    public static void fitToRect(Iterable<? extends Actor> ch, Actor rectActor) {
        Rectangle rect = PoolLv2.get(Rectangle.class);
        unionBounds(ch, rect);
        Vector2 v2 = PoolLv2.get(Vector2.class);
        v2.x = rect.x;
        v2.y = rect.y;
        rectActor.getParent().stageToLocalCoordinates(v2);
        rectActor.setPosition(v2.x, v2.y);
        rectActor.setSize(rect.width, rect.height);
        PoolLv2.free(v2);
        PoolLv2.free(rect);
    }

    /**
     * Starts at the grandparent and climbs until an ItemsList is found; reaching the root leaves
     * parent null, so null is returned. a must have a parent.
     */
    public static <T extends ItemsList> T findParentItemsList(Actor a) {
        ObjectsCall<Actor, Actor> call = isItemsListCall;
        // the search starts above the direct parent
        Actor parent = a.getParent();
        while ((parent = parent.getParent()) != null) {
            if (!call.compare(parent, a)) continue;
            break;
        }
        return (T) parent;
    }

    /**
     * A nine-patch keeps the current size when the image already has positive width and height,
     * and a CImage with keepSizeOnImageChange always keeps it. A null drawable collapses the image
     * to 0 x 0, and any other non-nine-patch drawable takes its preferred size. A nine-patch on a
     * zero-size image stays at that size.
     */
    public static void setDrawableAndSize(Image image, Drawable draw) {
        image.setDrawable(draw);
        if (draw != null && image.getWidth() > 0 && image.getHeight() > 0
                && draw.getClass() == NinePatchDrawable.class) {
            return;
        }
        if (image instanceof CImage && ((CImage) image).keepSizeOnImageChange) {
            return;
        }
        if (draw == null) {
            image.setSize(0, 0);
        } else {
            if (draw.getClass() != NinePatchDrawable.class) {
                image.setSize(image.getPrefWidth(), image.getPrefHeight());
            }
        }
    }

    /**
     * Starts from the base screen size plus the deltas and scales each axis by its own factor:
     * base width 480, dw -40 and scaleX 2 give 880.
     */
    public static void setSizeScaled(Actor p, float dw, float dh) {
        float w = ScreenHelper.baseWidth() + dw;
        float h = ScreenHelper.baseHeight() + dh;
        w *= ScreenHelper.scaleX;
        h *= ScreenHelper.scaleY;
        p.setSize(w, h);
    }

    public static void setHeightScaled(float h, Actor a) {
        a.setHeight(h * ScreenHelper.scale);
    }

    /**
     * Lends computeBounds a pooled scratch rectangle and frees it afterwards. The result lands in
     * w, or is null when no child counts.
     */
    public static Rectangle getBounds(Group group, Rectangle w) {
        Rectangle rect = PoolLv2.getPool(Rectangle.class).obtain();
        w = computeBounds(group, w, rect);
        PoolLv2.free(rect);
        return w;
    }

    public static void setHeight(float value, Actor a) {
        a.setHeight(value);
    }

    /**
     * Union of child bounds in the group's local coordinates, skipping hidden, fully transparent
     * and "bounds"-named children. The first counted child is written into w, and later ones merge
     * in through rect and unionRect. Returns null, leaving w untouched, when none count. Each
     * counted child is printed to standard output.
     */
    public static Rectangle computeBounds(Group group, Rectangle w, Rectangle rect) {
        Rectangle result = null;
        for (Actor child : group.getChildren()) {
            if (!child.isVisible()) continue;
            if (child.getColor().a <= 0) continue;
            String cname = child.getName();
            if ("bounds".equals(cname)) {
                continue;
            }

            System.out.println("getDim " + child.getName() + " " + child.getX() + " " + child.getY() + " "
                    + child.getWidth() + " " + child.getHeight());
            if (result == null) {
                w.set(child.getX(), child.getY(), child.getWidth(), child.getHeight());
                result = w;
            } else {
                rect.set(child.getX(), child.getY(), child.getWidth(), child.getHeight());
                result = unionRect(result, rect, result);
            }
        }
        return result;
    }

    public static <T extends Actor> T setName(T e, String name) {
        e.setName(name);
        return e;
    }

    /**
     * Unlike getBounds, this uses stage coordinates through unionBounds, and rect comes back
     * unchanged when no child is visible.
     */
    public static Rectangle getBoundsOf(Group group, Rectangle rect) {
        Iterable<Actor> ch = group.getChildren();
        unionBounds(ch, rect);
        return rect;
    }

    /**
     * Puts e's origin at a point of parentOrActor's box picked by align, offset by dx and dy
     * unscaled: CENTER on a 100 x 40 box with dx 5 gives (55, 20). None leaves the origin as it
     * is, and any value not handled goes to LangHelper.failNotAllowedEmpty.
     */
    public static Actor setOriginAligned(Actor e, Actor parentOrActor, CreateHelper.Align align, int dx, int dy) {
        switch (align) {
            case None:
                break;
            case CENTER:
                e.setOrigin(parentOrActor.getWidth() / 2 + dx, parentOrActor.getHeight() / 2 + dy);
                break;
            case CENTER_BOTTOM:
                e.setOrigin(parentOrActor.getWidth() / 2 + dx, dy);
                break;
            case CENTER_TOP:
                e.setOrigin(parentOrActor.getWidth() / 2 + dx, parentOrActor.getHeight() + dy);
                break;
            case BOTTOM_LEFT:
                e.setOrigin(dx, dy);
                break;
            case BOTTOM_RIGHT:
                e.setOrigin(parentOrActor.getWidth() + dx, dy);
                break;
            case CENTER_RIGHT:
                e.setOrigin(parentOrActor.getWidth() + dx, parentOrActor.getHeight() / 2 + dy);
                break;
            case CENTER_LEFT:
                e.setOrigin(dx, parentOrActor.getHeight() / 2 + dy);
                break;
            case TOP_RIGHT:
                e.setOrigin(parentOrActor.getWidth() + dx, parentOrActor.getHeight() + dy);
                break;
            case TOP_LEFT:
                e.setOrigin(dx, parentOrActor.getHeight() + dy);
                break;
            default:
                LangHelper.failNotAllowedEmpty();
        }
        return e;
    }

    /**
     * Union in stage coordinates of the visible, non-transparent actors: the first one sets r, and
     * the rest merge in through a pooled temporary. r is left as given when none qualify.
     */
    public static Rectangle unionBounds(Iterable<? extends Actor> ch, Rectangle r) {
        boolean started = false;
        Rectangle tmp = PoolLv2.get(Rectangle.class);
        for (Actor actor : ch) {
            if (!actor.isVisible() || actor.getColor().a <= 0) continue;
            if (!started) {
                started = true;
                toStageRect(actor, r);
            } else {
                toStageRect(actor, tmp);
                unionRect(r, tmp, r);
            }
        }
        PoolLv2.free(tmp);
        return r;
    }

    /**
     * Sets the absolute position, times ScreenHelper.scale.
     */
    public static <T extends Actor> T setPositionScaled(T e, float x, float y) {
        float s = ScreenHelper.scale;
        e.setPosition(x * s, y * s);
        return e;
    }

    /**
     * Walks from the actor up to the root, writing each name followed by '.', so the leaf comes
     * first. appendID never returns true, so the loop always reaches the root.
     */
    public static String pathString(Actor a) {
        final StringBuildHelper sb = StringBuildHelper.acquire();
        EachElementAction<Actor> appendID = new EachElementAction<Actor>() {
            @Override
            public boolean run(Actor el, int index) {
                sb.appendSequence(el.getName());
                sb.appendChar('.');
                return false;
            }
        };
        int index = 0;
        while (a != null) {
            if (appendID.run(a, index++)) {
                break;
            }
            a = a.getParent();
        }
        return sb.toString();
    }

    /**
     * Scales x and y once, then puts every non-null actor at the same point; setPositionList uses
     * raw values.
     */
    public static void setPositionAll(float x, float y, Actor... arr) {
        float s = ScreenHelper.scale;
        x *= s;
        y *= s;
        for (Actor el : arr) {
            if (el != null) el.setPosition(x, y);
        }
    }

    public static float centerY(Actor a) {
        return a.getY() + a.getHeight() * 0.5f;
    }

    public static void setPositionList(float x, float y, List<Actor> arr) {
        for (Actor el : arr) {
            if (el != null) el.setPosition(x, y);
        }
    }

    /**
     * For each name in turn, appends the depth-first findByName match. Names not found add
     * nothing, so outArr may end up shorter than names.
     */
    public static ArrayList<Actor> findAllNamed(Group group, ArrayList<String> names, ArrayList<Actor> outArr) {
        for (String name : names) {
            Actor el = findByName(name, group);
            if (el != null) outArr.add(el);
        }
        return outArr;
    }

    /**
     * Raw y and no null check, so every entry must be non-null.
     */
    public static void setYList(float y, List<Actor> arr) {
        int size = arr.size();
        for (int i = 0; i < size; i++) {
            Actor el = arr.get(i);
            el.setY(y);
        }
    }

    /**
     * Returns the actor's own model when it qualifies for modelClass, else the nearest qualifying
     * ancestor's model, else null.
     */
    public static <T> T getModelOrParent(Actor actor, Class<T> modelClass) {
        ModelProvider<T> p = getModelProvider(actor, modelClass);
        if (p != null) {
            return p.getModel();
        } else {
            return getParentModelValue(actor, modelClass);
        }
    }

    /**
     * Always resizes to the preferred size, unlike setDrawableAndSize.
     */
    public static void setDrawableAndPrefSize(Image image, TextureRegionDrawable draw) {
        image.setDrawable(draw);
        image.setSize(image.getPrefWidth(), image.getPrefHeight());
    }

    public static float scaleValue(float size) {
        return size * ScreenHelper.scale;
    }

    /**
     * Integer sizes multiplied by ScreenHelper.scale.
     */
    public static <T extends Actor> T setSizeScaledInt(T a, int dw, int dh) {
        float s = ScreenHelper.scale;
        a.setSize(dw * s, dh * s);
        return a;
    }

    /**
     * Puts table into the pane as the content it scrolls.
     */
    public static void initScrollPane(CTable table, PageScrollPane pane) {
        pane.setWidget(table);
    }

    /**
     * Lays the pane out at once, so its scroll limits fit the content it holds.
     */
    public static void initScrollPane(PageScrollPane pane) {
        pane.layout();
    }

    /**
     * Jumps to the scroll position without the smooth scrolling animation.
     */
    public static void resetScrollPosition(PageScrollPane pane, float x, float y) {
        pane.setScrollX(x);
        pane.setScrollY(y);
        pane.updateVisualScroll();
    }

    /**
     * Moves every actor by dx, unscaled.
     */
    public static void moveItemsX(float dx, List<Actor> list) {
        for (Actor el : list) {
            if (el != null) el.setX(el.getX() + dx);
        }
    }
}
