/*
 * A CGroup that prints itself on every size change, before the normal size-change handling runs.
 */
package com.badlogic.gdx.scenes.scene2d;

public class JunitTestCGroup extends CGroup
{
	/** @see com.badlogic.gdx.scenes.scene2d.CGroup#sizeChanged() */
	@Override
	public void sizeChanged() {
		System.out.println("JunitTestCGroup.sizeChanged() "+this);
		super.sizeChanged();
	}
}
