/*
 * Hidden debug panel for the reading screen that builds a status text from the current lection and
 * shows the current sentence's sound length with the gaps to its neighbours. While linked it
 * listens to the study progress page value and refreshes on every page change, then unregisters
 * when removed from the pool; a click on the info text forces a fuller refresh.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.ValueChange;
import com.belraren.api.LectionsMaintanaceApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.audio.AudioAutoPlay;
import com.belraren.gen.IFieldNames;
import com.belraren.model.ReadingLectionData;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@InstanceCreate
public class ReadingDebugInfo extends LinkModelGroup<Object> implements IFieldNames.IReadingDebugInfo, SetupListener, ValueChange{
  public LectionsStudyProgressApi studyProgressApi = LectionsStudyProgressApi.getInstance();

  /**
   * A refresh of true (from the click) or the first page adds the HSK data and lection names;
   * otherwise a running autoplay shows its speed instead. Any exception is printed and the labels
   * keep their previous text.
   */
  public void refreshInfo(boolean refresh) {
    try {
      ReadingLectionData currentLectionData = studyProgressApi.getCurrentLectionData();
      ArrayList<Sentence> data = currentLectionData.dataWithExercises;
      int dataSize = data.size();
      int pageIndex = studyProgressApi.getReadingPage();
      
      text("soundLen", String.format("%.4f", ArrayUtils.getAt(pageIndex, data).sound_duration));
      
      //sound len prev/next
      updateSoundLenNextPrev(); 
      
      // Cast before dividing so the result is not cut to an integer; for example, page index 4 of
      // 20 gives 5 / 20 * 100 = 25.0, shown as "25.0%".
      float percent = (float)(pageIndex + 1) / dataSize * 100;
      
      float total = 0;
      for (Sentence item : data) {
        total += item.getDuration();
      }
      
      String percentText = String.format("%.1f", percent)+"%";
      // Summed durations are multiplied by 1000 and truncated to long before formatting.
      String timeText = StringHelper.formatTime((long) (total*1000));
      StringBuildHelper helper = StringBuildHelper.obtain();
      AudioAutoPlay autoPlay = AudioAutoPlay.getInstance();
      
      int filteredCount = 0;
      // The filtered count stays 0 unless both a filter mode and an item list exist.
      if(autoPlay.filterMode != null && autoPlay.itemList != null) {
        filteredCount = ArrayUtils.countWhere(autoPlay.filterMode.filter,
            autoPlay.itemList.getModelItems());
      }
      helper.appendAll(pageIndex+1, "/", dataSize, 
          " (", filteredCount, ") ", percentText,
          " ", timeText);

      if(refresh || pageIndex < 1) {
        helper.appendTwo(" HSK:", currentLectionData.hskData.hskData);
        helper.appendTwo(" ", currentLectionData.model.parentName);
        helper.appendTwo("/", currentLectionData.model.name);
      }else if(autoPlay.running) {
        helper.builder.append(" Play x");
        Object separator = helper.separator;
        if (separator != null) {
          helper.builder.append(separator);
        }
        helper.appendObject(autoPlay.delayScale);
      }
      
      if(autoPlay.filterMode != null)
        helper.appendTwo(" ", autoPlay.filterMode.name());
      
      if(LectionsStudyProgressApi.getInstance().currentLection() != null) {
        helper.appendTwo("\n", LectionsMaintanaceApi.getInstance()
            .getAssignedSymbols());
      }
      
      helper.appendTwo("\n exer: ", ArrayUtils.countMatches(data, Sentence.EXERCISE_FILTER));
      
      text("info", helper.builder);
      
      StringBuildHelper.helperPool.offer(helper);
    }catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Previous gap is current start minus previous end and next gap is next start minus current end,
   * two decimals each; for example, previous end 3.20 and start 3.50 give "0.30". Without a
   * previous sentence the raw start follows an "x", and without a next one just "x" is shown.
   */
  public final void updateSoundLenNextPrev() {
    //sound len prev/next
    int pageIndex = studyProgressApi.getReadingPage();
    ArrayList<Sentence> data = studyProgressApi.getCurrentLectionData().dataWithExercises;
    Sentence current = ArrayUtils.getAt(pageIndex, data);

    // The position is found by identity in a copy, so an equal but distinct sentence does not
    // match.
    ArrayList<Sentence> copy = ArrayUtils.copyOf(data);
    int index = ArrayUtils.indexOfIdentity(current, copy);
    Sentence prev = ArrayUtils.getOrNull(copy, index -1);
    Sentence next = ArrayUtils.getOrNull(copy, index +1);
    
    StringBuildHelper nextPrev = StringBuildHelper.acquire();
    nextPrev.appendSequence(prev == null ?
        "x" + current.sound_start
        : String.format("%.02f", current.sound_start - prev.sound_end));
    nextPrev.builder.append("/");
    Object separator = nextPrev.separator;
    if (separator != null) {
      nextPrev.builder.append(separator);
    }
    nextPrev.appendSequence(next == null ?
        "x"
        : String.format("%.02f", next.sound_start - current.sound_end));
    
    text("soundLenNextPrev", nextPrev);
  }

  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    GdxHelper.isDesktop();
    // Starts hidden; the page listener added here is removed in removePoolableUI, so each link is
    // paired with one removal.
    setVisible(false);
    
    studyProgressApi.currentPage.addListener(this);
  }
  
  @Override
  public void onChange(Object old, Object newValue) {
    refreshInfo(false);
  }
  
  @Override
  public void removePoolableUI() {
    super.removePoolableUI();
    studyProgressApi.currentPage.removeListener(this);
  }

  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
    // refreshInfo is referenced by name here, so renaming it means updating this string.
    click("info", Click.method(this, "refreshInfo", Boolean.TRUE));
  }
}
