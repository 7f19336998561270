package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.PrintData;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

/**
 * Untyped linked group that accepts only PrintData. link casts its argument before passing it to
 * the base, and setup calls Create.initLinkModelGroup.
 */
@InstanceCreate
public class QuickPrintPanel extends LinkModelGroup implements
  IFieldNames.IQuickPrintPanel, SetupListener
{
  
  @Override
  public void link(Object model)
  {
    // A model of any other non-null type throws ClassCastException here, while null passes the
    // cast and reaches the base link.
    super.link((PrintData) model);
  }
  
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
