/*
 * Shows a FlashCardInfo in a popup: the superclass link runs first, then the model's sourceFile is
 * shown in the CImage child named "image". setup hands the instance to Create.initComponent.
 */
package com.belraren.gen.classes.flashcards;

import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

import model.FlashCardInfo;

@InstanceCreate()

public class FlashCardSmallPopup extends Popup< FlashCardInfo >
   implements IFieldNames.IFlashCardSmallPopup, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
      // A child named "image" that is not a CImage makes this cast throw ClassCastException.
      CImage imageNew = ( CImage ) find( "image" );
      imageNew.setImage(  model.sourceFile );
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
