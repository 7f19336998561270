package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class CScrollPane extends WidgetGroup {

    public CScrollPane(Actor widget) {
    }
}
