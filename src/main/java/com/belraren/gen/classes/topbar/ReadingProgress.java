/*
 * Reading progress indicator bound to a paged item list. On linking it subscribes a page-change
 * listener to the list. The listener writes a page counter and a percentage, then refreshes a flag
 * that tells whether the selected page's sentence is a final frame. That flag drives the group's
 * alpha. When the pooled UI is released the listener is removed, so the list stops calling back a
 * recycled instance.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.Hboolean;
import com.belraren.ProgressData;
import com.belraren.api.AdsSourceApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;

@InstanceCreate
@SuppressWarnings("rawtypes")
public class ReadingProgress
	extends LinkModelGroup<ModelItemList>
	implements IFieldNames.IReadingProgress, ProgressData, SetupListener {
	@Override
	public float getProgress() { return 0; }

	@Override
	public void setProgress(float progress) { }

	public final Runnable pageChangeListener = new Runnable() {
		@Override
		public void run () {
			if (model != null) {
				final int selectedPage = model.getSelectedPage();
				// This is the last page index, not the count. For example, with 5 pages and page 2
				// selected, the label reads 2/4 and mapInt maps 2 over the range 0..4 onto 0..100.
				final int pagesCount = model.getPagesCount() - 1;
				final int percentage = CalcUtils.mapInt(selectedPage, 0, pagesCount, 0, 100);

				setProgressText(ReadingProgress.this, "pageProgress", selectedPage + "/" + pagesCount);
				text("percentProgress", percentage + "%");

				updateFinalFrame();
			}
		}

	};

	/**
	 * Sets the named text child on the given instance and returns whatever text() returns.
	 */
	public static int setProgressText (ReadingProgress x, String name, CharSequence text) { return x.text(name, text); }

	public final void updateFinalFrame() {
		if (model != null) {
			final Sentence sentence = (Sentence) model.getSelectedPageModel();
			// With no selected page the flag keeps its previous value.
			if (sentence != null) {
				final SentenceQuestType type = sentence.getType();
				finalFrameFlag.setValue(type.isFinalFrame);
			}
		}
	}

	@Override
	public void linkUIComponents () {
		super.linkUIComponents();
		// Sets the flag here because no page change has fired yet for this link.
		updateFinalFrame();

		visible(AdsSourceApi.getInstance().bannerVisible, true);
		// Two bindings on the same flag: alpha(1,1) when it is true and alpha(0,0) when it is
		// false.
		actC(this, finalFrameFlag, "alpha(1,1)", true);
		actC(this, finalFrameFlag, "alpha(0,0)", false);

		// Expects a non-null model here.
		model.addOnPageChange(pageChangeListener);
	}
	@Override
	public void removePoolableUI() {
		super.removePoolableUI();
		// The null check lets a group that was never linked be released.
		if (model != null) {
			model.removeOnPageChange(pageChangeListener);
		}
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}

	public final Hboolean finalFrameFlag = new Hboolean(false);
}
