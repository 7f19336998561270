/*
 * Links once through LinkHelper.trySet2 instead of tryLink.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.link.LinkHelper;

public class LinkAction2 extends LinkAction1 {

	@Override
	public void link() {
		LinkHelper.trySet2(target, linkObject);
	}
}
