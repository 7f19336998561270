/*
 * Renders a Sentence as a row of single symbols plus its English line. WordsDatabaseApi splits the
 * model into a pooled list, which is linked to the "list" child and then returned to PoolLv2. The
 * "english" label gets the model's translation. On desktop an empty translation is replaced by a
 * placeholder.
 */
package com.belraren.gen.classes.gramma;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@EmptyArrayCreate()
@InstanceCreate()
@NameToClass()

public class GrammaZhSentence extends LinkModelGroup< Sentence >
   implements IFieldNames.IGrammaZhSentence, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
      
      final WordsDatabaseApi database = WordsDatabaseApi.getInstance();
      // The list is borrowed from PoolLv2 and must be freed once used; the raw type accepts
      // whatever splitToSingleSymbols adds.
      ArrayList singleSymbols = PoolLv2.list();
      database.splitToSingleSymbols( model, singleSymbols );
      
      link( "list", singleSymbols );
      
      // Freeing comes after link, so the list is only handed back once "list" has been bound from
      // it.
      PoolLv2.free( singleSymbols );
      String translation = model.english;
      // The placeholder is used only on desktop; on other platforms an empty or missing
      // translation is passed to the label unchanged.
      if( GdxHelper.isDesktop() && StringHelper.isEmpty( translation ) ) {
         translation = "Should be translated";
      }
   
      text( "english", translation );
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
