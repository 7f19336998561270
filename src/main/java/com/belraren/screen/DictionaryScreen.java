/*
 * Runs a live dictionary search from a text field. Each text change first cancels the pending
 * search jobs. Empty text then clears the result list. Any other text starts a
 * DictionaryCollectWordsRunnable on the heavy and single executors with no filter. Linking ends by
 * setting the field to a starting query, which runs the first search.
 */
package com.belraren.screen;

import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.NamedRunnable;
import com.belraren.ValueChange;
import com.belraren.gen.IFieldNames;
import com.belraren.model.common.DictionaryCollectWordsRunnable;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
@Deprecated
public class DictionaryScreen extends GenericScreen<Object> implements IFieldNames.IDictionaryScreen.Names {

    /**
     * Jobs of the running search. The list is handed to each collector and is locked on itself
     * while it is cancelled and cleared.
     */
    public ArrayList<NamedRunnable> pendingRunnables = LangHelper.newEmptyArrayList();

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // An empty pooled list is linked as the initial model and is released back to the pool
        // right after linking.
        ArrayList dictionaryCollection = LangHelper.newEmptyArrayList();
        link("dictionary", dictionaryCollection);
        PoolLv1.release(dictionaryCollection);

        CTextField mainInput = (CTextField) find("editableText");
        mainInput.setFocus(true);
        final ModelItemList dictionaryList = list("dictionaryList");
        mainInput.textHolder.addListener(new ValueChange<String>() {

            public void onTextEntered(String text) {

                // Every job of the previous query is flagged as cancelled and dropped before a new
                // search starts.
                synchronized (pendingRunnables) {
                    for (NamedRunnable r : pendingRunnables) {
                        r.setCancel(true);
                    }
                    pendingRunnables.clear();
                }

                // Clearing the list is posted to the main thread rather than done inside the
                // listener.
                if (StringHelper.isEmpty(text)) {
                    GdxHelper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            dictionaryList.clearListItems();
                        }
                    });
                    return;
                }
                {
                    DictionaryCollectWordsRunnable collector = new DictionaryCollectWordsRunnable(
                            LangHelper.pickHeavyExecutor(), LangHelper.singleExecutor, text, pendingRunnables,
                            null, DictionaryScreen.this, dictionaryList);
                    // cancelCollection is the only call made on the new collector. It gets the
                    // text, the pending list and the list widget through its constructor.
                    collector.cancelCollection();

                }

            }

            @Override
            public void onChange(String oldValue, String newValue) {
                onTextEntered(newValue);
            }
        });
        // Setting the value fires onChange on the listener just added, so the screen opens showing
        // results for this query.
        mainInput.textHolder.setValue("as");
    }
}
