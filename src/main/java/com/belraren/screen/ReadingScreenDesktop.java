/*
 * Extends the reading screen with desktop-only behaviour: keyboard shortcuts bound by
 * setupReflectionClick, autoplay speed, delay and filter controls, and export of page sentences to
 * xls and mp3 files. linkUIComponents clears and rebinds the shortcuts for this class and builds
 * the shortcuts panel, whose dialogOpen flag then blocks several actions. Each loadToView runs
 * refreshInternalFiles, which deletes unused ogg chunk files and starts refreshOggFile. That chain
 * encodes missing chunks one at a time on a background executor and returns to the render thread
 * after each. failedOggChunks is the state these passes share, and it is reset on every load.
 */
package com.belraren.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.common.debug.ToolsAndSettings;
import com.belraren.ValueChange;
import com.belraren.api.AudioPlayer;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.audio.common.AudioResourcesManager;
import com.belraren.gen.classes.ReadingScreenFrame;
import com.belraren.gen.classes.debug.KeyboardShortcutsAndSentenceEditPanel;
import com.belraren.model.AutoPlayFilterMode;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.screen.editor.ContentCompactView2EditorScreen;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.localization.XLSApi;
import common.gdx.app.App;
import common.gdx.utils.ArrayUtilsGDX;
import common.gdx.utils.StringBuildHelper;
import common.support.third.common.FFMpeg;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.process.ProcessExecute;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

/**рассширение ReadingScreen для пека*/
@InstanceCreate @Keep public class ReadingScreenDesktop extends ReadingScreen{
	/**панель горячих клавиш и правки фраз текущей страницы*/
	public KeyboardShortcutsAndSentenceEditPanel shortcutsPanel;
	/**
	 * Mirrors the autoplay filter mode; filterMode keeps it, audioAutoPlay.filterMode and the
	 * persisted value in step, and the constructor reads the persisted value back.
	 */
	public AutoPlayFilterMode autoPlayFilter = AutoPlayFilterMode.All;
	/**
	 * Set on the first desktop loadToView, so the startup timing report is posted only once per
	 * instance.
	 */
	public boolean loadedOnce = false;
	/**ogg-фрагменты, которые не нарезались с последней загрузки; refreshOggFile их пропускает*/
	private final ArrayList<File> failedOggChunks = new ArrayList<File>();
	
	public ReadingScreenDesktop() {
		super();
		
		this.audioPlayer.isPlayingOrSpeaking.addListener(new ValueChange<Boolean>() {
			@Override public void onChange(Boolean last, Boolean current) {
				setPlaying(current);
			}
			public void setPlaying(Boolean playing) {
				playing.booleanValue();
			}

		});
		
		// Restores the filter mode that filterMode last saved through the study progress API.
		autoPlayFilter = LectionsStudyProgressApi.getInstance().getFilterMode();
		
        GdxHelper.isDesktop();
	}
	
	
	private void changeAudioDelay(){
		// delayScale becomes whatever ArrayUtils.nextFloatAfter picks from the fixed steps 0.1 to
		// 6 for the current value; bound to F7.
		audioAutoPlay.delayScale = ArrayUtils.nextFloatAfter(audioAutoPlay.delayScale,
			0.1f, 0.5f, 1f, 2f, 3f, 4f, 5f, 6f);
		Log.log("ReadingScreen.changeAudioDelay() "+audioAutoPlay.delayScale);
	}
	private void createAudioLib() {
		
		// Ignored while the shortcuts panel has a dialog open; shortcutsPanel is only built in
		// setupReflectionClick, so this needs linkUIComponents to have run.
		if(shortcutsPanel.dialogOpen)return;
		
		ArrayList<Sentence> list = new ArrayList<Sentence>();
		for(Sentence ss : ArrayUtilsGDX.<Sentence>iterableOf(pageList.getModelItems())){
			if(ss == null)continue;
			// Each page sentence is expanded into its split parts, and all parts go into one flat
			// list for the sheet.
			Sentence[] split = ss.split();
			IArrayUtils.addAllArray(list, split);
		}
		
		// audioLib.xls is written next to the lection xls, and any old copy is deleted first so
		// the sheet holds only this run's rows.
		File outputFile = new File(getWorkingDocument().model.getFileRepoLectionXls()
				.getParentFile(), "audioLib.xls");
		FileUtils.deleteRecursive(outputFile);
		XLSApi.writeList(outputFile, list);
	}
	
	private void editCurrentMultiple(InputEvent event) {
		final ReadingScreenFrame frame = (ReadingScreenFrame )pageList.getSelectedPageActor();
		audioAutoPlay.consumeRunning();
		// The dialog starts with the selected frame's Chinese text, and the callback writes the
		// entered words into translations, not into the Chinese text.
		Click.getTextInputClick("Edit chinese text",//
				frame.getModel().getChinese(), new Callable.CP() {
					@Override public void call(Object value) {
						String text = (String) value;
						StringBuildHelper helper = StringBuildHelper.acquire();
						helper.builder.setLength(0);
						helper.builder.append(text);
						// Tabs and alternative spaces become plain spaces so that a single split
						// on space separates every word; two spaces in a row still give an empty
						// word, which is assigned like any other.
						helper.replaceStrings("\t"," ",StringHelper.ALT_SPACE," ");
						String[] split = helper.toString().split(" ");
						for(int i = 0 ; i < split.length; ++i){
							// Word i goes to the sentence ArrayUtils.getRelative gives for offset
							// i from the frame's model, so "a b c" fills the selected sentence and
							// the two that follow; a null result skips that word.
							Sentence current = ArrayUtils.getRelative(frame.getModel(), i, null,
									pageList.getModelItems());
							if(current == null){
								continue;
							}
							current.setTranslation(split[i]);
							current.editedByMe = true;
						}
						// Both the list and the frame are relinked so the new translations show
						// before save writes them out.
						pageList.relink();
						frame.relink();
						save();
					}
				}).click(event);
	}

	private void filterMode(boolean decOtherwiseIncr) {
		// Steps through AutoPlayFilterMode.values() in the direction given by the flag; F6 passes
		// true.
		this.autoPlayFilter = ArrayUtils.cycle(decOtherwiseIncr, autoPlayFilter,
				AutoPlayFilterMode.values());
		audioAutoPlay.filterMode = autoPlayFilter;
		autoPlayFilter.setCurrent();
		// Persisted so the next screen instance starts in the same mode.
		LectionsStudyProgressApi.getInstance().setFilterMode(autoPlayFilter);
		Log.log("ReadingScreen.filterMode() "+autoPlayFilter);
	}
	
	@Override public boolean addListener(EventListener listener) {
		return super.addListener(listener);
	}

	/**задать параметры с которыми будет запущен автоплей*/
	public void autoAudio(float delay,int pause) {
		this.audioAutoPlay.delayScale = delay;
		this.audioAutoPlay.pauseInterval = pause;
		this.audioAutoPlay.start();
	}
	public void autoAudioBegin() {
		this.audioAutoPlay.delayScale = 4f;
		this.audioAutoPlay.pauseInterval = 1;
		
		ItemsList itemList = audioAutoPlay.itemList;
		// Without an autoplay list nothing starts, though the delay and pause have already been
		// set; otherwise playback starts from page 0.
		if (itemList == null) return;
		itemList.setPage(0);
		this.audioAutoPlay.start();
	}

	/**true - медленнее, false - быстрее*/
	public void changeAudioSpeed(boolean decrease) {
		// Steps by 0.1 and clamps to 0.4..3, so 2.95 faster gives 3.05, which is clamped to 3; F8
		// slows down and F8 with left Ctrl speeds up.
		audioAutoPlay.playSpeed = CalcUtils.clampFloat(audioAutoPlay.playSpeed + (decrease ? -0.1f : 0.1f),
				0.4f, 3f);
		Log.log("AudioAutoPlay. set audioSpeed = " + audioAutoPlay.playSpeed);
	}
	
	/**сразу применить положение скролла списка автоплея*/
	public void forceScrollToPage() {
		// Needs audioAutoPlay.itemList to be set.
		audioAutoPlay.itemList.scrollPane.updateVisualScroll();
	}
	
	
	@Override public void linkUIComponents() {
		super.linkUIComponents();
		// All key bindings registered under this class are removed before setupReflectionClick
		// adds them again, so relinking does not stack a second handler on each key.
		Click.removeAllKeyPressedClick(ReadingScreenDesktop.class);
		setupReflectionClick();
	}
	
	@Override public void loadToView() {
		super.loadToView();
		// The one-time report runs in a posted runnable, so it follows this first load.
		if (!loadedOnce && GdxHelper.isDesktop()) {
			loadedOnce = true;
			Gdx.app.postRunnable(new Runnable() {
				@Override public void run() {
					
					Log.log("ReadingScreen.getTimeSinceCreate() "+StringHelper
							.formatTime(App.getElapsedMillis()));
					TimeLog.exportHtmlFile(new File(ToolsAndSettings.desktopResToolsFolder,
							"TimeLogDesktopAppView.html"));
				}
			});
		}
		
		// Runs on every load, which also restarts the ogg encoding chain with a cleared failure
		// list.
		refreshInternalFiles();
		
	}
	
	@Override public void onPageFocused(Sentence focused) {
		super.onPageFocused(focused);
		// The panel is bound to the "scroll" list only for untyped or reading sentences and
		// unbound for any other quest type.
		if(focused.getType() == null || focused.getType() == SentenceQuestType.reading){
			ModelItemList uiObject = (ModelItemList) find("scroll");
			shortcutsPanel.link(uiObject);
		}else{
			shortcutsPanel.link(null);
		}
	}
	@Override
	public void removePoolableUI() {
		super.removePoolableUI();
		// refreshOggFile stops at its pageList null check, so a pending encode chain ends once the
		// UI is removed.
		pageList = null;
		getWorkingDocument().hskCall = null;
	}

	public void saveCurrentFrameMediaChunk() {
		ReadingScreenFrame frame = (ReadingScreenFrame )pageList.getSelectedPageActor();
		Sentence s = frame.getModel();
		File inputFile = s.getMediaFile();
		// Nothing is written when the sentence's media file is missing.
		if (inputFile.exists()) {
			File outputFile = new File("C:/FromPhone/chineseChunkMedia/"
					+ StringHelper.FILE_DATE_FORMAT.format(new Date()) + "_" + frame.pageId + "_"
					+ s.lection.name + "_" + s.getChinese() + ".mp3");
			FileUtils.mkParentDirs(outputFile);
			// The sentence's piece is cut into an mp3 whose name joins the current date, page id,
			// lection name and Chinese text.
			FFMpeg.cutSentencePiece(s, inputFile, outputFile);

			// A second copy at 0.65 tempo gets "slow" before the extension, so X.mp3 gives
			// Xslow.mp3.
			String slow = FileUtils.stripExtension(outputFile.getName()) + "slow.mp3";
			File outputFile2 = new File(outputFile.getParent(), slow);
			FFMpeg.changeTempo(outputFile, outputFile2, 0.65f);
		}
	}
	
	public void scrollToNext() {
		if (shortcutsPanel.dialogOpen)return;
		audioAutoPlay.next();
	}
	
	public void scrollToPrev() {
		if (shortcutsPanel.dialogOpen)return;
		audioAutoPlay.prev();
	}
	
	private void openContentCompactView() {
		if (shortcutsPanel.dialogOpen)return;
		// The editor screen receives the "Link1" tag and the working document.
		screenApi.showScreen(true, true, ContentCompactView2EditorScreen.class,
				new Object[] { "Link1", getWorkingDocument() });
	}
	private void openKnownWords() {
		if(shortcutsPanel.dialogOpen){
			
		}
	}
	
	private void refreshInternalFiles() {
		// This only schedules encoding; the stale files below are deleted right away. Chunks that
		// failed before this load are tried again.
		failedOggChunks.clear();
		refreshOggFile(30000);
		AudioResourcesManager man = AudioResourcesManager.getInstance();
		ArrayList<File> fs = null;
		for(Sentence ss : (ArrayList<Sentence>) pageList.getModelItems()){
			// Chunk files are gathered only from the folder of the first sentence's chunk; every
			// page sentence's own chunk is then taken off that list.
			File chunk = man.getMediaChunkFile(ss);
			if(fs == null){
				fs = LangHelper.newEmptyArrayList();
				File parent = chunk.getParentFile();
				FileUtils.ensureDir(parent);
				FileUtils.collectFilesMatching(parent, fs, "ogg");
			}
			fs.remove(chunk);
		}
		// An empty page list leaves fs null, so nothing is deleted; otherwise every other ogg file
		// in that folder is removed.
		if(fs!=null){
			FileUtils.deleteAll(fs);
			LangHelper.releaseList(fs);
		}
	}
	/**нарезает первый недостающий ogg-фрагмент с задержкой и затем повторяет для следующего*/
	private void refreshOggFile(final long delay ) {
		
		// Stops when there is no current lection or its project file does not exist.
		if (progressApi.loadCurrentLection() == null
				|| !progressApi.loadCurrentLection().getFileLectionInProject().exists())return;
		
		if(pageList ==null)return;
		
		
		AudioResourcesManager man = AudioResourcesManager.getInstance();
    	// Only the first sentence whose chunk file is missing, has not failed since the last load,
    	// and whose Chinese text is non-empty is scheduled, and then the loop breaks. Each finished
    	// encode posts the next pass to the render thread, so chunks are produced one at a time,
    	// each after its own delay.
    	for(final Sentence ss : (ArrayList<Sentence>) pageList.getModelItems()){
    		// A chunk is skipped when it already exists or failed since the last load, which keeps
    		// a broken sentence from being retried endlessly.
    		final File target = man.getMediaChunkFile(ss);
				if(target.exists() || failedOggChunks.contains(target))continue;
				if(StringHelper.isEmpty(ss.getChinese()))continue;
				final Sentence finalSentence = ss;
				// The delay is waited on the render thread, then the encode runs on the tagged
				// fallback executor, off the UI thread.
				GdxHelper.postDelayed(delay, new Runnable(){
					@Override
					public void run() {
						LangHelper.fallbackLoadExecutor.executeTagged("convert.to.OGG",//
							new Runnable() {
								@Override
								public void run() {
									// An encoding exception is ignored so the chain keeps going. A
									// chunk that is still missing afterwards counts as failed and
									// is skipped by the next passes until the next load.
									try {
										// Encodes the sentence's sound_start..sound_end span of
										// its media file into the chunk file at 22 kHz.
										FFMpeg.encodeOggSample(finalSentence.getMediaFile(),//
											target, FFMpeg.AudioSample.Khz22b, 
											finalSentence.sound_start,finalSentence.sound_end);
									} catch (Exception e) {
									}
									// The failure check and the next pass run back on the render
									// thread, each pass again waiting the same delay, 30 seconds
									// when started by refreshInternalFiles.
									Gdx.app.postRunnable(new Runnable() {
										@Override public void run() {
											if(!target.exists())failedOggChunks.add(target);
											refreshOggFile(delay);
										}
									});
								}
							});
					}
				});
			
			break;
    	}
    }

	@Deprecated private void loadFavorites() {
		LangHelper.failNotImplemented();
	}

	/**пересоздать медиа-фрагмент фразы и проиграть его*/
	private void refreshSoundFileAndPlay(Sentence sen) {
		// Deleting the chunk makes the reload below see it as missing, so refreshOggFile encodes
		// it again.
		audioResources.getMediaChunkFile(sen).delete();
		
		// The clip is taken before save and reload, and it plays only when getClipFile returns a
		// file.
		File clipFile = audioResources.getClipFile(sen,1f);
		
		this.save();
		this.loadToView();

		if (clipFile != null){
			audioPlayer.playSingle(1f, new FileHandle(clipFile));
		}
	}

	
    private void saveReading(){
        ArrayList<Sentence> filtered = ArrayUtils.copyOf(getWorkingDocument().dataWithExercises);
        for(Sentence item : ArrayUtils.reverseIterable(filtered)){
            // Only Chinese sentences that are not dictionary words and still contain unknown
            // characters stay; the reverse walk lets items be removed from the list while it is
            // iterated.
            if(!item.isDictionaryWord() && item.isChinese() && !item.isAllCharsKnown()){
                continue;
            }
            filtered.remove(item);
        }
        ArrayUtils.removeDuplicatesBy(filtered, new Comparator<Sentence>(){
            @Override public int compare(Sentence a,Sentence b){
                String $a = a.getChinese();
                String $b = b.getChinese();
                // A sentence whose Chinese text contains another's counts as equal to it, so
                // overlapping phrases are treated as duplicates.
                if($a.contains($b))return 0;
                return StringHelper.compare($a, $b);
            }
        });

        File file = new File(getWorkingDocument().model.getFileRepoLectionXls().getParentFile(),
         "reading.xls");
        // reading.xls holds only the id and translation columns, with doubled line spacing,
        // 16-point font and 0.2 margins.
        XLSApi.SerializeConfig config = new XLSApi.SerializeConfig("id","translation");
        config.yLineSkipMultiplier=2;
        config.fontSize = 16;
        config.margins = new double[]{0.2,0.2,0.2,0.2};
        XLSApi.writeListWithConfig(file, filtered, config);
        Log.log("ReadingScreen.saveReading() "+file);

    }
	
	/**горячие клавиши экрана, коды клавиш из libGDX Input.Keys*/
	private void setupReflectionClick() {
		Click.addKeyPressedClick(ReadingScreenDesktop.class,
		new Click() {
			@Override public void click(InputEvent event) {
				// SPACE plays the selected frame's own model through playAudio2.
				final ReadingScreenFrame focused = (ReadingScreenFrame) pageList
						.getSelectedPageActor();
				focused.playAudio2(focused.model);
			}
		}, Keys.SPACE);
		
		Click openPage = new Click() {
			@Override public void click(InputEvent event) {
				final int selectedId = pageList.getSelectedPage();
				Click.getTextInputClick("Page number", String.valueOf(selectedId),
						new Callable.CP() {
							@Override public void call(Object second) {
								// Text that does not parse falls back to the current page, so
								// "abc" leaves the page where it is.
								int page = StringHelper.parseInt((String) second, selectedId);
								pageList.setPage(page);
							}
						}).click(event);
			}
		};
		// UP with right Ctrl opens the page number dialog.
		Click.addKeyPressedClick(ReadingScreenDesktop.class, openPage,
				Keys.UP, Keys.CONTROL_RIGHT);

		Click.addKeyPressedClick(ReadingScreenDesktop.class, new Click() {
			@Override public void click(InputEvent event) {
				final Sentence sen = (Sentence) LinkHelper
						.getModel2(pageList.getSelectedPageActor());
				// UP alone plays the selected sentence at the autoplay speed.
				AudioPlayer.getInstance()
						.playAudio(sen, audioAutoPlay.playSpeed);
			}
		}, Keys.UP);

		Click max = new Click() {
			@Override public void click(InputEvent event) {
				ReadingScreenFrame frame = (ReadingScreenFrame) pageList
						.getSelectedPageActor();
				frame.toggleCarretTouchList();
			}
		};
		// UP with left Shift toggles the selected frame's caret touch list.
		Click.addKeyPressedClick(ReadingScreenDesktop.class, max, Keys.UP,
				Keys.SHIFT_LEFT);

		Click.addKeyPressedClick(ReadingScreenDesktop.class, //
		Click.method(this, "scrollToNext"), Keys.RIGHT);

		Click.addKeyPressedClick(ReadingScreenDesktop.class, //
		Click.method(this, "scrollToPrev"), Keys.LEFT);

		// RIGHT and LEFT alone step one page. Adding SHIFT_RIGHT jumps 25 pages, adding CONTROL_RIGHT
		// jumps 10, and adding ALT_RIGHT goes to the end or the start.
		Click.addKeyPressedClick(ReadingScreenDesktop.class, Click
				.method(pageList, "next", 25), Keys.RIGHT, Keys.SHIFT_RIGHT);
		Click.addKeyPressedClick(ReadingScreenDesktop.class, Click
				.method(pageList, "prev", 25), Keys.LEFT, Keys.SHIFT_RIGHT);

		Click.addKeyPressedClick(ReadingScreenDesktop.class, Click
				.method(pageList, "next", 10), Keys.RIGHT, Keys.CONTROL_RIGHT);
		Click.addKeyPressedClick(ReadingScreenDesktop.class, Click
				.method(pageList, "prev", 10), Keys.LEFT, Keys.CONTROL_RIGHT);

		Click.addKeyPressedClick(ReadingScreenDesktop.class, Click
				.method(pageList, "end"), Keys.RIGHT, Keys.ALT_RIGHT);
		Click.addKeyPressedClick(ReadingScreenDesktop.class, Click
				.method(pageList, "begin"), Keys.LEFT, Keys.ALT_RIGHT);

		Click.addKeyPressedClick(ReadingScreenDesktop.class, new Click() {
			@Override public void click(InputEvent event) {
				final Sentence s = (Sentence) pageList.getSelectedPageModel();
				
				File file = s.getMediaFile();
				
				float start = s.sound_start;
				// The frame is taken at the middle of the sentence's sound span.
				float midPos = start + s.sound_duration / 2;
				File outFile = FFMpeg.createTempFile("jpg");
				Log.log("FFMpeg.makeScreenshot(input) " + file);
				Log.log("FFMpeg.makeScreenshot(temp) " + outFile);
				int $midPos = (int) midPos;
				// Builds h:m:s from whole seconds: 3725.4 becomes 3725, giving "01:2:5"; minutes
				// and seconds are not zero-padded.
				String str = "0" + $midPos / 3600 + ":" + $midPos / 60 % 60 + ":"
						+ $midPos % 60;
				Log.log("FFMpeg.makeScreenshot(time\t) " + str);

				// Runs the ffmpeg executable to write one frame at that time into a temp jpg.
				ProcessExecute.execute(true, ToolsAndSettings.ffmpegExe
						.getAbsolutePath(), //
						"-i", file.getAbsolutePath(), //
						"-ss", str, //
						"-vframes", "1",//
						outFile.getAbsolutePath());

				Log.log("image "+outFile);
			}
		}, Keys.TAB);

		Click.addKeyPressedClick(ReadingScreenDesktop.class, new Click() {
			@Override public void click(InputEvent event) {
			    AudioPlayer.getInstance().currentPageShowPinyin();
			}
		}, Keys.DOWN);
		
		
		Click.addKeyPressedClick(ReadingScreenDesktop.class, new Click() {
			@Override public void click(InputEvent event) {
				Object current = ((ReadingScreenFrame) pageList
						.getNextToSelectedPageActor()).getModel();
				Object lastInData = ArrayUtils.getLast(getWorkingDocument().dataWithExercises);
				ArrayList<Sentence> data = getWorkingDocument().dataWithExercises;
				// firstId is the data index of the page after the selected one, and endId is one
				// past the index of the last sentence; sentences in the range built from them are
				// marked deleted, not removed.
				int firstId = ArrayUtils.indexOfIdentity(current, data);
				int endId = ArrayUtils.indexOfIdentity(lastInData, data) + 1;
				for(Sentence s : ArrayUtils.rangeIterable(
						endId,
						firstId, 
						data)){
					s.deleted.setValue(true);
				}
				pageList.relinkItems();
			}
		}, Keys.FORWARD_DEL, Keys.CONTROL_RIGHT);

		Click.addKeyPressedClick(ReadingScreenDesktop.class, new Click() {
			@Override public void click(InputEvent event) {
				Log.log("ReadingScreen.ReadingScreen().new Click() {...}.click() new next");
				ReflectHelper.throwUnsupported(((ReadingScreenFrame) pageList
						.getSelectedPageActor()).getModel());
			}
		}, Keys.SLASH, Keys.SHIFT_LEFT);
		// The panel must exist before the handlers below run, since several of them check its
		// dialogOpen flag.
		shortcutsPanel =
		actor(KeyboardShortcutsAndSentenceEditPanel.class).bindTo(find("scroll")).build();
		Click.addKeyPressedClick(ReadingScreenDesktop.class , Click.method(this,"openKnownWords"), //
				Keys.CONTROL_LEFT,Keys.Y);
		Click.addKeyPressedClick(ReadingScreenDesktop.class , Click.method(this,"openContentCompactView"), //
				Keys.CONTROL_LEFT,Keys.U);
		
		Click.addKeyPressedClick(ReadingScreenDesktop.class,
				Click.methodAsync(this,"createAudioLib"), Keys.CONTROL_LEFT,Keys.NUM_2);
		
		Click.addKeyPressedClick(ReadingScreenDesktop.class,
				Click.getTextInputClick(
				"Find lection", "", new Callable.CP() {
					@Override public void call(Object value) {
						String text = (String) value;
						String[] words;
						// "&" separates search words, so "hsk&3" searches for "hsk" and "3", each
						// normalized before comparing.
						if (text.contains("&")) {
							words = text.split("&");
						} else {
							words = new String[] { text };
						}
						
						StringHelper.normalizeAll(words);
						for(LectionSettings lec:ArrayUtils.iterateArray( 
								LectionsSentencesMenuDataApi.getInstance().getDesktopMenuItems())){
							System.out.println("RRR name  "+lec.name);
							System.out.println("RRR Pname "+lec.parentName);
							String parentPart = StringHelper.normalize(lec.parentName);
							String namePart = StringHelper.normalize(lec.name);
							
							// The first menu item whose normalized parent name or name holds all
							// the words for StringHelper.containsAll is opened, and the search
							// stops there.
							if(StringHelper.containsAll(parentPart, words)
									|| StringHelper.containsAll(namePart, words)){
								link(lec);
								return;
							}
						}
						
					}
				}), Keys.F1, Keys.SHIFT_LEFT);
		
		
		// Alt+F4 exports reading.xls asynchronously under this label.
		Click.addKeyPressedClick("Save reading xls.", ReadingScreenDesktop.class,
				Click.methodAsync(this, "saveReading"), Keys.ALT_LEFT, Keys.F4);
		
		Click.addKeyPressedClick(ReadingScreenDesktop.class, //
		Click.method(this,"filterMode",true), Keys.F6);
		
		Click.addKeyPressedClick(ReadingScreenDesktop.class, //
		Click.getTextInputClick("Rename lection",
		new Callable.CR() {
			@Override public Object call() {
				// The rename dialog starts with the lection folder's name.
				return getModel().getFileRepoLectionXls().getParentFile()
						.getName();
			}
		}, new Callable.CP() {
			@Override public void call(Object name) {
				LangHelper.failNotImplemented();
			}
		}), Keys.F6,Keys.ALT_LEFT );
		
		
		Click.addKeyPressedClick(ReadingScreenDesktop.class, //
				Click.method(this,"changeAudioDelay"), Keys.F7);
		
		Click.addKeyPressedClick(ReadingScreenDesktop.class, //
				Click.method(this,"changeAudioSpeed",true), Keys.F8);
		Click.addKeyPressedClick(ReadingScreenDesktop.class, //
				Click.method(this,"changeAudioSpeed",false), Keys.F8,Keys.CONTROL_LEFT);
	}
}
