/*
 * Receives a float progress value; the ProgressData2 helpers call it on each setter.
 */
package common.gdx.creation;

public interface ProgressSetter2 {

    void setProgressValue(float progress);
}
