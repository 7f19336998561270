/*
 * On each click, queues a screen task through ScreenApi, passing two true flags and two null
 * arguments.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import common.gdx.api.screen.ScreenApi;

public class OpenScreenClick extends Click {
    @Override
    public void click(InputEvent event) {
        ScreenApi.getInstance().addScreenTask(true, true, null, null);
    }
}
