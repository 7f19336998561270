/*
 * Links once through LinkHelper.trySet4 instead of tryLink.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.link.LinkHelper;

public class LinkAction4 extends LinkAction1 {

	@Override
	public void link() {
		LinkHelper.trySet4(target, linkObject);
	}
}
