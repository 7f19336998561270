/*
 * Shows a FlashCardInfo in a popup: after the superclass link, the model's sourceFile is put into
 * the child named "image". The instance is passed to Create.initComponent in setup.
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

public class FlashCardExtraSmallPopup extends Popup< FlashCardInfo >
   implements IFieldNames.IFlashCardExtraSmallPopup, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      // The superclass link runs before the image is read from model.
      super.linkUIComponents();
      // The cast requires the "image" child to be a CImage, otherwise it throws
      // ClassCastException; a null result fails on the next call instead.
      CImage imageNew = ( CImage ) find( "image" );
      imageNew.setImage(  model.sourceFile );
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
