/*
 * Shows a print-sheet history entry. Linking converts the model's printedWordsData into a
 * temporary pooled list, links it under "getPrintedWordsData", then releases the list. Linking
 * also subscribes a listener to the ads banner-loaded value, and removePoolableUI unsubscribes it,
 * so the two calls stay paired.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.ValueChange;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.GetPrintSheetData;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class PrintSheetHistoryFrame extends LinkModelGroup<GetPrintSheetData> implements
  IFieldNames.IPrintSheetHistoryFrame, SetupListener
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    
    ArrayList linkGetPrintedWordsData = LangHelper.newEmptyArrayList();
    
    GetPrintSheetData originalGets = model;
    // Each printedWordsData entry is passed through WordsDatabaseApi's
    // toTransformKeyStringToDictionaryWord, and the results are written into the fresh list in
    // order.
    ArrayUtils.mapArrayInto(
      originalGets.printedWordsData,
      linkGetPrintedWordsData,
      WordsDatabaseApi.getInstance().toTransformKeyStringToDictionaryWord);
    
    link("getPrintedWordsData", linkGetPrintedWordsData);
    // Once link returns, the list goes back to PoolLv1, and this method keeps no reference to it.
    PoolLv1.release(linkGetPrintedWordsData);
    
    {
      // Added on each linking pass; removePoolableUI must run before the next pass so the same
      // instance is not registered twice.
      AdsSourceApi.getInstance().bannerLoaded.addListener(
        bannerLoadedListener);
    }
  }
  
  /**
   * Held in a final field so the exact instance that is added can later be removed. Its onChange
   * has an empty body.
   */
  public final ValueChange<Boolean> bannerLoadedListener = new ValueChange<Boolean>() {
    
    @Override
    public void onChange(Boolean userValue, Boolean appValue)
    {
      
    }
  };
  
  @Override
  public void removePoolableUI()
  {
    super.removePoolableUI();
    
    // Removes the same instance that linkUIComponents registered.
    AdsSourceApi.getInstance().bannerLoaded.removeListener(
      bannerLoadedListener);
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
  
  @Override
  public void addListener(ActorPropertyChange changeListener)
  {
    super.addListener(changeListener);
  }
}
