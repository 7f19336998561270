/*
 * ScalingViewport subclass whose protected constructor passes null scaling and a zero world size;
 * its three fields carry no logic here.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class ScalingViewportKeepWidth extends ScalingViewport {

    public int screenWidth,  screenHeight;
    public float initialH;

    protected ScalingViewportKeepWidth() {
        super(null,0,0);
    }
}
