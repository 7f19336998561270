/*
 * A flash-card popup for a FlashCardGame that shows the current word and lets the player mark it
 * known or not known. linkUIComponents wires the two answer buttons, links the counter and
 * subscribes two listeners to the model. The isCardOpened listener grows or collapses the area
 * parentExpandAnimationArea. The currentWord listener clears both buttons, relinks the bottom and
 * top parts and sets the visibility of the close, finish and next buttons from the model's
 * open-card flags.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.ValueChange;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.model.flashCards.FlashCardGame;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class HanziFlashCardShowDictionaryWordPopup extends Popup<FlashCardGame> implements  IFieldNames.IHanziFlashCardShowDictionaryWordPopup, SetupListener{

    
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        addListener(model.isCardOpened, expandAnimationListener);

        // A click on the confirm button sets the selection to true, and a click on the don't-know
        // button sets it to false.
        click("confirmKnownFlashCardButton", Click.getSetSelectionClick(true));
        click("dontKnownFlashCardButton", Click.getSetSelectionClick(false));

        link("counter", model.counter);

        addListener(model.currentWord, currentWordListener);
    }

    
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

    public ValueChange<DictionaryWord> currentWordListener = new ValueChange<DictionaryWord>() {
        @Override
        public void onChange(DictionaryWord prev, DictionaryWord current) {
            refreshButtons();
        }

        private void refreshButtons() {
            // set question status
            select(false, "confirmKnownFlashCardButton");
            select(false, "dontKnownFlashCardButton");

            {
                link("bottomPart", model.currentWord.getValue());

                // The top part takes a Sentence, so the word is wrapped in one. Key becomes
                // chinese, the pinyin is copied and the type marks the sentence as built from a
                // dictionary word. When there is no current word, null is linked instead.
                Sentence sMock = null;
                DictionaryWord dictionaryWord = model.currentWord.getValue();
                if (dictionaryWord != null) {
                    sMock = new Sentence();
                    sMock.chinese = dictionaryWord.Key;
                    sMock.pinyin = dictionaryWord.getPinyin();
                    sMock.type = SentenceQuestType.transformedFromDictionaryWord;
                }

                link("topPart", sMock);
            }

            visible("closeButton", model.isCardOpened, true);
            visible("finishButton", model.isCardOpenedLastWord);
            visible("nextButton", model.isCardOpenedNotLastWord);
        }
    };

    public ValueChange<Boolean> expandAnimationListener = new ValueChange<Boolean>() {
        @Override
        public void onChange(Boolean prev, Boolean current) {
            animateExpand(current);
        }

        private void animateExpand(boolean isExpand) {
            if (isExpand) {
                ItemsList listModel = list("model");

                IArrayUtils.firstElementOfList(listModel.getItems());
                float innerH = listModel.getContentHeight();
                System.out.println("HanziFlashCardShowDictionaryWordPopup.Names.HanziFlashCardWordDictionaryPart.model H " + innerH);
                // The target height is the content height plus 100, capped at 400. For example,
                // content of 200 gives 300, and content of 350 gives 450, which is capped to 400.
                // The capped height, not the raw one, is then mapped from 0..400 onto 0..1 for the
                // duration.
                innerH += 100;
                innerH = Math.min(innerH, 400);
                float duration = CalcUtils.mapFloat(innerH, 0, 400, 0, 1);
                actC("parentExpandAnimationArea", Act.height(innerH, duration));

            } else {
                // Collapsing sets a height of 55 with a duration of 0, so the area snaps back at
                // once.
                actC("parentExpandAnimationArea", Act.height(55, 0));
            }
        }
    };

}
