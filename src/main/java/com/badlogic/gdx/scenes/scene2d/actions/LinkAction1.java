/*
 * A one-shot action that, on its first act, hands linkObject to the target through LinkHelper,
 * then reports completion at once. Subclasses change only which LinkHelper call link makes.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

import common.util.link.LinkHelper;

public class LinkAction1 extends Action {
	public Object linkObject;
	public boolean linked;

	@Override
	public final boolean act(float delta) {
		if(!linked) {
			linked = true;

			Pool p = this.getPool();
			{
				// With the pool detached, the action cannot be freed back to it while link runs;
				// the pool is restored afterwards even if link throws.
				this.setPool(null);
				try {
					link();
				} finally {
					this.setPool(p);
				}
			}
		}

		return true;
	}

	public void link() {
		LinkHelper.tryLink(target, linkObject);
	}

	@Override
	public void restart() {
		linked = false;
	}

	@Override
	public void reset() {
		super.reset();
		linkObject = null;
	}
}
