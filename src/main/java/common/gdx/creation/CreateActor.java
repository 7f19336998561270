/*
 * Applies the properties parsed into an MActor model to a scene2d actor. applyProperties walks the
 * model's property map and keeps only entries whose PropName is due in the given PropertyApplyTime
 * phase. It dispatches each entry to code that sets a field, adds a listener or links a model
 * value. While one property is handled, actorModel, currentProp and currentActor hold it, and the
 * parameter getters read its comma-separated parts through them. Actor names go through
 * resolveActor, and model values through resolveValue and parseValue, which choose a target class
 * from model properties or from the actor's generic type.
 */
package common.gdx.creation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.AlignByActor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.GroupAlign;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.prop.RemoveListenerOnRemoveStage;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.TouchBouncer;
import com.badlogic.gdx.scenes.scene2d.utils.TouchBouncer2;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.SnapshotArray;
import com.common.debug.ToolsAndSettings;
import com.zaldevex.lexer.Lexer;

import common.gdx.ColorHelper;
import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenPopup;
import common.gdx.app.App;
import common.util.Selection;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.GetGeneric2;
import common.util.link.GetGeneric3;
import common.util.link.LinkHelper;
import common.util.link.SetLink2;
import common.util.link.SetLink3;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static com.badlogic.gdx.model.MActor.PropertyApplyTime.afterLinkOnly;
import static com.badlogic.gdx.model.MActor.PropertyApplyTime.beforeLinkOnly;

/**
 * Holds per-property state in plain fields, so one instance serves one applyProperties call at a
 * time. The getters below only work while a property is being applied, because applyProperties
 * clears actorModel and currentProp when it returns.
 */
public 	class CreateActor {

    /**
     * Model whose property is being applied; set for each entry inside applyProperties and reset
     * to null at its end, so any getter that reads a part throws a NullPointerException outside
     * that window.
     */
    public MActor actorModel;
    /**
     * Name under which getPropPart and getProp look up the current parts; resolveActor also copies
     * it into its error message.
     */
    public MActor.PropName currentProp;
    /**
     * Align target whose size evalExpression exposes as w and h. Only the align case writes it and
     * applyProperties does not clear it, so it keeps the last target across properties and across
     * calls.
     */
    public Actor parent;
    /**
     * Actor whose size evalExpression exposes as this.w and this.h; set for each property and left
     * set after applyProperties returns.
     */
    public Actor currentActor;
    public ArrayList<Actor> pending = null;

    /** Returns the property listener of the given class attached to the actor, or null. **/
    public static <T> T  findPropertyListener(Actor alignActor, Class<T> cls) {
        // Only the exact class counts, because getClass() == cls is compared, so a subclass of cls
        // is not returned; the first match in array order wins.
        ActorPropertyChange[] l = ((IActor)alignActor).getPropertyListeners();
        if (l != null) {
            for (ActorPropertyChange actorScrollChange : l) {
                if (actorScrollChange.getClass() == cls) {
                    return (T)(actorScrollChange);
                }
            }
        }
        return null;
    }

    /**
     * Turns one text value into an object of clazz. Integer and enum classes are handled first. A
     * value holding a comma that does not start with one becomes an Object[] whose pieces are each
     * made by Create.valueCreator, so "1,2,3" yields three elements. A leading comma stops the
     * split: ",1,2" is passed on as the single value "1,2".
     */
    public static Object parseValue(Class clazz,String value) {

        // Integer is checked before the comma split, so "1,2" for Integer.class goes whole to
        // StringHelper.parseInteger and is not split into an array.
        if (clazz == Integer.class) {
            return StringHelper.parseInteger(value);
        } else if (clazz.isEnum()) {
            // An unknown constant name gives null, the default passed to lookupEnum.
            return LangHelper.lookupEnum(clazz, value,null);

        } else if (StringHelper.containsChar(',',value) && !StringHelper.startsWith(value,',')) {

            ArrayList<String> strings = StringHelper.split(value, ',');
            Object[] arr = new Object[strings.size()];
            for (int i = 0, len = strings.size(); i < len; i++) {
                String string = strings.get(i);
                // Every piece is created with the same clazz, so the elements have the element
                // class and the array itself is Object[].
                Object val = Create.valueCreator.call(string, clazz);
                arr[i] = val;
            }
            // The split list is returned to its pool once its pieces are in arr.
            LangHelper.releaseList(strings);
            return arr;
        } else {
            if (StringHelper.startsWith(value,',')) {
                value = value.substring(1);
            }
            //resolve "ApiClass.member" values
            Object call = Create.valueCreator.call(value, clazz);
            // When valueCreator gives null and the text has a dot, the text before the dot is
            // matched against the simple class names of the components in App.instance.apiHolder,
            // and the rest is a member path on that instance. For "Foo.bar", the component whose
            // class name is Foo is searched and "bar" is resolved and invoked on it by reflection.
            if (call == null && StringHelper.containsChar('.', value)) {

                String apiClass = StringHelper.substringBefore(value, '.');
                Object apiClassInstance = null;
                ObjectMap apis = App.instance.apiHolder.components;
                for (Object apiKey : apis.keys()) {
                    boolean matches = StringHelper.isEqual(apiClass, StringHelper.classNameOf((Class) apiKey));
                    if (matches) {
                        apiClassInstance = apis.get(apiKey);
                        // The first key in the map's iteration order whose class name matches
                        // wins.
                        break;
                    }
                }

                // With no matching component, call stays null and the method returns null.
                if (apiClassInstance != null) {

                    // The +1 skips the dot that follows the class name.
                    String fieldPath = value.substring(apiClass.length() + 1);

                    Object o = ReflectHelper.invokeMember(ReflectHelper.findMemberByPath(apiClassInstance.getClass(), fieldPath), apiClassInstance);
                    // A member that resolves to null fails validation, with both the member path
                    // and the whole value in the message.
                    LangHelper.validateWithMessage(o != null, "Cannot find fieldOrMethodValue: " + fieldPath + " whole param line: " + value);
                    call = o;
                }
            }
            return call;
        }
    }

    /**
     * Reads the name before LinkHelper.tryLink and writes it back afterwards, so the actor keeps
     * its name whatever the link does; resolveActor and the name map find actors by name.
     */
    public final void linkTo(MActor actorModel, Actor alignActor, Object value) {
        String name = alignActor.getName();
        LinkHelper.tryLink(alignActor, value);
        alignActor.setName(name);
    }

    public final int getParamCount() {
        // Counts parts as commas plus one over the whole property text: "panel,10,1,icon" has
        // three commas and gives 4.
        return StringHelper.countOf(',', actorModel.getProp(currentProp.name())) + 1;
    }

    public final String getParam(int index) {
        // hasParam, getString and the typed getters all read parts through this same getPropPart
        // call, and hasParam treats a null result as a missing part.
        return actorModel.getPropPart(index, currentProp.name());
    }

    public final int getFirstInt() {
        return getIntParam(0);
    }

    public final float getFirstFloat() {
        return getFloatParam(0, 0f);
    }

    public final int getSecondInt() {
        return getIntParam(1);
    }

    /**
     * Same as getSecondInt; both read part 1.
     */
    public final int getSecondIntValue() {
        return getIntParam(1);
    }

    public final float getSecondFloat() {
        return getFloatParam(1, 0f);
    }

    public final int getThirdInt() {
        return getIntParam(2);
    }

    /**
     * Unlike the other float getters, the caller passes the default; the size cases pass 1, so a
     * missing third part becomes 1.
     */
    public final float getThirdFloat(float defaultValue) {
        return getFloatParam(2, defaultValue);
    }

    public final int getIntParam(int index) {
        // Missing or unparsable parts become 0; parts containing '(' are evaluated as expressions,
        // as getIntParamDefault shows.
        return getIntParamDefault(index, 0);
    }

    /**
     * Applies each property of model that is due in timePhase to alignActor. nameActorMap, when
     * given, is the lookup resolveActor uses for names; when null, names are looked up among the
     * actor's siblings. A PropName names up to two phases in whenApplyProperty and
     * whenApplyProperty2, so the same model can be passed once per phase and each property runs in
     * the phases it names.
     */
    public final void applyProperties(Actor alignActor, MActor model, MActor.PropertyApplyTime timePhase, Map<String, Actor> nameActorMap) {

        // The map is released and set up again before the loop takes its size and indexes into it.
        model.releasePropMap();
        model.initPropMap();
        HashMap parentWith = LangHelper.newHashMap();

        for (int index = 0, propMapSize = model.propMap.size(); index < propMapSize; index++) {

            model.initPropMap();

            String key = model.propMap.keyAt(index);
            // Keys that are not PropName constants give null and are passed over.
            MActor.PropName propName = LangHelper.lookupEnum(MActor.PropName.class, key,null);

            if (propName == null) continue;

            // A property runs only when timePhase matches one of its two phases.
            if (timePhase != propName.whenApplyProperty && timePhase != propName.whenApplyProperty2) continue;

            String prop = model.getPropPart(0, propName.name());
            // A property is skipped when its first part is null, or when that part is "parent" and
            // the actor is itself the map's "parent" entry.
            if (prop != null && (!"parent".equals(prop) || nameActorMap == null || alignActor != nameActorMap.get("parent"))) {

                // These three fields must be set before the getters below run, since the getters
                // read the current property's parts through them.
                this.actorModel = model;
                currentProp = propName;
                currentActor = alignActor;

                // Part count; in the size cases a count above 3 means extra actor names follow
                // from part 3 onward.
                int len = getParamCount();

                switch (currentProp) {
                    // For widthTo, part 0 names an actor, part 1 is an int and part 2 a float
                    // defaulting to 1; from part 3 come extra actor names, where a leading '-'
                    // puts the actor in the exclude list. For "panel,10,1,icon,-label", len is 5,
                    // into holds this actor and icon, exclude holds label, and Prop.applyWidthSum
                    // gets panel. With 3 parts or fewer one width listener is added instead. There
                    // is no phase check here.
                    case widthTo:
                        // "component" and "content" only act on an ItemsList; other actors are
                        // left unchanged.
                        if ("component".equals(prop) || "content".equals(prop)) {

                            if (isItemsList(alignActor)) {
                                asItemsList(alignActor).setWidthToContent();
                            }
                            break;
                        } else {
                            Actor copyFrom = findActor(prop, alignActor, nameActorMap);
                            // The named actor must differ from the actor being configured; the
                            // message lists the value and both names.
                            LangHelper.validateWithMessage(copyFrom != alignActor, prop + " "+copyFrom.getName()+" "+alignActor.getName());
                            if (len > 3) {

                                ArrayList<Actor> into = LangHelper.newEmptyArrayList();
                                ArrayList<Actor> exclude = LangHelper.newEmptyArrayList();
                                into.add(alignActor);

                                collectIncluded(alignActor, nameActorMap, 3, len, into, '-');
                                collectExcluded(alignActor, nameActorMap, 3, len, exclude, '-');
                                Prop.applyWidthSum( copyFrom, into,exclude, getSecondInt(), getThirdFloat(1));
                                LangHelper.releaseList(into);
                                LangHelper.releaseList(exclude);
                                break;
                            }
                            // This actor comes first and the named actor second; widthFrom passes
                            // them in the opposite order.
                            Prop.copyWidthToListener(alignActor, copyFrom, getSecondInt(), getThirdFloat(1));
                            break;
                        }
                    // Mirror of widthTo, with the width flowing into this actor, so the actor
                    // arguments of copyWidthToListener and applyWidthSum are swapped. The
                    // group-content branch runs only after linking and the named-actor branches
                    // only before linking.
                    case widthFrom:
                        if ("component".equals(prop) || "content".equals(prop)) {
                            if (isItemsList(alignActor)) {

                                if ("content".equals(prop)) {
                                    // For an ItemsList, resolveActor turns "content" into the
                                    // list's table, so the list's width is copied from its table.
                                    Actor copyFrom = findActor(prop, alignActor, nameActorMap);
                                    Prop.copyWidthToListener(copyFrom, alignActor, getSecondInt(), getThirdFloat(1));
                                } else {
                                    asItemsList(alignActor).useContentWidth();
                                    // On desktop a toast warns when part 1 is non-zero, since the
                                    // "component" form on a list does not use it.
                                    if (GdxHelper.isDesktop()) {
                                        int intParam = getSecondInt();
                                        if (intParam != 0) {
                                            ScreenApi.getInstance().showToast("widthFrom LIST does not support X: " + intParam + " variable for widthFrom: " + prop);
                                        }
                                    }
                                }
                                break;

                            } else if (isGroup(alignActor)) {

                                // Every named child of the group is collected and passed to
                                // Prop.applyWidthArea in the after-link phase only; other phases
                                // do nothing for this form.
                                if (timePhase == afterLinkOnly) {
                                    ArrayList<Actor> into = LangHelper.newEmptyArrayList();
                                    UiHelper.collectNamedChildren(asGroup(alignActor), into);
                                    Prop.applyWidthArea(alignActor, into, null, getSecondInt(), getThirdFloat(1));
                                    LangHelper.releaseList(into);
                                }
                                break;
                            }
                            break;

                        } else if (len > 3) {
                            if (timePhase == beforeLinkOnly) {
                                Actor from = findActor(prop, alignActor, nameActorMap);

                                ArrayList<Actor> into = LangHelper.newEmptyArrayList();
                                ArrayList<Actor> exclude = LangHelper.newEmptyArrayList();
                                into.add(from);

                                collectIncluded(alignActor, nameActorMap, 3, len, into, '-');
                                collectExcluded(alignActor, nameActorMap, 3, len, exclude, '-');

                                Prop.applyWidthSum(alignActor, into,exclude, getSecondInt(), getThirdFloat(1.0f));
                                LangHelper.releaseList(into);
                                LangHelper.releaseList(exclude);
                            }
                            break;
                        }

                        // The plain form, with at most 3 parts, adds one listener in the
                        // before-link phase only.
                        if (timePhase == beforeLinkOnly) {
                            Actor copyTo = findActor(prop, alignActor, nameActorMap);
                            Prop.copyWidthToListener(copyTo, alignActor, getSecondInt(), getThirdFloat(1));
                        }
                        break;
                    // Same layout as widthTo for heights; Prop.copyHeightTo takes this actor first
                    // and the named actor second.
                    case heightTo:
                        if ("component".equals(prop) || "content".equals(prop)) {
                            if (isItemsList(alignActor)) {
                                asItemsList(alignActor).setHeightToContent();
                            }
                            break;
                        } else {
                            Actor copyFrom = findActor(prop, alignActor, nameActorMap);

                            if (len > 3) {

                                ArrayList<Actor> into = LangHelper.newEmptyArrayList();
                                ArrayList<Actor> exclude = LangHelper.newEmptyArrayList();
                                into.add(alignActor);

                                collectIncluded(alignActor, nameActorMap, 3, len, into, '-');
                                collectExcluded(alignActor, nameActorMap, 3, len, exclude, '-');
                                Prop.applyHeightSum(copyFrom, into,exclude, getSecondInt(), getThirdFloat(1));
                                LangHelper.releaseList(into);
                                LangHelper.releaseList(exclude);
                                break;
                            }
                            Prop.copyHeightTo(alignActor, copyFrom, getSecondInt(), getThirdFloat(1));
                            break;
                        }
                    // Mirror of heightTo with the same phase rules as widthFrom: group content
                    // after linking, named actors before linking.
                    case heightFrom:

                        if ("component".equals(prop) || "content".equals(prop)) {
                            if (isItemsList(alignActor)) {

                                if ("content".equals(prop)) {
                                    // "content" on an ItemsList resolves to its table, so the
                                    // list's height comes from the table.
                                    Actor copyFrom = findActor(prop, alignActor, nameActorMap);
                                    Prop.copyHeightTo(copyFrom, alignActor, getSecondInt(), getThirdFloat(1));
                                } else {
                                    asItemsList(alignActor).useContentHeight();
                                    if (GdxHelper.isDesktop()) {
                                        int intParam = getSecondInt();
                                        if (intParam != 0) {
                                            ScreenApi.getInstance().showToast("widthFrom LIST does not support Y: " + intParam + " variable for heightFrom: " + prop);
                                        }
                                    }
                                }
                                break;

                            } else if (isGroup(alignActor)) {

                                if (timePhase == afterLinkOnly) {
                                    ArrayList<Actor> into = LangHelper.newEmptyArrayList();
                                    UiHelper.collectNamedChildren(asGroup(alignActor), into);
                                    Prop.applyHeightArea(alignActor, into, null, getSecondInt(), getThirdFloat(1));
                                    LangHelper.releaseList(into);
                                }
                                break;
                            }
                            break;
                        } else if (len > 3) {
                            if (timePhase == beforeLinkOnly) {
                                Actor from = findActor(prop, alignActor, nameActorMap);

                                ArrayList<Actor> into = LangHelper.newEmptyArrayList();
                                ArrayList<Actor> exclude = LangHelper.newEmptyArrayList();
                                into.add(from);

                                collectIncluded(alignActor, nameActorMap, 3, len, into, '-');
                                collectExcluded(alignActor, nameActorMap, 3, len, exclude, '-');

                                Prop.applyHeightSum(alignActor, into,exclude, getSecondInt(), getThirdFloat(1));
                                LangHelper.releaseList(into);
                                LangHelper.releaseList(exclude);
                            }
                            break;
                        }

                        if (timePhase == beforeLinkOnly) {
                            Actor copyFrom = findActor(prop, alignActor, nameActorMap);
                            Prop.copyHeightTo(copyFrom, alignActor, getSecondInt(), getThirdFloat(1));
                        }
                        break;
                    // The "component" form casts to ItemsList and turns on setListSizeToItem for
                    // it.
                    case sizeTo:
                        if ("component".equals(prop)) {
                            ItemsList actor = (ItemsList) alignActor;
                            actor.setListSizeToItem(true);
                            break;
                        }

                        // Here the third part is read as an int, not as a float as in the width
                        // and height cases.
                        Prop.copySizeToListener(alignActor, findActor(prop, alignActor, nameActorMap), getSecondInt(), getThirdInt());
                        break;
                    case minWidth:
                        // A non-empty first part names an actor whose size, with part 1, bounds
                        // this actor; an empty first part makes part 1 a fixed lower bound.
                        if (!StringHelper.isEmpty(prop)) {
                            ActorPropertyChange bsChange = Prop.useActorSize(resolveActor(prop, alignActor, nameActorMap, true), getSecondInt(), Prop.SizeType.minWidth);
                            Prop.addListener2(alignActor, bsChange);
                        } else {
                            int intParam = getSecondInt();
                            Prop.addListener2(alignActor, Prop.limitMinWidth(intParam));
                        }
                        break;
                    case minHeight:
                        if (!StringHelper.isEmpty(prop)) {
                            ActorPropertyChange bsChange = Prop.useActorSize(resolveActor(prop, alignActor, nameActorMap, true), getSecondInt(), Prop.SizeType.minHeight);
                            Prop.addListener2(alignActor, bsChange);
                        } else {
                            int intParam = getSecondInt();
                            ActorPropertyChange bsChange = Prop.limitMinHeight(intParam);
                            ((IActor)alignActor).addListener(bsChange);
                        }
                        break;
                    case maxWidth:
                        // Same two forms as minWidth, but as an upper bound.
                        if (!StringHelper.isEmpty(prop)) {
                            ActorPropertyChange bsChange = Prop.useActorSize(resolveActor(prop, alignActor, nameActorMap, true), getSecondInt(), Prop.SizeType.maxWidth);
                            Prop.addListener2(alignActor, bsChange);
                        } else {
                            int intParam = getSecondInt();
                            Prop.addListener2(alignActor, Prop.limitMaxWidth(intParam));
                        }
                        break;
                    case maxHeight:
                        if (!StringHelper.isEmpty(prop)) {
                            ActorPropertyChange bsChange = Prop.useActorSize(resolveActor(prop, alignActor, nameActorMap, true), getSecondInt(), Prop.SizeType.maxHeight);
                            ((IActor)alignActor).addListener(bsChange);
                        } else {
                            int intParam = getSecondInt();
                            ActorPropertyChange bsChange = Prop.limitMaxHeight(intParam);
                            ((IActor)alignActor).addListener(bsChange);
                        }
                        break;



                    // "content" on an actor that is not an ItemsList sizes it from its named
                    // children in the after-link phase. "content" on an ItemsList falls through to
                    // the copy below, where resolveActor gives the list's table, so the list takes
                    // its table's size.
                    case sizeFrom:
                        if ("content".equals(prop) && !isItemsList(alignActor)) {

                            if (timePhase == afterLinkOnly) {
                                ArrayList<Actor> into = LangHelper.newEmptyArrayList();
                                UiHelper.collectNamedChildren(asGroup(alignActor), into);
                                Prop.applyWidthArea(alignActor, into, null, getSecondInt(), getThirdFloat(1));
                                // The list is emptied and collected again so the height pass
                                // starts from its own fresh list of named children.
                                into.clear();
                                UiHelper.collectNamedChildren(asGroup(alignActor), into);
                                Prop.applyHeightArea(alignActor, into, null, getSecondInt(), getThirdFloat(1));
                                LangHelper.releaseList(into);
                            }
                            break;
                        }

                        if ("component".equals(prop)) {
                            // asItemsList casts, so the "component" form needs an ItemsList.
                            asItemsList(alignActor).useItemsSize(true);
                            break;
                        }

                        // The copy form runs in the before-link phase only and reads the third
                        // part as an int.
                        if (timePhase == beforeLinkOnly) {
                            Prop.copySizeToListener(findActor(prop, alignActor, nameActorMap), alignActor, getSecondInt(), getThirdInt());
                        }
                        break;

                    // No part-count check here: with 3 parts or fewer the collection loops add
                    // nothing, so into holds only this actor and exclude stays empty.
                    case maxWidthTo: {

                        Actor copyFrom = resolveActor(prop, alignActor, nameActorMap, true);
                        LangHelper.validateWithMessage(copyFrom != alignActor, prop + " "+copyFrom.getName()+" "+alignActor.getName());
                        ArrayList<Actor> into = LangHelper.newEmptyArrayList();
                        ArrayList<Actor> exclude = LangHelper.newEmptyArrayList();
                        into.add(alignActor);
                        collectIncluded(alignActor, nameActorMap, 3, len, into, '-');
                        collectExcluded(alignActor, nameActorMap, 3, len, exclude, '-');
                        Prop.applyMaxWidthSize(copyFrom, into,exclude, getSecondInt(), getThirdFloat(1.0f));
                        LangHelper.releaseList(into);
                        LangHelper.releaseList(exclude);
                        break;
                    }
                    case maxHeightTo: {
                        Actor copyFrom = resolveActor(prop, alignActor, nameActorMap, true);
                        LangHelper.validateWithMessage(copyFrom != alignActor, prop + " "+copyFrom.getName()+" "+alignActor.getName());
                        ArrayList<Actor> into = LangHelper.newEmptyArrayList();
                        ArrayList<Actor> exclude = LangHelper.newEmptyArrayList();
                        into.add(alignActor);
                        collectIncluded(alignActor, nameActorMap, 3,  len, into, '-');
                        collectExcluded(alignActor, nameActorMap, 3,  len, exclude, '-');
                        Prop.applyMaxHeightSize(copyFrom, into,exclude, getSecondInt(), getThirdFloat(1.0f));
                        LangHelper.releaseList(into);
                        LangHelper.releaseList(exclude);
                        break;
                    }


                    case limitPostionUseSize: {
                        // The named actor must exist; its listener goes straight onto this actor.
                        ActorPropertyChange bsChange = Prop.limitPositionUseSize(resolveActor(prop, alignActor, nameActorMap, true));
                        ((IActor)alignActor).addListener(bsChange);
                        break;
                    }

                    // The property's own name picks the Prop.GroupAlignType constant of the same
                    // name. On an ItemsList the name also sets the list direction. Other actors go
                    // to applyGroupAlign, which casts the actor to Group.
                    case alignCenterW:
                    case alignCenterH:
                    case alignLeftH:
                    case alignLeftW:
                    case alignRightW:
                    case contentAlignW:
                    case contentAlignH:
                    case contentAlignWPlusSpace: {
                        Prop.GroupAlignType type = LangHelper.lookupEnum(Prop.GroupAlignType.class, propName.name(), null);
                        if (alignActor instanceof ItemsList) {
                            // contentAlignWPlusSpace is named explicitly because it does not end
                            // in 'W'; any other name ending in 'W' is horizontal and alignCenterH
                            // gives a vertical list.
                            boolean horizontal = propName == MActor.PropName.contentAlignWPlusSpace
                                    || StringHelper.endsWith(propName.name(), 'W');
                            ItemsList list = asItemsList(alignActor);
                            list.setHorisontalMode(horizontal);
                            list.setContentGroupAlign(type);
                            break;
                        }
                        applyGroupAlign(type, alignActor, model, propName, len);
                        break;
                    }


                    case cAlign:
                    case contentAlign: {
                        // None means the name was not recognised; the property is then ignored, as
                        // it is for actors other than CImage, CLabel and ItemsList.
                        CreateHelper.CAlign align = CreateHelper.CAlign.byName(prop);
                        if (align != CreateHelper.CAlign.None) {
                            if (alignActor instanceof CImage) {
                                ((CImage) alignActor).contentAlign(align);
                            } else if (alignActor instanceof CLabel) {
                                ((CLabel) alignActor).contentAlign(align);
                            } else if (alignActor instanceof ItemsList) {
                                ((ItemsList) alignActor).setContentAlign(align);
                            }
                        }
                        break;
                    }
                    case scale:
                        // With a second part the axes are scaled apart, so "0.5,2" gives x 0.5 and
                        // y 2; one part scales both axes alike.
                        if (hasParam(1)) {
                            alignActor.setScale(getFirstFloat(), getSecondFloat());
                            break;
                        }
                        alignActor.setScale(getFirstFloat());
                        break;
                    case imageScaling: {

                        CImage comp = (CImage) alignActor;
                        // The image's scaling must still be stretch when this property is applied.
                        LangHelper.validate(comp.getScaling() == Scaling.stretch);
                        Scaling scalingValue = LangHelper.lookupEnum(Scaling.class, prop, null);

                        // With keepSizeOnImageChange the size is reset to the model size only when
                        // both model.w and model.h are above 0; otherwise it is reset to the model
                        // size every time.
                        if (comp.keepSizeOnImageChange) {
                            if (model.w > 0 && model.h > 0) {
                                comp.setSize(model.w, model.h);
                            }
                        } else {
                            //reset size
                            comp.setSize(model.w, model.h);
                        }
                        comp.setScaling(scalingValue);

                        break;
                    }

                    case sizeExpandBottom: {
                        ActorPropertyChange bsChange = Prop.sizeExpandToBottom(getFirstInt());
                        ((IActor)alignActor).addListener(bsChange);
                        break;
                    }
                    case sizeExpandRight: {
                        ActorPropertyChange bsChange = Prop.sizeExpandToRight(getFirstInt());
                        ((IActor)alignActor).addListener(bsChange);
                        break;
                    }
                    case wrap:
                        ((CLabel) alignActor).setWrap(getBoolean());
                        break;
                    case ellipsis: {
                        CLabel label = (CLabel) alignActor;
                        label.setEllipsis(getBoolean());
                        // Part 1 is the ellipsis text; a missing part sets the empty string.
                        String ellipsisText = getParam(1);
                        if (ellipsisText == null) {
                            ellipsisText = "";
                        }
                        label.setEllipsis(ellipsisText);
                        break;
                    }
                    case origin: {
                        // Part 0 is the origin alignment. When part 1 exists it names the actor
                        // the origin is measured on, with x and y offsets in parts 2 and 3
                        // defaulting to 0; otherwise the actor itself is used with no offset.
                        CreateHelper.Align align = CreateHelper.Align.byName(prop);
                        if (align != CreateHelper.Align.None) {
                            Actor originActor;
                            int offsetX;
                            int offsetY;
                            if (hasParam(1)) {
                                // This lookup does not check for existence, so an unknown name
                                // passes null as the origin actor.
                                originActor = resolveActor(getString(1), alignActor, nameActorMap, false);
                                offsetX = getIntParamDefault(2, 0);
                                offsetY = getIntParamDefault(3, 0);
                            } else {
                                offsetX = 0;
                                offsetY = 0;
                                originActor = alignActor;
                            }
                            Prop.addListener2(alignActor, Prop.originAt(align, originActor, offsetX, offsetY));
                        }
                        break;
                    }
                    case shader: {
                        // The name is tried as written and then with "Shader" appended, so "gray"
                        // also matches a constant named grayShader.
                        ShaderManager.Shaders shaders = LangHelper.lookupEnum(ShaderManager.Shaders.class, prop, null);
                        if (shaders == null) {
                            shaders = LangHelper.lookupEnum(ShaderManager.Shaders.class, prop + "Shader", null);
                        }
                        // Only actors implementing ShaderManager.ShaderSetter get the shader;
                        // others and unknown names are ignored.
                        if (shaders != null && alignActor instanceof ShaderManager.ShaderSetter) {
                            ((ShaderManager.ShaderSetter) alignActor).setShader(shaders);
                        }
                        break;
                    }
                    case script:
                        // The raw map value at this index is compiled, not part 0, so commas in
                        // the script are kept.
                        CGroup.compileXprAndAddAction(alignActor, model.propMap.valueAt(index));
                        break;
                    case align: {
                        // Actors whose parent is a list table are not aligned here.
                        boolean inList = alignActor.getParent().getClass() == ItemsList.ListTable.class;
                        CreateHelper.Align align = CreateHelper.Align.byName(prop);
                        if (align != CreateHelper.Align.None && !inList) {
                            String otherAlignBy = null;
                            // Part 3 names the align target; the alignBy property is the other way
                            // to name it, and giving both fails validation.
                            if (hasParam(3)) {
                                otherAlignBy = getString(3);
                            }
                            String alignBy = model.getProp("alignBy");
                            if (!StringHelper.isEmpty(otherAlignBy)) {
                                LangHelper.validateWithMessage(StringHelper.isEmpty(alignBy), "otherAlignBy is empty " + model.toString());
                            }
                            if (StringHelper.isEmpty(otherAlignBy)) {
                                otherAlignBy = alignBy;
                            }
                            // Lookup without an existence check: an empty or missing name gives
                            // null, which falls back to the parent; an unknown name falls back to
                            // a sibling with that name.
                            Actor alignTo = resolveActor(otherAlignBy, alignActor, nameActorMap, false);
                            if (alignTo == null) {
                                if (StringHelper.isEmpty(otherAlignBy)) {
                                    alignTo = alignActor.getParent();
                                } else {
                                    alignTo = findSiblingByName(alignActor, otherAlignBy);
                                }
                            }
                            // parent is set before parts 1 and 2 are read, so an expression part
                            // uses the target's size: with a target 200 wide, "(w/2)" gives 100.
                            this.parent = alignTo;
                            // Part 4 is read with Boolean.valueOf, so a missing part gives false.
                            boolean alignFlag = getBooleanAt(4);
                            CreateExtension.applyAlign(alignActor, align, alignTo, getSecondInt(), getThirdInt(), alignFlag);
                        }
                        break;
                    }
                    case fullScreen: {
                        // The stage root's size is copied to this actor, and
                        // RemoveListenerOnRemoveStage is created for the actor, the root and that
                        // listener.
                        Group root = ScreenApi.getInstance().stage.getRoot();
                        ActorPropertyChange change = Prop.copySizeToListener(root, alignActor, getSecondInt(), getThirdInt());
                        RemoveListenerOnRemoveStage.create((IActor) alignActor, (IActor) root, change);
                        break;
                    }
                    case fit: {
                        // An unknown fit name falls back to FitFontScaleType.height.
                        CLabel.FitFontScaleType type = LangHelper.lookupEnum(CLabel.FitFontScaleType.class, prop,
                                CLabel.FitFontScaleType.height);
                        ((CLabel) alignActor).setFit(type);
                        break;
                    }
                    case pageScroll:
                        ((ItemsList) alignActor).setPageScroll(getBoolean());
                        break;
                    // id and incrementId share the same boolean setter on ModelItemList.
                    case id:
                    case incrementId:
                        ((ModelItemList) alignActor).setIncrementId(getBoolean());
                        break;
                    case setUseItemsSumBaseSize:
                        ((ItemsList) alignActor).setUseItemsSumBaseSize(getBoolean());
                        break;
                    case useItemsSize:
                        ((ItemsList) alignActor).useItemsSize(getBoolean());
                        break;
                    case setContainerBaseSizeToItems:
                        ((ItemsList) alignActor).setContainerBaseSizeToItems(getBoolean());
                        break;
                    case setListSizeToItem:
                        ((ItemsList) alignActor).setListSizeToItem(getBoolean());
                        break;
                    case settings:
                        ((ModelItemList) alignActor).settings().set(getBoolean(), getIntParam(1), getIntParam(2), getIntParam(3), getIntParam(4));
                        break;
                    case setOffset:
                    case offset: {
                        // The offset is parsed from part 0 with a default of 0; unlike
                        // getIntParam, an expression is not evaluated here.
                        int offsetValue = StringHelper.parseInt(model.getPropPart(0, propName.name()), 0);
                        ((ItemsList) alignActor).setOffset(offsetValue);
                        break;
                    }
                    case firstToFront:
                        ((ItemsList) alignActor).firstToFront = getBoolean();
                        break;
                    case uiClass: {
                        // With no class at part 1, part 0 names the item UI class: a Callable.CRP
                        // implementation is instantiated and becomes modelToActorCall, anything
                        // else is stored as linkToUiClass. With a class at part 1, a mapping is
                        // built instead.
                        Class mappedClass = model.getClassPropAt(1, propName.name());
                        if (mappedClass == null) {
                            Class uiClass = ReflectHelper.forName(prop);
                            if (ReflectHelper.isTypeCompatible(uiClass, Callable.CRP.class)) {
                                Callable.CRP crp = (Callable.CRP) ReflectHelper.createInstance(uiClass);
                                ((ModelItemList) alignActor).modelToActorCall = crp;
                                break;
                            }
                            ((ModelItemList) alignActor).linkToUiClass = uiClass;
                            break;
                        }
                        Class uiClass = ReflectHelper.forName(prop);
                        // Each model class is the class's cached generic type, or Object.class
                        // when none resolves.
                        Class uiModel = LangHelper.firstNonNull(ReflectHelper.resolveCachedGenericType(uiClass), Object.class);
                        Class mappedModel = LangHelper.firstNonNull(ReflectHelper.resolveCachedGenericType(mappedClass), Object.class);
                        Class extraClass = model.getClassPropAt(2, propName.name());
                        // Without a class at part 2 the mapping has four entries, model and class
                        // for each of two types; with one it has six. resolveValue reads entry 0
                        // as the model type.
                        if (extraClass == null) {
                            ((ModelItemList) alignActor).linkToUiClassMapping = new Class[]{uiModel, uiClass, mappedModel, mappedClass};
                            break;
                        }
                        Class extraModel = LangHelper.firstNonNull(ReflectHelper.resolveCachedGenericType(extraClass), Object.class);
                        ((ModelItemList) alignActor).linkToUiClassMapping = new Class[]{uiModel, uiClass, mappedModel, mappedClass, extraModel, extraClass};
                        break;
                    }
                    case contentWidth: {
                        ActorPropertyChange change = Prop.contentSizeWidth(getSecondInt());
                        ((IActor) alignActor).addListener(change);
                        break;
                    }
                    case contentHeight: {
                        ActorPropertyChange change = Prop.contentSizeHeight(getSecondInt());
                        ((IActor) alignActor).addListener(change);
                        break;
                    }
                    case contentSize:
                        // On an ItemsList the property is a boolean for useItemsSize; on other
                        // actors parts 1 and 2 go to Prop.contentSize.
                        if (alignActor instanceof ItemsList) {
                            ((ItemsList) alignActor).useItemsSize(getBoolean());
                            break;
                        }
                        Prop.addListener2(alignActor, Prop.contentSize(getSecondInt(), getThirdInt()));
                        break;
                    case colorTo: {
                        // The actor is looked up without an existence check; an unknown name
                        // leaves the property without effect.
                        Actor colorSource = resolveActor(prop, alignActor, nameActorMap, false);
                        if (colorSource != null) {
                            Prop.addListener2(alignActor, Prop.copyColorTo(colorSource));
                        }
                        break;
                    }
                    case colorFrom: {
                        // The listener goes on the named actor and copies color to this one, the
                        // reverse of colorTo.
                        Actor colorTarget = resolveActor(prop, alignActor, nameActorMap, false);
                        if (colorTarget != null) {
                            Prop.addListener2(colorTarget, Prop.copyColorTo(alignActor));
                        }
                        break;
                    }
                    case color:
                        // "random" sets a random color and skips parsing.
                        if ("random".equals(prop)) {
                            ColorHelper.setRandomColor(alignActor);
                            break;
                        }
                        if (!StringHelper.isEmpty(prop)) {
                            // A six-character value gets "FF" appended, so the parsed number has
                            // the eight characters of an RGBA value.
                            if (ArrayUtils.hasLength(prop, 6)) {
                                prop = prop + "FF";
                            }
                            // A value that does not parse becomes Integer.MAX_VALUE.
                            ColorHelper.setActorRgba(alignActor, StringHelper.parseInt(prop, Integer.MAX_VALUE));
                        }
                        break;
                    case visibleFrom: {
                        // The listener is added to the named actor, which must exist and must not
                        // be this actor; it copies visibility onto this actor.
                        Actor source = resolveActor(prop, alignActor, nameActorMap, true);
                        LangHelper.validateWithMessage(source != alignActor, prop + " " + source.getName() + " " + alignActor.getName());
                        Prop.addListener2(source, Prop.copyVisibilityHidden(alignActor));
                        break;
                    }
                    case selectionFrom: {
                        // Same pattern as visibleFrom, for selection state.
                        Actor source = resolveActor(prop, alignActor, nameActorMap, true);
                        LangHelper.validateWithMessage(source != alignActor, prop + " " + source.getName() + " " + alignActor.getName());
                        Prop.addListener2(source, Prop.copySelectionTo(alignActor));
                        break;
                    }
                    case alpha:
                        // The alpha is written straight into the actor's Color object.
                        alignActor.getColor().a = getFirstFloat();
                        break;
                    case disabled:
                    case disable:
                        // disabled and disable are the same property.
                        alignActor.setTouchable(Touchable.disabled);
                        break;
                    case children:
                        alignActor.setTouchable(Touchable.childrenOnly);
                        break;
                    case disableScissors:
                        ((ItemsList) alignActor).disableScissors(getBoolean());
                        break;
                    case listContentSize:
                        ((ItemsList) alignActor).listContentSize(getBoolean());
                        break;
                    case listContentOffset:
                        ((ItemsList) alignActor).setContentOffset(getIntParam(0), getIntParam(1));
                        break;
                    case horisontal:
                        ((ItemsList) alignActor).setHorisontalMode(getBoolean());
                        break;
                    case createCount: {
                        // The list is linked with count copies of one resolved value: "3" gives
                        // three references to the same object.
                        ModelItemList list = (ModelItemList) alignActor;
                        int count = StringHelper.parseInt(model.getPropPart(0, propName.name()), 0);
                        ArrayList models = LangHelper.newEmptyArrayList();
                        MActor current = this.actorModel;
                        current.initPropMap();
                        // The linkModelValue entry is read here, so the linkModelValue case skips
                        // any model that has createCount.
                        Object value = resolveValue(alignActor, current.propMap.get("linkModelValue"), "linkModelClass", nameActorMap, true);
                        if (value == null) {
                            // A missing value becomes "", so the list still receives count
                            // entries.
                            value = "";
                        }
                        for (int i = 0; i < count; i++) {
                            models.add(value);
                        }
                        list.link(models);
                        LangHelper.releaseList(models);
                        break;
                    }
                    case touch:
                        // resolveEnum gets Touchable.enabled as the fallback for names it does not
                        // resolve.
                        alignActor.setTouchable(LangHelper.resolveEnum(Touchable.enabled, prop));
                        break;
                    case childOnFocusChange:
                        ((ItemsList) alignActor).addOnChildFocusChangeListener((Callable.CP2) App.getGlobal(propName.name()));
                        break;
                    case click2:
                    case click: {
                        // Part 0 names a constant of Create.enumClass, part 1 an optional class
                        // and part 2 a flag. One listener is shared across actors for each action,
                        // class and flag.
                        LangHelper.validate(Create.enumClass != null);
                        LangHelper.validate(Create.valueSetter != null);
                        Class actionClass = model.getClassPropAt(1, propName.name());
                        Enum action = LangHelper.lookupEnum(Create.enumClass, prop, null);
                        if (action != null) {
                            boolean actionFlag = model.getBoolPropAt(2, propName.name());
                            // The key joins action name, class and flag: action A with no class
                            // and flag false gives "click_Anullfalse".
                            String cacheKey = "click_" + action.name() + actionClass + actionFlag;
                            Click clickListener;
                            // The cache lookup and insert run under one lock, so two threads do
                            // not both create a listener for the same key.
                            synchronized (CreateExtension.namedObjects) {
                                clickListener = (Click) CreateExtension.namedObjects.get(cacheKey);
                                if (clickListener == null) {
                                    clickListener = new EnumActionClick(actionClass, action, actionFlag, propName.name());
                                    CreateExtension.namedObjects.put(cacheKey, clickListener);
                                }
                            }
                            // contains with identity is true when the shared listener is already
                            // on the actor, so applying the property twice does not add it twice.
                            if (!alignActor.getListeners().contains(clickListener, true)) {
                                alignActor.addListener(clickListener);
                            }
                            break;
                        }
                        // An unknown action name adds no listener; desktop builds show a toast.
                        if (GdxHelper.isDesktop()) {
                            ScreenApi.getInstance().showToast("EnumConstListener is not set for value: " + prop);
                        }
                        break;
                    }
                    case clip:
                        ((CGroup) alignActor).setClip(getBoolean());
                        break;
                    case visible:
                        // "debug" shows the actor on desktop or debug builds; "desktop" hides it
                        // on Android and elsewhere shows it only on desktop; any other value is
                        // read as a boolean.
                        if ("debug".equals(getParam(0))) {
                            alignActor.setVisible(GdxHelper.isDesktop() || GdxHelper.isDebug());
                            break;
                        }
                        if ("desktop".equals(getParam(0))) {
                            if (!GdxHelper.isAndroid()) {
                                alignActor.setVisible(GdxHelper.isDesktop());
                                break;
                            }
                            alignActor.setVisible(false);
                            break;
                        }
                        alignActor.setVisible(getBoolean());
                        break;
                    case disableBack:
                        ((ScreenPopup) alignActor).disableBackButton(getBoolean());
                        break;
                    case text:
                        // Create.lineBreakReplacements is applied to the text before it is set.
                        TextSetter.Methods.trySetText(alignActor, StringHelper.applyReplacements(prop, Create.lineBreakReplacements));
                        break;
                    case selectionRadio:
                        if (alignActor instanceof Group) {
                            Group group = (Group) alignActor;
                            // The radio click is installed on the group for every value, including
                            // "false".
                            Click.setChildrenRadioSelectedClick(group);
                            // For this property, "false" clears the selection of every child and
                            // "true" only installs the radio click. Any other value is passed with
                            // the group to UiHelper.findByName, and the actor it returns is selected.
                            if ("false".equals(prop)) {
                                for (Actor child : group.getChildren()) {
                                    Selection.Methods.setSelectedIfSelection(false, child);
                                }
                                break;
                            }
                            if (!"true".equals(prop)) {
                                Selection.Methods.setSelectedIfSelection(true, UiHelper.findByName(prop, group));
                            }
                        }
                        break;
                    case selectionAny:
                        if (alignActor instanceof Group) {
                            Group group = (Group) alignActor;
                            // The any-selection click is installed for every value, including
                            // "false".
                            Click.setChildrenAnySelectedClick(group);
                            if ("false".equals(prop)) {
                                for (Actor child : group.getChildren()) {
                                    Selection.Methods.setSelectedIfSelection(false, child);
                                }
                                break;
                            }
                            // Here "true" has no special meaning and is passed to UiHelper.findByName like
                            // any other value.
                            Selection.Methods.setSelectedIfSelection(true, UiHelper.findByName(prop, group));
                        }
                        break;
                    case selection:
                        if (alignActor instanceof Selection) {
                            // Only actors implementing Selection get the inverse-selection click.
                            alignActor.addListener(Click.clickInverseSelectionSafe);
                        }
                        break;
                    case selectionColor:
                        // A missing second part is passed as -1.
                        Prop.addListener2(alignActor, Prop.selectionColor(alignActor, getFirstInt(), hasParam(1) ? getSecondInt() : -1));
                        break;
                    case disabledColor:
                        Prop.addListener2(alignActor, Prop.disabledColor(alignActor, getFirstInt(), hasParam(1) ? getSecondInt() : -1));
                        break;
                    case color2:
                        if (alignActor instanceof Color2Setter) {
                            Color2Setter setter = (Color2Setter) alignActor;
                            // The Color comes from PoolLv2 and goes back to it right after
                            // setColor2.
                            Color color = PoolLv2.get(Color.class);
                            if (ArrayUtils.hasLength(prop, 6)) {
                                prop = prop + "FF";
                            }
                            ColorHelper.setRgbaPacked(color, StringHelper.parseInt(prop, Integer.MAX_VALUE));
                            setter.setColor2(color);
                            PoolLv2.free(color);
                        }
                        break;
                    case model2: {
                        // Part 1 is an optional dotted path from this actor to the actor that
                        // receives the value.
                        String path = this.actorModel.getPropPart(1, currentProp.name());
                        Actor target;
                        if (StringHelper.isEmpty(path)) {
                            target = alignActor;
                        } else {
                            // With a path, the property is skipped when UiHelper.hasChildren returns false
                            // for the actor.
                            if (!UiHelper.hasChildren(alignActor)) {
                                break;
                            }
                            target = resolvePath(alignActor, path);
                        }
                        GetGeneric2 generic = (GetGeneric2) target;
                        // The value is parsed as the target's generic type and must not be null.
                        Object value = parseValue(generic.getGenericType(), prop);
                        LangHelper.validateWithMessage(value != null,
                                "Not model2 found >" + prop + "<\n type " + generic.getGenericType() + "\n" + model);
                        ((SetLink2) target).set(value);
                        break;
                    }
                    case model3: {
                        // Like model2, but without the child check, read through GetGeneric3 and
                        // set with assign.
                        String path = this.actorModel.getPropPart(1, currentProp.name());
                        Actor target;
                        if (StringHelper.isEmpty(path)) {
                            target = alignActor;
                        } else {
                            target = resolvePath(alignActor, path);
                        }
                        GetGeneric3 generic = (GetGeneric3) target;
                        Object value = parseValue(generic.getGenericClass(), prop);
                        LangHelper.validateWithMessage(value != null,
                                "Not model3 found >" + prop + "<\n type " + generic.getGenericClass() + "\n" + model);
                        ((SetLink3) target).assign(value);
                        break;
                    }
                    case rotate:
                        alignActor.setRotation(getFirstInt());
                        break;
                    case shadow: {
                        CLabel label = (CLabel) alignActor;
                        // Parts 0 and 1 are the shadow ints, both 0 when missing.
                        label.setShadow(getFirstInt(), getSecondIntValue());
                        // A third part that is not "textColor" is parsed as the shadow color, with
                        // Integer.MAX_VALUE when it does not parse; "textColor" leaves shadowColor
                        // unchanged.
                        if (hasParam(2) && !"textColor".equals(getParam(2))) {
                            label.shadowColor = getIntParamOr(2, Integer.MAX_VALUE);
                        }
                        break;
                    }
                    case transform:
                        ((Group) alignActor).setTransform(getBoolean());
                        break;
                    case linkModelValue: {
                        model.initPropMap();
                        // Skipped when createCount will link the list, or when the actor already
                        // has a model from LinkHelper.getModel2.
                        if (model.propMap.containsKey("createCount") || LinkHelper.getModel2(alignActor) != null) {
                            break;
                        }
                        // The whole property text is resolved, not part 0, so "1,2,3" reaches
                        // parseValue whole and can become an array.
                        Object value = resolveValue(alignActor, getPropValue(), "linkModelClass", nameActorMap, true);
                        if (value != null) {
                            linkTo(model, alignActor, value);
                        }
                        break;
                    }
                    case linkModelValue2: {
                        // Resolved with linkModelClass2 and no existence check, so the actor's
                        // generic type is not used as a fallback type.
                        Object value = resolveValue(alignActor, getPropValue(), "linkModelClass2", nameActorMap, false);
                        if (value != null) {
                            LinkHelper.trySet2(alignActor, value);
                        }
                        break;
                    }
                    case disableScroll:
                        ((ModelItemList) alignActor).disableScroll(getBoolean());
                        break;
                    case minY: {
                        // An AlignByActor listener must already be on the actor; the limits object
                        // is created on first use and shared by minX, minY, maxX and maxY.
                        AlignByActor alignBy = findPropertyListener(alignActor, AlignByActor.class);
                        if (alignBy.limits == null) {
                            alignBy.limits = new CreateHelper.LimitProperties();
                        }
                        alignBy.limits.minY = getFirstInt();
                        break;
                    }
                    case minX: {
                        AlignByActor alignBy = findPropertyListener(alignActor, AlignByActor.class);
                        if (alignBy.limits == null) {
                            alignBy.limits = new CreateHelper.LimitProperties();
                        }
                        alignBy.limits.minX = getFirstInt();
                        break;
                    }
                    case maxX: {
                        AlignByActor alignBy = findPropertyListener(alignActor, AlignByActor.class);
                        if (alignBy.limits == null) {
                            alignBy.limits = new CreateHelper.LimitProperties();
                        }
                        alignBy.limits.maxX = getFirstInt();
                        break;
                    }
                    case maxY: {
                        AlignByActor alignBy = findPropertyListener(alignActor, AlignByActor.class);
                        if (alignBy.limits == null) {
                            alignBy.limits = new CreateHelper.LimitProperties();
                        }
                        alignBy.limits.maxY = getFirstInt();
                        break;
                    }
                    case backButtonClick:
                        ((ScreenPopup) alignActor).onBackClickActorName = prop;
                        break;
                    case bounce:
                        // For an ItemsList only a flag is set; other actors get the shared
                        // TouchBouncer instance as a capture listener.
                        if (alignActor instanceof ItemsList) {
                            ((ItemsList) alignActor).setupItemBounceClick = true;
                            break;
                        }
                        // The capture listener is one shared instance added to every bounced
                        // actor.
                        alignActor.addCaptureListener(TouchBouncer.instance);
                        break;
                    case bounce2:
                        if (alignActor instanceof ItemsList) {
                            ((ItemsList) alignActor).setupItemBounceClick = true;
                            break;
                        }
                        // Same as bounce, with the shared TouchBouncer2 instance.
                        alignActor.addCaptureListener(TouchBouncer2.instance);
                        break;
                    default:
                        break;
                }
            }
        }

        // The temporary map goes back to its pool.
        PoolLv1.release(parentWith);
        // Clearing these fields makes any getter call after applyProperties fail at once;
        // currentActor and parent are left set.
        this.actorModel = null;
        currentProp = null;



    }

    public final Group asGroup(Actor alignActor) {return (Group) alignActor;}

    public final ItemsList asItemsList(Actor alignActor) {return (ItemsList) alignActor;}

    /**
     * With exactly two parts every named child of the group is aligned, sorted by
     * UiHelper.xComparator. With more, parts 2 onward name the children: "x,y,a,b" gives a and b.
     * The whole property text goes to GroupAlign.obtain.
     */
    public final void applyGroupAlign(Prop.GroupAlignType type, Actor alignActor, MActor model, MActor.PropName p, int len) {
        String prop = model.getProp(p.name());
        Group group = (Group) alignActor;
        ArrayList<Actor> actors = LangHelper.newEmptyArrayList();
        if (len == 2) {
            UiHelper.collectNamedChildren(group,actors);
            ArrayUtils.sortWith(actors, UiHelper.xComparator);
        } else {
            ArrayList<String> strings = LangHelper.newEmptyArrayList();
            collectStrings(2, len, strings);
            UiHelper.findAllNamed(group, strings, actors);
        }

        // The same GroupAlign instance is attached to the group and to every selected actor. The
        // listeners are added before Prop.linkListenerUntilRemoveStage runs for each actor.
        GroupAlign linkedGroupAlign = GroupAlign.obtain(type, prop, group);
        Prop.addListener2(alignActor, linkedGroupAlign);
        for (Actor actor : actors) {
            ((IActor)actor).addListener(linkedGroupAlign);
        }

        for (Actor actor : actors) {
            // Each child is tied to the group's GroupAlign through
            // Prop.linkListenerUntilRemoveStage, after every listener has been added.
            Prop.linkListenerUntilRemoveStage(alignActor, actor, linkedGroupAlign);
        }
        // The actor list goes back to the pool.
        PoolLv1.release(actors);
    }

    public final boolean getBoolean() {
        // Boolean.valueOf is true only for "true" in any case; a missing part or any other text
        // gives false.
        return Boolean.valueOf(actorModel.getPropPart(0, currentProp.name()));
    }

    /**
     * Same rule as getBoolean, for the part at index.
     */
    public final boolean getBooleanAt(int index) {
        return Boolean.valueOf(actorModel.getPropPart(index, currentProp.name()));
    }

    /**
     * Parts from start to len-1 that begin with symbol are stripped of it and resolved; each must
     * exist.
     */
    public final void collectExcluded(Actor alignActor, Map<String, Actor> nameActorMap, int start, int len, ArrayList<Actor> exclude,char symbol) {
        for (int i = start; i < len; i++) {
            String string = getParam(i);
            if (StringHelper.startsWith(string, symbol)) {
                string = string.substring(1);
                exclude.add(findActor(string, alignActor, nameActorMap));
            }
        }
    }

    /**
     * The complement of collectExcluded: parts without the leading symbol are resolved into into.
     */
    public final void collectIncluded(Actor alignActor, Map<String, Actor> nameActorMap, int start, int len, ArrayList<Actor> into,char symbol) {
        for (int i = start; i < len; i++) {
            String string = getParam(i);
            if (!StringHelper.startsWith(string, symbol)) {
                into.add(findActor(string, alignActor, nameActorMap));
            }
        }
    }

    /**
     * Parts from start to len-1 are copied, skipping missing parts.
     */
    public final void collectStrings(int start, int len, ArrayList<String> into) {
        for (int i = start; i < len; i++) {
            String string = getParam(i);
            if (string != null) {
                into.add(string);
            }
        }
    }

    /**
     * Walks a dotted path down from alignActor: "a.b" finds child a, then b inside a. Each step
     * casts the current actor to Group, and the first name not found makes the result null.
     */
    public final Actor resolvePath(Actor alignActor, String prop) {
        ArrayList<String> splitted = StringHelper.split(prop, '.');
        try {
            for (String string : splitted) {
                alignActor = UiHelper.findByName(string, (Group) alignActor);
                if (alignActor == null) {
                    return null;
                }
            }
            return alignActor;
        } finally {
            // The split list is released on every exit, including the early null return.
            LangHelper.releaseList(splitted);
        }
    }

    public final Actor findSiblingByName(Actor alignActor, String prop) {
        // begin and end pin a snapshot of the children, so the loop reads a stable array.
        SnapshotArray<Actor> actorsChildren = alignActor.getParent().getChildren();

        Actor[] actorss = actorsChildren.begin();
        Actor result = null;
        for (int i = 0, end = actorsChildren.size; i < end; ++i) {
            Actor actor = actorss[i];
            if (StringHelper.isEqual(prop, actor.getName())) {
                result = actor;
                break;
            }
        }
        actorsChildren.end();
        return result;
    }

    public final Actor findActor(String prop, Actor alignActor, Map<String, Actor> nameActorMap) {
        // Same as resolveActor with the existence check on.
        return resolveActor(prop, alignActor, nameActorMap, true);
    }

    /**
     * Special names come first: "content" on an ItemsList gives its table, "this" the actor and
     * "parent" the parent, or the list when the parent is a list table. Other names are looked up
     * in nameActorMap, then inside its non-reserved Group entries, then among siblings. With
     * checkExists a missing actor fails validation with a message naming the value and the current
     * property.
     */
    public Actor resolveActor(String prop, Actor alignActor, Map<String, Actor> nameActorMap, boolean checkExists) {
        Actor found;
        // The current property and model are copied for the error messages below.
        MActor.PropName pTem = currentProp;
        MActor actorModelTemp = actorModel;
        if (prop != null) {
            if (prop.equals("content") && alignActor instanceof ItemsList) {
                alignActor = ((ItemsList) alignActor).table;
                return alignActor;
            }
        }
        if (prop != null) {
            if (prop.equals("this")) return alignActor;
        }
        if (prop != null) {
            if (prop.equals("parent")) {
                Group parent = alignActor.getParent();
                // An actor without a parent goes on to the ordinary lookup, with "parent" as the
                // name.
                if (parent != null) {
                    if (parent.getClass() == ItemsList.ListTable.class) {
                        alignActor = ((ItemsList.ListTable) parent).getList();
                    } else {
                        alignActor = parent;
                    }
                    return alignActor;
                }
            }
        }
        if (prop == null) {
            return null;
        }

        if (nameActorMap == null) {
            // Without a map, only the actor's siblings are searched.
            found = UiHelper.findByNameArray(prop, alignActor.getParent().getChildren());
        } else {
            found = nameActorMap.get(prop);

            if (found == null) {

                // Entries under Create.reservedNames are skipped; inside each remaining Group
                // entry the first actor accepted by UiHelper.nameMatchesCall is taken.
                for (String prefixKey : nameActorMap.keySet()) {
                    boolean anyMatch = ArrayUtils.indexOfFrom(0, prefixKey, Create.reservedNames) >= 0;
                    if (anyMatch) {
                        continue;
                    }

                    Actor entry = nameActorMap.get(prefixKey);
                    if (entry instanceof Group) {

                        found = UiHelper.findFirst((Group) entry, prop, UiHelper.nameMatchesCall);
                        if (found != null)

                            break;
                    }
                }

                if (found == null) {
                    // Siblings are the last fallback for names missing from the map.
                    found = UiHelper.findByNameArray(prop, alignActor.getParent().getChildren());
                }
            }
        }

        // A "parent" lookup that finds the actor itself gives null.
        if (found != null && found == alignActor && prop.equals("parent")) {
            return null;
        }

        // The name "LIST" has one more fallback, UiHelper.findItemsList, over the siblings.
        if (found == null && "LIST".equals(prop)) {
            // "LIST" gets one more search for an ItemsList among the siblings.
            found = UiHelper.findItemsList(alignActor, alignActor.getParent().getChildren());
        }

        if (checkExists) {
            // The message lists the map's names when a map is used, and the siblings' names
            // otherwise.
            if (nameActorMap != null) {
                LangHelper.validateWithMessage(found != null, "\nCannot find actor in MAP with name: >>>" + prop + "<<<\n Exist names " + nameActorMap.keySet() + "\n!Please check tag: >>>" + pTem + "<<< names;\nthis Actor: " + alignActor.getName() + "\nin Affected parent: " + UiHelper.nameOf(ArrayUtils.getValue(nameActorMap, "parent")) + "\n properties line: " + actorModelTemp.properties);
            } else {
                LangHelper.validateWithMessage(found != null, "\nCannot find actor In PARENT with name: >>>" + prop + "<<<\n Exist names " + UiHelper.joinNames(alignActor.getParent().getChildren()) + "\n!Please check tag: >>>" + pTem + "<<< names;\nthis Actor: " + alignActor.getName() + "\nin Affected parent: " + UiHelper.nameOf(alignActor.getParent()) + "\n properties line: " + actorModelTemp.properties);
            }
        }
        alignActor = found;

        return alignActor;
    }

    public enum VisibleVars {
        android,desktop,debug
    }

    public final float getFloatParam(int index,float defaultVal) {
        // A part containing '(' is evaluated as an expression: "(w-20)" with an align target 300
        // wide gives 280; other parts parse with defaultVal as the fallback.
        String value = actorModel.getPropPart(index, currentProp.name());
        if (value != null && value.contains("(")) {
            return (float) evalExpression(value);
        }
        return StringHelper.parseFloat(value, defaultVal);
    }

    public final int getIntParamDefault(int index,int defaultVal) {
        String value = actorModel.getPropPart(index, currentProp.name());
        // Expressions are evaluated as doubles and truncated by the int cast, so 12.7 gives 12.
        if (value != null && value.contains("(")) {
            double res;
            try {
                res = evalExpression(value);
            } catch (Exception e) {
                // The model is printed and the failure is rethrown wrapped, with the model's text
                // as its message.
                System.out.println("CreateActor. "+actorModel);
                throw LangHelper.RuntimeExceptionEx.create("" + actorModel, e);
            }
            return (int)(res);
        }
        // Plain parts parse with defaultVal as the fallback.
        return StringHelper.parseInt(value, defaultVal);
    }

    // "this.w"/"this.h" are the current actor's size, "w"/"h" the size of the actor it is aligned to
    public final double evalExpression(String value) {
        // Both currentActor and parent must be set before this runs; parent is written only by the
        // align case.
        HashMap into = LangHelper.newHashMap();
        into.put("this.w", currentActor.getWidth());
        into.put("this.h", currentActor.getHeight());

        into.put("w",parent.getWidth());
        into.put("h",parent.getHeight());

        // The value is prefixed with "result=", so "(w-20)" is evaluated as the statement
        // "result=(w-20)" over the four size variables.
        double call = Lexer.evaluateStatements("result=" + value, into);
        // The variable map goes back to its pool after evaluation.
        PoolLv1.release(into);
        return call;
    }

    /**
     * Resolves the model value for a linking property. The target class comes from the class named
     * by the target property, then from part 0 of the model property, then, only when checkExists,
     * from the actor's generic type. The value text is then turned into an object of that class.
     */
    public final Object resolveValue(Actor alignActor,String value,String target, Map<String, Actor> nameActorMap, boolean checkExists) {

        if (StringHelper.isEmpty(value)) {
            return null;
        }

        // Two double quotes as the whole value give the empty string.
        if ("\"\"".equals(value)) {
            return "";
        }

        LangHelper.validate(Create.valueCreator != null);

        Class modelField = null;

        actorModel.initPropMap();
        // The target property holds a fully qualified class name; an empty one leaves the class
        // null.
        String fieldFqdn = actorModel.propMap.get(target);
        Class fieldClazz = StringHelper.isEmpty(fieldFqdn) ? null : ReflectHelper.forName(fieldFqdn);
        if (fieldClazz != null) {
            modelField = fieldClazz;
        }

        if (modelField == null) {
            modelField = actorModel.getClassPropAt(0, "model");
        }

        if (modelField == null && checkExists) {
            Class<?> clazz = alignActor.getClass();
            // Only the exact ModelItemList class takes this branch; subclasses fall to the actor's
            // own generic type.
            if (clazz == ModelItemList.class) {
                ModelItemList actorScrollModelList = (ModelItemList) alignActor;
                Class linkToUiClass = actorScrollModelList.linkToUiClass;
                if (linkToUiClass == null) {
                    // For a ModelItemList with only a mapping, the model type is uiModel, the
                    // first entry of linkToUiClassMapping, which is uiClass's generic type, as it
                    // is for linkToUiClass.
                    linkToUiClass = actorScrollModelList.linkToUiClassMapping != null ? actorScrollModelList.linkToUiClassMapping[0] : null;
                    // With no linkToUiClass and no mapping, modelField stays null.
                    modelField = linkToUiClass;
                } else {
                    modelField = ReflectHelper.resolveCachedGenericType(linkToUiClass);
                }
            } else {
                modelField = ReflectHelper.resolveCachedGenericType(clazz);
            }
        }

        // "fromParent" and any name ending in "Factory" are both resolved through UiHelper.getModelOrParent with
        // the model type. A factory class is loaded by the full value and taken from PoolLv2. It
        // must implement Callable.CRP, and it is returned to the pool after the call.
        if ("fromParent".equals(value)) {

            return UiHelper.getModelOrParent(alignActor, modelField);

        } else if (StringHelper.endsWith(value, "Factory")) {
            Class<?> aClass = ReflectHelper.forName(value);
            Callable.CRP crp = (Callable.CRP) PoolLv2.get(aClass);
            Object result = crp.call(UiHelper.getModelOrParent(alignActor, modelField));
            PoolLv2.free(crp);
            return result;
        } else {

            // For an Actor-typed model, the value is taken as an actor name that must exist.
            if (modelField != Class.class && ReflectHelper.isTypeCompatible(modelField, Actor.class)) {
                Actor actor = resolveActor(value, alignActor, nameActorMap, true);
                if (actor != null) {
                    return actor;
                }
            }

            if (modelField == String[].class) {
                // A String[] model splits the value on commas, keeping spaces.
                return value.split(",");
            } else if (modelField == FileHandle.class) {
                // The path is part 0, not the whole value.
                String valueFileHandle = getParam(0);

                // A one-character Chinese value c becomes the path symbb/c.gi.
                if (valueFileHandle.length() == 1 && StringHelper.isChinese(valueFileHandle)) {
                    valueFileHandle = "symbb/" + ArrayUtils.firstCharOr(valueFileHandle,' ') + ".gi";
                }

                FileHandle fileHandle = Gdx.files.internal(valueFileHandle);
                LangHelper.validate(fileHandle != null);
                // The file must exist.
                LangHelper.validate(fileHandle.exists());
                return fileHandle;
            } else if (modelField != null && modelField.isEnum()) {
                return LangHelper.lookupEnum(modelField, value,null);

            } else {

                Object result = null;
                // "file," values are read from a spreadsheet on desktop only; elsewhere the result
                // is null.
                if (value.startsWith("file,")) {
                    if (GdxHelper.isDesktop()) {
                        String path = getParam(1);
                        // Part 2 counts from 2, so "file,data.xls,5" picks index 3; a missing part
                        // gives -3, and the whole array is returned.
                        int selectFromList = StringHelper.parseInt(actorModel.getPropPart(2, currentProp.name()), -1) - 2;
                        Object[] objects = XLSApi.readFromFile(modelField, FileUtils.findFileByName(ToolsAndSettings.res2Folder, path));
                        if (selectFromList >= 0) {
                            result = ArrayUtils.getArrayAt(selectFromList, objects);
                        } else {
                            result = objects;
                        }
                    }
                } else {
                    // Any other value goes through parseValue with the chosen class.
                    result = parseValue(modelField, value);
                }

                return result;
            }
        }
    }

    public final String getString(int index) {
        // Same as getParam.
        return actorModel.getPropPart(index,currentProp.name());
    }

    public final String getPropValue() {
        // The whole property text with commas included, as linkModelValue needs.
        return actorModel.getProp(currentProp.name());
    }

    public final boolean hasParam(int index) {
        return actorModel.getPropPart(index, currentProp.name()) != null;
    }

    public final int getIntParamOr(int index, int anObject) {
        // Unlike getIntParamDefault, an expression part is not evaluated; a part that does not
        // parse gives anObject.
        return StringHelper.parseInt(actorModel.getPropPart(index, currentProp.name()), anObject);
    }

    public final boolean isGroup(Actor alignActor) {
        return alignActor instanceof Group;
    }

    public final boolean isItemsList(Actor alignActor) {
        return alignActor instanceof ItemsList;
    }
}
