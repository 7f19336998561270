/*
 * Shows the linked Sentence as a row of symbol actors with pinyin, built into the "scroll" list
 * through a ScrollSymbolsAlignAdapter, and keeps their selection, erhua spelling, tone hints and
 * frame height in step with it. link registers the dictionary and hint listeners, and
 * linkUIComponents then wires the voice clicks and calls rebuildSymbols. After that,
 * updateLinkClassBySize may switch to a medium-size symbol class, and set() then rebuilds once
 * more. The fields symbols, adapter, selectedSymbol and holderSum are shared by the listeners and
 * the rebuild path. holderSum combines the symbols' holders with OR, and when it turns false
 * sumChangeListener puts back the dictionary selection.
 */
package com.belraren.gen.classes.topReading;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.HBooleanSum;
import com.belraren.Holder;
import com.belraren.ValueChange;
import com.belraren.api.AudioPlayer;
import com.belraren.api.PlayerApi;
import com.belraren.api.Resources;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.audio.common.AudioResourcesManager;
import com.belraren.gen.Classes;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinMediumSize;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinMediumSizeSetWord;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Events;
import com.belraren.model.Sentence;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.Selection2;
import common.util.Selection3;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.SetLink2;

import java.util.ArrayList;
import java.util.Collection;

@InstanceCreate
public class TopReadingPinyinFrame extends LinkModelGroup<Sentence> implements UiSettingsConst, SetupListener, IFieldNames.ITopReadingPinyinFrame
, SetLink2<Class<ReadingSymbolAndPinyin>>
{
    /**
     * Actor class used for every symbol item; set() replaces it and rebuilds if a sentence is
     * linked.
     */
    public Class<ReadingSymbolAndPinyin> linkClass = ReadingSymbolAndPinyin.class;

    //region VARS
    public static Click maleVoiceClick = new PlayeAudioClick(TextToSpeechApi.VoiceType.MALE);
    public static Click randomVoiceClick = new PlayeAudioClick(TextToSpeechApi.VoiceType.RANDOM_MALE_FEMALE);
    public static Click femaleVoiceClick = new PlayeAudioClick(TextToSpeechApi.VoiceType.FEMALE);

    /**
     * Symbol at the start of the word chosen in the dictionary; sumChangeListener re-selects it
     * once highlighting while typing ends.
     */
    public ReadingSymbolAndPinyin selectedSymbol;
    public ArrayList<ReadingSymbolAndPinyin> symbols;
    public ScrollSymbolsAlignAdapter adapter;

    /**
     * Height taken in linkUIComponents before symbols are built; rebuildSymbols never sets the
     * frame lower than this.
     */
    public int minHeight;

    public TopReadingPinyinFrame() {
        AudioResourcesManager.init();
    }

    public Events.EventListener hintMessageListener = new Events.EventListener() {
        @Override
        public void onEvent(Events.Event e) {
            // Events can arrive while no sentence is linked; they are dropped.
            if (model == null) return;
            PlayerApi.TopHintMessageEventsId whatEvent = e.getEnum(PlayerApi.TopHintMessageEventsId.class);
            switch (whatEvent){
                case showHintAboutTTSSoundDuringReading: {
                    Sentence sentence = (Sentence) e.getParam(0);
                    // The sentence parameter is read, but the button is linked with an empty
                    // string rather than with the sentence.
                    link("SoundHintButton", "");
                    break;
                }
            }
        }
    };

    //endregion ================================ VARS

    //region WORD SELECTION _LISTENER
    public Events.EventListener wordEventListener = new Events.EventListener() {
        @Override
        public void onEvent(Events.Event event) {
            if (model == null) return;
            WordsDatabaseApi.LocalEventsId whatEvent = event.getEnum(WordsDatabaseApi.LocalEventsId.class);
            switch (whatEvent){
                case showInDictionaryUserSelectedWord: {
                    Sentence sentence = (Sentence) event.getParam(1);
                    // Events are broadcast for every sentence, so only those carrying this exact
                    // model instance (reference comparison) are handled.
                    if (sentence != model) {
                        return;
                    }
                    if (symbols == null) return;

                    DictionaryWord word = (DictionaryWord) event.getParam(0);
                    int clickedWordStart = (Integer) event.getParam(3);
                    int selectedWordStart = (Integer) event.getParam(2);
                    // Parameter 2 is the start index of the selected word and is used directly as
                    // an index into symbols.
                    selectedSymbol = ArrayUtils.getAt(selectedWordStart, symbols);
                    Selection3.Methods.selectOnly3(selectedSymbol, symbols);
                    break;
                }
                case showInTopReadingHighlitedSymbolWhileTyping: {
                    Sentence sentence = (Sentence) event.getParam(1);
                    if (sentence != model) {
                        return;
                    }
                    if (symbols == null) return;

                    final DictionaryWord word = (DictionaryWord) event.getParam(0);
                    int clickedWordStart = (Integer) event.getParam(3);

                    // Typing highlight replaces any selection, and the listener added next
                    // restores the dictionary selection once no symbol holder is active.
                    Selection2.Methods.setAllSelected2(false, symbols);
                    holderSum.addListener(sumChangeListener);
                    if (word.isSingleCharWord()){
                        Selection2.Methods.setSelectedIfSelectable(true, ArrayUtils.getAt(clickedWordStart, symbols));
                    } else {
                        int lenght = word.lenght();
                        // Marks one symbol per character starting at the clicked index, e.g. start
                        // 3 and length 2 selects symbols 3 and 4.
                        for (int i = clickedWordStart; i < lenght + clickedWordStart; i++) {
                            Selection2.Methods.setSelectedIfSelectable(true, ArrayUtils.getAt(i, symbols));
                        }
                    }
                    break;
                }
            }
        }
    };

    //endregion

    //region ====================================================  LISTENER
    // When no symbol holder is active any more, the dictionary selection is restored
    public ValueChange<Boolean> sumChangeListener = new ValueChange<Boolean>() {
        @Override public void onChange(Boolean oldValue, Boolean newValue) {
            if (newValue == oldValue) return;

            // Acts only when the OR of all symbol holders turns false, then unregisters itself, so
            // each typing highlight restores the selection once.
            if (newValue != null && !newValue) {
                Selection2.Methods.setAllSelected2(false, symbols);
                if (selectedSymbol != null){
                    Selection3.Methods.selectOnly3(selectedSymbol, symbols);
                }
                holderSum.removeListener(this);
            }
        }
    };

    // Re-fits the symbols into the content rectangle when a parent's size changes
    public ActorPropertyChange parentSizeListener = new ActorPropertyChange(){
        public void changeFor (Actor actor, Prop.PropertyType type, Object value) {
            if (type == Prop.PropertyType.ParentSizeChange) {
                try {
                    // Any failure while looking up or fitting the elements is swallowed, so a size
                    // change never throws out of this listener.
                    final ItemsList scroll = (ItemsList) TopReadingPinyinFrame.this.find("scroll");
                    final Actor contentRect = TopReadingPinyinFrame.this.find("contentRectangle");

                    UiHelper.fitToRect(scroll.getItems(), contentRect);
                } catch (Exception e) {
                }
            }
            // The change is always passed on to the base handler, whether or not it was a parent
            // size change.
            super.changeFor(actor, type, value);
        };
    };

    /**
     * Row count of the aligned table above which updateLinkClassBySize switches to the medium-size
     * symbol class.
     */
    public int tableRowThreshold = 4;

    /**
     * Starts with no holders; rebuildSymbols fills it with one holder per symbol item.
     */
    public HBooleanSum holderSum = new HBooleanSum(new Holder[0]);

    //endregion ====================================================  LISTENER

    //region ======================================================= METHOD
    public static int countLatinWords(int i, ArrayList<DictionaryWord> words) {
        // Counts words from index i to the end that are neither Asian characters nor punctuation,
        // e.g. from i=1 in [汉, "the", ",", "cat"] the result is 2.
        int size = IArrayUtils.sizeOf(words);
        int count = 0;
        for (int index = i; index < size; index++) {
            DictionaryWord word = words.get(index);
            if (word.isAnyAsiaChar()) continue;
            if (word.isPunctuation()) continue;
            count++;
        }
        return count;
    }

    /**
     * Toggles the result for each match among the first min(indexOfLastWord, size) words, so a key
     * found 3 times before that index gives true and 2 times gives false.
     */
    public static boolean hasOddKeyOccurrence(String key, ArrayList<DictionaryWord> words, int indexOfLastWord) {
        int size = Math.min(indexOfLastWord, IArrayUtils.sizeOf(words));
        boolean rlt = false;
        for (int index = 0; index < size; index++) {
            if (words.get(index).Key.equals(key)) {
                rlt = !rlt;
            }
        }
        return rlt;
    }
    //endregion ======================================================= METHOD

    //region LINK
    @Override public void link(Sentence sentence) {
        super.link(sentence);
        // The flag passed is whether a sentence is now linked, so linking null makes the same call
        // with false.
        WordsDatabaseApi.getInstance().event.register(model != null, wordEventListener);
        PlayerApi.getInstance().hintMessageEvents.register(model != null, hintMessageListener);
    }
    //endregion LINK

    //region UI
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        minHeight = (int) getHeight();

        // Left, right and middle areas play the sentence with female, male and random voices.
        link("TranslationPanel", model);
        click("leftAreaClick", femaleVoiceClick);
        click("rightAreaClick", maleVoiceClick);
        click("middleAreaClick", randomVoiceClick);

        // Inside a scroll the hint picto gets two actions bound to the scroll's isScrolling state,
        // one for each value; outside a scroll it runs a single repeating pulse with a shorter
        // initial delay.
        final ItemsList scroll = getThisElementScrollIn();
        if (scroll != null) {
            actC("soundHintPicto"
                                                , scroll.isScrolling
                                               , "sequence(alpha(0,0), delay(15), forever(sequence(repeat(3,sequence(alpha(0.4,1),delay(0.4),alpha(0,1),delay(0.4))),delay(10))))"
                                               , true);
            actC("soundHintPicto"
                       , scroll.isScrolling
                       , "alpha(0,0)"
                       , false);
        } else {
            actC("soundHintPicto", "sequence(alpha(0,0), delay(5), forever(sequence(repeat(3,sequence(alpha(0.3,1),delay(0.3),alpha(0,1),delay(0.3))),delay(10))))");
        }

        rebuildSymbols();
        // Must run after rebuildSymbols, since it reads the row count that the rebuild produced.
        updateLinkClassBySize();
        tableRowThreshold = 4;
        // Set back after any size upgrade, so the next linkUIComponents starts again from the base
        // class.
        linkClass = ReadingSymbolAndPinyin.class;
    }

    public final ItemsList rebuildSymbols() {
        final ModelItemList scroll = (ModelItemList) find("scroll");
        // The previous adapter is released before a new one is made for the current class and
        // model.
        ScrollSymbolsAlignAdapter.release(adapter);
        adapter = null;
        adapter = ScrollSymbolsAlignAdapter.create(linkClass, model, scroll);
        symbols = scroll.link(linkClass, adapter.words);
        IFieldNames.IReadingSymbolAndPinyin.Names pinyinName = IFieldNames.ITopReadingPinyinFrame.Names.readingSymbolAndPinyin;
        UiHelper.sortLabels(symbols, "chinesePinyin", 2, 3);

        ArrayList<ReadingSymbolAndPinyin> symbols = this.symbols;
        WordsDatabaseApi data = WordsDatabaseApi.getInstance();
        // Pairs each symbol with the next; with zero or one symbol lastSymbol is at most 0 and the
        // loop does not run.
        int lastSymbol = symbols.size() - 1;
        // Erhua: the following symbol shows "'r" and the current pinyin is adjusted to it
        for (int i = 0; i < lastSymbol; i++) {
            ReadingSymbolAndPinyin nSymbol = symbols.get(i + 1);
            ReadingSymbolAndPinyin cSymbol = symbols.get(i);
            // Erhua is tested at the following position, whose symbol is then shown as "'r" while
            // the current symbol's pinyin is rewritten.
            if (data.isErhua(model, i + 1)){
                // Pairs whose labels cannot be aligned are left unchanged.
                if (!ReadingSymbolAndPinyin.alignLabels(cSymbol, nSymbol)) continue;
                // Skips pairs already showing "'r", so the current pinyin is not converted twice.
                if (nSymbol.getPinyinText().equals("'r")) continue;
                nSymbol.pinyinLabel.setText("'r");

                String cPinyinText = cSymbol.getPinyinText();

                cPinyinText = StringHelper.erhuaPinyin(cPinyinText);
                cSymbol.pinyinLabel.setText(cPinyinText);
                // Aligned again because both label texts have just changed width.
                ReadingSymbolAndPinyin.alignLabels(cSymbol, nSymbol);
            }
        }
        // Added on every rebuild and removed in removePoolableUI.
        Resources.settingsShowPinyinTonesHint.getHolder().addListener(toneHintListener);
        holderSum.clearHolders();
        // OR makes the sum true while any symbol's holder is true.
        holderSum.op = Operation.OR;
        Collection<? extends Holder<Boolean>> map = ArrayUtils.mapToList(scroll.getItems(), ReadingSymbolAndPinyin.holderAccessor);
        for (Holder holder : map) {
            holderSum.addHolder(holder);
        }
        // The mapped list is pooled and is returned once its holders have been copied into
        // holderSum.
        PoolLv1.release(map);

        final ArrayList<ReadingSymbolAndPinyin> items = scroll.getItems();
        // Only the last item carries the size listener, so one parent resize causes one refit.
        Prop.addListener2(ArrayUtils.getLast(items), parentSizeListener);
        final Actor contentRectangle = find("contentRectangle");
        UiHelper.fitToRect(items, contentRectangle);
        float h2 = getHeight("TranslationPanel");
        float h1 = contentRectangle.getHeight();
        h1 += h2;
        // Height is content plus translation panel, floored at minHeight, e.g. 120+40=160 with
        // minHeight 150 stays 160, while 80+40=120 becomes 150.
        h1 = Math.max(h1, minHeight);
        setHeight(h1);
        return scroll;
    }

    public final void updateLinkClassBySize() {
        final ItemsList scroll = (ItemsList) find("scroll");
        // Only the two base classes are upgraded; medium-size classes match no case, so a switch
        // happens at most once and then set() rebuilds, e.g. 5 rows > 4.
        switch (Classes.getEnum(linkClass)){
            case ReadingSymbolAndPinyin:{
                if (scroll.alignData.getTableCurrentRow() > tableRowThreshold){
                    set((Class<ReadingSymbolAndPinyin>) (Class) ReadingSymbolAndPinyinMediumSize.class);
                }
                break;
            }
            case ReadingSymbolAndPinyinSetWord: {
                if (scroll.alignData.getTableCurrentRow() > tableRowThreshold){
                    set((Class<ReadingSymbolAndPinyin>) (Class) ReadingSymbolAndPinyinMediumSizeSetWord.class);
                }
                break;
            }
        }
    }

    public final ValueChange<Boolean> toneHintListener = new ValueChange(){
        private void applyToneHints(Boolean show) {
            // A null setting value leaves the symbols unchanged; otherwise it sets both the flag
            // and the tone image visibility on each symbol.
            if (show != null){
                for (ReadingSymbolAndPinyin symbol : symbols) {
                    symbol.toneImageVisible = show;
                    symbol.visible("pinyinToneImage", show);
                }
            }
        }

        @Override public void onChange(Object oldValue, Object newValue) {
            Boolean newState = (Boolean) newValue;
            applyToneHints(newState);
        }
    };

    @Override
    public void set(Class<ReadingSymbolAndPinyin> aClass) {
        this.linkClass = aClass;

        System.out.println("TopReadingPinyinFrame.setLink2() " + aClass);
        // Without a model nothing is built; the class takes effect on the next rebuild.
        if (model != null){
            rebuildSymbols();
        }
    }

    //endregion

    //region SETUP
    @Override
    public void removePoolableUI() {
        super.removePoolableUI();

        symbols = null;
        // Releases the adapter and drops the settings listener added by rebuildSymbols, so a
        // pooled frame keeps no reference to a setting.
        ScrollSymbolsAlignAdapter.release(adapter); adapter = null;
        Resources.settingsShowPinyinTonesHint.getHolder().removeListener(toneHintListener);
    }

    @Override public void reset() {
        super.reset();
        symbols = null;
        selectedSymbol = null;
        // Clears the holders and the selection state so a reused frame starts with no highlight to
        // restore.
        holderSum.reset();
        ScrollSymbolsAlignAdapter.release(adapter); adapter = null;
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }
    //endregion

    //region CLASS
    public static final class PlayeAudioClick extends Click {
        public TextToSpeechApi.VoiceType voiceType;
        public PlayeAudioClick(TextToSpeechApi.VoiceType voiceType) {
            this.voiceType = voiceType;
        }

        /**
         * Plays the sentence modelled by the clicked actor with this click's voice; failures are
         * printed and not rethrown.
         */
        @Override public void click(InputEvent event) {
            try {
                AudioPlayer player = AudioPlayer.getInstance();
                Sentence sentence = Click.getModel(event, Sentence.class);
                player.play(voiceType, sentence, 1.0F);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //endregion
}
