/*
 * An end-of-game statistics popup for a FlashCardGame. It shows totals read from
 * StatisticsWordsApi next to the counts held by the model. setText forwards text under the name
 * setText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.api.statisic.StatisticOfFlashCardWordsStatistics;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.flashCards.FlashCardGame;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FlashCardGameFinishStatisticPopup extends Popup<FlashCardGame> implements  IFieldNames.IFlashCardGameFinishStatisticPopup, SetupListener, TextSetter{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        // The total is the correct sum plus the incorrect sum, each cast to int before adding. For
        // example, sums of 12.0 and 3.0 give 15. The casts drop any fraction, so 2.9 counts as 2.
        format("getTotalWordsAnswered", (int)StatisticsWordsApi.getInstance().getSum(StatisticOfFlashCardWordsStatistics.correctAnswerSelected) + (int)StatisticsWordsApi.getInstance().getSum(StatisticOfFlashCardWordsStatistics.incorrectAnswerSelected));
        format("getTotalIncorrectAnswered", (int)StatisticsWordsApi.getInstance().getSum(StatisticOfFlashCardWordsStatistics.incorrectAnswerSelected));
        format("getTotalCorrectAnswered", (int)StatisticsWordsApi.getInstance().getSum(StatisticOfFlashCardWordsStatistics.correctAnswerSelected));


        // These two counts come from the model, while the three figures above come from
        // StatisticsWordsApi and not from this game.
        format("incorrectAnswered", model.incorrectAnswered);
        format("correctAnswered", model.correctAnswered);
    }
    @Override
    public void setText(CharSequence text) {
        text("setText", text);
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
