// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

import android.app.Activity;

public interface IProgRvManager {
    /** Resumes or pauses the rewarded video manager with the given activity. */
    void H(Activity activity, boolean resumed);
}
