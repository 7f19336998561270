package com.badlogic.gdx.scenes.scene2d.ui;

import common.util.annotation.InstanceCreate;

/**
 * Multi-line variant of CTextField used for the editable text of the keyboards.
 */
@InstanceCreate
public class CTextArea extends CTextField {

}
