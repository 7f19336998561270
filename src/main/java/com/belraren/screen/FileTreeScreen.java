/*
 * Builds a full-screen item list and two sample labels in its constructor, then on show creates
 * one file-tree item rooted at a fixed directory. show depends on fileItemList from the
 * constructor. The item is given that list and a lister that maps a File to its children with
 * listFiles. If either assignment fails, the code reports the error and then throws.
 */
package com.belraren.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.components.FileTreeUiItem;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CellLabel;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;

import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.FontAssetData;
import common.gdx.creation.StyleSetter;
import common.util.annotation.InstanceCreate;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.link.Link;
import common.util.link.LinkHelper;

import java.io.File;

@InstanceCreate
public class FileTreeScreen extends LangAppScreen
{

	// ===============================================================
	// Fields
	// ===============================================================

	public ItemsList fileItemList;

	// ===============================================================
	// Methods for/from SuperClass/Interfaces
	// ===============================================================


	@Override
    public void show()
    {
		super.show();
		// Content sits at the top-left so tree rows start from the corner rather than the centered
		// layout the constructor set.
		fileItemList.setContentAlign(CreateHelper.CAlign.TOP_LEFT);
		Callable.CRP lister = new Callable.CRP() {
			@Override
			public Object call(Object i) {
				// listFiles returns null for a path that is not a directory or cannot be read, so
				// callers of the lister can receive null.
				return ((File) i).listFiles();
			}
		};

		CreateExtension.Builder<FileTreeUiItem> uiItemBuilder = CreateExtension.begin(new FileTreeUiItem());
		FontAssetData fontData = Create.getFontAsset("AdobeHeitiStd-Regular.otf", 30);
		Actor uiItem = uiItemBuilder.actor;
		// The font is applied only when the actor supports StyleSetter; otherwise fontData goes
		// unused.
		if (uiItem instanceof StyleSetter) {
			((StyleSetter) uiItem).setStyle(fontData);
		}
		((Link) uiItemBuilder.actor).link(new File("C://temp"));
		// If trySet2 reports failure, the helper is called; should it return normally, throw null
		// raises a NullPointerException.
		if (!LinkHelper.trySet2(uiItemBuilder.actor, fileItemList)) {
			LangHelper.failNotAllowedEmpty();
			throw null;
		}
		if (!LinkHelper.trySet3(uiItemBuilder.actor, lister)) {
			LangHelper.failNotAllowedEmpty();
			throw null;
		}
		// Sets the builder's id to 0 before build.
		uiItemBuilder.setId2(0);
		FileTreeUiItem item = uiItemBuilder.build();
		// Sets an offset of 2 on the list once the item is built.
		fileItemList.setOffset(2);
    }

	public FileTreeScreen()
	{
		// The list is built inside this screen and filled with a random color, full-screen size
		// and child-only touch.
		CreateExtension.Builder<ItemsList> listBuilder = CreateExtension.beginIn( this, new ModelItemList() );
		listBuilder.randomColor();
		listBuilder.fillScreen();

		listBuilder.childrenOnlyTouch();
		listBuilder.align = CreateHelper.Align.CENTER;
		fileItemList = listBuilder.build();

		// Uses getOrCreateFontAsset, whereas show uses getFontAsset, for the same font file and
		// size.
		CreateExtension.Builder<CLabel> labelBuilder = CreateExtension.labelWithData(this, Create.getOrCreateFontAsset("AdobeHeitiStd-Regular.otf", 30, 0 ));
		labelBuilder.setText2("asdadas");
		CLabel label = labelBuilder.build();

		CreateExtension.Builder<CellLabel> cellLabelBuilder = CreateExtension.beginIn( this, new CellLabel() );
		cellLabelBuilder.setText2("asdasd");
		FontAssetData cellFontData = Create.getOrCreateFontAsset("AdobeHeitiStd-Regular.otf", 30, 0 );
		Actor cellActor = cellLabelBuilder.actor;
		if (cellActor instanceof StyleSetter) {
			((StyleSetter) cellActor).setStyle(cellFontData);
		}
		// Shifts the cell label by 100 on both axes so it sits apart from the first label.
		cellLabelBuilder.offset(100f, 100f);
		CellLabel cellLabel = cellLabelBuilder.build();

	}

}
