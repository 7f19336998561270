/*
 * Provides a text-entry panel with a pinyin keyboard. The model string is the starting text. On
 * linking, it binds "editableText", takes a pinyin action model from the pool and ties it to a
 * Sentence holding that text, and wires three things: word selection, a backspace that deletes
 * from the text area once the pinyin buffer is empty, and a close button that clears both. Text
 * changes from the field, and typed pinyin while the field is empty, are passed to onTextChanged
 * only while ignoreChanges holds TRUE. The group is also attached to an OpenCloseComponentAdapter,
 * so clicking it starts the expand animation.
 */
package com.belraren.gen.classes.dictionary;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CTextArea;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Hboolean;
import com.belraren.ValueChange;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.keyboard.KeyboardPanel;
import com.belraren.gen.classes.keyboard.actionModel.EditorCharEnterKeyboardTypePinyinActionModel;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

@InstanceCreate
public class DictionaryEnterTextKeyboard extends LinkModelGroup<String> implements IFieldNames.IDictionaryEnterTextKeyboard, SetupListener {
    /**
     * A new instance is taken from PoolLv2 on each linkUIComponents call.
     */
    public EditorCharEnterKeyboardTypePinyinActionModel pinyinModel;
    /**
     * The owner must set this before any text change reaches the listeners. Otherwise calling it
     * throws a NullPointerException.
     */
    public Callable.CP<CharSequence> onTextChanged;
    /**
     * Holds the current model text in its chinese field for the pinyin model.
     */
    public Sentence sentence = new Sentence();

    public Callable.CP<DictionaryWord> onWordSelected = new Callable.CP<DictionaryWord>() {
        @Override
        public void call(DictionaryWord word) {
            CTextArea editableText = (CTextArea) find("editableText");
            String key = word.Key;

            boolean addAtEndOnly = false;
            // Pastes the word's Key at the cursor, because addAtEndOnly is false.
            editableText.paste(key, addAtEndOnly);

            // remove digits and other non-word chars, keeping the cursor on the same char
            int cursor = editableText.getCursorPosition();
            String s2 = editableText.getText();

            StringBuildHelper sb = StringBuildHelper.acquire();

            int count = 0;
            int length = ArrayUtils.lengthOf(s2);
            for (int i = 0; i < length; i++) {
                char c = s2.charAt(i);
                if (!StringHelper.isWordChar(c) || Character.isDigit(c)) {
                    // count is the number of chars removed so far, so cursor+count maps the moved
                    // cursor back to an index in the original text. For "a1b" with the cursor at
                    // 3, the '1' at index 1 is below 3, so the cursor becomes 2 and the result is
                    // "ab". For "ab1" with the cursor at 1, index 2 is not below 1, so the cursor
                    // stays at 1.
                    if (i < cursor+count) {
                        cursor--;
                    }
                    count++;
                } else {
                    sb.appendChar(c);
                }
            }

            editableText.setText(sb.toString());

            editableText.setCursorPosition(cursor);

            // The field stays disabled until enableTextRunnable runs from the application's
            // posted-runnable queue.
            editableText.setDisabled(true);
            Gdx.app.postRunnable(enableTextRunnable);
        }
    };

    public Runnable enableTextRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if the group has no model by the time the runnable runs.
            if (getModel() == null) {
                return;
            }
            CTextArea find = (CTextArea) find("editableText");
            if(find != null){
                find.setDisabled(false);
            }
        }
    };

    public DictionaryEnterTextKeyboard() {

    }

    public final OpenCloseComponentAdapter openCloseAdapter = new OpenCloseComponentAdapter();

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        // Registers the adapter's toggle click on this group and resets the adapter's flags.
        openCloseAdapter.attach(this);

        String modelStr = model;
        sentence.chinese = modelStr;

        link("editableText", modelStr);
        // Looked up as CTextField here and as CTextArea elsewhere, so the actor must be an
        // instance of both types.
        CTextField editableText = (CTextField) find("editableText");
        editableText.setDisabled(false);
        boolean disableCharsInput = false;
        editableText.disableCharsInput = disableCharsInput;

        // The pinyin model gets the sentence and a loaded dictionary before the keyboard panel is
        // linked to it.
        pinyinModel = (PoolLv2.get(EditorCharEnterKeyboardTypePinyinActionModel.class));
        pinyinModel.link(sentence);
        pinyinModel.loadDictionary();
        // onBackspace is used as the text-changed callback. It acts only when it receives null and
        // the typed pinyin is empty.
        pinyinModel.textChangedListener = onBackspace;

        click("closeButton", new Click() {
            @Override
            public void click(InputEvent event) {
                CTextArea editableText = (CTextArea) find("editableText");
                editableText.setText("");
                pinyinModel.clearInput();
                System.out.println("DictionaryWithUiKeyboardScreen !!! clearText  " + System.currentTimeMillis());
            }
        });

        // Sets the word-selection callback before the keyboard panel is linked to the pinyin
        // model.
        pinyinModel.wordSelectedListener = onWordSelected;

        link("KeyboardPanel", pinyinModel);

        KeyboardPanel keyboardPanel = (KeyboardPanel) find("KeyboardPanel");
        // we need remove complex behavior for "enter" button
        keyboardPanel.clickRemove("enterButton", KeyboardPanel.chineseVariantsClick);

        ((CTextArea) find("editableText")).setCursorPositionToEnd();


        // text changes are passed on only after the listeners are set up
        ignoreChanges.setValue(Boolean.FALSE);

        CTextField editableField = (CTextField) find("editableText");
        // The field is linked without taking focus.
        editableField.setFocus(false);
        ValueChange textListener = new ValueChange() {
            public void handleChange(CharSequence text) {
                // The name reads inversely: text is forwarded only while ignoreChanges holds TRUE.
                if (ignoreChanges.isFalse()) {
                    return;
                }
                onTextChanged.call(text);
            }
            @Override
            public void onChange(Object oldValue, Object newValue) {
                handleChange((CharSequence) newValue);
            }
        };
        editableField.textHolder.addListener(textListener);

        pinyinModel.typedTextHolder.addListener(new ValueChange() {
            public void handleChange(CharSequence text) {
                if (ignoreChanges.isFalse()) {
                    return;
                }
                // Typed pinyin is forwarded only while the field has no text, so it stands in as
                // the search text until characters are entered.
                if (editableField.textHolder.isEmpty()) {
                    onTextChanged.call(text);
                }
            }
            @Override
            public void onChange(Object oldValue, Object newValue) {
                handleChange((CharSequence) newValue);
            }
        });

        ignoreChanges.setValue(Boolean.TRUE);
    }

    /**
     * Starts FALSE, stays FALSE while listeners are registered, and is set TRUE at the end of
     * linkUIComponents.
     */
    public final Hboolean ignoreChanges = new Hboolean(false);

    public final Callable.CP<String> onBackspace = new Callable.CP<String>() {
        @Override
        public void call(String word) {
            if (word != null) {
                return;
            }
            // A typed-text builder that has not been created yet counts as empty input.
            boolean inputEmpty = pinyinModel.typedTextBuilder == null ? true : pinyinModel.typedTextBuilder.isEmpty();
            if (!inputEmpty) {
                return;
            }

            final CTextArea editableText = (CTextArea) find("editableText");
            // Removes one symbol from the text area only when the keyboard has no pending pinyin
            // of its own to remove.
            editableText.deleteLastSymbol();

            editableText.setCursorPositionToEnd();

        }
    };

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
