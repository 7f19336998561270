/*
 * A WoodenCubeImageClip that keeps all inherited linking and only repeats setup, passing itself to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class WoodenCubeImageClip2
	extends WoodenCubeImageClip
{

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
