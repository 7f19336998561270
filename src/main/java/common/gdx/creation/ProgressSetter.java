package common.gdx.creation;

/**
 * Changes progress information of a component.
 * */
public interface ProgressSetter {

    /**
     * @param progress Updated progress value.
     * */
    void setProgress(float progress);

}
