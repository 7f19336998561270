/*
 * Linked group with an untyped model; both overrides only call the base linking and
 * Create.initLinkModelGroup, so no behaviour is added here.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class OptionsGroup extends LinkModelGroup<Object> implements
  IFieldNames.IOptionsGroup, SetupListener
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
  
}
