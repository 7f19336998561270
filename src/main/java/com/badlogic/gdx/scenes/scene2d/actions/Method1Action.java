/*
 * A one-shot action that, on its first act, calls the target's run if the target implements
 * Method1, optionally gated by filter; it always reports completion.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

import common.util.array.EachElementAction;
import common.util.interfaces.Method1;

public class Method1Action extends Action{

	public EachElementAction filter;

	public boolean executed;

	@Override
	public final boolean act(float delta) {
		if(!executed) {
			executed = true;

			Pool p = this.getPool();
			{
				this.setPool(null);
				try {
					if (filter != null) {
						// A rejected or missing target still counts as executed, so the callback
						// will not run until restart.
						if (target == null || !filter.run(target, 0)) {
							return true;
						}
					}

					invoke();
				} finally {
					this.setPool(p);
				}
			}
		}

		return true;
	}

	public void invoke() {
		if(target instanceof Method1)
			((Method1)target).run();
	}

	@Override
	public void restart() {
		executed = false;
	}

	@Override
	public void reset() {
		super.reset();
		filter = null;
	}
}
