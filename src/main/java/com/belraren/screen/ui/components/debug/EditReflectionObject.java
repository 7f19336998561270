/*
 * Option editor row: its clicks move the reflected field to another entry of the options array and
 * refresh the label. Plus passes true to ArrayUtils.cycle and minus passes false. After each
 * successful write, the optional onChange callback runs. The options array and onChange are plain
 * public fields that the owner fills in after building the row.
 */
package com.belraren.screen.ui.components.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.reflect.ReflectHelper;
import common.util.reflect.ReflectionObject;

@InstanceCreate
public class EditReflectionObject extends EditReflectionValue
{
  public Object[] options;
  public Runnable onChange;
  
  public Click plusClick = new Click() {
    @Override
    public void click(InputEvent event) {
      // Until the owner assigns options, both buttons do nothing.
      if (options == null) {
        return;
      }
      Object next = ArrayUtils.cycle(true, model.getValue(), options);
      // A null result from cycle leaves the field, the label and onChange untouched.
      if (next == null) {
        return;
      }
      // write the chosen option straight into the reflected field
      ReflectionObject model = EditReflectionObject.this.model;
      model.resolveField();
      model.resolveField();
      ReflectHelper.setFieldValue(model.field, next, model.target);
      // The label is re-read from the model after the reflective write, so it shows the value the
      // field really holds.
      valueLabel.setText(String.valueOf(EditReflectionObject.this.model.getValue()));
      // onChange runs only after the field and the label are both updated, so a listener that
      // reads the model sees the new option.
      LangHelper.safeRun(onChange);
    }
  };
  
  public Click minusClick = new Click() {
    @Override
    public void click(InputEvent event) {
      if (options == null) {
        return;
      }
      Object next = ArrayUtils.cycle(false, model.getValue(), options);
      if (next == null) {
        return;
      }
      // write the chosen option straight into the reflected field
      ReflectionObject model = EditReflectionObject.this.model;
      model.resolveField();
      model.resolveField();
      ReflectHelper.setFieldValue(model.field, next, model.target);
      valueLabel.setText(String.valueOf(EditReflectionObject.this.model.getValue()));
      LangHelper.safeRun(onChange);
    }
  };
  
  @Override
  public Click getPlusClick() {
    return this.plusClick;
  }
  
  @Override
  public Click getMinusClick() {
    return this.minusClick;
  }
}
