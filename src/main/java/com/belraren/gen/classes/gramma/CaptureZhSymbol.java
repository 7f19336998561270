/*
 * Shows a DictionaryWord's Key in the "chinese" label. When StringHelper.isChinese accepts the
 * key, the label is left-aligned and the cell is shrunk to the text. Both "charArea" and the group
 * itself then take the measured text width.
 */
package com.belraren.gen.classes.gramma;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.Align;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.StringHelper;

@EmptyArrayCreate()
@InstanceCreate()
@NameToClass()

public class CaptureZhSymbol extends LinkModelGroup< DictionaryWord >
   implements IFieldNames.ICaptureZhSymbol, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
      String chinese = model.Key;
      text( "chinese", chinese );
      boolean areChinese = StringHelper.isChinese( chinese );
      // Keys that are not Chinese keep the layout's default alignment and widths.
      if( areChinese ) {
   
         CLabel label = ( CLabel ) find( "chinese" );
         label.setAlignment( Align.left );
         
         // The text is set before measuring, so this width reflects the current Key; a width of 48
         // makes both "charArea" and the group 48 wide.
         final float textWidth = label.getTextWidth();
         setWidth( "charArea", textWidth );
         setWidth( textWidth );
         
      }
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
