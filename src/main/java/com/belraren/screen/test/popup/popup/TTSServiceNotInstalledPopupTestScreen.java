/*
 * After the base screen links its components, builds a sample of one popup class and shows it
 * through screenApi.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.TTSServiceNotInstalledPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TTSServiceNotInstalledPopupTestScreen extends PopupTestScreen
implements IFieldNames.ITTSServiceNotInstalledPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		
		// Raw cast needed: generics won't convert this class literal straight to Class<Popup>.
		Object popup = createPopupSampleFor((Class<Popup>) (Class) TTSServiceNotInstalledPopup.class);
		screenApi.showPopup(TTSServiceNotInstalledPopup.class,	popup);
	}
}
