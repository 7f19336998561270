package common.gdx.app;

/**
 * LibGDX application lifecycle listener
 */
public interface AppListener
{
	/**
	 * Lifecycle callbacks mirrored from the application listener.
	 */
	public void create();

	/**
	 * Last method executed before exit
	 */
	public void dispose();

	/**
	 * resuming from paused state
	 */
	public void resume();

	public void pause();

	public void resize(int width, int height);
}
