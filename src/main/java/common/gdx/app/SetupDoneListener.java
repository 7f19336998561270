/*
 * Callback interface with a single setupDone method; App.addListener can put implementers at the
 * front of the listener list.
 */
package common.gdx.app;

public interface SetupDoneListener {

	public void setupDone();
}
