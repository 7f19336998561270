/*
 * Panel that shows the PrintData symbol list and ties two selections on it to the model's id
 * holders. It installs a click callback on the list items and shows three action buttons according
 * to model flags. Logs each size change.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.Holder;
import com.belraren.IntHolder;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.PrintData;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.interfaces.Callable;

import java.util.List;

@InstanceCreate
public class PrintSymbolPanel extends LinkModelGroup<PrintData> implements
  IFieldNames.IPrintSymbolPanel, SetupListener
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    
    // The list is linked first, and the selection controllers and listItems below all refer to
    // this same "printSymbols" key.
    link("printSymbols", model.printSymbols);
    
    IntHolder selectedSymbolId = model.selectedSymbolId;
    {
      // Two holders drive selection on one list: selectedSymbolId through the first controller,
      // and selectedAttentionSymbolId through the second.
      setSelectionIdController("printSymbols", selectedSymbolId);
    }
    
    setSelectionIdController2("printSymbols", model.selectedAttentionSymbolId);
    
    {
      final List printSymbols = listItems("printSymbols");
      
      Click.setSelectedCallableClick(new Callable.CP() {
        
        @Override
        public void call(Object o)
        {
          // Each clicked item arrives as Object and is cast to Holder, so any other type throws
          // ClassCastException. The callback only prints the value.
          Holder value = (Holder) o;
          System.out.println("PrintSymbolPanel.linkUIComponents().new CP() {...}.call() " +
            value.getValue());
        }
      }, printSymbols);
    }
    
    // Each button follows its own model value, so any combination of the three, including none,
    // can be shown.
    visible("ButtonMakePrintSheet", model.isReadyToPrintNewSequence);
    visible("ButtonRePrintForFreeSheet", model.isLastPrintCharactersRePrint);
    visible("ButtonAddMoreSymbolsToPrintSheet",
      model.isNotEnoughSymbolsToPrint);
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
  
  @Override
  public void sizeChanged()
  {
    super.sizeChanged();
    // Prints the new width to standard output after the base resize handling.
    System.out.println("PrintSymbolPanel.sizeChanged() " + getWidth());
  }
  
}
