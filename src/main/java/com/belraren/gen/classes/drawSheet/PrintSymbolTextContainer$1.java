package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.api.assets.AssetData;
import common.util.CalcUtils;

import java.util.Comparator;

/**
 * Orders font assets by measured Definition text width, narrowest first; container must be set,
 * and every comparison measures both styles again.
 */
public class PrintSymbolTextContainer$1 implements Comparator<AssetData>
{
    public PrintSymbolTextContainer container;

    @Override
    public int compare(final AssetData o1, final AssetData o2) {
        final Rectangle s1 = container.measureText(o1);
        final int a = (int) s1.width;
        PoolLv2.free(s1);
        final Rectangle s2 = container.measureText(o2);
        final int b = (int) s2.width;
        PoolLv2.free(s2);
        return CalcUtils.compareFloats(a, b);
    }
}
