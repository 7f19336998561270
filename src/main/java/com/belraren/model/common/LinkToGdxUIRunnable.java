/*
 * Runs on the UI thread to add one batch of collected words to the parent's UI list, and only does
 * so while the parent's screen is still the current one. It then schedules the parent's next move
 * pass and returns itself to the pool, which clears movedItems. Instances come from pool and must
 * have parent and movedItems set before being posted.
 */
package com.belraren.model.common;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.model.DictionaryWord;

import common.gdx.api.screen.ScreenApi;
import common.util.impl.SynchronizedList;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

public final class LinkToGdxUIRunnable implements Runnable {
public static final ObjPool<LinkToGdxUIRunnable> pool = (ObjPool<LinkToGdxUIRunnable>) new ObjPool() {
@Override
public Object create() {
return new LinkToGdxUIRunnable();
}

@Override
public void resetObject(Object o) {
LinkToGdxUIRunnable runnable = (LinkToGdxUIRunnable) o;
// Only movedItems is cleared; parent stays set until the next use overwrites it.
runnable.movedItems = null;
}
};

static {
PoolLv1.pools.put(LinkToGdxUIRunnable.class, pool);
}

public LinkToGdxUIRunnable() {
}

/** executed on UI thread */
@Override
public void run() {
{
Object value = ScreenApi.getInstance().currentScreen.getValue();
DictionaryCollectWordsRunnable parent2 = this.parent;
if (value == parent2.currentScreen) {
ModelItemList uiModelItemList = parent2.uiModelItemList;
if (!parent.isCancel()) {
// parent.initial is passed with the first batch only and then turned off, whether or not the list
// was on stage.
if (uiModelItemList.getStage() != null) {
uiModelItemList.add(movedItems, parent.initial);
}
parent.initial = false;
} else {
// When the parent is cancelled while words are still pending, the list items are cleared.
SynchronizedList<DictionaryWord> collectInto = parent.collectInto;
if (collectInto != null && !collectInto.isEmpty()) {
uiModelItemList.clearListItems();
}
}
}
}
// The next move pass is scheduled in every case, including after a screen change. The pool offer
// comes last because it resets this object's fields.
parent.scheduleMove();
LinkToGdxUIRunnable.pool.offer(this);
}

public ArrayList<DictionaryWord> movedItems;
public DictionaryCollectWordsRunnable parent;
}
