/*
 * Builds a two-level actor tree in which one listener sits on a direct child and on a grandchild.
 * It walks the tree with UiHelper.findRecursive and the removal action, then checks that neither
 * actor keeps any listener.
 */
package com.badlogic.gdx.scenes.scene2d;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.utils.PoolLv2;

/** A traversal with this action detaches the listener from every actor it visits. */
public class UiHelperRemoveNullListenerTest {

	@BeforeClass
	public static void pools() {
		// Pools are set up only if no earlier setup marked them done. The lock stops two test
		// classes from checking and setting up at the same time.
		synchronized (PoolLv2.class) {
			if (!PoolLv2.isSetupDone)
				PoolLv2.setupPools();
		}
	}

	@Test
	public void traversalDetachesTheListenerEverywhere() {
		InputListener listener = new InputListener();
		Group root = new Group(), inner = new Group();
		Actor a = new Actor(), b = new Actor();
		root.addActor(a);
		root.addActor(inner);
		inner.addActor(b);
		a.addListener(listener);
		b.addListener(listener);
		UiHelper.findRecursive(root, new UiHelperRemoveNullListener(listener));
		assertEquals(0, a.getListeners().size + b.getListeners().size);
	}
}
