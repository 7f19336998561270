/*
 * Pop-up editor for the Chinese text of a Sentence, paired with a pinyin keyboard.
 * linkUIComponents fills an editable field from the sentence. It also takes a pooled pinyin action
 * model, links it to the KeyboardPanel and routes picked words to pasteWord. Done, Enter and
 * Escape end the session. onDone gives the text to onDoneCallback when that is set; otherwise it
 * writes the text into the sentence, schedules a relink and saves the current lection. pasteWord
 * disables the field, and enableEditor turns it back on through Gdx.app.postRunnable.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CTextArea;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.keyboard.actionModel.EditorCharEnterKeyboardTypePinyinActionModel;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

@InstanceCreate
public class EditTextKeyboard extends LinkModelGroup<Sentence> implements IFieldNames.IEditTextKeyboard,SetupListener{
		/**
		 * Taken from PoolLv2 on each linkUIComponents call; holds the sentence and the dictionary
		 * behind the keyboard panel.
		 */
		public EditorCharEnterKeyboardTypePinyinActionModel pinyinActionModel;
		@Override public void linkUIComponents(){
			super.linkUIComponents();
			link("editableText",model.getChinese());
			CTextField editableText = (CTextField) find("editableText");
			// The field is editable and accepts typed chars; pasteWord disables it only until
			// enableEditor runs.
			editableText.setDisabled(false);
			editableText.disableCharsInput=false;

			pinyinActionModel = PoolLv2.get(EditorCharEnterKeyboardTypePinyinActionModel.class);
			pinyinActionModel.link(model);
			pinyinActionModel.loadDictionary();
			// Words picked on the keyboard are inserted into the field by pasteWord.
			pinyinActionModel.wordSelectedListener = pasteWord;

			link("KeyboardPanel",pinyinActionModel);

			click("doneButton",doneClick);

			boolean desktop = GdxHelper.isDesktop();
			IFieldNames.IKeyboardPanel.Names enterTextButtonVisible = IFieldNames.IEditTextKeyboard.Names.keyboardPanel;
			// The typedPinyin child is hidden on all platforms except desktop.
			if(!desktop){
				hide("typedPinyin");
			}
			KeyboardPanel keyboardPanel = (KeyboardPanel) find("KeyboardPanel");

			// Detaches KeyboardPanel.chineseVariantsClick from this panel's enterButton.
			keyboardPanel.clickRemove("enterButton",KeyboardPanel.chineseVariantsClick);

			ScreenApi screenApi = ScreenApi.getInstance();
			Class screenClass = screenApi.getCurrentScreen().getClass();
			Actor doneButton = find("doneButton");
			// Key code 58 is bound to doneButton for the class of the current screen.
			keyboardPanel.bindKeyPress(screenClass,doneButton, 58);

			// Escape unlinks and removes the editor without calling onDone, so nothing is written
			// or saved.
			editableText.onEscapePress = new Runnable() {
				@Override public void run(){
					EditTextKeyboard.this.link(null);
					EditTextKeyboard.this.remove();
				}
			};
			// onDone must run before link(null): it reads getModel() and does nothing when that is
			// null.
			editableText.onEnterPress=new Runnable(){
				@Override public void run(){
					System.out.println(">>> >>> EditTextKeyboard.onEnterPress");
					onDone(EditTextKeyboard.this);
					EditTextKeyboard.this.link(null);
					EditTextKeyboard.this.remove();
				}
			};
			// Puts the cursor after the loaded sentence text.
			CTextArea cursorArea = (CTextArea) find("editableText");
			cursorArea.setCursorPositionToEnd();
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
		/**
		 * Static so that the shared doneClick can call it. A null editor or model makes it a
		 * no-op. A set callback takes the text in place of the sentence update, the relink and the
		 * lection save.
		 */
		@SuppressWarnings("unchecked") public static void onDone(EditTextKeyboard thiz){
			if(thiz!=null && thiz.getModel()!=null){
				String text = String.valueOf(thiz.getText("editableText"));
				System.out.println("EditTextKeyboard.onDone() "+text);
				Callable.CP<String> onDoneCallback = thiz.onDoneCallback;
				if(onDoneCallback!=null){
					onDoneCallback.call(text);
				}else{
					thiz.getModel().chinese = text;
					ScreenApi.getInstance().scheduleRelink();
					LectionsStudyProgressApi.getInstance().getCurrentLectionData().saveLection();
				}
			}
		}
		/**
		 * When set, gets the edited text, and the sentence is left unchanged and unsaved.
		 */
		public Callable.CP<String> onDoneCallback;
		/**
		 * One static handler for all instances; getThisActor(event, EditTextKeyboard.class)
		 * supplies the editor to pass to onDone.
		 */
		public static Click doneClick = new Click(){
			@Override public void click(InputEvent event){
				onDone(getThisActor(event,EditTextKeyboard.class));
			}
		};
		/**
		 * Posted by pasteWord; it re-enables the field only if a model is still linked and the
		 * field is found.
		 */
		public Runnable enableEditor = new Runnable(){
			@Override public void run(){
				Sentence model = getModel();
				if(model!=null){
					CTextArea editableText = (CTextArea) find("editableText");
					if(editableText!=null){
						editableText.setDisabled(false);
					}
				}
			}
		};
		/**
		 * Pastes the picked word's Key at the cursor, then rebuilds the text from word chars that
		 * are not digits.
		 */
		public Callable.CP<DictionaryWord> pasteWord = new Callable.CP<DictionaryWord>(){
			@Override public void call(DictionaryWord data){
				CTextArea area = (CTextArea) EditTextKeyboard.this.find("editableText");
				area.paste(data.Key, false);
				int cursorPosition = area.getCursorPosition();

				// keep only text characters, moving the cursor back for each removed one before it
				String text = area.getText();
				StringBuildHelper sb = StringBuildHelper.acquire();
				int length = ArrayUtils.lengthOf(text);
				int offset=0;
				for(int i = 0;i<length;i++){
					char c = text.charAt(i);
					if(StringHelper.isWordChar(c) && !Character.isDigit(c)){
						sb.appendChar(c);
					}else{
						// offset counts chars already dropped; adding it keeps the original cursor
						// bound. Text 你1好 with the cursor at 3: the '1' sits at 1 < 3, so the
						// cursor goes to 2, and the result is 你好 with the cursor at 2.
						if(i<(cursorPosition+offset)){
							cursorPosition--;
						}
						offset++;
					}
				}
				String newText = sb.toString();
				area.setText(newText);
				area.setCursorPosition(cursorPosition);
				// The field stays disabled until enableEditor runs from the posted runnable.
				area.setDisabled(true);

				Gdx.app.postRunnable(enableEditor);
			}
		};
}
