/*
 * Tracks a real and a logical start time in milliseconds, which create sets to the current time,
 * and derives an elapsed time from them.
 */
package common.gdx.api.common;

import com.badlogic.gdx.utils.TimeUtils;

import common.gdx.app.App;
import common.gdx.app.AppAdapter;
import common.util.annotation.Keep;

@Keep
public class TimeApi extends AppAdapter {
    //--- fields ---
    public long realStartTime;
    public long startTime;

    public long serverDif;
    public boolean timeSet;

//--------------------------------------------------------------------

  public static TimeApi getInstance() {
    return App.findApi(TimeApi.class);
  }

// --- getter ---
    /** current time shifted by the difference of real and logical start time */
    public long getElapsedTime() {
        long now = TimeUtils.millis();
        // E.g. realStartTime 1000, startTime 400 and now 1500 give 1500 - 600 = 900; while the two
        // are equal it returns the current time.
        return now - (realStartTime - startTime);
    }
//--------------------------------------------------------------------

    @Override
    public void create() {
        long now = TimeUtils.millis();
        realStartTime = now;
        startTime = now;
    }
}
