/*
 * Lists grammar groups from the dictionary and filters them by pinyin as the user types on an
 * on-screen keyboard. Each text change cancels the previous async fill and starts a new one, or
 * links the list directly when async is off. The pending fill is also cancelled when the UI is
 * released.
 */
package com.belraren.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.NamedRunnable;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.dictionary.DictionaryEnterTextKeyboard;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;

import model.ZhGrammaGroup;

@InstanceCreate
@NameToClass
public
class GrammaScreen extends GenericScreen<Object> implements IFieldNames.IGrammaScreen.Names {

    /**
     * Holds the running async fill so that the next keystroke or removePoolableUI can cancel it.
     */
    public NamedRunnable pendingListTask;
    public boolean asyncEnabled = true;

    /**
     * Starts from a fresh list copy of the whole grammar array each time, so earlier filters never
     * narrow later ones.
     */
    public void filterGrammaList(CharSequence text) {
        ZhGrammaGroup[] grammaList = (ZhGrammaGroup[]) WordsDatabaseApi.getInstance().DictionaryRes.grammaZhList.getContent();
        ModelItemList grammaListItemList = list("grammaList");

        if (this.pendingListTask != null) {
            this.pendingListTask.cancel();
            this.pendingListTask = null;
        }

        ArrayList grammaToLink = LangHelper.asArrayList(grammaList);

        GdxHelper.isDesktop();

        // Empty text shows every group: the synchronous path links the original array and returns
        // the copy to PoolLv1 right away.
        if (StringHelper.isEmpty(text)) {
            if (!asyncEnabled) {
                link("grammaList", grammaList);

                PoolLv1.release(grammaToLink);
            }
            else {
                // In async mode the copy is handed to addAsync and is not released here.
                this.pendingListTask = grammaListItemList.addAsync(LangHelper.pickHeavyExecutor(), grammaToLink, true);
            }
            return;
        }

        // keepMatching removes from the copy each group that pinyinMatcher rejects for the typed
        // text.
        ArrayUtils.keepMatching(grammaToLink, ZhGrammaGroup.pinyinMatcher, String.valueOf(text));

        if (!asyncEnabled) {
            link("grammaList", grammaToLink);

            PoolLv1.release(grammaToLink);
        }
        else {
            this.pendingListTask = grammaListItemList.addAsync(LangHelper.pickHeavyExecutor(), grammaToLink, true);
        }
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        DictionaryEnterTextKeyboard keyboard = (DictionaryEnterTextKeyboard) this.find("keyboard");
        keyboard.openCloseAdapter.animatedActor = find("expandKeyboardAnimArea");
        // 50 is the height the keyboard collapses to inside expandKeyboardAnimArea; a tap on the
        // list runs openClick.
        keyboard.openCloseAdapter.collapsedHeight = 50;

        this.click("grammaList", keyboard.openCloseAdapter.openClick);

        // The count shows the whole grammar array, not the filtered result.
        this.text("grammaCount", Integer.valueOf(ArrayUtils.lengthOfArray(WordsDatabaseApi.getInstance().DictionaryRes.grammaZhList.getContent())));

        long fstart = Gdx.graphics.getFrameId();
        keyboard.onTextChanged = new Callable.CP() {
            @Override
            public void call(Object t) {
                CharSequence text = (CharSequence) t;
                Gdx.graphics.getFrameId();

                filterGrammaList(text);
            }
        };

        // Fills the list with every group before any typing.
        filterGrammaList("");
    }

    @Override
    public void removePoolableUI() {
        // Cancelled before super so that an unfinished async fill stops before the screen's UI is
        // released.
        if (this.pendingListTask != null) {
            this.pendingListTask.cancel();
            this.pendingListTask = null;
        }

        super.removePoolableUI();
    }
}
