/*
 * ProgressProvider whose progress comes from a zero-by-zero float division.
 */
package common.gdx.creation;

public class TimeTimer implements ProgressProvider {

    @Override
    public float getProgress() {

        // always NaN
        return 0.0F / 0.0F;
    }
}
