/*
 * Shows or hides the ad banner from two sources while a ModelItemList of exercise frames is on
 * screen. attachTo stores the list and subscribes a handler to LectionsStudyProgressApi's focused
 * sentence, which turns the banner on for chooseSymbols sentences and off for typePinyin ones. It
 * also registers this object as a float listener on the list's pageScrollPercentHolder. Each
 * scroll change then runs onChange2, which works out which frames are in view and shows the banner
 * only when they are CombineSentenceFromWordsFrame actors. Both paths call
 * AdsSourceApi.showBanner, so whichever fires last decides the banner state.
 */
package com.belraren.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.FloatHolderPrimitive;
import com.belraren.ValueChange;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.gen.classes.combine.CombineSentenceFromWordsFrame;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.util.CalcUtils;
import common.util.array.ArrayUtils;

public final class ShowBannerScrollListener implements FloatHolderPrimitive.FloatValueChange {

    /**
     * Set by attachTo; onChange2 and isCombineSentenceFrame read it, so neither may run before
     * attachTo.
     */
    public ModelItemList modelList;

    @Override
    public void onChange2(float oldValue, float newValue) {
        // A negative scroll fraction is shifted up by one before the selected page index is added.
        // For example, newValue -0.3 on selected page 3 gives 0.7 and page 3.7, while 0.4 gives
        // page 3.4.
        float asd = newValue < 0 ? newValue + 1f : newValue;
        float page = asd + modelList.getSelectedPage();
        int currentPageNearestInt1 = CalcUtils.floor(page);
        // The two frames checked mid-scroll are floor(page)-1 and ceil(page)-1; for page 3.4 these
        // are frames 2 and 3.
        int currentPageNearestInt2 = currentPageNearestInt1 - 1;
        int currentPageNearestInt3 = CalcUtils.ceil(page) - 1;

        // the banner is shown while a combine-sentence frame is settled on or scrolled between two of them
        boolean isActualPage = page % 1f == 0f;
        boolean currentPageNearestIsCombine =
                isCombineSentenceFrame(modelList.getSelectedPage());
        boolean bug11_show2 =
                !isActualPage && isCombineSentenceFrame(currentPageNearestInt2) && isCombineSentenceFrame(currentPageNearestInt3);
        boolean bug11_show1 =
                isActualPage && currentPageNearestIsCombine;

        // Called on every scroll change, even when the result is the same as last time.
        AdsSourceApi.getInstance().showBanner(bug11_show2 || bug11_show1);
    }

    public final boolean isCombineSentenceFrame(int frameInd) {
        // A null actor fails instanceof and yields false.
        Actor actor = modelList.get(frameInd);
        if (actor instanceof CombineSentenceFromWordsFrame) {
            return true;
        }
        return false;
    }

    public void attachTo(ModelItemList modelItemList) {
        this.modelList = modelItemList;

        // Sentence types other than chooseSymbols and typePinyin, and a null sentence, leave the
        // banner as it is.
        final ValueChange focusedSentenceHandler = new ValueChange() {

            public void handleSentence(Sentence item) {
                if (item != null) {
                    if (item.isType(SentenceQuestType.chooseSymbols)) {
                        AdsSourceApi.getInstance().showBanner(true);
                    }
                    if (item.isType(SentenceQuestType.typePinyin)) {
                        AdsSourceApi.getInstance().showBanner(false);
                    }
                }
            }

            @Override
            public void onChange(Object oldValue, Object newValue) {
                Sentence oldItem = (Sentence) oldValue;
                Sentence item = (Sentence) newValue;
                handleSentence(item);
            }
        };

        modelItemList.addListener(new ActorPropertyChange() {
            @Override
            public void changeFor(Actor actor, Prop.PropertyType type, Object value) {
                super.changeFor(actor, type, value);
                // Unsubscribes from the shared focusedSentence holder once the list leaves the
                // stage, so the handler stops driving the banner for a removed list.
                if (type == Prop.PropertyType.RemoveStage) {
                    LectionsStudyProgressApi.getInstance().focusedSentence.removeListener(focusedSentenceHandler);
                }
            }
        });
        LectionsStudyProgressApi.getInstance().focusedSentence.addListener(focusedSentenceHandler);

        final FloatHolderPrimitive pageScrollPercentHolder = modelItemList.pageScrollPercentHolder;
        // Locks the holder while checking and growing its listener array. A second attachTo with
        // this same object only prints a message; it neither registers again nor re-syncs.
        synchronized (pageScrollPercentHolder) {
            if ((pageScrollPercentHolder.floatListeners != null) && (ArrayUtils.indexOfIdentityArray(this, pageScrollPercentHolder.floatListeners) >= 0)) {
                System.out.println("Holder.addListener() listener added");
            } else {
                // Reuses the first empty slot in the array. A new array with this appended is
                // built only when the array is null or putInFirstEmpty returns false.
                if (pageScrollPercentHolder.floatListeners == null ||
                        !ArrayUtils.putInFirstEmpty(pageScrollPercentHolder.floatListeners, this)) {
                    //noinspection unchecked
                    pageScrollPercentHolder.floatListeners = ArrayUtils.concatTyped(FloatHolderPrimitive.FloatValueChange.class,
                            pageScrollPercentHolder.floatListeners, new FloatHolderPrimitive.FloatValueChange[]{this});
                }
                // Runs once with the current value so the banner matches the current page right
                // after attaching; this relies on modelList being set above.
                onChange2(pageScrollPercentHolder.value, pageScrollPercentHolder.value);
            }
        }

    }
}
