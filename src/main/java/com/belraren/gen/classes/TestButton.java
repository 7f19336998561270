/*
 * A button-like group that forwards setText to its child named "setText" and plays a scale
 * animation on each click.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TestButton
	extends LinkModelGroup<Object>
	implements IFieldNames.ITestButton, SetupListener, TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setText(CharSequence text) {
		text("setText", text);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);

		// The listener is added after Create.initLinkModelGroup, and each setup call adds another
		// one.
		addListener(new Click(){
			@Override
			public void click(InputEvent event) {

				// TestButton.this is required because plain this here refers to the anonymous
				// Click listener; the button scales to 1.2 and then back to 1.
				TestButton.this.actC(Act.scaleTo(1.2f, 1), Act.scaleTo(1f, 1));
			}
		});
	}
}
