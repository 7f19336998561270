/*
 * Creates screens from their class and gives each a key; create and getScreenName are default
 * aliases that only delegate to those two.
 */
package common.gdx.api.screen;

public interface IFactoryScreen {
	GenericScreen createScreen(Class<? extends GenericScreen> param);

	String getScreenKey(Class<? extends GenericScreen> s);

	/** Same as createScreen. */
	default GenericScreen create(Class<? extends GenericScreen> param) {
		return createScreen(param);
	}

	/** Same as getScreenKey. */
	default String getScreenName(Class<? extends GenericScreen> s) {
		return getScreenKey(s);
	}
}
