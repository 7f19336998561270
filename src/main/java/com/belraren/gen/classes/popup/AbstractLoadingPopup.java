/*
 * A loading popup that, when auto-load is on in the player settings, queues a switch to
 * screenClass and then hides itself once a screen renders. linkUIComponents posts a runnable that
 * registers hideOnRenderListener and then adds the screen task. The listener removes itself on its
 * first call, so it acts only once for each registration.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.ValueChange;
import com.belraren.api.PlayerApi;

import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;

public class AbstractLoadingPopup extends Popup<Object> {

    /**
     * The screen class that the posted task passes to addScreenTask; it is read when the task
     * runs, not when it is posted.
     */
    public Class<? extends GenericScreen> screenClass;

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        if (PlayerApi.settings.isAutoLoadEnabled()) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // hide the popup again once the next screen renders
                    ScreenApi.getInstance().onScreenRender.addListener(hideOnRenderListener);

                    // The listener is registered before the task is queued, so it is already in
                    // place when the new screen renders.
                    ScreenApi.getInstance().addScreenTask(true, true, screenClass, new Object[]{"Link1", model});
                }
            });
        }

    }

    public final ValueChange hideOnRenderListener = new ValueChange() {

        @Override
        public void onChange(Object prev, Object current) {
            ScreenApi.getInstance().onScreenRender.removeListener(this);

            // The popup is hidden only if it is still in the open popups, so a popup that was
            // already closed is left alone.
            if (ScreenApi.getInstance().popups.contains(AbstractLoadingPopup.this, true)) {
                AbstractLoadingPopup.this.hide();
            }
        }
    };
}
