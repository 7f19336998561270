/*
 * Declares a group bound to a FlashCardInfo model that adds no linking of its own beyond the
 * superclass, with setup passing the instance to Create.initComponent.
 */
package com.belraren.gen.classes.flashcards;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

import model.FlashCardInfo;

@InstanceCreate()

public class FlashCardRatingStars extends LinkModelGroup< FlashCardInfo >
   implements IFieldNames.IFlashCardRatingStars, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
