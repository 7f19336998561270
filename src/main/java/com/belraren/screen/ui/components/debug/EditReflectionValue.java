/*
 * Base row for editing one reflected value. It lays out a centre cell, a minus cell on its left, a
 * plus cell on its right and a black value label over the centre. This base returns null for both
 * clicks, and subclasses return their own listeners. Those subclasses also update valueLabel after
 * each change.
 */
package com.belraren.screen.ui.components.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.gdx.creation.CreateExtension;
import common.util.annotation.InstanceCreate;
import common.util.reflect.ReflectionObject;

@InstanceCreate
public class EditReflectionValue extends LinkModelGroup<ReflectionObject>
{
  public CLabel valueLabel;

  /**
   * Subclasses override this hook. Its result is attached to the plus cell during
   * linkUIComponents.
   */
  public Click getPlusClick() {
    return null;
  }

  public Click getMinusClick() {
    return null;
  }

  @Override
  public void linkUIComponents()
    {
		// The centre cell is built first because the other cells and the label align to it.
		CreateExtension.Builder centerBuilder = this.actor(CCell.class);
		centerBuilder.randomColor();
		centerBuilder.position(750, 120);
		centerBuilder.track = true;
		CCell center = (CCell) centerBuilder.build();
		CreateExtension.Builder minusBuilder = this.actor(CCell.class);
		minusBuilder.randomColor();
		minusBuilder.position(150, 150);
		minusBuilder.addListener3(this.getMinusClick());
		// The plus cell below mirrors this one, using CENTER_RIGHT and a negated x offset.
		minusBuilder.alignWithOffset(center, CreateHelper.Align.CENTER_LEFT, 20, 0);
		minusBuilder.build();
		CreateExtension.Builder plusBuilder = this.actor(CCell.class);
		plusBuilder.randomColor();
		plusBuilder.position(150, 150);
		plusBuilder.addListener3(this.getPlusClick());
		plusBuilder.alignWithOffset(center, CreateHelper.Align.CENTER_RIGHT, -20, 0);
		plusBuilder.build();
		// This reads the model's current value at link time, so the model must already be set.
		String value = String.valueOf(this.model.getValue());
		CreateExtension.Builder labelBuilder = this.label("AdobeHeitiStd-Regular.otf", 50);
		labelBuilder.alignTo(center, CreateHelper.Align.CENTER);
		labelBuilder.setText2(value);
		labelBuilder.addChangeListener(CLabel.setupTextSize);
		labelBuilder.actor.setColor(Color.BLACK);
		// It is stored so the click handlers can change the shown text later.
		this.valueLabel = (CLabel) labelBuilder.build();
  }
}
