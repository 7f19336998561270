/*
 * Shared glyph cell that binds a PrintChar model to its child actors. It lays out an optional hint
 * text, the bold border, three corner labels, and two animated images of the character.
 * linkUIComponents does the whole binding in one pass, and the glyph images are loaded through
 * loadGifs only while gifEnabled is true. setScrollFocus flips that flag and loads or unlinks the
 * images to match. The public border setters and BorderType let a row container such as
 * TrainSymbolPartUi draw joined borders across neighbouring cells.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ToFront;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.ProgressData;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.print.PrintChar;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.util.ScrollFocused;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class SheetGlyphXBase extends LinkModelGroup<PrintChar> implements SetupListener, ProgressData, ScrollFocused {
	
	/**
	 * Candidate styles passed to PrintSymbolTextContainer.fitDefinitionStyle when the hint text
	 * gets its own container.
	 */
	public static String[] definitionStyleNames = new String[]{"1612769210_14", "1612769210_16", "1612769210_20"};
	/**
	 * Controls whether linkUIComponents loads the glyph images. It starts true, and setScrollFocus
	 * keeps it equal to the latest focus state.
	 */
	public boolean gifEnabled = true;
	public static boolean legacyFlag = false;

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		
		// The hint container's rectangle comes from model.upperTextDimension.
		// bottomAdditionalHeight sets the bottomBuffer height and is added to the container's y
		// offset, so y 5 with extra height 12 gives offsetY 17.
		Rectangle bottomTextDimensions = model.upperTextDimension;
		byte bottomAdditionalHeight = model.bottomAdditionalHeight;
		
		heightAbs("bottomBuffer", bottomAdditionalHeight);
		
		// A null or empty upperHintText hides glyphText and draws no hint at all.
		boolean drawBottomText = !StringHelper.isEmpty(model.upperHintText);
		
		if( drawBottomText )
		{
			if( bottomTextDimensions != null )
			{
				// A positive extra height aligns the container outside the bottom-left of this
				// cell. Zero or a negative byte aligns it outside the top-left.
				CreateHelper.Align a = model.bottomAdditionalHeight>0 ? CreateHelper.Align.OUTSIDE_BOTTOM_LEFT : CreateHelper.Align.OUTSIDE_TOP_LEFT;
				
				CreateExtension.Builder builder = actor(PrintSymbolTextContainer.class);
				
				UiHelper.setSizeIfPresent(builder.actor, bottomTextDimensions.width, bottomTextDimensions.height);
				builder.offsetX = bottomTextDimensions.x;
				builder.offsetY = bottomTextDimensions.y + bottomAdditionalHeight;
			
				builder.alignTo(SheetGlyphXBase.this, a);
				
				PrintSymbolTextContainer c = (PrintSymbolTextContainer) builder.buildLinked(model.upperHintText);
				
				c.fitDefinitionStyle(definitionStyleNames);
				
				c.trimLabelSizeByTextDimensionSize();
				
				CLabel label = (CLabel) c.find("Definition");
				// The container height is the fitted Definition label plus 4 px, so a 20 px label
				// gives a 24 px container.
				c.setHeight( label.getHeight() + 4 );
				
				// The container takes the place of the inline glyphText label, so that label is
				// hidden.
				hide("glyphText");
			}
			else
			{
				// With no dimensions, the hint goes into glyphText itself. Ellipsis and wrap are
				// turned off so the whole text stays on one line, and then the label is trimmed to
				// the text's size.
				CLabel label = (CLabel) find("glyphText");

				label.setEllipsis(false);
				label.setWrap(false);
				
				if( model.upperHintTextStyle != null )
					label.setStyle(model.upperHintTextStyle);
				
				label.addListener(CLabel.setupTextSize);
				label.setText(model.upperHintText);
				label.trimLabelSizeByTextDimensionSize();
			}
		}
		else
		{
			hide("glyphText");
		}
		
		
		if( model.drawBoldBorder  )
		{
			ToFront front = Actions.action(ToFront.class);
			front.done = false;
			addAction(front);
		}
		
		// boldBorder visibility follows drawBoldBorder here. setBorderTop and setBorderBottom,
		// called later by a row container, make it visible again regardless.
		if( model.drawBoldBorder )
		{
			visible("boldBorder", true);
		}
		else
		{
			visible("boldBorder", false);
		}
		
		text("id", model.id );
		
		style("topLeftHSKAdditionlText", model.additionlTextTopLeftStyle);
		text("topLeftHSKAdditionlText", model.additionlTextTopLeft);
		style("topRightAdditionlText", model.additionlTextTopRightStyle);
		
		text("topRightAdditionlText", model.additionlTextTopRight);
		style("bottomLeftAdditionlText", model.additionlTextBottomLeftStyle);
		text("bottomLeftAdditionlText", model.additionlTextBottomLeft);
		
		// All four glyph actors are set shown before the check below. This way an instance that
		// was hidden for an earlier blank or non-glyph character becomes visible again when
		// relinked.
		show("id", "symbolBack", "gifImage1", "gifImageFull");
		
		if( ' ' == model.printChar || !StringHelper.isGlyphChar(model.printChar) )
		{
			hide("id", "symbolBack", "gifImage1", "gifImageFull");
		}
		else 
		{
			// Images load only while gifEnabled is true. gifImage1 is linked only if charAlpha >
			// 0, and gifImageFull only if the background character is visible with alpha > 0. For
			// example, charAlpha 0 leaves gifImage1 unlinked.
			if( gifEnabled )
			{
				boolean showGif1 = model.charAlpha > 0;
				boolean showGifFull = model.backgroundCharacterVisible && model.backgroundCharAlpha > 0;
				loadGifs(showGif1, showGifFull);
			}
			
			visible(model.backgroundCharacterVisible, "gifImageFull");
			alpha("gifImageFull", model.backgroundCharAlpha);
			
			progress("gifImage1", model.charProgress);
			alpha("gifImage1", model.charAlpha);
			
			// The id label shows only when the character is drawn (charAlpha > 0) and the id is
			// positive.
			visible(model.charAlpha > 0 && model.id > 0, "id");
		}
		
		Actor symbolBack = find("symbolBack");
		Actor gifFull = find("gifImageFull");
		Actor gif = find("gifImage1");
		
		// gif images are scaled relative to a 350 px wide source
		float th = 350;
		// Example: a 175 px symbolBack gives a scale of 175 / 350 = 0.5 for both images.
		float sclTo = symbolBack.getWidth() / th;
		gifFull.setScale(sclTo);
		gif.setScale(sclTo);
		
		if( model.radical != null )
			link("RadicalCapture", model.radical);
	}
	
	/**
	 * Toggles the bottom line of the boldBorder rectangle and forces the border visible. It does
	 * nothing if no boldBorder child exists.
	 */
	public void setBorderBottom(boolean bottom)
	{
		IUiRectangle b = (IUiRectangle) find("boldBorder");
		if( b != null )
		{
			visible(true, "boldBorder");
			b.setShadowVisible(bottom);
		}
	}

	/**
	 * Toggles the top line of the boldBorder rectangle and forces the border visible. It does
	 * nothing if no boldBorder child exists.
	 */
	public void setBorderTop(boolean top)
	{
		IUiRectangle b = (IUiRectangle) find("boldBorder");
		if( b != null )
		{
			visible(true, "boldBorder");
			b.setTopLineVisible(top);
		}
	}
	
	@Deprecated
	public void throwUnsupported()
	{
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public void setProgress(float value) {
		progress("gifImage1", value);
	}

	@Override
	public float getProgress() {
		// Any exception from the lookup is logged with this group's name, and the method returns
		// -1 instead of a progress value.
		try{
			return getProgress("gifImage1");
		}catch(Exception e){
			System.out.println("SheetGlyphXBase.getProgress() not found gifImage1 " + getName() );
			return -1;
		}
	}
	
	@Override
	public void setScrollFocus(boolean focused) {
		// Only a change of focus does anything, so repeated calls with the same value are ignored.
		if( gifEnabled != focused )
		{
			gifEnabled = focused;
			
			// Without a model, only the flag changes, and the next linkUIComponents applies it.
			if( model != null )
			{
				if( focused )
				{
					// On gaining focus, both images are requested whatever the alpha values. This
					// differs from linkUIComponents, which checks charAlpha and
					// backgroundCharAlpha.
					loadGifs(true, true);
				}
				else
				{
					// On losing focus, both image children are unlinked with null.
					link("gifImage1", (Object) null);
					link("gifImageFull", (Object) null);
				}
			}
		}
	}

	@Override
	public void removePoolableUI() {
		super.removePoolableUI();
	}
	
	/**
	 * First flag controls "gifImage1", second "gifImageFull". Nothing is linked when f.exists() is
	 * false.
	 */
	public void loadGifs(boolean fullGif, boolean backgroundGif)
	{
		WordsDatabaseApi.getInstance();
		FileHandle f = WordsDatabaseApi.getSymbolFile(model.printChar);
		
		StringHelper.isGlyphChar(model.printChar);
		
		// If the symbol file is missing, neither image is linked, and images linked earlier stay
		// as they were.
		if( f.exists() )
		{
			if( fullGif ){
				link("gifImage1", f);
			}
			if( backgroundGif ){
				link("gifImageFull", f);
			}
		}
	}
	
	/**
	 * Sets the "bounds" child to this group's width minus 2, so 100 px becomes 98 px.
	 */
	public void shrinkBoundsWidth()
	{
		setWidth("bounds", getWidth()-2);
	}
	
	/**
	 * The edge role a cell plays in a row of cells, applied by TrainSymbolPartUi.borderApplier.
	 */
	public static enum BorderType{
		None,
		Left,
		Right,
		Middle;
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
