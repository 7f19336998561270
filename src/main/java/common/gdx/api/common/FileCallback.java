package common.gdx.api.common;

/** Callback of a {@link FileTask}. */
public interface FileCallback {
//----------------------------------------------------------------------------------------------------------------------------
}
