/*
 * Runs a dictionary search driven by an on-screen keyboard and a filter popup. Keyboard text
 * changes and filter changes both end in runSearch. runSearch cancels the pending jobs, copies the
 * edited filter into appliedFilter, records the text and starts a new
 * DictionaryCollectWordsRunnable for the result list. linkUIComponents wires the keyboard and
 * top-bar open/close adapters to their panels, links an empty dictionary model and the filter, and
 * runs a first search.
 */
package com.belraren.screen;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.NamedRunnable;
import com.belraren.ValueChange;
import com.belraren.api.statisic.HSKFilterHolder;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.dictionary.DictionaryEnterTextKeyboard;
import com.belraren.gen.classes.dictionary.OpenCloseComponentAdapter;
import com.belraren.gen.classes.topbar.TopBarApi;
import com.belraren.model.common.DictionaryCollectWordsRunnable;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class DictionaryWithUiKeyboardScreen extends GenericScreen<Object> implements IFieldNames.IDictionaryWithUiKeyboardScreen.Names {

    /**
     * Filter edited through the popup. textListener is attached to it, so any change re-runs the
     * search.
     */
    public final HSKFilterHolder filterHolder = new HSKFilterHolder();

    /**
     * Copied from filterHolder at each search, so the collector works with the filter as it stood
     * when that search started.
     */
    public final HSKFilterHolder appliedFilter = new HSKFilterHolder();


    /**
     * Jobs of the running search. They are cancelled and cleared under the list's own lock before
     * each new search.
     */
    public ArrayList<NamedRunnable> pendingRunnables = LangHelper.newEmptyArrayList();

    public String currentText;
    /**
     * Last search text and collector. A filter change searches again with currentText.
     */
    public DictionaryCollectWordsRunnable currentCollector;


    /**
     * Re-runs the last search with the last text whenever a filter value changes.
     */
    public final ValueChange<Boolean> textListener = (oldValue, newValue) -> {
        if (!(oldValue == newValue)) {
            searchText(this.currentText);
        }
    };

    public static void runSearchOn(DictionaryWithUiKeyboardScreen screen, ModelItemList dictionaryList, CharSequence text) {
        screen.runSearch(dictionaryList, text);
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        DictionaryEnterTextKeyboard keyboard = (DictionaryEnterTextKeyboard) find("keyboard");
        // The keyboard panel animates expandKeyboardAnimArea and collapses to a height of 50, not
        // 0.
        keyboard.openCloseAdapter.animatedActor = find("expandKeyboardAnimArea");
        keyboard.openCloseAdapter.collapsedHeight = 50;

        click("dictionary", keyboard.openCloseAdapter.openClick);

        // The top-bar adapter is a shared instance taken from TopBarApi. It is reconfigured here
        // to animate the filter slider, which collapses fully to 0.
        OpenCloseComponentAdapter topBarApiAdapter = TopBarApi.getInstance().openCloseAdapter;
        topBarApiAdapter.animatedActor = find("topFilterAnimationSlider");
        topBarApiAdapter.collapsedHeight = 0;

        // Tapping the keyboard or the dictionary opens the top filter bar, and capture toggles it.
        // The dictionary actor also opens the keyboard panel through the click registered above.
        click("keyboard", topBarApiAdapter.openClick);
        click("dictionary", topBarApiAdapter.openClick);
        click("capture", topBarApiAdapter.toggleClick);
        topBarApiAdapter.attach(find("filterPopup"));
        // The popup is reset and hidden now. It is reset again and shown in a runnable posted to
        // run after this linking pass.
        topBarApiAdapter.reset();
        hide("filterPopup");
        GdxHelper.postRunnable(() -> {
            topBarApiAdapter.reset();
            show("filterPopup");

        });
        // An empty pooled list is linked as the initial model and is released back to the pool
        // right after linking.
        ArrayList dictionaryCollection = LangHelper.newEmptyArrayList();
        link("dictionary", dictionaryCollection);
        PoolLv1.release(dictionaryCollection);


        filterHolder.addListener(textListener);
        link("filterPopup", filterHolder);
        final ModelItemList dictionaryList = list("dictionaryList");
        // The keyboard passes the text as Object, and it is cast to CharSequence here.
        keyboard.onTextChanged = new Callable.CP() {

            @Override
            public void call(Object text) {
                CharSequence chars = (CharSequence) text;
                runSearchOn(DictionaryWithUiKeyboardScreen.this, dictionaryList, chars);
            }
        };
        // The starting query is "ai". Desktop uses a longer query when the boolean flag is false,
        // and a "data" system property overrides both.
        String text = "ai";
        if (GdxHelper.isDesktop() && GdxHelper.booleanFlags.isFalse()) {
            text = "aiwenhepan";
        }

        String data = System.getProperty("data");
        if (data != null) {
            text = data;
        }

        runSearch(dictionaryList, text);
    }

    public final void runSearch(ModelItemList dictionaryList, CharSequence text) {

        System.out.println("!!!DictionaryWithUiKeyboardScreen onChange >" + text + "< " + System.currentTimeMillis());

        // Locked on the list itself, so cancelling and clearing happen as one step against other
        // searches.
        synchronized (pendingRunnables) {
            for (NamedRunnable r : pendingRunnables) {
                r.setCancel(true);
            }
            pendingRunnables.clear();
            // null becomes empty text here, because String.valueOf below would otherwise turn it
            // into the text "null".
            if (text == null) {
                text = "";
            }
        }
        appliedFilter.set(filterHolder);
        currentText = String.valueOf(text);
        currentCollector = new DictionaryCollectWordsRunnable(
                LangHelper.pickHeavyExecutor(), LangHelper.singleExecutor, currentText, pendingRunnables,
                appliedFilter, this, dictionaryList);
        // cancelCollection is the only call made on the new collector. The text, filter copy,
        // pending list and list widget reach it through the constructor.
        currentCollector.cancelCollection();

    }

    public void searchText(String currentText) {
        runSearch(list("dictionaryList"), currentText);
    }
}
