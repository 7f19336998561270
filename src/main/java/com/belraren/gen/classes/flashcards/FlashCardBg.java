/*
 * Declares a clipped image widget with no typed model; linkUIComponents only defers to the
 * superclass, and setup hands the instance to Create.initComponent.
 */
package com.belraren.gen.classes.flashcards;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate()

public class FlashCardBg extends ImageClipped< Object >
   implements IFieldNames.IFlashCardBg, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
