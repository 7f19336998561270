/*
 * Binds a settings group with a String model to three stored settings. After the inherited
 * linking, it connects three named child selections to holders taken from Resources, so each
 * option follows its setting. Position and size changes print diagnostics to standard output
 * around the inherited handling.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.Resources;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SettingsOptionsGroup
	extends LinkModelGroup<String>
	implements IFieldNames.ISettingsOptionsGroup, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// Child names are matched as literal strings and need not equal the Resources field names,
		// as the first and third pairs show.
		selection("settingsPlayVoiceAudioWhenSentenceFocused", Resources.settingsPlayAudioWhenSentenceFocused.getHolder());
		selection("settingsPlayVoiceAudioWhenExerciseCompleted", Resources.settingsPlayVoiceAudioWhenExerciseCompleted.getHolder());
		selection("settingsShowPinyinTonesHintmenuItem", Resources.settingsShowPinyinTonesHint.getHolder());
	}

	@Override
	public void positionChanged() {
		super.positionChanged();
		System.out.println("SettingsOptionsGroup.positionChanged() " + this.getX() + " " + this.getY());
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}

	@Override
	public void sizeChanged() {
		System.out.println("SettingsPopup.sizeChanged() " + this);
		super.sizeChanged();
	}
}
