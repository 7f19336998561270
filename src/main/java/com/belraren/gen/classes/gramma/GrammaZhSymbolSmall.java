/*
 * Reuses every GrammaZhSymbol layout rule unchanged and registers itself in setup through
 * Create.initComponent.
 */
package com.belraren.gen.classes.gramma;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate()

public class GrammaZhSymbolSmall extends GrammaZhSymbol
   implements SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
