/*
 * Shows one dictionary word beside, or above, its list of meanings. The meanings come from
 * WordsDatabaseApi's split translations, plus a classifier line when the word has classifiers. If
 * the left word block is wider than 44% of the group, the list is moved below it and the group's
 * height follows the list's size. Otherwise the list width is the group width minus the word
 * block, and it is updated whenever the word block resizes. On desktop, shared static clicks copy
 * the word or a meaning to the clipboard. Held modifier or number keys instead edit the definition
 * or classifier, or move a meaning to a new position.
 */
package com.belraren.gen.classes.dictionary;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AlignByActor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.prop.ApplySizeChangeTo;
import com.badlogic.gdx.scenes.scene2d.prop.RemoveListenerOnRemoveStage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.bottom.TranslationOneMeaning;
import com.belraren.model.DictionaryWord;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;

@InstanceCreate
@NameToClass
public class DictionaryWordTranslationUI
        extends LinkModelGroup<DictionaryWord>
        implements IFieldNames.IDictionaryWordTranslationUI, SetupListener {
    /**
     * Copies the word's Key and pinyin, separated by a space. It does this on desktop only and
     * finds the enclosing UI from the event.
     */
    public static final Click copyWordClick = new Click(false) {
        @Override
        public void click(InputEvent event) {
            if (GdxHelper.isDesktop()) {
                DictionaryWordTranslationUI data = getThisActor(event, DictionaryWordTranslationUI.class);
                String text = data.model.Key + " " + data.model.getPinyin();
                Clipboard clipboard = Gdx.app.getClipboard();
                clipboard.setContents(text);
            }
        }
    };

    public static final Click copyMeaningClick = new Click(false) {
        @Override
        public void click(InputEvent event) {
            if(GdxHelper.isDesktop()){
                TranslationOneMeaning translationOneMeaning = getThisActor(event, TranslationOneMeaning.class);
                String model = translationOneMeaning.getModel();
                // Strips the prefix that refreshTranslations adds, so only the classifier values
                // are copied. For example, "Classifiers: a,b" becomes "a,b".
                model = model.replace("Classifier: ", "");
                model = model.replace("Classifiers: ", "");
                Clipboard clipboard = Gdx.app.getClipboard();
                clipboard.setContents(model);
            }
        }
    };


    // a pressed number key moves the clicked meaning to that position
    public static final Click movePositionClick = new Click() {
        @Override
        public void click(InputEvent event) {
            ScreenApi api = ScreenApi.getInstance();
            Actor actor = event.getListenerActor();
            if(actor instanceof TranslationOneMeaning == false){
                return;
            }

            TranslationOneMeaning translationOneMeaning = ((TranslationOneMeaning)actor);
            WordsDatabaseApi instance = WordsDatabaseApi.getInstance();
            // The word is taken from the event's model, while the meaning text comes from the
            // clicked TranslationOneMeaning.
            DictionaryWord model = Click.getModel(event, DictionaryWord.class);
            // Checks key codes 8 to 17 (i + 8). Each pressed one calls changeTranslationPos with
            // index i, so several held keys cause several moves.
            for (int i = 0; i < 10; i++) {
                if(api.isKeyPressed(i + 8)){
                    String model2 = translationOneMeaning.getModel();
                    instance.changeTranslationPos(model, model2, i);
                }
            }
        }
    };

    public static final Click editDefinitionClick = new Click() {
        @Override
        public void click(InputEvent event) {
            ScreenApi api = ScreenApi.getInstance();
            Actor actor = event.getListenerActor();
            if(actor instanceof TranslationOneMeaning == false){
                return;
            }

            TranslationOneMeaning translationOneMeaning = ((TranslationOneMeaning)actor);
            DictionaryWord word = Click.getModel(event, DictionaryWord.class);
            // The definition editor opens only while SHIFT_RIGHT is held; otherwise the click does
            // nothing.
            if(api.isKeyPressed(Keys.SHIFT_RIGHT)){
                // Opens a text input prefilled with the current Definition and sends the result to
                // changeDefinition.
                Click.getTextInputClick("Edit translation", word.Definition,
                        new Callable.CP<String>() {
                            @Override
                            public void call(String s) {
                                WordsDatabaseApi.getInstance().changeDefinition(word, s);
                            }
                        }
                ).click(event);
            }

        }
    };

    public static final Click editClassifierClick = new Click() {
        @Override
        public void click(InputEvent event) {
            ScreenApi api = ScreenApi.getInstance();
            Actor actor = event.getListenerActor();
            if(actor instanceof TranslationOneMeaning == false){
                return;
            }

            TranslationOneMeaning translationOneMeaning = ((TranslationOneMeaning)actor);
            DictionaryWord word = Click.getModel(event, DictionaryWord.class);
            // The classifier editor opens only while CONTROL_RIGHT is held.
            if(api.isKeyPressed(Keys.CONTROL_RIGHT)){
                // Opens a text input prefilled with the current classifiers and sends the result
                // to changeClassifier.
                Click.getTextInputClick("Edit word classifier", word.classifiers,
                        new Callable.CP<String>() {
                            @Override
                            public void call(String s) {
                                WordsDatabaseApi.getInstance().changeClassifier(word, s);
                            }
                        }
                ).click(event);
            }
        }
    };

    public DictionaryWordTranslationUI() {
    }

    static {
        new Click(){
            @Override
            public void click(InputEvent event) {

            }
        };
    }


    /**
     * Static entry point used by updateWidthRunnable to re-fit the meanings list.
     */
    public static void resizeMeaningsList(DictionaryWordTranslationUI that) {
        that.applyMeaningsWidth();
    }

    public final Runnable updateWidthRunnable = new Runnable() {
        @Override
        public void run() {
            DictionaryWordTranslationUI.resizeMeaningsList(DictionaryWordTranslationUI.this);
        }
    };

    public boolean refreshTranslations() {
        String[] meanings = WordsDatabaseApi.getInstance().getSplitTranslations(model);
        ArrayList<String> inserted = PoolLv2.list();
        ArrayList<String> list = PoolLv2.list();
        IArrayUtils.addAllArray(list, meanings);

        // Adds a classifier line only when classifiers is not empty.
        boolean isClassifer = true;
        if (StringHelper.isEmpty(model.classifiers)) {
            isClassifer = false;
        }
        IArrayUtils.addAllList(inserted, list);

        if (isClassifer) {
            // The plural prefix is used when the classifiers contain a comma. For example, "a,b"
            // gives "Classifiers: a,b", while "a" gives "Classifier: a".
            String clfs = (model.classifiers.contains(",") ? "Classifiers: " : "Classifier: ") + model.classifiers;
            inserted.add(clfs);
            list.add(clfs);
        }

        link("translationMeaningsList", inserted);
        // Listeners are added to the item actors after linking has created them, and only on
        // desktop.
        if(GdxHelper.isDesktop()){
            Iterator iterator = listItems("translationMeaningsList").iterator();
            while (iterator.hasNext()) {
                CGroup enity = (TranslationOneMeaning) iterator.next();
                enity.addListener(movePositionClick);
                enity.addListener(copyMeaningClick);
                enity.addListener(editClassifierClick);
                enity.addListener(editDefinitionClick);
            }
        }

        boolean changedSize = inserted.size() < list.size();

        PoolLv2.free(inserted);
        PoolLv2.free(list);

        return changedSize;
    }

    public final void applyMeaningsWidth() {
        float word_width = getWidth("leftSymbolPinyinAndHsk");
        // The list gets the remaining width, truncated to an int. For example, a group 720 wide
        // with a word block 200 wide gives 520.
        int width = (int) (getWidth() - word_width);

        width("translationMeaningsList", width);
    }

    public Runnable updateHeightRunnable = new Runnable() {
        @Override
        public void run() {

            float translation_ui = getHeight("translationMeaningsList");

            float left_symbol = getHeight("leftSymbolPinyinAndHsk");

            // small gap
            translation_ui += 10;

            // In the vertical layout the word block and the list are stacked. For example, a list
            // 300 high with a word block 120 high gives a group height of 430.
            float ourShouldBeHeight = translation_ui + left_symbol;

            setHeight(ourShouldBeHeight);
        }
    };

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        if(GdxHelper.isDesktop()){
            click(copyWordClick, "leftSymbolPinyinAndHsk");
        }
        Actor leftSymbol = findExisted("leftSymbolPinyinAndHsk");
        Actor translationMeaninsList = findExisted("translationMeaningsList");

        // a wide word leaves no room at its side, so the meanings go below it
        boolean transformToVerticalList = leftSymbol.getWidth() > getWidth() * 0.44;

        if (transformToVerticalList) {
            CGroup translationMeaningsList = list("translationMeaningsList");

            ApplySizeChangeTo sizeChange = (ApplySizeChangeTo) getListener(ApplySizeChangeTo.class);
            // The group's own size-change handling is suppressed, and the list's alignment to
            // another actor is removed. The list's width is then tied to this group through
            // Prop.copyWidthToUnit with -30, and the list is aligned to the bottom centre.
            sizeChange.suppressed = true;
            translationMeaningsList.removeListener(AlignByActor.class);
            addListener(Prop.copyWidthToUnit(translationMeaningsList, -30, this));
            translationMeaningsList.removeListener(RemoveListenerOnRemoveStage.class);

            // Whenever the list's size changes, updateHeightRunnable re-fits the group's height.
            Prop.OnPropertyChangeRunnable.obtain(Prop.PropertyType.Size, updateHeightRunnable, translationMeaninsList, translationMeaningsList);

            CreateExtension.applyAlign(translationMeaningsList, CreateHelper.Align.CENTER_BOTTOM, this, 0, 0, false);
            refreshTranslations();
            // The height is computed once right away, after the list has been filled, rather than
            // waiting for a size change.
            LangHelper.safeRun(updateHeightRunnable);
        } else {
            // Whenever the word block changes size, the list width is recomputed.
            Prop.OnPropertyChangeRunnable.obtain(Prop.PropertyType.Size, updateWidthRunnable, translationMeaninsList, leftSymbol);
            applyMeaningsWidth();
            refreshTranslations();

        }
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
        // The group is set to the full screen width, which is the width the layout checks in
        // linkUIComponents compare against.
        UiHelper.setWidth(ScreenHelper.getScreenWidth(), this);
        if (GdxHelper.isDesktop()) {
            addListener(movePositionClick);
        }
    }
}
