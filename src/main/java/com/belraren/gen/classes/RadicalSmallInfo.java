/*
 * Shows its String model as the text of the "model" child when linked, and setup hands the group
 * to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RadicalSmallInfo extends LinkModelGroup<String> implements
  IFieldNames.IRadicalSmallInfo, SetupListener
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    
    text("model", model);
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
  
}
