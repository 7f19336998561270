/*
 * Source of a single float progress reading through getProgress.
 */
package common.gdx.creation;

public interface ProgressProvider {

    float getProgress();

}
