// Stand-in for the AppLovin MAX SDK, which is not served: it shows no ads.
package com.applovin.mediation;

import android.content.Context;
import android.util.Size;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(320, 50);

    public final int width, height;

    public MaxAdFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The size in dp of an ad of this format that fills the screen's width. */
    public Size getAdaptiveSize(Context context) {
        return new Size((int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density), height);
    }
}
