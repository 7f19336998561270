/*
 * Provides a class-to-integer code map shaped like PoolLv2HeatBeforeMenu.propertyCodes, built once
 * at interface initialization by createPropertyCodes.
 */
package com.belraren.gen;

import com.badlogic.gdx.scenes.scene2d.AlignByActor;
import com.badlogic.gdx.scenes.scene2d.GroupAlign;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.prop.ApplySizeChangeTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyHeightTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyWidthTo;
import com.badlogic.gdx.scenes.scene2d.prop.RefreshLinkedObjectListener;
import com.badlogic.gdx.scenes.scene2d.prop.RemoveListenerOnRemoveStage;
import com.badlogic.gdx.scenes.scene2d.prop.VisibleStateListener;
import com.belraren.control.ButtonUiStateAadpterModule;

import common.util.array.ArrayUtils;

import java.util.HashMap;

public interface PoolLv2HeatInMenu    {

	static final HashMap<Class, Integer> propertyCodes =
			createPropertyCodes();

	@SuppressWarnings("rawtypes")
	static HashMap<Class, Integer> createPropertyCodes() {
		final HashMap<Class, Integer> r = new HashMap<>();
		// Against PoolLv2HeatBeforeMenu this list adds Prop.SizeExpandToBottom and Prop.Origin,
		// and each shared class below 3000 has a lower value here, for example CopyHeightTo 1055
		// against 2139 there; AlignByActor and RemoveListenerOnRemoveStage stay at 3000.
		ArrayUtils.putPairs(r,
				
				ApplySizeChangeTo.class, 33,
				GroupAlign.class, 168,
				Prop.CopySizeTo.class, 2077,
				VisibleStateListener.class, 138,
				Prop.SizeExpandToRight.class, 255,
				Prop.SizeExpandToBottom.class, 15,
				CopyHeightTo.class, 1055,
				CopyWidthTo.class, 1027,
				Prop.KeepWidthFrom.class, 27,
				Prop.CopyColorTo.class, 185,
				RefreshLinkedObjectListener.class, 208,
				Prop.LimitByScreen.class, 7,
				Prop.Origin.class, 9,
				AlignByActor.class, 3000,
				RemoveListenerOnRemoveStage.class, 3000,
				ButtonUiStateAadpterModule.class, 196
		);
		return r;
	}

}
