package com.badlogic.gdx.scenes.scene2d.ui;

import common.util.annotation.InstanceCreate;

/**
 * CImage registered under its own layout name for image tests.
 */
@InstanceCreate
public class CImageTest extends CImage {

}
