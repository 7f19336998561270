/*
 * An end-of-exercises frame for a Sentence. Linking binds the lection-end video reward shop item
 * to the butterfly ads child and shows that child only when a lection video is available. Scroll
 * focus changes, gained or lost, are reported to LectionsStudyProgressApi together with the model,
 * and gaining focus also refreshes the statistics child.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.RewardsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.ScrollFocused;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ExercisesCompletedFrame extends LinkModelGroup<Sentence>
        implements IFieldNames.IExercisesCompletedFrame, ScrollFocused, SetupListener
{
    @Override
    public void setScrollFocus(boolean focused)
    {
        LectionsStudyProgressApi s = LectionsStudyProgressApi.getInstance();
        s.finalReadingFrameFocused(focused, getModel());
        if (focused)
        {
            // The child is looked up by name and cast, so a child of another type under that name
            // throws ClassCastException.
            RandomSentenceExercisesEndFrameStatisticGroup statistic =
                    (RandomSentenceExercisesEndFrameStatisticGroup) find("RandomSentenceExercisesEndFrameStatisticGroup");

            // Without the statistics child, UiHelper.describeStage() runs instead of a refresh.
            if (statistic == null)
            {
                UiHelper.describeStage();
            }
            else
                statistic.refresh();
        }
    }

    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();

        link("ButterflyLectionFinishedVideoAds",
                RewardsApi.videoRewardOnLectionEndShopItem);
        // Visibility is taken from the availability flag at link time; this class does not update
        // it later.
        visible("ButterflyLectionFinishedVideoAds", AdsSourceApi.getInstance().lectionVideoAvailable);
    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
    }
}
