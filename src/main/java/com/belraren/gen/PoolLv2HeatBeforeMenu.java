/*
 * Holds two string tables and a map from classes to integer codes, all as interface constants that
 * are implicitly public, static and final. They are initialized once when the interface is first
 * used; propertyCodes is filled by calling createPropertyCodes during that initialization.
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

public interface PoolLv2HeatBeforeMenu    {

	// //////////////////// Resource keys ///////////////////
	
	static final String[] assetKeys = { "298233301_24",
		"1461206582_25", "174974396_24",
		"AdobeHeitiStd-Regular.otf_24",
		"AdobeHeitiStd-Regular.otf_36",
		"AdobeHeitiStd-Regular.otf_48"
	};
	
	static final String[] atlasNames = { "main",
		"nPathMain_Linear", "menuImages"
	};
	

	/**
	 * A class not listed in createPropertyCodes, such as Prop.SizeExpandToBottom, gets null from
	 * HashMap.get, so unboxing that lookup straight to int would throw a NullPointerException.
	 */
	static final HashMap<Class, Integer> propertyCodes =
			createPropertyCodes();

	@SuppressWarnings("rawtypes")
	static HashMap<Class, Integer> createPropertyCodes() {
		final HashMap<Class, Integer> r = new HashMap<>();
		// Arguments alternate a class key and its Integer value; AlignByActor, Prop.CopySizeTo and
		// RemoveListenerOnRemoveStage all map to 3000, so a code does not identify a single class.
		ArrayUtils.putPairs(r,
				
				Prop.LimitByScreen.class, 19,
				AlignByActor.class, 3000,
				RefreshLinkedObjectListener.class, 467,
				CopyHeightTo.class, 2139,
				Prop.CopySizeTo.class, 3000,
				VisibleStateListener.class, 314,
				ApplySizeChangeTo.class, 94,
				CopyWidthTo.class, 2162,
				Prop.KeepWidthFrom.class, 65,
				Prop.CopyColorTo.class, 419,
				ButtonUiStateAadpterModule.class, 397,
				GroupAlign.class, 399,
				RemoveListenerOnRemoveStage.class, 3000,
				Prop.SizeExpandToRight.class, 510
		);
		return r;
	}

}
