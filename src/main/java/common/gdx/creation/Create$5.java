package common.gdx.creation;

import common.gdx.app.AppAdapter;

/**
 * The lifecycle listener App registers for the creation state (after Create.initPools): on
 * dispose it drops that state, as CreateDisposer does.
 */
public final class Create$5 extends AppAdapter {

	public final CreateDisposer disposer = new CreateDisposer();

	@Override
	public void dispose() {
		disposer.dispose();
	}
}
