/*
 * Callback App.create runs once, after initialize(), so a platform can add its own APIs.
 */
package common.gdx.app;

public interface AppSetupListener {

	public void setupApp(App main);

}
