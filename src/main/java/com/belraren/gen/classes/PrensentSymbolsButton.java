/*
 * Button group with a String model. After the base linking it passes itself to
 * ButtonUiStateAadpterModule.obtain, and setup delegates to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PrensentSymbolsButton extends LinkModelGroup<String> implements
  IFieldNames.IPrensentSymbolsButton, SetupListener
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    // Runs on every linkUIComponents call and always after the base linking has finished.
    ButtonUiStateAadpterModule.obtain(this);
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
  
}
