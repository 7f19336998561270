package common.gdx.api.screen;

/**
 * Creates screens from their class and gives each class a name.
 */
public interface IFactoryScreen {
	GenericScreen create(Class<? extends GenericScreen> param);

	String getScreenName(Class<? extends GenericScreen> s);
}
