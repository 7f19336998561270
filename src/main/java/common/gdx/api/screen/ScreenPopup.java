/*
 * A base class for pooled popups that sit in screenApi.popupLayer above the current screen. show()
 * adds the shared click blocker and the popup to that layer, centres the popup on the screen root,
 * gives it keyboard and scroll focus, runs the intro animation and marks the popup SHOW. hide()
 * runs on the main thread. It drops the popup from screenApi.popups, unblocks the popup now on
 * top, refreshes the screen's visibility, offers pending HIGH popups and then plays the outro.
 * When the outro ends, the popup is removed and its hide callback runs. The popup is then freed to
 * PoolLv2 and published through closedPopupHolder. Popup notices carry the average FPS from
 * screenApi's popup counters.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.GdxHelper;
import common.gdx.utils.ArrayUtilsGDX;
import common.util.lang.LangHelper;

public abstract class ScreenPopup<T> extends LinkModelGroup<T> implements Pool.Poolable {
    public ScreenApi screenApi;

    /**
     * canClose() is true only in SHOW. hideInternal() ignores a popup whose state is already HIDE.
     */
    public PopupState state = PopupState.HIDE;
    public Class<? extends GenericScreen> targetScreen;
    /**
     * When this is set, onBack() clicks the child with this name instead of hiding the popup.
     */
    public String onBackClickActorName;
    public Runnable hideRunnable;
    public boolean animationDisabled;
    /**
     * Defaults to HIGH, and reset() restores that default.
     */
    public Priority priority = Priority.HIGH;
    public boolean backButtonDisabled;
    public boolean showOver;
    public boolean hideScreen;

    /**
     * After one of the listed property changes, this copies the touchability of the popup that
     * ArrayUtilsGDX.pop returns from screenApi.popups onto the popup layer. If there is no popup,
     * the layer is disabled.
     */
    public final ActorPropertyChange disablePopupLayerIfMainPopupDisabled = new ActorPropertyChange() {
        @Override
        public void changeFor(Actor actor, Prop.PropertyType type, Object value) {
            super.changeFor(actor, type, value);
            // only these property types can change the top popup's touchability
            switch (type.ordinal()) {
                case 11:
                case 12:
                case 13:
                case 20:
                case 23:
                case 24:
                case 27:
                case 28:
                case 29:
                    if (screenApi != null) {
                        ScreenPopup lastVisiblePopup = ArrayUtilsGDX.pop(screenApi.popups);
                        if (lastVisiblePopup != null) {
                            Touchable lastVisiblePopupTouchable = lastVisiblePopup.getTouchable();
                            // childrenOnly is mapped to disabled, so the layer itself never gets
                            // childrenOnly.
                            if (lastVisiblePopupTouchable == Touchable.childrenOnly) {
                                lastVisiblePopupTouchable = Touchable.disabled;
                            }
                            screenApi.popupLayer.setTouchable(lastVisiblePopupTouchable);
                        } else {
                            screenApi.popupLayer.setTouchable(Touchable.disabled);
                        }
                    }
                    break;
            }
        }

        @Override
        public String toString() {
            return "disablePopupLayerIfMainPopupDisabled";
        }
    };
    /**
     * Runs when the outro animation ends. screenApi is read into a local before PoolLv2.free,
     * since reset() clears the field.
     */
    public Runnable animationHideEndRunnable = new Runnable() {
        @Override
        public void run() {
            remove();
            LangHelper.safeRun(hideRunnable);
            ScreenPopup<T> popup = ScreenPopup.this;
            ScreenApi screenApi = popup.screenApi;
            PoolLv2.free(popup);
            screenApi.closedPopupHolder.setNotifyOnSameStateSet();
            screenApi.closedPopupHolder.setValue(popup);
            // Once no popups remain, the holder is cleared and the shared blocker actor is taken
            // off the stage.
            if (screenApi.popups.size == 0) {
                screenApi.closedPopupHolder.setNull();
                Actor blockClickingUnderPopup = screenApi.blockClickingUnderPopup;
                if (blockClickingUnderPopup != null) {
                    blockClickingUnderPopup.remove();
                }
            }
            int pfIndex = screenApi.pfIndex;
            screenApi.fireNotice(ScreenApi.EventsId.popupHidden, popup.getClass(), popup,
                    Integer.valueOf(pfIndex == 0 ? -1 : screenApi.totalPopupFps / pfIndex));
        }
    };
    public Runnable runnableShown = new Runnable() {
        @Override
        public void run() {
            ScreenPopup<T> popup = ScreenPopup.this;
            ScreenApi screenApi = popup.screenApi;
            int pfIndex = screenApi.pfIndex;
            screenApi.fireNotice(ScreenApi.EventsId.popupOpened, popup.getClass(), popup,
                    Integer.valueOf(pfIndex == 0 ? -1 : screenApi.totalPopupFps / pfIndex));
        }
    };

    /**
     * With animation disabled, the callback runs at once. Otherwise the popup fades out and
     * shrinks to 0.9 over 0.08 s. Its scale is then snapped back to 1, so a reused pooled popup
     * starts at full size, and only then does the callback run.
     */
    private void animationHide(Runnable onHideAnimationComplete) {
        if (animationDisabled) {
            onHideAnimationComplete.run();
        } else {
            clearActions();
            addAction(Actions.sequence(Actions.parallel(Actions.alpha(0, 0.08f, null), Actions.scaleTo(0.9f, 0.9f,
                    0.08f)), Actions.scaleTo(1, 1, 0), Actions.run(onHideAnimationComplete)));
        }
    }

    /**
     * The popup grows from 0.9 around its centre while it fades in. runnableShown fires when this
     * ends. With animation disabled nothing is queued, so no popupOpened notice comes from here.
     */
    private void animationShow() {
        if (!animationDisabled) {
            UiHelper.setOriginCenter(this);
            setScale(0.9f);
            UiHelper.setAlphaAll(0f);
            actC(Actions.parallel(Actions.fadeIn(0.08f, Interpolation.fade), Actions.scaleTo(1, 1,
                    0.08f)), Act.run(runnableShown));
        }
    }

    /**
     * The guard makes a repeated hide, or a hide after cancel() or reset(), do nothing.
     */
    private void hideInternal() {
        ScreenApi screenApi = this.screenApi;
        if (screenApi != null && state != PopupState.HIDE) {
            screenApi.popups.removeValue(this, true);
            int pfIndex = screenApi.pfIndex;
            screenApi.fireNotice(ScreenApi.EventsId.popupHide, getClass(), this,
                    Integer.valueOf(pfIndex == 0 ? -1 : screenApi.totalPopupFps / pfIndex));
            Array popups = screenApi.popups;
            // The popup that is now on top gets unblocked().
            if (popups.size > 0) {
                ((ScreenPopup) popups.peek()).unblocked();
            }
            if (screenApi.currentScreen.isNotNull()) {
                UiHelper.setVisible(!screenApi.hasHideScreenPopup(), screenApi.currentScreen.getValue().getRoot());
                screenApi.pfIndex = 0;
                screenApi.totalPopupFps = 0;
                screenApi.showPendingPopups(screenApi.currentScreen.getValue(), Priority.HIGH);
            }
            // Input is cut off at once, so the popup ignores touches during its fade-out.
            setTouchable(Touchable.disabled);
            state = PopupState.HIDE;
            targetScreen = null;
            animationHide(animationHideEndRunnable);
        }
    }

    /**
     * Centres the popup in the given group. For example, an 800x480 group and a 400x200 popup give
     * a position of (200, 140).
     */
    private void setupPosition(Group from) {
        this.setPosition((from.getWidth() - getWidth()) * 0.5f, (from.getHeight() - getHeight()) * 0.5f);
    }

    public final boolean canClose() {
        return state == PopupState.SHOW;
    }

    /**
     * Drops a popup that was never shown from pendingPopups and detaches it from screenApi.
     * screenApi must be non-null when this is called.
     */
    public void cancel() {
        state = PopupState.HIDE;
        targetScreen = null;
        screenApi.pendingPopups.removeValue(this, true);
        screenApi = null;
    }

    public void disableBackButton(boolean state) {
        backButtonDisabled = state;
    }

    public PopupState getState() {
        return state;
    }

    public Class<? extends GenericScreen> getTargetScreen() {
        return targetScreen;
    }

    /**
     * Calls from other threads are posted to the render thread through Gdx.app.postRunnable, so
     * all changes to the popup lists happen there.
     */
    public void hide() {
        if (GdxHelper.isMainThread()) {
            hideInternal();
        } else {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    hideInternal();
                }
            });
        }
    }

    public boolean isBackButtonDisabled() {
        return backButtonDisabled;
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        if (onBackClickActorName != null) {
        }
    }

    /**
     * Back presses go through the named actor's click handlers when one is configured, and
     * otherwise hide the popup.
     */
    public void onBack() {
        if (onBackClickActorName != null) {
            Click.invokeClicks(find(onBackClickActorName));
        } else {
            hide();
        }
    }

    @Override
    public boolean remove() {
        return super.remove();
    }

    /**
     * Puts every per-use field back to its default before the popup is reused from the pool.
     */
    @Override
    public void reset() {
        super.reset();
        onBackClickActorName = null;
        backButtonDisabled = false;
        animationDisabled = false;
        screenApi = null;
        state = PopupState.HIDE;
        targetScreen = null;
        hideRunnable = null;
        hideScreen = false;
        showOver = false;
        priority = Priority.HIGH;
    }

    /**
     * Hides only when the popup is in SHOW, so it does nothing for pending or hidden popups.
     */
    public void safeHide() {
        if (canClose()) hide();
    }

    public void setHideRunnable(Runnable onHide) {
        this.hideRunnable = onHide;
    }

    /**
     * Precondition: screenApi is set. The blocker is added before the popup so it lies beneath it
     * in popupLayer. The popup is centred on the given screen's root, not on the layer.
     */
    public void show(GenericScreen gsScreenApi) {
        clearActions();
        setTouchable(Touchable.enabled);
        Stage scrol = screenApi.stage;
        Actor group = screenApi.blockClickingUnderPopup;
        if (group != null) {
            screenApi.popupLayer.addActor(group);
        }
        screenApi.popupLayer.addActor(this);
        setupPosition(gsScreenApi.getRoot());
        scrol.setKeyboardFocus(this);
        scrol.setScrollFocus(this);
        animationShow();
        state = PopupState.SHOW;
    }

    public void blocked() {
    }

    public void unblocked() {
    }

    public static enum PopupState {
        PENDING, SHOW, HIDE
    }

    public static enum Priority {
        /**
         * Severity values are 10, 5 and 0, from HIGH down to LOW.
         */
        HIGH(10), MEDIUM(5), LOW(0);
        public final int severity;

        Priority(int severity) {
            this.severity = severity;
        }
    }
}
