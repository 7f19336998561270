/*
 * Result screen text group that shows three counts for a lection: symbols read, symbols typed
 * correctly and grammar points read. The counts are recomputed when the group is linked and each
 * time it gains scroll focus.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticOfGramma;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.ScrollFocused;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ResultScreenStatisticsTextGroup extends LinkModelGroup<LectionSettings>
    implements IFieldNames.IResultScreenStatisticsTextGroup, SetupListener, ScrollFocused {
  
  @Override
  public void setScrollFocus(boolean scrollFocused) {
    // Losing focus keeps the current numbers.
    if(scrollFocused)
      refreshStatistics();
  }

  /**
   * Each count is the sum of one statistic over the lection's individual data; with no data all
   * three labels are formatted with 0.
   */
  public void refreshStatistics() {
    StatisticData statisticData = StatisticsWordsApi.getInstance().getLectionIndividualStatistics(model);
    
    if (statisticData != null) {
      long symbolsRead = statisticData.getSum(StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol);
      long symbolsTyped = statisticData.getSum(StatisticOfDictionaryWord.typePinyinExerciseSymbolEnteredCorrect);
      long grammaPointsRead = statisticData.getSum(StatisticOfGramma.grammaViewCount);
      
      format("symbolsRead", symbolsRead);
      format("symbolTyped", symbolsTyped);
      format("grammaPointsRead", grammaPointsRead);
    }else {
      format("symbolsRead", 0);
      format("symbolTyped", 0);
      format("grammaPointsRead", 0);
    }
  }
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    // Fills the labels right away, so they are not empty before the first scroll focus.
    refreshStatistics();
  }

  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
