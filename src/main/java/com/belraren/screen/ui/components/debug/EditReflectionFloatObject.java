/*
 * Float editor row: its plus and minus clicks step the linked model's Float value by 0.05 up or
 * down. Each click writes the value back and redraws the label from what the model returns.
 */
package com.belraren.screen.ui.components.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class EditReflectionFloatObject extends EditReflectionValue
{
	public Click plusClick = new Click() {
		float step = 0.05f;
		@Override
		public void click(InputEvent event) {
			Float value = (Float)model.getValue();
			// If the model holds no value, the click does nothing, so there is no unboxing of
			// null.
			if (value == null) return;
			value += step;
			model.setValue(value);
			// The label is refreshed by reading the model again, not from the local sum.
			valueLabel.setText(String.valueOf(model.getValue()));
		}
	};

	public Click minusClick = new Click() {
		float step = -0.05f;
		@Override
		public void click(InputEvent event) {
			Float value = (Float)model.getValue();
			if (value == null) return;
			value += step;
			model.setValue(value);
			valueLabel.setText(String.valueOf(model.getValue()));
		}
	};

	@Override
	public Click getPlusClick() {
		return plusClick;
	}

	@Override
	public Click getMinusClick() {
		return minusClick;
	}

}
