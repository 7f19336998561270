/*
 * Loading screen whose two animation images are the actors named symbol1 and symbol2. They are
 * found by name on each call and cast to GifImage300.
 */
package com.belraren.screen;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.GifImage300;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LoadingScreen extends GenericLoadingScreen implements IFieldNames.ILoadingScreen.Names{

    @Override
    public GifImage300 getFirstAnimationImage() {
        return (GifImage300) find("symbol1");
    }

    @Override
    public GifImage300 getSecondAnimationImage() {
        return (GifImage300) find("symbol2");
    }
}
