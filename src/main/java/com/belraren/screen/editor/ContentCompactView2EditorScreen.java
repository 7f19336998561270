/*
 * Editor screen that lists the working document's sentences, optionally narrowed to starred or
 * to-delete ones, and links the selected sentence to the bottom dictionary panel. Two Hboolean
 * filter flags call relink when they change, and linkUIComponents reads them each time it runs. A
 * mode passed through set(Object) decides whether a selection also moves the reading page.
 * removePoolableUI stores the list's scroll offset, and the next link restores it.
 */
package com.belraren.screen.editor;

import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.Hboolean;
import com.belraren.ValueChange;
import com.belraren.api.LectionsSentencesExercisesGenerationApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.debug.KeyboardShortcutsAndSentenceEditPanel;
import com.belraren.model.LectionSettings;
import com.belraren.model.ReadingLectionData;
import com.belraren.model.Sentence;
import com.belraren.screen.AbstractReadingScreen;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.link.SetLink2;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@NameToClass
public class ContentCompactView2EditorScreen extends AbstractReadingScreen
		implements IFieldNames.IContentCompactView2EditorScreen, SetLink2 {

	/**
	 * With the default mode, or with none, selecting a sentence only updates the dictionary panel;
	 * setCurrentReadingPage also records it as the reading page.
	 */
	public static enum ContentCompactView2ScreenMode {
		none,
		setCurrentReadingPage,

	}

	/**
	 * Written in removePoolableUI and read back in linkUIComponents, so the list keeps its scroll
	 * position across re-links.
	 */
	public float scrollY;

	/**
	 * Stays null until set(Object) is called; null behaves like none.
	 */
	public ContentCompactView2ScreenMode mode;

	/**
	 * These two flags drive the list filters and re-link on change; showDictionary only toggles
	 * the panel's visibility.
	 */
	public Hboolean showOnlyStarred = new Hboolean(false);
	public Hboolean showToDeleteOnly = new Hboolean(false);
	public Hboolean showDictionary = new Hboolean(false);

	public ContentCompactView2EditorScreen() {
		// This is set on the shared singleton when the screen is constructed, and nothing here
		// sets it back.
		LectionsSentencesExercisesGenerationApi.instance().setSkipGenerateExercise(true);
		ValueChange hb = new ValueChange() {
			@Override
			public void onChange(Object oldValue, Object newValue) {
				// Unboxing assumes the flags only ever carry Boolean values; relink runs only when
				// the value actually differs.
				boolean oldV = (boolean) oldValue;
				boolean newV = (boolean) newValue;
				if (oldV != newV) {
					relink();
				}
			}
		};
		showOnlyStarred.addListener(hb);
		showToDeleteOnly.addListener(hb);
	}

	@Override
	public void set(Object t1) {
		// Any value that is not a ContentCompactView2ScreenMode throws ClassCastException here.
		this.mode = (ContentCompactView2ScreenMode) t1;
		System.out.println("ContentCompactView2Screen.setLink2() " + mode);
	}


	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// The filters below work on the result of copyOf, not on dataWithExercises itself.
		ArrayList<Sentence> copy = ArrayUtils.copyOf(super.getWorkingDocument().dataWithExercises);

		// The filters run one after the other, so with both flags on a sentence must pass both to
		// stay.
		if (showOnlyStarred.isTrue()) {
			ArrayUtils.keepIf(copy, Sentence.FAVORITE_FILTER);
		}
		if (showToDeleteOnly.isTrue()) {
			ArrayUtils.keepIf(copy, Sentence.DELETED_FILTER);
		}
		link("itemsList", copy);

		List liist = listItems("itemsList");

		// The callback's local variable named model shadows the screen's field, which is why the
		// reading page call uses ContentCompactView2EditorScreen.this.model.
		Click.setSelectedModelClickSafe(new Callable.CP() {
			@Override
			public void call(Object p) {
				Sentence model = (Sentence) p;
				link("BottomDictionaryClass", model);
				if (mode == ContentCompactView2ScreenMode.setCurrentReadingPage) {
					LectionsStudyProgressApi.getInstance().setReadingPage(ContentCompactView2EditorScreen.this.model, model);
				}
			}
		}, liist);

		// the edit panel attached to the items list works on the selected item, not the page
		actor(KeyboardShortcutsAndSentenceEditPanel.class)
				.bindTo(find("itemsList")).build().usePagedSelection = false;
		((ItemsList) find("itemsList")).setScrollY(scrollY);
		// Each star toggle is bound to its own flag, so pressing it flips the Hboolean and fires
		// the listener from the constructor.
		link("starOnlyStared", "starSelection", showOnlyStarred);
		link("starShowToDeleteOnly", "starSelection", showToDeleteOnly);
		link("starShowDictionary", "starSelection", showDictionary);

		ReadingLectionData currentLectionData = LectionsStudyProgressApi.getInstance().getCurrentLectionData();

		// The badge values come from the current lection's counts, not from the filtered list, so
		// they do not change with the filters.
		link("starOnlyStared", "value", currentLectionData.lectionFavoritesCount);
		link("starShowToDeleteOnly", "value", currentLectionData.lectionToDeleteCount);
		link("starShowDictionary", "value", "");
		visible("BottomDictionaryClass", showDictionary);
	}

	@Override
	public void removePoolableUI() {
		ItemsList e = (ItemsList) find("itemsList");
		if (e != null) {
			// The offset is read before super.removePoolableUI runs; the null check covers the
			// case where no list is found.
			scrollY = e.getScrollY();
		}
		super.removePoolableUI();
	}

}
