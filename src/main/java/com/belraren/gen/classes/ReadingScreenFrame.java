/*
 * Page frame of the reading screen, bound to a Sentence, with a top reading pinyin frame and a
 * bottom dictionary part. It records its page id and reports scroll focus with its sentence to the
 * study progress API. It can also swap the cell class used by the top frame between plain and
 * caret variants. The bottom dictionary is linked to the same sentence and refreshed together with
 * the frame.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.AudioPlayer;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinSetWord;
import com.belraren.gen.classes.topReading.TopReadingPinyinFrame;
import com.belraren.model.Sentence;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.Log;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.ScrollFocused;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.array.IdSetter;
import common.util.link.SetLink2;

@EmptyArrayCreate
@InstanceCreate
public class ReadingScreenFrame extends LinkModelGroup<Sentence>
    implements IdSetter, UiSettingsConst, SetupListener, ScrollFocused, IFieldNames.IReadingScreenFrame, SetLink2 {
  public int pageId;
  public TopReadingPinyinFrame topReadingFrame;
  
  @Override
  public void set(Object model) {
    ((TopReadingPinyinFrame) find("topReading")).set((Class) model);
  }
  
  @Override
  public void setScrollFocus(boolean scrollFocused) {
    Sentence currentSentence = getModel(); 
    LectionsStudyProgressApi.getInstance().readingFocused(scrollFocused, currentSentence);
  }
  
  @Deprecated
  public final void playAudio2(Sentence current) {
    Log.log("ReadingScreenFrame.playAudio()  "+ pageId);
    if(current != null) {
      AudioPlayer.getInstance().playAudio(current, 1.0F);
    }
  }
  
  /**
   * Switches the top reading symbols between the plain cells and the cells with a cursor
   * (caret), keeping the medium size when the row threshold already picked it.
   */
  public void toggleCarretTouchList() {
    TopReadingPinyinFrame frame = (TopReadingPinyinFrame) find("topReading");
    // isAssignableFrom makes subclasses of the caret class count as caret too, so they switch back
    // to the plain class.
    boolean caret = ReadingSymbolAndPinyinSetWord.class.isAssignableFrom(frame.linkClass);
    set(caret ? ReadingSymbolAndPinyin.class : ReadingSymbolAndPinyinSetWord.class);
  }
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    topReadingFrame = (TopReadingPinyinFrame) find("topReading");
    
    link("bottomDictionary", model);
    
    // Both debug stars are hidden on every link.
    hide("debugStarFavorites");
    hide("debugStarDeleted");
  }
  
  @Override
  public void refresh() {
    super.refresh();
    refresh("bottomDictionary");
  }
  
  @Override
  public void setId(int id) {
    pageId = id;
  }
  
  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
