/*
 * Opens ButterflysVideoAdsRewardReceivedPopup on link, fed by the PopupTestScreen sample helper.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.ButterflysVideoAdsRewardReceivedPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ButterflysVideoAdsRewardReceivedPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IButterflysVideoAdsRewardReceivedPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The cast goes through raw Class because Class<ButterflysVideoAdsRewardReceivedPopup> is
		// not a Class<Popup> to the compiler.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) ButterflysVideoAdsRewardReceivedPopup.class);
		screenApi.showPopup(ButterflysVideoAdsRewardReceivedPopup.class, popupSampleFor);
	}
}
