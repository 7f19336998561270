// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize d = new ISBannerSize(320, 50);
    public static final ISBannerSize e = new ISBannerSize(320, 90);

    public final int width, height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
