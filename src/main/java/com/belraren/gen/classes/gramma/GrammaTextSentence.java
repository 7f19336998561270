package com.belraren.gen.classes.gramma;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate()
@NameToClass()

public class GrammaTextSentence extends LinkModelGroup< String >
   implements IFieldNames.IGrammaTextSentence, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
      
      // Because model is typed String here, this cast always succeeds, and a null model also
      // passes through it.
      text( "text", ( CharSequence ) model );
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
