/*
 * Linked group with an untyped model whose overrides only defer to LinkModelGroup's linking and to
 * Create.initLinkModelGroup, so all behaviour comes from those.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MenuOnOffToggle extends LinkModelGroup<Object> implements
  IFieldNames.IMenuOnOffToggle, SetupListener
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
