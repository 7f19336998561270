/*
 * List row for one Sentence. Its selection state is the sentence's favorites flag. A favorite is
 * coloured red; otherwise rows alternate mint and sky blue by their id parity. The row shows the
 * sentence text with the editor screen's relevance score, toggles selection on click, and copies
 * the Chinese text to the clipboard.
 */
package com.belraren.screen.ui.components.debug.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Clipboard;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;
import com.belraren.screen.EDITOR_LectionsAddEditor;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.Selection;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.IdSetter;
import common.util.lang.StringHelper;

@InstanceCreate
@EmptyArrayCreate
@NameToClass
public class SentencePreview extends LinkModelGroup<Sentence>
  implements IdSetter, Selection, IFieldNames.ISentencePreview, SetupListener
{
  public long id;
  
  @Override
  public boolean isSelected()
  {
    // With no model linked, the row reports itself as not selected.
    Sentence sentence = this.model;
    if (sentence == null) {
      return false;
    }
    return sentence.favorites.isTrue();
  }

  public void updateColors() 
  {
    if (this.isSelected()) {
      color("colorLayer", Color.RED);
    } else {
      // An even id gives mint and an odd id gives sky blue; for example, id 3 has 3 % 2 == 1 and
      // so gets sky blue.
      if (this.id % 2 == 0L) {
        this.color("colorLayer", UiSettingsConst.mintColor);
      } else {
        this.color("colorLayer", UiSettingsConst.skyBlueColor);
      }
    }

  }

  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
	// This needs the editor screen to be registered with ScreenApi, and its stat scores the linked
	// sentence.
	float relevance = ScreenApi.getInstance().getScreen(EDITOR_LectionsAddEditor.class).stat.scoreSentence(model);
	String content = model.chinese;
	
    // An empty Chinese text or the "***" placeholder falls back to the English text.
    if (StringHelper.isEmpty(content) || "***".equals(content))
    {
      content = model.english;
    }
    
    // For example, "你好 0.75" is shown when chinese is "你好" and the score is 0.75.
    text("name", content + " " + relevance);
  }
  
  @Override
  public void setId(int id)
  {
    // The row colours are recomputed every time the list reassigns the row's index.
    this.id = id;
    this.updateColors();
  }

  @Override
  public void setSelected(boolean b)
  {
    // A pooled row is deselected when it is reset, after its model is unlinked.
    if (model != null) {
      model.favorites.setValue(b);
    }
    updateColors();
  }

  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
    // Click.getInverseSelectionClick is registered on this row.
    this.addListener(Click.getInverseSelectionClick(this));
    this.addListener(
        new Click(false)
        {
          @Override public void click(InputEvent event)
          {
            Clipboard clipboard = Gdx.app.getClipboard();
            // A click reads the linked model, so it needs a sentence to be linked at that time.
            clipboard.setContents(model.chinese);
          }
        }
      );
  }
}
