/*
 * Declares an untyped model group whose linkUIComponents adds nothing to the superclass; setup
 * passes the instance to Create.initComponent.
 */
package com.belraren.gen.classes.flashcards;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate()

public class TestItem extends LinkModelGroup< Object >
   implements IFieldNames.ITestItem, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
