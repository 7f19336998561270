/*
 * Links once through LinkHelper.trySet5 instead of tryLink.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.link.LinkHelper;

public class LinkAction5 extends LinkAction1 {
	@Override
	public void link() {
		LinkHelper.trySet5(target, linkObject);
	}
}
