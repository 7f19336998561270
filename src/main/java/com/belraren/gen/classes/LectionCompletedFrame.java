/*
 * Closing frame of a lesson bound to a Sentence. Every change of scroll focus is reported to
 * LectionsStudyProgressApi, and gaining focus also refreshes the statistics child. Linking
 * attaches the video-reward shop item and shows it only when AdsSourceApi reports a lesson video
 * as available.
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
public class LectionCompletedFrame extends LinkModelGroup<Sentence>
		implements IFieldNames.ILectionCompletedFrame, SetupListener, ScrollFocused {

	@Override
	public void setScrollFocus(boolean focus) {
		// The report goes out for both gaining and losing focus, before the refresh below.
		LectionsStudyProgressApi.getInstance().finalReadingFrameFocused(focus, getModel());
		if (focus) {
			// Statistics refresh only when focus is gained. Without that child, UiHelper.describeStage() is
			// called instead.
			ResultScreenStatisticsTextGroup resultPart = (ResultScreenStatisticsTextGroup) find("ResultScreenStatisticsTextGroup");
			if (resultPart == null)
				UiHelper.describeStage();
			else
				resultPart.refreshStatistics();
		}
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		link("ButterflyLectionFinishedVideoAds", RewardsApi.videoRewardOnLectionEndShopItem);

		// Availability is read once, during linking; this class does not react to later changes.
		visible("ButterflyLectionFinishedVideoAds", AdsSourceApi.getInstance().lectionVideoAvailable);
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
