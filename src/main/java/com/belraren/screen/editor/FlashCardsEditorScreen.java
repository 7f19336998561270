/*
 * Fills a horizontal list with flash cards built from image files in a fixed clipart directory.
 * linkUIComponents gathers the png, jpg and jpeg files and keeps the first 100. Outside headless
 * runs it drops files that fail to load as a drawable, then maps each remaining file to a
 * FlashCardInfo through flashCardFactory.
 */
package com.belraren.screen.editor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.gen.IFieldNames;

import common.gdx.GdxHelper;
import common.gdx.api.graphics.GfxApi;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;

import java.io.File;
import java.util.ArrayList;

import model.FlashCardInfo;

@InstanceCreate
@NameToClass
public class FlashCardsEditorScreen extends GenericScreen<Object> implements IFieldNames.IFlashCardsEditorScreen.Names {

	// returns true for files that cannot be loaded as an image
	public static final EachElementAction<File> clipartFileAction = new EachElementAction() {

		@Override
		public boolean run(Object p, int index) {
			File file = (File) p;
			// The file is kept only if loadDrawable returns without throwing; any exception is
			// swallowed, and the file is dropped.
			boolean remove = true;
			try {
				FileHandle fileHandle = new FileHandle(file);
				GfxApi.getInstance().loadDrawable(fileHandle);
				remove = false;
			} catch (Exception e) {

			}
			return remove;
		}

	};

	public static final Callable.CRP<FlashCardInfo, File> flashCardFactory = new Callable.CRP<FlashCardInfo, File>() {

		@Override
		public FlashCardInfo call(File file) {
			// Each card gets only its source file set.
			FlashCardInfo flashCardInfo = new FlashCardInfo();
			flashCardInfo.sourceFile = file;
			file.getAbsolutePath();
			return flashCardInfo;
		}

	};

	public File clipartDirectory = new File("C:\\sharedOneWay\\clipartDownloader\\Hsk1");

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		ModelItemList list = list("list");
		list.setHorisontalMode(true);
		list.settings().set(true, 8, 3, 10, 10);

		ArrayList<File> files = FileUtils.getFilesMatching(clipartDirectory, "png", "jpg", "jpeg");
		// The cap applies before the load check, so at most 100 load attempts are made and fewer
		// than 100 cards can remain.
		ArrayUtils.truncateTo(files, 100);
		// Headless runs skip the load check and keep all of the truncated files.
		if (!GdxHelper.isHeadless()) {
			ArrayUtils.removeWhere(files, clipartFileAction);
		}
		link("list", ArrayUtils.mapToList(files, flashCardFactory));
	}

}
