/*
 * Clipped image whose String model picks a rounded-rectangle border and mask from the resource
 * keys.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.Res;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

@InstanceCreate
public class RoundBg extends ImageClipped<String> implements IFieldNames.IRoundBg, SetupListener {

  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    
    // The model is split at '_'; for example, "12_40" gives xx 12 and yy 40.
    int xx = StringHelper.parseInt(StringHelper.substringBefore(model, '_'));
    int yy = StringHelper.parseInt(StringHelper.substringAfter(model, '_'), 100);
    
    String[] keys = Res.resourceKeys;
    
    int indexX = -1;
   
    //from end to zero
    for (int x = xx; x >= 0; x--) {
      String opt = "roundRect" + x;
      if(ArrayUtils.arrayContains(opt, keys)) {
        indexX = x;
        break;
      }
    }
    
    if(indexX <0) {
      //from zero to 100
      for (int x = 0; x < 100; x++) {
        String opt = "roundRect" + x;
        if(ArrayUtils.arrayContains(opt, keys)) {
          indexX = x;
          break;
        }
      }
    }
    
    String roundRectPrefix = "roundRect" + indexX;
    
    int indexY = -1;
    
    //from end to zero
    for (int y = yy; y >= 0; y--) {
      String opt = roundRectPrefix + "_" + y;
      if(ArrayUtils.arrayContains(opt, keys)) {
        indexY = y;
        break;
      }
    }
    
    if(indexY <0) {
      //from zero to 500
      for (int y = 0; y < 500; y++) {
        String opt = roundRectPrefix + "_" + y;
        if(ArrayUtils.arrayContains(opt, keys)) {
          indexY = y;
          break;
        }
      }
    }
    
    String b = roundRectPrefix + "_" + indexY;
    
    String border = Res.Methods.resolveResourcePath(b);    
    String mask = Res.Methods.resolveResourcePath(roundRectPrefix);
    
    image("border", border);
    image("mask", mask);
  }
  
  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
