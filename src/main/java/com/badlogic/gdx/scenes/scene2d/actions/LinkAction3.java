/*
 * Links once through LinkHelper.trySet3 instead of tryLink.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.link.LinkHelper;

public class LinkAction3 extends LinkAction1 {

	@Override
	public void link() {
		LinkHelper.trySet3(target, linkObject);
	}

}
