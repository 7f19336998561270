/*
 * Defines a button that holds a centered label and keeps that label inside the padding of the
 * background drawable. Each constructor builds the label from a font asset or font name and then
 * calls initialiaze, which centers the label and applies any starting text. Text changes and
 * ellipsis toggles go through setupSize, which grows the button to fit the label and never shrinks
 * it. The label is re-centered when the width does not change, and by sizeChanged otherwise. On
 * each draw, the label color is chosen from the pressed state.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.gdx.api.assets.AssetData;
import common.gdx.api.assets.RegionData;
import common.gdx.api.graphics.GfxApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.FontAssetData;
import common.gdx.creation.SStyleSetter;
import common.gdx.creation.StyleSetter;
import common.gdx.creation.TextProvider;
import common.gdx.creation.TextSetter;

public class CTextButton extends CButton implements TextSetter, TextProvider, StyleSetter, SStyleSetter {
   /**
    * Final and assigned only after the superclass constructor returns, so it is null during that
    * constructor.
    */
   public final CLabel label;
   /**
    * Used only while the button is pressed; when null, a pressed button falls back to fontColor.
    */
   public Color downFontColor;
   public Color fontColor;

   private void initialiaze( CharSequence text ) {
      // With no background all insets stay zero, and the label is centered on the full button.
      float x = 0f, y = 0f, right = 0f, top = 0f;
      if( bg != null ) {
         x = bg.getLeftWidth();
         y = bg.getBottomHeight();
         right = bg.getRightWidth();
         top = bg.getTopHeight();
      }
      CreateHelper.alignInParent( label,
         (getWidth() - x - right) * 0.5f + x, (getHeight() - top - y ) * 0.5f + y,
         CreateHelper.Align.CENTER
      );
      label.setAlignment( CreateHelper.CAlign.CENTER.align );

      // Compares references against the literal that the no-text constructors pass, so those skip
      // setText and its resizing.
      if( text != "" ) { // Set if the text isn't the default
         setText( text );
      }
   }
   private void setupSize() {
      // The offset names cross sides (topOffset holds the bottom height, y the right width), but
      // each sum still gives the correct horizontal or vertical padding.
      boolean ellipse = label.isEllipse();
      float x = 0f, y = 0f, topOffset = 0f, bottomOffset = 0f;
      if( bg != null ) {
         x = bg.getLeftWidth();
         topOffset = bg.getBottomHeight();
         y = bg.getRightWidth();
         bottomOffset = bg.getTopHeight();
      }
      // With ellipsis the width is kept, otherwise it grows to fit the label
      float labelW = ellipse ? getWidth() : label.getPrefWidth() + x + y;
      float old = getWidth();
      setWidth( Math.max( labelW, old ) );
      // An unchanged width means sizeChanged did not run, so the label is re-centered here. For
      // width 100 with insets 10, x is (100-20)*0.5+10 = 50.
      if( old == getWidth() ) {
         if( ellipse ) {
            // In ellipsis mode the label fills the padded area so that overlong text is truncated
            // to the button instead of widening it.
            label.setSize( getWidth() - x - y, getHeight() - topOffset - bottomOffset );
         }
         CreateHelper.alignInParent( label,
            (getWidth() - x - y ) * 0.5f + x, (getHeight() - bottomOffset - topOffset) * 0.5f + topOffset,
            CreateHelper.Align.CENTER
         );
      }
   }

   public CTextButton( RegionData upRegion, RegionData downRegion, RegionData checkedRegion, AssetData fontAsset ) {
      this( "", upRegion, downRegion, checkedRegion, fontAsset );
   }
   public CTextButton( CharSequence text, RegionData upRegion, RegionData downRegion, RegionData checkedRegion, AssetData fontAsset ) {
      this( text, upRegion, downRegion, checkedRegion, null, fontAsset );
   }
   public CTextButton( CharSequence text, RegionData upRegion, RegionData downRegion, RegionData checkedRegion, RegionData disabledRegion, AssetData fontAsset ) {
      super( upRegion, downRegion, checkedRegion, disabledRegion );

      label = CreateExtension.labelWithData( this, fontAsset ).build();

      initialiaze( text );
   }
   public CTextButton( String upRegion, String downRegion, String checkedRegion, String fontAsset ) {
      this( "", upRegion, downRegion, checkedRegion, fontAsset );
   }
   public CTextButton( CharSequence text, String upRegion, String downRegion, String checkedRegion, String fontAsset ) {
      this( text, upRegion, downRegion, checkedRegion, (String)null, fontAsset );
   }
   public CTextButton( CharSequence text, String upRegion, String downRegion, String checkedRegion, String disabledRegion, String fontAsset ) {
      super( upRegion, downRegion, checkedRegion, disabledRegion );

      CreateExtension.Builder builder = CreateExtension.current();
      GfxApi gfxApi = CreateExtension.gfxApi;
      LabelStyleEx fontLabelStyle;
      // Locks on the shared gfxApi so the cache lookup and the load happen as one step for every
      // thread using it.
      synchronized( gfxApi ) {
         fontLabelStyle = gfxApi.getCached( LabelStyleEx.class, fontAsset );
         if( fontLabelStyle == null ) {
            // Build the style from the font, preferring the custom font provider when set
            fontLabelStyle = gfxApi.loadLabelStyle( gfxApi.fontProvider != null
               ? gfxApi.fontProvider.call( fontAsset )
               : Create.getFontAssetFromName( fontAsset ) );
         }
      }
      // Builds the label through the current builder, attaches it to this button, and casts the
      // built actor to CLabel.
      builder.attachTo( this, builder.createLabel( fontLabelStyle ) );
      label = (CLabel)builder.build();

      initialiaze( text );
   }
   public CTextButton( CharSequence text, String upRegion, String downRegion, String checkedRegion, String disabledRegion, AssetData fontAsset ) {
      super( upRegion, downRegion, checkedRegion, disabledRegion );

      label = CreateExtension.labelWithData( this, fontAsset ).build();

      initialiaze( text );
   }

   @Override
   public void draw( Batch batch, float parentAlpha ) {
      // Reapplied every frame, so fontColor overrides any color set directly on the label; if both
      // colors are null, the label keeps its own color.
      if( isPressed() && downFontColor != null ) {
         label.setColor( downFontColor );
      } else if( fontColor != null ) {
         label.setColor( fontColor );
      }
      super.draw( batch, parentAlpha );
   }
   @Override
   public void sizeChanged() {
      super.sizeChanged();
      // Skips the call made before label is assigned, and also skips re-centering when there is no
      // background.
      if( label != null && bg != null ) {
         float x = bg.getLeftWidth(), topOffset = bg.getBottomHeight(), y = bg.getRightWidth(), bottomOffset = bg.getTopHeight();
         if( label.isEllipse() ) {
            label.setSize( getWidth() - x - y, getHeight() - topOffset - bottomOffset );
         }
         CreateHelper.alignInParent( label,
            (getWidth() - x - y ) * 0.5f + x, (getHeight() - bottomOffset - topOffset) * 0.5f + topOffset,
            CreateHelper.Align.CENTER
         );
      }
   }

   /** @return the instantiated button's label. */
   public CLabel getLabel() {
      return label;
   }
   /** @return the instantiated button's text. */
   @Override
   public CharSequence getText() {
      return label.getText();
   }

   /** Set if the button's text supports ellipse */
   public void setEllipsis( boolean supportEllipse ) {
      label.setEllipsis( supportEllipse );
      // Toggling ellipsis changes whether the width may grow, so the size is recomputed.
      setupSize();
   }

   /** Set the colors of the button's label text */
   public void setLabelColorStyle( Color fontColor, Color downFontColor ) {
      this.fontColor = fontColor;
      this.downFontColor = downFontColor;
   }
   @Override
   public void setStyle( String styleName ) {
      label.setStyle( styleName );
   }
   @Override
   public void setStyle( AssetData fontAsset ) {
      label.setStyle( fontAsset );
   }
   @Override
   public void setText( CharSequence text ) {
      // The label resizes to its text first, because setupSize reads its preferred width.
      label.setTextAndSize( text );
      setupSize();
   }
   public void setTextWidth( float targetWidthPixels, float minWidthPixels ) {
      float w = label.getGlyphLayout().width;
      // The width is the text width plus scaled padding, but never below the minimum times the
      // screen scale; for example, a minimum of 100 at scaleFactor 2 gives at least 200.
      float newW = Math.max( UiHelper.scaleValue( targetWidthPixels ) + w, minWidthPixels * ScreenHelper.scaleFactor );
      setWidth( newW );
   }
   public static void setTextWidth( float targetWidthPixels, float minWidthPixels, CTextButton... buttons ) {
      // Applies the same padding and minimum to each button; their widths still differ with their
      // own text widths.
      for( CTextButton button : buttons ) {
         button.setTextWidth( targetWidthPixels, minWidthPixels );
      }
   }
}
