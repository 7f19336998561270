/*
 * Shows a BitmapFont.Glyph for debugging: two spacer children get the glyph's xoffset and xadvance
 * as widths. A label shows the glyph character followed by both values. setup passes the instance
 * to Create.initComponent.
 */
package com.belraren.gen.classes.gramma;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;

@EmptyArrayCreate()
@InstanceCreate()

public class DebugGlyphPreview extends LinkModelGroup< BitmapFont.Glyph >
   implements IFieldNames.IDebugGlyphPreview, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();

      int offsetBefore = model.xoffset;
      int offsetAfter = model.xadvance;
      // The spacer widths come straight from the glyph's pixel metrics, so a glyph with xoffset 2
      // and xadvance 10 draws spacers 2 and 10 wide.
      width( "offsetBefore" , offsetBefore );
      width( "offsetAfter" , offsetAfter );
      CLabel label = ( CLabel ) find( "glyphLbl" );
      // id is cast to char to show the glyph itself; with offsets 2 and 10 the label ends in "
      // 2_10".
      label.setText( "" + (char) model.id + " " + offsetBefore + "_" + offsetAfter );
      
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
