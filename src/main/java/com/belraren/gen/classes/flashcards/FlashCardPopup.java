/*
 * Shows a FlashCardInfo in a popup: linkUIComponents runs the superclass link and then shows the
 * model's sourceFile in the CImage named "image". setup passes the instance to
 * Create.initComponent.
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

public class FlashCardPopup extends Popup< FlashCardInfo >
   implements IFieldNames.IFlashCardPopup, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
      CImage imageNew = ( CImage ) find( "image" );
      // model is dereferenced directly, so it must be set before linking; a null model throws
      // NullPointerException here.
      imageNew.setImage(  model.sourceFile );
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
