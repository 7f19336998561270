/*
 * Editor variant: the constructor turns on editorMode, so filter tasks include lection words, and
 * completed mode never blocks input.
 */
package com.belraren.gen.classes.keyboard.actionModel;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class EditorCharEnterKeyboardTypePinyinActionModel extends CharEnterKeyboardTypePinyinActionModel {

    public EditorCharEnterKeyboardTypePinyinActionModel() {
        editorMode = true;
    }

    @Override
    public boolean isCompletedMode() {
        return false;
    }

}
