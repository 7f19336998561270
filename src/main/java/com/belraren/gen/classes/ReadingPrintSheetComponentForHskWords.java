/*
 * Print-sheet group that, after the base linking, passes its own model to linkNotReqursive under
 * the "model" name, on top of the shared setup initialisation.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadingPrintSheetComponentForHskWords extends LinkModelGroup<Object> implements IFieldNames.IReadingPrintSheetComponentForHskWords, SetupListener {
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    
    linkNotReqursive("model", model);
  }

  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
