/*
 * Renders one dictionary word as a row of a bottom translation list, with a left block named
 * leftSymbolPinyinAndHsk and a list of meaning rows. linkUIComponents picks one of two layouts by
 * comparing the left block's width with half the row width, calls linkMeanings to fill the meaning
 * rows (an optional classifier row comes last), and calls updateHeight to size the row from both
 * parts. On desktop, shared static Click handlers on the row and on each meaning row copy text,
 * reorder or edit translations, and add or remove the word from the parent Sentence's remove
 * filter, turning the pinyin red or black. When collectible-symbol info exists for the word, a
 * star is bound and pulses, and the meanings that did not fit are revealed one at a time.
 */
package com.belraren.gen.classes.bottom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AlignByActor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceActionEx;
import com.badlogic.gdx.scenes.scene2d.prop.RemoveListenerOnRemoveStage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Hboolean;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.CollectSymbolFreePricePopup;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;
import com.belraren.model.pojo.LectionSettingsMaintainceSettings;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.ScrollFocused;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class BottomChineseWordTranslationItemView extends SelectionLinkModelGroup<DictionaryWord> implements SetupListener, IFieldNames.IBottomChineseWordTranslationItemView, ScrollFocused {

    /**
     * Size-change callback for the meaning list in the stacked layout. It re-runs the forced
     * height calculation, so the row grows or shrinks with the list.
     */
    public Runnable resizeRunnable = new Runnable() {
        @Override
        public void run() {

            updateHeight(false, true);
        }
    };

    /**
     * Mirrors the selected flag that setSelected receives. It is reset together with the group in
     * reset().
     */
    public final Hboolean selectedState = new Hboolean(false);

    /**
     * Both this and clearPinyinColor only forward to color(id, color). The visible result depends
     * entirely on the colour the caller passes.
     */
    public static void applyPinyinColor(final BottomChineseWordTranslationItemView s, String id, Color color) {
        s.color(id, color);
    }

    public static void clearPinyinColor(final BottomChineseWordTranslationItemView s, String id, Color color) {
        s.color(id, color);

    }

    static {
        new Click() {
            @Override
            public void click(InputEvent event) {
            }
        };
    }

    /**
     * Desktop only. Copies the word's Key and its pinyin, joined by one space, so Key "好" with
     * pinyin "hǎo" yields "好 hǎo". linkUIComponents attaches it to the left block, and only when a
     * parent Sentence is found.
     */
    public static final Click copyWordClick = new Click(false) {
        @Override
        public void click(InputEvent event) {
            if (GdxHelper.isDesktop()) {
                final BottomChineseWordTranslationItemView thisActor = Click.getThisActor(event, BottomChineseWordTranslationItemView.class);
                Gdx.app.getClipboard().setContents(thisActor.model.Key + " " + thisActor.model.getPinyin());
            }

        }
    };

    /**
     * Desktop only. Copies a meaning row's text without the "Classifier: " or "Classifiers: "
     * label that linkMeanings puts on the classifier row. The two replacements do not overlap,
     * because "Classifiers: " does not contain "Classifier: ", so their order does not matter.
     */
    public static final Click copyMeaningClick = new Click(false) {
        @Override
        public void click(InputEvent event) {
            if (GdxHelper.isDesktop()) {
                TranslationOneMeaning thisActor = Click.getThisActor(event, TranslationOneMeaning.class);
                String meaning = thisActor.getModel();
                meaning = meaning.replace("Classifier: ", "");
                meaning = meaning.replace("Classifiers: ", "");
                Gdx.app.getClipboard().setContents(meaning);
            }
        }
    };

    /**
     * Acts only when the listener's actor is a TranslationOneMeaning row. For each z from 0 to 9
     * whose key code 8 + z is held, it asks WordsDatabaseApi to move that row's translation of the
     * event's DictionaryWord to position z. Several held keys cause several moves, applied in
     * increasing z order.
     */
    public static final Click changePositionClick = new Click() {
        @Override
        public void click(InputEvent event) {
            ScreenApi screenApi = ScreenApi.getInstance();
            Actor target = event.getListenerActor();
            if (target instanceof TranslationOneMeaning) {
                TranslationOneMeaning meaning = (TranslationOneMeaning) target;

                WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
                DictionaryWord word = getModel(event, DictionaryWord.class);
                for (int z = 0; z < 10; z++) {

                    if (screenApi.isKeyPressed(8 + z)) {
                        String translation = meaning.getModel();
                        wordsApi.changeTranslationPos(word, translation, z);
                    }

                }

            }

        }
    };

    /**
     * While CONTROL_RIGHT is held, clicking a meaning row opens a text input prefilled with the
     * word's classifiers and passes the edited text to changeClassifier.
     */
    public static final Click editClassifierClick = new Click() {
        @Override
        public void click(InputEvent event) {
            ScreenApi screenApi = ScreenApi.getInstance();
            Actor target = event.getListenerActor();
            if (target instanceof TranslationOneMeaning) {
                TranslationOneMeaning meaning = (TranslationOneMeaning) target;

                final DictionaryWord word = getModel(event, DictionaryWord.class);
                if (screenApi.isKeyPressed(Keys.CONTROL_RIGHT)) {
                    // getTextInputClick builds a Click, and that Click is fired at once with the
                    // same event. The callback receives the edited text as an Object and casts it
                    // to String.
                    getTextInputClick("Edit word classifier", word.classifiers, new Callable.CP() {
                        @Override
                        public void call(Object o) {
                            String newTranslationAfterEdition = (String) o;
                            WordsDatabaseApi.getInstance().changeClassifier(word, newTranslationAfterEdition);
                        }
                    }).click(event);
                }

            }

        }
    };

    /**
     * While SHIFT_RIGHT is held, clicking a meaning row opens a text input prefilled with the
     * word's Definition and passes the edited text to changeDefinition.
     */
    public static final Click editTranslationClick = new Click() {
        @Override
        public void click(InputEvent event) {
            ScreenApi screenApi = ScreenApi.getInstance();
            Actor target = event.getListenerActor();
            if (target instanceof TranslationOneMeaning) {
                TranslationOneMeaning meaning = (TranslationOneMeaning) target;

                final DictionaryWord word = getModel(event, DictionaryWord.class);
                if (screenApi.isKeyPressed(Keys.SHIFT_RIGHT)) {
                    getTextInputClick("Edit translation", word.Definition, new Callable.CP() {
                        @Override
                        public void call(Object o) {
                            String newTranslationAfterEdition = (String) o;
                            WordsDatabaseApi.getInstance().changeDefinition(word, newTranslationAfterEdition);
                        }
                    }).click(event);
                }

            }

        }
    };

    /**
     * With CONTROL_LEFT held, adds the word to the remove filter for the Sentence from H0. The
     * pinyin turns red only if the filter then reports the word as included.
     */
    public static final Click addToRemoveFilterClick = new Click() {
        @Override
        public void click(InputEvent event) {
            BottomChineseWordTranslationItemView thisActor = Click.getThisActor(event, BottomChineseWordTranslationItemView.class);

            if (ScreenApi.getInstance().isKeyPressed(Keys.CONTROL_LEFT)) {
                Sentence s = UiHelper.getParentModelValue(thisActor, Sentence.class);
                WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
                DictionaryWord model = thisActor.getModel();
                wordsApi.addWordToRemoveFilter(s, model);
                // Membership is read back from the filter after the add, and that value decides
                // whether the pinyin turns red.
                boolean wordInRemoveFilter = wordsApi.isWordInRemoveFilter(s, model);
                if (wordInRemoveFilter) {
                    IFieldNames.ITranslationSymbolAndData.Names translationSymbolAndData = IFieldNames.IBottomChineseWordTranslationItemView.Names.translationSymbolAndData;
                    IFieldNames.IChineseBottomPinyin.Names chineseBottomPinyin = IFieldNames.ITranslationSymbolAndData.Names.chineseBottomPinyin;
                    applyPinyinColor(thisActor, "pinyin", Color.RED);
                }
            }
        }
    };

    /**
     * With SHIFT_LEFT held, takes the word out of the remove filter. The pinyin goes back to
     * black only once the filter no longer reports it.
     */
    public static final Click removeFromRemoveFilterClick = new Click() {
        @Override
        public void click(InputEvent event) {
            BottomChineseWordTranslationItemView thisActor = Click.getThisActor(event, BottomChineseWordTranslationItemView.class);
            if (ScreenApi.getInstance().isKeyPressed(Keys.SHIFT_LEFT)) {
                Sentence s = UiHelper.getParentModelValue(thisActor, Sentence.class);
                final WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
                wordsApi.removeWordToRemoveFilter(s, thisActor.getModel());
                boolean wordInRemoveFilterInstead = wordsApi.isWordInRemoveFilter(s, thisActor.getModel());
                if (wordInRemoveFilterInstead == false) {
                    IFieldNames.ITranslationSymbolAndData.Names translationSymbolAndData = IFieldNames.IBottomChineseWordTranslationItemView.Names.translationSymbolAndData;
                    IFieldNames.IChineseBottomPinyin.Names chineseBottomPinyin = IFieldNames.ITranslationSymbolAndData.Names.chineseBottomPinyin;
                    clearPinyinColor(thisActor, "pinyin", Color.BLACK);
                }
            }
        }
    };

    /**
     * Statistics are recorded only when the row gains scroll focus. Losing focus does nothing.
     */
    @Override
    public void setScrollFocus(boolean focus) {
        if (focus) {
            Sentence sentenceRaCasa = UiHelper.getParentModelValue(this, Sentence.class);
            StatisticsWordsApi.getInstance().statisticsBottomDictionaryViewShown(sentenceRaCasa, model);
        }
    }

    /**
     * forced stacks the two parts, so height is list + left + 10. Otherwise they sit side by side,
     * the taller part wins, and the gap is not used. animated adds 35 to the left height and is
     * also the visibility of moreButton. Example: list 120, left 80, animated gives left 115;
     * forced then gives 245, non-forced gives 120.
     */
    public void updateHeight(boolean animated, boolean forced) {
        float translationMeaningsHeight = getHeight("translationMeaningsList");
        float leftSymbolHeight = getHeight("leftSymbolPinyinAndHsk");

        if (animated) {
            leftSymbolHeight += 35.0F;
        }
        float gap = 10;
        if (forced) {
            setHeight(translationMeaningsHeight + leftSymbolHeight + gap);
        } else {
            setHeight(Math.max(translationMeaningsHeight, leftSymbolHeight));
        }
        visible(animated, "moreButton");

    }

    /**
     * Chooses the layout from the widths. Example: with row width 720, a left block of 200 gives
     * the side-by-side layout with a 520-wide list, and a left block of 400 (more than 360) gives
     * the stacked layout.
     */
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        float leftSymbolWidth = getWidth("leftSymbolPinyinAndHsk");
        int w = (int) (getWidth() - leftSymbolWidth);
        // Stacked layout: the meaning list drops its AlignByActor and RemoveListenerOnRemoveStage
        // listeners, follows its own size through resizeRunnable, and is aligned at centre-bottom
        // of this row without resizing the parent.
        if (leftSymbolWidth > getWidth() / 2) {
            System.out.println("BottomChineseWordTranslationItemView.linkUIComponents(leftSymbol)");
            CGroup group = list("translationMeaningsList");
            group.removeListener(AlignByActor.class);
            group.removeListener(RemoveListenerOnRemoveStage.class);

            Runnable resizeRunnable = this.resizeRunnable;
            Prop.OnPropertyChangeRunnable.obtain(Prop.PropertyType.Size, resizeRunnable, group);


            CreateHelper.Align align = CreateHelper.Align.CENTER_BOTTOM;
            boolean resizeParent = false;
            CreateExtension.applyAlign(group, align, this, 0, 0, resizeParent);

            // Every meaning is shown here. With classifiers the cap becomes Integer.MAX_VALUE - 1,
            // which cannot overflow.
            linkMeanings(Integer.MAX_VALUE);
            updateHeight(false, true);
        } else {
            System.out.println("BottomChineseWordTranslationItemView.linkUIComponents(COMMON) " + hashCode());
            // Side-by-side layout: the list takes the width left over beside the left block,
            // truncated to an int.
            width("translationMeaningsList", w);

            // At most five rows are shown, including any classifier row. If rows were cut,
            // updateHeight reserves 35 extra on the left and shows moreButton.
            final boolean animated = linkMeanings(5);
            updateHeight(animated, false);

        }

        // The copy click and the red pinyin for words already in the remove filter both need the
        // parent Sentence, so nothing is attached when it is missing.
        if (GdxHelper.isDesktop()) {
            Sentence s = UiHelper.getParentModelValue(this, Sentence.class);
            if (s != null) {
                click(copyWordClick, "leftSymbolPinyinAndHsk");
                boolean wordInRemoveFilterInstead = WordsDatabaseApi.getInstance().isWordInRemoveFilter(s, model);
                if (wordInRemoveFilterInstead == true) {
                    IFieldNames.ITranslationSymbolAndData.Names translationSymbolAndData = IFieldNames.IBottomChineseWordTranslationItemView.Names.translationSymbolAndData;
                    IFieldNames.IChineseBottomPinyin.Names chineseBottomPinyin = IFieldNames.ITranslationSymbolAndData.Names.chineseBottomPinyin;
                    color("pinyin", Color.RED);
                }
            }
        }


        // A non-null result is what later turns on the star and its animation. The path below can
        // replace this value.
        SentenceCollectibleSymbolInfo printCharAvailable = LectionsStudyProgressApi.getInstance().getSentencePrintCharAvailable(this, model, null);

        // Runs only on desktop or headless with booleanFlags true and a non-empty collectSymbol
        // system property. A Chinese property value is looked up directly. Any other value makes
        // the code pick a Chinese character from the parent Sentence's Chinese text instead.
        if ((GdxHelper.isDesktop() || GdxHelper.isHeadless()) && GdxHelper.booleanFlags.isTrue()) {
            String collectSymbol = System.getProperty("collectSymbol");
            if (StringHelper.isEmpty(collectSymbol) == false) {
                DictionaryWord wordFound;
                if (StringHelper.isChinese(collectSymbol) == false) {
                    Sentence s = UiHelper.getParentModelValue(this, Sentence.class);
                    StringBuilder sb = new StringBuilder();
                    String chineseContent = s == null ? "" : s.getChinese();
                    EachElementAction<Character> each = StringHelper.IS_CHINESE_CHAR;
                    // try random positions first, then fall back to the first matching character
                    int length = chineseContent.length() * 3;
                    // The loop tries three random positions per character of the sentence. A
                    // 4-character sentence gets 12 tries. An empty or missing sentence skips
                    // straight to the findFirst fallback, whose default is ' '.
                    char obtain;
                    while (true) {
                        if (length-- <= 0) {
                            obtain = StringHelper.findFirst(chineseContent, each, ' ');
                            break;
                        } else {
                            int randomRange = CalcUtils.randomRange(0, ArrayUtils.lengthOf(chineseContent));
                            obtain = ArrayUtils.charAtOr(randomRange, chineseContent, ' ');
                            if (each.run(obtain, randomRange)) {
                                break;
                            }
                        }
                    }
                    sb.append(obtain);
                    collectSymbol = sb.toString();
                    WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
                    wordFound = wordsApi.findInDictionary(collectSymbol);
                    // The picked character is kept only if its dictionary word has
                    // isHowToDrawAnimatedImage. It is then written back into the property, so
                    // later rows take the direct Chinese lookup branch with the same character.
                    if (wordFound != null && wordFound.isHowToDrawAnimatedImage == true) {
                        System.setProperty("collectSymbol", collectSymbol);
                    } else {
                        wordFound = null;
                    }
                } else {
                    WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
                    wordFound = wordsApi.findInDictionary(collectSymbol);

                }
                if (wordFound != null) {
                    // Reference comparison: only the row whose model is the very instance returned
                    // by findInDictionary gets the test collectible info and opens
                    // CollectSymbolFreePricePopup for the word.
                    if (wordFound == model) {
                        printCharAvailable = new SentenceCollectibleSymbolInfo(null, "test", true);
                        printCharAvailable.symbolToCollect.setText(collectSymbol);
                        LectionSettingsMaintainceSettings p = printCharAvailable.parent;
                        if (p != null) {
                            p.apiLectionsMaintanaceApi.dataUpdated(p, false);
                        }

                        // The new info is marked as not collected during the lection, which drives
                        // the star visibility bound below.
                        printCharAvailable.isSymbolCollectedDuriongLection.setValue(false);
                        ScreenApi.getInstance().showPopupWithModel(CollectSymbolFreePricePopup.class, wordFound);
                    }
                }
            }
        }


        if (printCharAvailable != null) {
            link("SymbolPrintStar", model);
            // The star's visibility is bound to isSymbolCollectedDuriongLection with the extra
            // true argument. animateMeaningsAdded then starts revealing any meaning rows that were
            // cut.
            visible("SymbolPrintStar", printCharAvailable.isSymbolCollectedDuriongLection, true);
            animateMeaningsAdded();
            IFieldNames.ISymbolPrintStar.Names symbolPrintStar = IFieldNames.IBottomChineseWordTranslationItemView.Names.symbolPrintStar;
            // Scale steps of +1.1 and -1.1, each linear over 3 seconds because the interpolation
            // is null, cancel out. Each cycle of grow, shrink and a 1.5 second pause on printStar
            // therefore returns to the starting scale before it repeats forever.
            ScaleByAction scaleUp = Actions.action(ScaleByAction.class);
            scaleUp.setAmountX(1.1F);
            scaleUp.setAmountY(1.1F);
            scaleUp.setDuration(3.0F);
            scaleUp.setInterpolation(null);
            Action grow = Actions.parallel(scaleUp, Act.colorFromTo(1, 1.5f, -1, -69));
            ScaleByAction scaleDown = Actions.action(ScaleByAction.class);
            scaleDown.setAmountX(-1.1F);
            scaleDown.setAmountY(-1.1F);
            scaleDown.setDuration(3.0F);
            scaleDown.setInterpolation(null);
            Action shrink = Actions.parallel(scaleDown, Act.colorBlink(1, 1.5f, -1, -69));
            actC("printStar", new Action[]{Act.forever(new Action[]{grow, shrink, Actions.delay(1.5f)})});
        }


    }

    /**
     * Links at most max rows into translationMeaningsList. cm holds the rows actually shown and m2
     * the full set, and both are taken from and freed back to PoolLv2 within this call. Returns
     * true when rows were cut. Example: 6 translations, classifiers "个", max 5: the cap drops to
     * 4, cm gets 4 + 1 = 5 rows and m2 gets 7, so the result is true.
     */
    public boolean linkMeanings(int max) {
        WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
        String[] splitTranslations = wordsApi.getSplitTranslations(model);
        ArrayList cm = PoolLv2.list();
        ArrayList m2 = PoolLv2.list();
        IArrayUtils.addAllArray(m2, splitTranslations);
        boolean hasClassifiersOriginally = !StringHelper.isEmpty(model.classifiers);
        // When classifiers exist, one slot is reserved for them before truncating, so the
        // classifier row always survives the cap.
        if (hasClassifiersOriginally) {
            max--;
        }

        IArrayUtils.addAllList(cm, m2);
        ArrayUtils.truncateTo(cm, max);
        boolean animateHeight;
        if (hasClassifiersOriginally) {
            // The plural label is chosen when the classifier text contains a comma.
            // copyMeaningClick strips both labels.
            String nc = (model.classifiers.contains(",") ? "Classifiers: " : "Classifier: ") + model.classifiers;
            cm.add(nc);
            m2.add(nc);
        }
        link("translationMeaningsList", cm);
        // Each meaning row created by this link gets the four desktop meaning handlers.
        if (GdxHelper.isDesktop()) {
            Iterator iterator = listItems("translationMeaningsList").iterator();
            while (iterator.hasNext()) {
                TranslationOneMeaning meaning = (TranslationOneMeaning) iterator.next();
                meaning.addListener(changePositionClick);
                meaning.addListener(copyMeaningClick);
                meaning.addListener(editClassifierClick);
                meaning.addListener(editTranslationClick);
            }
        }
        animateHeight = cm.size() < m2.size();
        PoolLv2.free(cm);
        PoolLv2.free(m2);
        return animateHeight;
    }

    /**
     * Reveals cut meanings one row at a time. Example: 5 rows shown and 6 translations plus
     * classifiers gives 7 in total, so the steps are linkMeanings(6), wait 0.2 s, linkMeanings(7),
     * wait 0.2 s. Returns false and schedules nothing when no rows are missing.
     */
    public boolean animateMeaningsAdded() {
        WordsDatabaseApi wordsApi = WordsDatabaseApi.getInstance();
        String[] splitTranslations = wordsApi.getSplitTranslations(model);
        ItemsList translationMeaningsList2 = (ItemsList) find("translationMeaningsList");
        int animatedCount = translationMeaningsList2.getItems().size();
        int actualCount = splitTranslations.length;
        // Here hasClassifiers() decides the extra row, whereas linkMeanings tests the classifiers
        // string with StringHelper.isEmpty.
        boolean classifiers = model.hasClassifiers();
        if (classifiers) {
            actualCount++;
        }
        int howMuchTimesRun = actualCount - animatedCount;
        if (howMuchTimesRun <= 0) {
            return false;
        }
        SequenceActionEx seq = Act.sequence();
        for (int z = animatedCount + 1; z <= actualCount; z++) {
            final int count = z;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Whether linkMeanings cut rows is passed on as the animated flag, so
                    // moreButton stays visible until the last step shows every row.
                    boolean hasClassifiers = linkMeanings(count);
                    updateHeight(hasClassifiers, false);
                }
            };
            Action runAction = Act.run(r);
            seq.getActions().add(runAction);
            // Each added step gets the sequence's actor only if the sequence already has one. The
            // sequence is then run on the meaning list itself.
            Actor actor = seq.getActor();
            if (actor != null) {
                runAction.setActor(actor);
            }
            Action delayAction = Actions.delay(0.2f);
            seq.getActions().add(delayAction);
            Actor actor1 = seq.getActor();
            if (actor1 != null) {
                delayAction.setActor(actor1);
            }
        }
        translationMeaningsList2.act(new Action[]{seq});
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        selectedState.reset();
    }

    /**
     * Shows selectedBackground only while selected and keeps selectedState in step for anything
     * bound to it.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        visible("selectedBackground", selected);
        selectedState.setValue(selected);
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
        // Sets the row to the full screen width. This is the width linkUIComponents compares with
        // half of to pick the layout.
        UiHelper.setWidth(ScreenHelper.getScreenWidth(), this);
        // On desktop the whole row listens for the reorder click and for the left CONTROL and
        // SHIFT remove-filter clicks.
        if (GdxHelper.isDesktop()) {
            addListener(changePositionClick);
            addListener(addToRemoveFilterClick);
            addListener(removeFromRemoveFilterClick);

        }

    }
}
