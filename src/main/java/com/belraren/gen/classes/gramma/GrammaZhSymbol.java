/*
 * Sizes one dictionary symbol cell, showing Key in "chinese" and the pinyin in "pinyin". Rules are
 * tried in order: widen for pinyin, then the last-in-scroll case, then single symbols, then ASCII
 * words. The last two cases each return early, so only one of them applies, and each can override
 * the earlier pinyin widening.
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
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

@EmptyArrayCreate()
@InstanceCreate()
@NameToClass()

public class GrammaZhSymbol extends LinkModelGroup< DictionaryWord >
   implements IFieldNames.IGrammaZhSymbol, SetupListener   {


   
   @Override
   public void linkUIComponents() {
      super.linkUIComponents();
      CLabel pinyinLbl = ( CLabel ) find( "pinyin" );
      
      text( "chinese", model.Key );
      text( "pinyin", model.getPinyin() );
      // Widen the cell when the pinyin is wider than the character area
      float prevWidth = getWidth( "charArea" );
      float newWidth = pinyinLbl.getWidth();
      if( newWidth > prevWidth ) {
         setWidth( newWidth );
      }
      // For the last element in the scroll a Chinese key is sized to its exact text width, and the
      // method returns so the symbol and English rules never run for it.
      if( isThisElementLastInScroll() ) {
         final boolean chinese = StringHelper.isChinese( model.Key );
         if( chinese ) {
            final float textWidth = ( ( CLabel ) find( "chinese" ) ).getTextWidth();
            setWidth( textWidth );
         }
         return;
      }
      
      final String key = model.Key;
      // Only a one-character key found in StringHelper.SINGLE_SYMBOLS counts; empty, null and
      // longer keys give false.
      final boolean singleSymbol = StringHelper.isEmpty( key ) ?
         false
         : key.length() == 1 ?
            ArrayUtils.containsChar( key.charAt( 0 ), StringHelper.SINGLE_SYMBOLS )
            : false;
      if( singleSymbol ) {
         CLabel charLbl = ( CLabel ) find( "chinese" );
      
         final float prefWidth = charLbl.getPrefWidth();
         final float textWidth = charLbl.getTextWidth();
         // The cell shrinks only when the text fills less than 60% of the preferred width; with
         // prefWidth 50, textWidth 20 and prevWidth 60, 30 > 20 and the width becomes max(20, 28)
         // = 28.
         if( prefWidth * 0.6 > textWidth ) {
            float newWidthMax = Math.max( prevWidth / 3f,
               textWidth * 0.4f + textWidth );
            setWidth( newWidthMax );
         }
         return;
      }
      // Chinese characters are stripped first, so a key counts as an English word when everything
      // left is ASCII.
      final boolean englishWord = StringHelper.isAsciiOnly(
         StringHelper.stripChineseChars( model.Key ) );
      if( englishWord ) {
         CLabel charLbl = ( CLabel ) find( "chinese" );
         charLbl.setAlignment( Align.center );
      
         final float prefWidth = charLbl.getPrefWidth();
         final float textWidth = charLbl.getTextWidth();
         // English words get 20% padding around centered text, so a text width of 50 gives a cell
         // 60 wide.
         newWidth = textWidth * 1.2f;
         setWidth( newWidth );
      }
   }



   @Override
   public void setup() {
      Create.initComponent( this );
   }
   
}
