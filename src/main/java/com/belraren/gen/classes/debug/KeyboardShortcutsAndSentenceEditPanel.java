/*
 * Binds editor keyboard shortcuts for a paged list of sentences and carries out the edits they
 * trigger: moving a sentence's audio start and end, soft and hard deletion, favorites, merging
 * with the previous sentence, text editing through input dialogs or an on-screen edit keyboard,
 * auto-play and a media export of favorites. linkUIComponents registers every shortcut under the
 * current screen's class and keeps the handles in keyPressedClicks; removePoolableUI clears them
 * from the screen's key mask and returns the list to the pool. Most edits take getSelectedModel,
 * change the Sentence, relink its row UI and then call save, which writes the whole working
 * lection and fires a refresh notice. The dialogOpen flag, set while the F12 edit keyboard is
 * shown, makes the deletion, favorites and sound-length actions return early.
 */
package com.belraren.gen.classes.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ToFront;
import com.badlogic.gdx.scenes.scene2d.ui.CTextArea;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.common.debug.ToolsAndSettings;
import com.belraren.api.AudioPlayer;
import com.belraren.api.LectionsSentencesExercisesGenerationApi;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.audio.AudioAutoPlay;
import com.belraren.audio.common.AudioResourcesManager;
import com.belraren.gen.classes.ReadingScreenFrame;
import com.belraren.gen.classes.TextToImageActor;
import com.belraren.gen.classes.keyboard.EditTextKeyboard;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.ReadingLectionData;
import com.belraren.model.Sentence;
import com.belraren.screen.EDITOR_LectionsPackMenuAndChangeSettingsScreen;
import com.belraren.screen.editor.ContentCompactView2EditorScreen;

import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.KeyPressedClick;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.gdx.utils.StringBuildHelper;
import common.support.third.common.FFMpeg;
import common.util.IArrayUtils;
import common.util.Selection;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.process.ProcessExecute;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@Keep
public class KeyboardShortcutsAndSentenceEditPanel
		extends LinkModelGroup<ModelItemList>
		implements SetupListener {

	/**
	 * Toggled by autoPlayTillEnd; while true, playSelectedSentence keeps rescheduling itself so
	 * playback steps through the list.
	 */
	public boolean autoPlay;
	/**
	 * Filled in linkUIComponents and freed in removePoolableUI, so it is null before the first
	 * link and after removal.
	 */
	public ArrayList<KeyPressedClick> keyPressedClicks;
	
	public EditorLinkedWords linkedWords = new EditorLinkedWords();
	public ScreenApi screenApi = ScreenApi.getInstance();

	/**
	 * When true, the selection is the page shown in model rather than the selected item. See
	 * getSelectedModel.
	 */
	public boolean usePagedSelection = true;

	/**
	 * Registers the click keyed by the class of the screen current at call time, and keeps the
	 * returned handle so removePoolableUI can null it out of the screen's key mask.
	 */
	private void addKeyPressedClick (Click click, int... keys) {
		Class c = screenApi.getCurrentScreen().getClass();
		keyPressedClicks.add(Click.addKeyPressedClick(c, click, keys));
	}

	/**
	 * Same as the overload above, but passes a description along with the registration.
	 */
	private void addKeyPressedClick (String description, Click click, int... keys) {
		Class c = screenApi.getCurrentScreen().getClass();
		keyPressedClicks.add(Click.addKeyPressedClick(description, c, click, keys));
	}

	/**
	 * A first press sets autoPlay and starts the loop. A second press clears it, so this call and
	 * the pending delayed call both return without doing anything, which ends the loop.
	 */
	private void autoPlayTillEnd () {
		autoPlay = !autoPlay;
		playSelectedSentence();
	}

	/**
	 * Flips the flag that skips exercise generation, then fires the full-view refresh notice so
	 * the editor view is rebuilt with the new mode.
	 */
	private void changeAddExerciseMode () {
		LectionsSentencesExercisesGenerationApi api = LectionsSentencesExercisesGenerationApi.instance();
		
		api.skipGenerateExercise.toggle();
		LectionsStudyProgressApi.getInstance().fireNotice(LectionsStudyProgressApi.EventsId.contentEditedByEditorFullViewRefreshRequest);
		
		System.out.println(String.format ("changeAddExerciseMode: api.skipGenerateExercise=%s"
			, api.skipGenerateExercise
			));
	}

	/**
	 * Opens a text input prefilled with the sentence's pinyin. On confirm the text replaces
	 * pinyin, the sentence is marked edited, its row is relinked and the lection is saved.
	 */
	private void editChinesePinyinText (InputEvent e) {
		AudioAutoPlay.getInstance().consumeRunning();
		
		final Sentence selected = getSelectedModel();
		String ch = selected.pinyin;

		boolean createdFromDictionaryPinyin = false;
		// With no stored pinyin, a suggestion is built instead: the sentence is split into
		// single-symbol dictionary words and their pinyin is filled in. Asian non-punctuation
		// words contribute their pinyin and any other word contributes its Key text, all joined by
		// single spaces.
		if (StringHelper.isEmpty(ch)) {
			createdFromDictionaryPinyin = true;
			ArrayList<DictionaryWord> pinyinWords = PoolLv2.list();
			
			WordsDatabaseApi
				.getInstance()
				.splitToSingleSymbols(selected, pinyinWords);
			
			WordsDatabaseApi
				.getInstance()
				.replacePinyin (selected, pinyinWords);
			
			StringBuildHelper sb = StringBuildHelper.acquire();
			sb.separator = " ";
			for (DictionaryWord w : pinyinWords) {
				boolean asiaString = w.isAsiaString();
				boolean punctuation = w.isPunctuation();
				if (asiaString && !punctuation) {
					sb.appendSequence(w.getPinyin());
				} else {
					sb.appendSequence(w.Key);
				}
			}
			// Removes the spaces left at the ends of the joined text.
			sb.trimChar(' ');
			ch = sb.toString();
			// The pooled word list goes back to the pool before the dialog opens, because only the
			// built string is needed after this point.
			LangHelper.releaseList (pinyinWords);
		}
		
		// The dialog title shows whether the prefilled text came from the dictionary or from the
		// stored pinyin.
		Click.
		getTextInputClick("Edit chinese Pinyin (createdFromDictionaryPinyin = " + createdFromDictionaryPinyin + ")", ch, new Callable.CP() {
			@Override
			public void call (Object param) {
				String text = (String) param;
				
				selected.editedByMe = true;
				selected.pinyin = text;
				
				// Relinking the row's UI makes it show the changed model. The same step follows
				// every text edit in this class.
				LinkModelGroup u = (LinkModelGroup) model.getUiByModel(selected);
				u.relink();
				
				save(selected);
			}
		}
		).click (e);
	}

	/**
	 * Replaces the Chinese text through setTranslation and clears pinyin, so the old pinyin is not
	 * kept for the new text; the next editChinesePinyinText then rebuilds it from the dictionary.
	 */
	private void editCurrentChineseText (InputEvent e) {
		AudioAutoPlay.getInstance().consumeRunning();
		
		final Sentence selected = getSelectedModel();
		Click.
		getTextInputClick("Edit chinese text", selected.getChinese(), new Callable.CP() {
			@Override
			public void call (Object param) {
				String text = (String) param;
				selected.setTranslation(text);
				
				selected.editedByMe = true;
				selected.pinyin = "";
				
				LinkModelGroup u = (LinkModelGroup) model.getUiByModel(selected);
				u.relink();
				
				save(selected);
			}
		})
		.click (e);
	}
	
	/**
	 * Edits only the English text. Chinese and pinyin stay as they are.
	 */
	private void editCurrentEnglishText (InputEvent e) {
		final Sentence selected = getSelectedModel();
		Click.getTextInputClick("Edit chinese text", selected.english, new Callable.CP() {
			@Override
			public void call (Object param) {
				String text = (String) param;
				selected.english = text;
				selected.editedByMe = true;
				
				LinkModelGroup u = (LinkModelGroup) model.getUiByModel(selected);
				u.relink();
				
				save(selected);
			}
		})
		.click (e);
	}

	/**
	 * Toggles the favorites flag, which saveCurrentFrameMediaChunkAllLections uses to choose the
	 * sentences it exports.
	 */
	private void favoritesChange () {
		if (dialogOpen) {return;};
		
		Sentence sentence = getSelectedModel();
		sentence.favorites.toggle();
		
		save(sentence);
	}

	/**
	 * Returns the sentence of the selected page when usePagedSelection is true, otherwise the
	 * list's selected item. softDelete and both changeSoundLen methods return early when this
	 * gives null.
	 */
	private Sentence getSelectedModel() {
		return 
			usePagedSelection ? ((Sentence)model.getSelectedPageModel()) : ((Sentence)model.getSelectedModel());
	}

	/**
	 * Removes every sentence marked deleted and saves once at the end. Each call to delete passes
	 * applySave false, so the lection is not rewritten once per sentence.
	 */
	private void hardDelete () {
		if (dialogOpen) {return;}
		
		boolean changed = false;
		// Walking from the end keeps the positions of sentences not yet visited unchanged while
		// delete removes entries.
		for (Sentence sentence : ArrayUtils.reverseIterable(getWorkingDocument().dataWithExercises)) {
			if (sentence.deleted.isTrue()) {
				changed = true;
				delete(sentence, false);
			}
		}
		if (changed) {
			save(null);
		}
	}

	// entry points for the click classes kept outside this file
	public static Sentence selectedSentenceOf (KeyboardShortcutsAndSentenceEditPanel panel) {
		return panel.getSelectedModel();
	}

	public static void saveSentence (KeyboardShortcutsAndSentenceEditPanel panel, Sentence sentence) {
		panel.save(sentence);
	}
	
	/**
	 * Set true by the F12 keyboard and reset when its edit is done or it leaves the stage.
	 */
	public boolean dialogOpen;
	
	/**
	 * Switches the current screen to the lection that follows the working one in desktop menu
	 * order. The null check covers the case with no following entry, and the identity check keeps
	 * the screen from relinking the same lection.
	 */
	private void nextLection () {
		LectionSettings[] items = LectionsSentencesMenuDataApi.getInstance().getDesktopMenuItems();
		LectionSettings lection = getWorkingDocument().model;
		LectionSettings nextLesson = ArrayUtils.getOrNullInArray(items, ArrayUtils.indexOf(lection, items) + 1);
		if (nextLesson != null && nextLesson != lection) {
			ScreenApi.getInstance().getCurrentScreen().link(nextLesson);
		};
	}
	
	/**
	 * One step of auto-play: selects the item after the current one, scrolls to it, plays its
	 * clip, and after a delay posts itself again. The delay is 5000 ms when no clip file exists,
	 * otherwise 1000 + 1000 × duration; for example, a duration of 2.5 gives 3500 ms.
	 */
	private void playSelectedSentence () {
		if (autoPlay) {
			Sentence selected = (Sentence) model.getSelectedModel();
			
			// The next sentence is found in a copy of the model items, and the copy is released
			// right after.
			ArrayList<Sentence> items = LangHelper.newEmptyArrayList();
			IArrayUtils.addAllList(items, model.getModelItems());
			
			Sentence nextSentence = ArrayUtils.nextOf(selected, items);
			PoolLv1.release(items);
			
			model.scrollTo(nextSentence);
			
			{
				AudioResourcesManager audioResources = AudioResourcesManager.getInstance();
				
				AudioPlayer player = AudioPlayer.getInstance();
				
				File file = audioResources.getSentenceClip(nextSentence);
				
				Selection.Methods.selectOnlyInList(model.getUiByModel(nextSentence), model.getItems());
				
				long delay = 5000;
				if (file != null) {
					player.playSingle(1, new FileHandle(file));
					delay = (long) (1000 + 1000 * nextSentence.getDuration());
				}
				
				System.out.println("SentenceEditPanel.playSelectedSentence() " + delay);
				// postRunnable moves the next step back onto the libGDX application thread, where
				// the UI selection and audio calls are made.
				LangHelper.singleExecutor.executeWithDelay("playSelectedSentence", delay, new Runnable() {
					@Override public void run () {
						Gdx.app.postRunnable(new Runnable() {
							@Override public void run () {
								playSelectedSentence();
							}
						});
					}
				});
			}
		};
	}
	
	/**
	 * Mirror of nextLection: steps one entry back in menu order, with the same null and identity
	 * checks.
	 */
	private void prevLection () {
		LectionSettings[] items = LectionsSentencesMenuDataApi.getInstance().getDesktopMenuItems();
		LectionSettings lection = getWorkingDocument().model;
		
		LectionSettings nextLesson = ArrayUtils.getOrNullInArray(items, ArrayUtils.indexOf(lection, items) - 1);
		if (nextLesson != null && nextLesson != getWorkingDocument().model) {
			ScreenApi.getInstance().getCurrentScreen().link(nextLesson);
		}
	}
	
	/**
	 * Reassigns the list's ids through setIdsLenient, starting from 1, then saves the lection.
	 */
	private void redefineIdNumbers () {
		IdSetter.Methods.setIdsLenient(1, model.getModelItems());
		save(null);
	}
	
	/**
	 * Deletes the sentence's media chunk file, saves, then asks for clip 1 and plays it when a
	 * file is returned. Both changeSoundLen methods call this after moving a bound, so the changed
	 * range is heard.
	 */
	private void refreshSoundFileAndPlay (Sentence s) {
		AudioResourcesManager audioResources = AudioResourcesManager.getInstance();
		AudioPlayer audioPlayer = AudioPlayer.getInstance();
		
		File mediaChunkFile = audioResources.getMediaChunkFile(s);
		mediaChunkFile.delete();
		save(s);
		
		File clipFile = audioResources.getClipFile(s, 1);
		if (clipFile != null) {
			FileHandle file = new FileHandle(clipFile);
			audioPlayer.playSingle (1, file);
		}
	}
	
	/**
	 * Writes the whole working lection, not just the given sentence, then fires the editor refresh
	 * notice with the sentence as its argument; bulk edits pass null.
	 */
	private void save(Sentence selected) {
		ReadingLectionData workingDocument = getWorkingDocument();
		workingDocument.saveLection();
		LectionsStudyProgressApi.getInstance().fireNotice(LectionsStudyProgressApi.EventsId.contentEditedByEditorFullViewRefreshRequest, selected);
	}
	
	/**
	 * Replaces the Chinese text with a fixed marker and clears pinyin, leaving English as the
	 * sentence's only text. The field is set directly here, not through setTranslation.
	 */
	private void setTranslationToUseOnlyEnglish () {
		Sentence selectedModel = getSelectedModel();

		selectedModel.chinese = "***";
		
		selectedModel.pinyin = "";
		selectedModel.editedByMe = true;
		((LinkModelGroup) model.getUiByModel(selectedModel)).relink();
		
		save(selectedModel);
	}
	
	/**
	 * Only toggles the deleted mark; hardDelete (HOME) later removes all marked sentences.
	 */
	private void softDelete () {
		if (dialogOpen) {return;}
		
		Sentence sentence = getSelectedModel();
		if (sentence == null) {return;}
		
		sentence.deleted.toggle();
		save(sentence);
		AudioAutoPlay.getInstance();
	}

	/**
	 * Sets the deleted mark to param on frames 0 through the selected page inclusive, then saves
	 * once. For example, with page 3 selected, frames 0 to 3 are marked.
	 */
	private void softDeleteBegin (boolean param) {
		if (dialogOpen) {return;}
		
		for (int i = 0; i <= model.getSelectedPage(); i++) {
			ReadingScreenFrame frame = (ReadingScreenFrame)model.get(i);
			Sentence sentence = frame.getModel();
			sentence.deleted.setValue(param);
			frame.relink();
		}
		
		save(null);
	}
	
	/**
	 * Sets the mark from the selected page through the last item, so the selected frame is covered
	 * by both this method and softDeleteBegin.
	 */
	private void softDeleteEnd (boolean param) {
		if (dialogOpen) {return;}
		
		List items = model.getItems();
		
		for (int i = model.getSelectedPage(); i < items.size(); i++) {
			ReadingScreenFrame frame = (ReadingScreenFrame)model.get(i);
			Sentence sentence = frame.getModel();
			sentence.deleted.setValue(param);
			frame.relink();
		}
		
		save(null);
	}
	
	/**
	 * Moves the start bound (start true) or the end bound by param. It returns early while a
	 * dialog is open, while any actor holds keyboard focus, so letters typed into a text field do
	 * not also fire these letter shortcuts, or when nothing is selected.
	 */
	public synchronized void changeSoundLen (float param, boolean start) {
		if (dialogOpen) {return;}
		
		if (ScreenApi.getInstance().getCurrentScreen().getStage().getKeyboardFocus() != null) {return;}
		Sentence selectedModel = getSelectedModel();
		if (selectedModel == null) {return;}
		
		// Playback is stopped before refreshSoundFileAndPlay deletes the sentence's media chunk
		// file.
		AudioPlayer.getInstance().stopPlaying();
		selectedModel.changeSoundLen (param, start);
		
		refreshSoundFileAndPlay(selectedModel);
	}

	/**
	 * Moves both bounds in one step, with the same guards as changeSoundLen. For example, Z with
	 * SHIFT_LEFT passes +15 for the start and -15 for the end, the opposite signs of M with
	 * SHIFT_LEFT.
	 */
	public synchronized void changeSoundLen2 (float startSeconds, float endSeconds) {
		if (dialogOpen) {return;}
		
		if (ScreenApi.getInstance().getCurrentScreen().getStage().getKeyboardFocus() != null) {return;}
		Sentence selectedModel = getSelectedModel();
		if (selectedModel == null) {return;}

		AudioPlayer.getInstance().stopPlaying();
		selectedModel.changeSoundLen (startSeconds, true);
		selectedModel.changeSoundLen (endSeconds, false);
		
		refreshSoundFileAndPlay(selectedModel);
	}

	/**
	 * Shows a text input whose prompt asks for YES, and runs confirmed through LangHelper.safeRun
	 * when the input is submitted, whatever text was entered.
	 */
	public void confirmationDialog (InputEvent e, final Runnable confirmed) {
		Click.getTextInputClick("Press YES to delete english on all lections", "", new Callable.CP() {
			@Override
			public void call (Object param) {
				String text = (String) param;
				
				runAction();
			}
			public void runAction() {
				LangHelper.safeRun(confirmed);
			};
		}).click(e);
	}
	
	public void copyWord () {
		Sentence sentence = getSelectedModel();
		getWorkingDocument().dataWithExercises.indexOf(sentence);
		
		ReflectHelper.throwUnsupported(sentence);
		throw null;
	};

	/**
	 * Deletes and then saves; see the two-argument form.
	 */
	public void delete (Sentence selectedSentence) {
		if (dialogOpen) {return;}
		
		delete(selectedSentence, true);
	}
	
	/**
	 * Writes the sentence to deleted.xls beside the lection's repository xls file, then removes it
	 * from the working document. The match is by identity, not equals, so an equal but distinct
	 * sentence stays. A save happens only when applySave is true and the sentence was found.
	 */
	public void delete (Sentence selectedSentence, boolean applySave) {

		if (dialogOpen) {return;}
		File fileRepoLectionXls = getWorkingDocument().model.getFileRepoLectionXls();

		File destFile = new File(fileRepoLectionXls.getParentFile(), "deleted.xls");
		XLSApi.writeObject(destFile, selectedSentence);
		
		ReadingLectionData workingDocument = getWorkingDocument();
		List dataWithExercises = workingDocument.dataWithExercises;
		int indexOfIdentity = ArrayUtils.indexOfIdentity(selectedSentence, dataWithExercises);
		if (indexOfIdentity >= 0) {
			dataWithExercises.remove(indexOfIdentity);
		}
		if (indexOfIdentity >= 0 && applySave) {
			save(selectedSentence);
		};
	}

	/**
	 * The lection held by the study-progress API; every edit and save in this class goes through
	 * it.
	 */
	public ReadingLectionData getWorkingDocument () {
		return LectionsStudyProgressApi.getInstance().getCurrentLectionData();
	}

	/**
	 * Builds a fresh pooled handle list on each link and registers every shortcut into it;
	 * removePoolableUI is where that list is released.
	 */
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		keyPressedClicks = PoolLv2.list ();
		
		// shortcuts are given as raw key codes, followed by optional modifier key codes
		{
			/// changeSoundLen
			
			addKeyPressedClick(Click.method(this, "changeSoundLen", 0.05f, true), Keys.Q, Keys.CONTROL_LEFT);
			// The start-bound keys come in pairs, one per direction. Adding CONTROL_LEFT to a key changes
			// its step: Q alone moves by 0.1, and Q with CONTROL_LEFT by 0.05.
			addKeyPressedClick(Click.method(this, "changeSoundLen", -0.05f, true), Keys.W, Keys.CONTROL_LEFT);
			addKeyPressedClick(Click.method(this, "changeSoundLen", 0.1f, true), Keys.Q);
			addKeyPressedClick(Click.method(this, "changeSoundLen", -0.1f, true), Keys.W);
			addKeyPressedClick(Click.method(this, "changeSoundLen", 0.5f, true), Keys.A);
			addKeyPressedClick(Click.method(this, "changeSoundLen", -0.5f, true), Keys.S);
			// On Z and X, CONTROL_LEFT raises the step from 1.0 to 5.0, the opposite of Q and W,
			// where it lowers the step.
			addKeyPressedClick(Click.method(this, "changeSoundLen", 1.0f, true), Keys.Z);
			addKeyPressedClick(Click.method(this, "changeSoundLen", -1.0f, true), Keys.X);
			addKeyPressedClick(Click.method(this, "changeSoundLen", 5.0f, true), Keys.Z, Keys.CONTROL_LEFT);
			addKeyPressedClick(Click.method(this, "changeSoundLen", -5.0f, true), Keys.X, Keys.CONTROL_LEFT);

			// End-bound keys use the pairs O/P, K/L and N/M, with the left key of each pair
			// negative. CONTROL_LEFT turns 0.1 into 0.05 on O/P and 1.0 into 5.0 on N/M.
			addKeyPressedClick(Click.method(this, "changeSoundLen", -0.05f, false), Keys.O, Keys.CONTROL_LEFT);
			addKeyPressedClick(Click.method(this, "changeSoundLen", 0.05f, false), Keys.P, Keys.CONTROL_LEFT);
			addKeyPressedClick(Click.method(this, "changeSoundLen", -0.1f, false), Keys.O);
			addKeyPressedClick(Click.method(this, "changeSoundLen", 0.1f, false), Keys.P);
			addKeyPressedClick(Click.method(this, "changeSoundLen", -0.5f, false), Keys.K);
			addKeyPressedClick(Click.method(this, "changeSoundLen", 0.5f, false), Keys.L);
			addKeyPressedClick(Click.method(this, "changeSoundLen", -1.0f, false), Keys.N);
			addKeyPressedClick(Click.method(this, "changeSoundLen", 1.0f, false), Keys.M);
			addKeyPressedClick(Click.method(this, "changeSoundLen", -5.0f, false), Keys.N, Keys.CONTROL_LEFT);
			addKeyPressedClick(Click.method(this, "changeSoundLen", 5.0f, false), Keys.M, Keys.CONTROL_LEFT);

			// With SHIFT_LEFT, both bounds move by 15 or 5 with opposite signs: Z and X pass a
			// positive start value, while M and N pass a negative one.
			addKeyPressedClick(Click.method(this, "changeSoundLen2", 15.0f, -15.0f), Keys.Z, Keys.SHIFT_LEFT);
			addKeyPressedClick(Click.method(this, "changeSoundLen2", -15.0f, 15.0f), Keys.M, Keys.SHIFT_LEFT);
			addKeyPressedClick(Click.method(this, "changeSoundLen2", 5.0f, -5.0f), Keys.X, Keys.SHIFT_LEFT);
			addKeyPressedClick(Click.method(this, "changeSoundLen2", -5.0f, 5.0f), Keys.N, Keys.SHIFT_LEFT);

			addKeyPressedClick(Click.method(this, "copyWord"), Keys.EQUALS);

			{
				// END toggles the deleted mark, and HOME removes every marked sentence.
				addKeyPressedClick(Click.method(this, "softDelete"), Keys.END);
				
				addKeyPressedClick(Click.method(this, "favoritesChange"), Keys.PAGE_DOWN);
				
				// The same key as softDelete, but with CONTROL_RIGHT added.
				addKeyPressedClick(Click.method(this, "setTranslationToUseOnlyEnglish"), Keys.END, Keys.CONTROL_RIGHT);
				
				addKeyPressedClick(Click.method(this, "hardDelete"), Keys.HOME);
			}
			
			// Plays the selected sentence's audio at 0.6 unless consumeRunning returns true, in
			// which case the press does nothing more. The work is posted to the application
			// thread.
			addKeyPressedClick(new Click() {
				@Override
				public void click (InputEvent e) {
					Gdx.app.postRunnable(new Runnable() {
						@Override public void run () {
							AudioAutoPlay audioAutoPlay = AudioAutoPlay.getInstance();
							if (!audioAutoPlay.consumeRunning()) {
								Sentence sentence = selectedSentenceOf(KeyboardShortcutsAndSentenceEditPanel.this);
								AudioPlayer.getInstance().playAudio(sentence, 0.6f);
							}
						}
					}
				);
				}
			}, Keys.FORWARD_DEL);

			// Merges the selected sentence into the one before it in list order. Both get the
			// union of their sound ranges; for example, 4.0–6.5 and 6.5–9.0 become 4.0–9.0 with
			// duration 5.0. The texts are joined into the previous sentence and its pinyin fields
			// are cleared. The selected row is then removed and the sentence deleted with a save.
			addKeyPressedClick("Merge with previous", new Click() {
				@Override
				public void click (InputEvent event) {
					Sentence selectedSentence = KeyboardShortcutsAndSentenceEditPanel.selectedSentenceOf(KeyboardShortcutsAndSentenceEditPanel.this);
					ArrayList<Sentence> modelItems = KeyboardShortcutsAndSentenceEditPanel.this.model.getModelItems();

					// When there is no previous item, the null check below skips the merge.
					Sentence prevSentence = ArrayUtils.getOrNull(modelItems, ArrayUtils.indexOfIdentity(selectedSentence, modelItems) - 1);
					
					if (prevSentence != null && selectedSentence != null && KeyboardShortcutsAndSentenceEditPanel.this.model != null) {
						selectedSentence.sound_start = prevSentence.sound_start = Math.min(prevSentence.sound_start, selectedSentence.sound_start);
						selectedSentence.sound_end = prevSentence.sound_end = Math.max(prevSentence.sound_end, selectedSentence.sound_end);
						selectedSentence.sound_duration = prevSentence.sound_duration = prevSentence.sound_end - prevSentence.sound_start;
						selectedSentence.fileName = prevSentence.fileName;
				
						prevSentence.setTranslation(prevSentence.getChinese() + selectedSentence.getChinese());
						
						prevSentence.english = StringHelper.joinTexts(prevSentence.english, selectedSentence.english);
						prevSentence.chinesePinyin = "";
						prevSentence.pinyin = "";
						prevSentence.literalTranslation = StringHelper.joinTexts(prevSentence.literalTranslation, selectedSentence.literalTranslation);
						prevSentence.russian = StringHelper.joinTexts(prevSentence.russian, selectedSentence.russian);
						
						AudioResourcesManager.getInstance().getClipFile(prevSentence, 1);
						
						Actor removed = (Actor) KeyboardShortcutsAndSentenceEditPanel.this.model.getUiByModel(selectedSentence);
						KeyboardShortcutsAndSentenceEditPanel.this.model.removeItem(removed);
						
						LinkModelGroup linkToPrevModel = (LinkModelGroup)KeyboardShortcutsAndSentenceEditPanel.this.model.getUiByModel(prevSentence);
						if (linkToPrevModel != null) {
							linkToPrevModel.relink();
						}
						
						// Runs after the row is removed from the list. It saves because the
						// one-argument delete uses applySave true, and, like any delete, it
						// returns early while dialogOpen is set.
						KeyboardShortcutsAndSentenceEditPanel.this.delete(selectedSentence);
					}
				}
			}, Keys.DEL, Keys.CONTROL_LEFT);

			addKeyPressedClick("Merge with previous", new Click() {
				@Override
				public void click (InputEvent event) {
					Sentence selectedSentence = KeyboardShortcutsAndSentenceEditPanel.selectedSentenceOf(KeyboardShortcutsAndSentenceEditPanel.this);
					ArrayList<Sentence> modelItems = KeyboardShortcutsAndSentenceEditPanel.this.model.getModelItems();

					ArrayUtils.getOrNull(modelItems, ArrayUtils.indexOfIdentity(selectedSentence, modelItems) - 1);
					
					// With CONTROL_RIGHT instead of CONTROL_LEFT, only the selected sentence's English is cleared.
					if (selectedSentence != null && KeyboardShortcutsAndSentenceEditPanel.this.model != null) {
						selectedSentence.english = "";
						save(selectedSentence);
						
						LinkModelGroup linkToPrevModel = (LinkModelGroup)KeyboardShortcutsAndSentenceEditPanel.this.model.getUiByModel(selectedSentence);
						if (linkToPrevModel != null) {
							linkToPrevModel.relink();
						}
					}
				}
			}, Keys.DEL, Keys.CONTROL_RIGHT);
			
			addKeyPressedClick(new Click() {
				@Override
				public void click (InputEvent event) {
					Sentence selectedSentence = KeyboardShortcutsAndSentenceEditPanel.selectedSentenceOf(KeyboardShortcutsAndSentenceEditPanel.this);
					
					ReflectHelper.throwUnsupported(selectedSentence);
					throw null;
				}
			}, Keys.PLUS);
			 
			addKeyPressedClick(new TranslateSentenceClick(this), 244);

			addKeyPressedClick(new Click() {
				@Override
				public void click (InputEvent event) {
					AudioAutoPlay.getInstance();
					if (AudioPlayer.getInstance().getPosition() > 0) {
						Sentence selected = KeyboardShortcutsAndSentenceEditPanel.selectedSentenceOf(KeyboardShortcutsAndSentenceEditPanel.this);

						if (linkedWords != null) {
							ReflectHelper.throwUnsupported(selected);
						}
						throw null;
					}
				}
			}, Keys.MINUS);
			
			// Opens the pooled EditTextKeyboard, linked to the selected sentence, at the bottom
			// centre of the screen root. It does nothing if a dialog is already open or an actor
			// has keyboard focus. dialogOpen and the disabled back action hold until the keyboard
			// leaves the stage.
			addKeyPressedClick(new Click() {
				@Override
				public void click (InputEvent event) {
					
					if (dialogOpen) {return;}
					GenericScreen screen = screenApi.getCurrentScreen();
					Stage stage = screen.getStage();
					if (stage.getKeyboardFocus() != null) {return;}
					
					dialogOpen = true;
					
					final ItemsList items = KeyboardShortcutsAndSentenceEditPanel.this.getModel();
					
					final Sentence s = selectedSentenceOf(KeyboardShortcutsAndSentenceEditPanel.this);
					
					final EditTextKeyboard createdUI = PoolLv2.get(EditTextKeyboard.class);
					// On done, the Chinese text is replaced and pinyin cleared, as in
					// editCurrentChineseText. The row lookup sits in a try block, so a failure
					// there still lets the text be saved.
					createdUI.onDoneCallback = new Callable.CP () {
						@Override
						public void call (Object param) {
							String text = (String) param;
							
							LinkModelGroup u = null;
							try {
								u = (LinkModelGroup)items.getUiByModel(s);
							} catch (Exception e) {
								e.printStackTrace();
							}

							dialogOpen = false;
							s.setTranslation(text);
							s.editedByMe = true;
							s.pinyin = "";
							if (u != null) {
								u.relink();
							}
							
							save(s);
							createdUI.remove();
						}
					};
					
					// The back state is captured before it is disabled, so the RemoveStage
					// listener can restore it and return the keyboard to the pool.
					final boolean disabled = screen.isBackDisabled();
					// The keyboard instance comes from a pool, so listeners added during an
					// earlier use are cleared before a new one is added.
					createdUI.clearPropertyListeners();
					createdUI.addListener(new ActorPropertyChange() {
						@Override
						public void changeFor (Actor object, Prop.PropertyType type, Object value) {
							super.changeFor(object, type, value);
							if (type == Prop.PropertyType.RemoveStage) {
								dialogOpen = false;
								screen.setBackDisabled(disabled);
								PoolLv2.free(createdUI);
							};
						}
					});
					CreateExtension.Builder beginIn = CreateExtension
						.beginIn(screen.getRoot(), createdUI);
					beginIn.align = CreateHelper.Align.CENTER_BOTTOM;
					beginIn.buildLinked(s);
					
					// Focusing the field sends typing to it, and while it holds focus the letter
					// shortcuts for the sound bounds return early.
					CTextField editableText = (CTextArea)createdUI.find("editableText");
					if (editableText != null) editableText.setFocus(true);
					
					// The repeated ToFront action keeps the keyboard in front of actors added
					// later.
					ToFront toFront = Actions.action(ToFront.class);
					toFront.done = true;
					createdUI.act(new Action[] {Actions.forever(toFront)});
					
					screen.setBackDisabled(true);
				}
			}, Keys.F12);
			
			// F11, F10 and CONTROL_RIGHT with F12 open the Chinese, pinyin and English edit
			// dialogs.
			addKeyPressedClick(new Click() {
				@Override
				public void click (InputEvent event) {
					editCurrentChineseText(event);
				}
			}, Keys.F11);
			
			addKeyPressedClick(new Click() {
				@Override
				public void click (InputEvent event) {
					editChinesePinyinText(event);
				}
			}, Keys.F10);
			
			addKeyPressedClick(new Click() {
				@Override
				public void click (InputEvent event) {
					editCurrentEnglishText(event);
				}
			}, Keys.F12, Keys.CONTROL_RIGHT);
			
				
			// Differs from the English edit only by the extra SHIFT_RIGHT, and clears English in every item
			// after confirmation.
			addKeyPressedClick(new Click() {
					@Override
					public void click (InputEvent event) {
						Runnable d = new Runnable() {
							@Override
							public void run () {
								for (Object o : KeyboardShortcutsAndSentenceEditPanel.this.model.getModelItems()) {
									if (o instanceof Sentence) {
										((Sentence) o).english = "";
									}
								}
								save(null);
							}
						};
						confirmationDialog(event, d);
					}
		}, Keys.F12, Keys.CONTROL_RIGHT, Keys.SHIFT_RIGHT);
			
			
			// The same key as the $5 click, but with CONTROL_LEFT added.
			addKeyPressedClick("save favorites media", Click.method(this, "saveCurrentFrameMediaChunkAllLections"), Keys.F1, Keys.CONTROL_LEFT);
			
			addKeyPressedClick(Click.method(this, "prevLection"), Keys.F2);
			addKeyPressedClick(Click.method(this, "nextLection"), Keys.F3);

			addKeyPressedClick("auto play media",  Click.method(this, "autoPlayTillEnd"), Keys.F9);
			
			addKeyPressedClick("redefine id's",  Click.method(this, "redefineIdNumbers"), Keys.CONTROL_LEFT, Keys.F9);
	
			addKeyPressedClick("Toggle skip exercises add",  Click.method(this, "changeAddExerciseMode"), Keys.CONTROL_LEFT, Keys.F4);
			
			// F6 with CONTROL_LEFT, SHIFT_LEFT or SHIFT_RIGHT switches to editor screens.
			// SHIFT_RIGHT also passes the setCurrentReadingPage mode under the name Link2.
			addKeyPressedClick("load lections screen"
				, Click.setScreenClick(EDITOR_LectionsPackMenuAndChangeSettingsScreen.class)
				, Keys.CONTROL_LEFT, Keys.F6);
			
			addKeyPressedClick("lection data compact screen"
				, Click.setScreenClick(ContentCompactView2EditorScreen.class)
				, Keys.SHIFT_LEFT, Keys.F6);
			
			addKeyPressedClick("lection data compact screen"
				, Click.setScreenClick(ContentCompactView2EditorScreen.class, "Link2", ContentCompactView2EditorScreen.ContentCompactView2ScreenMode.setCurrentReadingPage)
				, Keys.SHIFT_RIGHT, Keys.F6);
		}
	}

	/**
	 * Clears this panel's handles from the screen's key mask, then frees the list. The null check
	 * covers removal before any link.
	 */
	@Override
	public void removePoolableUI() {
		super.removePoolableUI();
		
		if (keyPressedClicks != null) {
			ArrayUtils.nullOutAll(keyPressedClicks, screenApi.keyPressedMask);
		}
			
		keyPressedClicks = PoolLv2.free(keyPressedClicks);
	}

	/**
	 * Exports each favorite sentence in the list whose media file exists. It empties the export
	 * directory, cuts the sentence's audio to an mp3, renders its file name as a png, joins the
	 * png and mp3 into an mp4 with ffmpeg, and writes filelist.txt. One TextToImageActor is reused
	 * for all labels.
	 */
	public void saveCurrentFrameMediaChunkAllLections() {
		ArrayList<String> lines = LangHelper.newEmptyArrayList();
		
		File defaultDirectory = new File("C:/FromPhone/chineseChunkMedia/");
		FileUtils.deleteEach(defaultDirectory.listFiles());
		
		TextToImageActor m = null;
		m = PoolLv2.get(TextToImageActor.class);
		
		for (Sentence sentence : (ArrayList<Sentence>) model.getModelItems()) {
			if (sentence.favorites.isTrue()) {
				File mediaFile = sentence.getMediaFile();
				if (mediaFile.exists()) {
					// The id is padded to width 3 and used both in the list entry and in the file
					// name, which is lection name, id and Chinese text joined by underscores. Each
					// entry adds a numbered Chinese line and a blank line.
					String index = StringHelper.padLeft(sentence.id, 3);
					{
						lines.add(index + ". " + sentence.getChinese());
						
						lines.add("");
					}
					
					String xValue = sentence.lection.name;
					String fileName = xValue + "_" + index + "_" + sentence.getChinese();
					// Characters not allowed in Windows file names are removed.
					fileName = fileName.replaceAll("[\\\\/:*?\"<>|]", "");
					File target = new File(defaultDirectory, fileName + ".mp3");
					FileUtils.mkParentDirs(target);
					
					FFMpeg.cutSentencePiece(sentence, mediaFile, target);
					{
						File pngFile = FileUtils.changeExtension(target, "png");
						FileHandle pngSaveFile = new FileHandle(pngFile);
						{
							String textLabel = fileName;
							m.link(textLabel);
							m.fileToSave = pngSaveFile;
							m.saveToFile = true;
						}
						{
							// The stage starts with a stretch viewport and is then switched to a
							// ScreenViewport updated to the actor's size, so the drawn frame
							// matches the label.
							ScalingViewport scalingViewport = new ScalingViewport
									( Scaling.stretch, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()
									, new OrthographicCamera()
									);
							// A throwaway stage renders the label once per sentence. The batch is
							// disposed with it.
							SpriteBatch spriteBatch = new SpriteBatch(1000, null);
							Stage s = new Stage(scalingViewport, spriteBatch);
							{
								ScreenViewport screenViewport = new ScreenViewport();
								s.setViewport(screenViewport);
								
								int w = (int) m.getWidth();
								int h = (int) m.getHeight();
								screenViewport.update(w, h, true);
								TextToImageActor a = m;
								s.getRoot().addActor(a);
								{
									Actor aa = a;
									{
										Actor t = aa;
										UiHelper.centerOrigin(t);
										a.setScale(1, -1);
										aa.setPosition(0, 0);
									}
								}
							}
							// Drawing while saveToFile is set writes the png. The flag is cleared
							// right after, so later draws of the reused actor do not save.
							s.draw();
							s.dispose();
							spriteBatch.dispose();
						}
						m.saveToFile = false;
						
						{
							File mediaFile2 = FileUtils.changeExtension(target, "mp4");
							{
								File img = pngSaveFile.file();
								// ffmpeg works on temp copies and writes a temp output, which is
								// copied beside the mp3 as an mp4. The temp files and then the png
								// are deleted, leaving the mp3 and mp4.
								File mp3 = FFMpeg.copyToTemp(target);
								File imgCopy = FFMpeg.copyToTemp(img);
								target = FFMpeg.createTempFile(FileUtils.getExtension(mediaFile2));
								ProcessExecute
									.execute(true, ToolsAndSettings.ffmpegExe.getAbsolutePath(), "-i"
										, imgCopy.getAbsolutePath(), "-i", mp3.getAbsolutePath(), target.getAbsolutePath());
								
								FileUtils.copyFile (target, mediaFile2);
								
								FileUtils.deleteEach(target, mp3, imgCopy);
							}
							
							
							pngFile.delete();
						}
					}
				};
			}
		}
		
		// Written even when no sentence qualified, in which case the file list is empty.
		FileUtils.writeLines(new File(defaultDirectory, "filelist.txt"), lines);
		PoolLv1.release(lines);
	}

	/**
	 * Setup hook that initialises this group through Create.initLinkModelGroup.
	 */
	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
	
}
