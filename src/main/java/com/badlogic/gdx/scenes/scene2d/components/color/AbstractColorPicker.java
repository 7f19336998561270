/*
 * Shows a generated color image under a movable indicator actor and reports the pixel under the
 * indicator's center as the chosen color. A left press or drag moves the indicator and sends
 * onColorChanging to the optional notifier. A left release sends onColorChanged. A right press
 * copies the current color as hex text to the clipboard. The mode pins the indicator to the middle
 * of one axis. Subclasses fill the pixmap, and each touch first moves the indicator and then reads
 * the color.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import common.util.CalcUtils;
import common.util.lang.StringHelper;

public abstract class AbstractColorPicker extends ColorGeneratedImageAbstractComponent {


    /**
     * Both callbacks get the packed int that the pixmap holds under the indicator's center.
     */
    public static interface ChangeColorNotifier {

        void onColorChanging(int color);
        void onColorChanged(int color);

        /**
         * A no-op implementation, so a caller can override only the callback it needs.
         */
        public static class Adapter implements ChangeColorNotifier {
            @Override
            public void onColorChanging(int color) {

            }

            @Override
            public void onColorChanged(int color) {

            }
        }
    }

    /**
     * Added first, so it is drawn beneath the generated image.
     */
    public final Image bgImage = new Image();
    public final Actor defaultActor = new Actor();
    /**
     * The default is a bare zero-sized actor that is never added as a child, so its position is
     * exactly the point that is sampled.
     */
    public Actor indicator = defaultActor;
    public PickerModeMode mode = PickerModeMode.Free;


    public AbstractColorPicker() {
        addActor(this.bgImage);
        addActor(this.image);
        addListener(this.clickListener);
    }

    /**
     * touchDown returns true only for a left press while a notifier is set. Otherwise it returns
     * false, so scene2d sends no drag or release for that touch to this listener.
     */
    public final ClickListener clickListener = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            if(button == Input.Buttons.RIGHT){
                int selectedColor = getSelectedColor();
                String s = "0x" + StringHelper.toHexString(selectedColor);
                System.out.println("AbstractColorPicker. color to clipboard " + s);
                Gdx.app.getClipboard().setContents(s);
            }
            if (button == Input.Buttons.LEFT) {
                // The indicator must move before getSelectedColor, because the color is read at
                // the indicator's position.
                updateIndicator(x, y);
                super.touchDown(event, x, y, pointer, button);
                if (null != notifier) {
                    int color = getSelectedColor();
                    notifier.onColorChanging(color);
                    return true;
                }
            }

            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            // Unlike press and release, this does not check the button.
            updateIndicator(x, y);
            super.touchDragged(event, x, y, pointer);
            if (null != notifier) {
                int color = getSelectedColor();
                notifier.onColorChanging(color);
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (button == Input.Buttons.LEFT) {
                updateIndicator(x, y);
                super.touchUp(event, x, y, pointer, button);
                if (null != notifier) {
                    int color = getSelectedColor();
                    notifier.onColorChanged(color);
                }
            }
        }
    };

    public ChangeColorNotifier notifier;


    @Override
    public void drawPixmap(Pixmap pixmap, int w, int h) {
        // The base version only re-clamps the indicator, placing its center at the bottom-left
        // corner in Free mode.
        updateIndicator(0, 0);
    }

    /**
     * Clamps to the component bounds, then centers the pinned axis. For example, with size 200x30
     * in Horisontal mode, a touch at (250, 5) becomes (200, 15), and the indicator is centered
     * there.
     */
    public void updateIndicator(float x, float y) {
        x = CalcUtils.clampFloat(x, 0, getWidth());
        y = CalcUtils.clampFloat(y, 0, getHeight());
        switch (mode) {
            case Free: {

            }
            break;
            case Vertical: {
                x = getWidth() / 2f;
            }
            break;
            case Horisontal: {
                y = getHeight() / 2f;
            }
            break;
        }
        indicator.setX(x - indicator.getWidth() * 0.5f);
        indicator.setY(y - indicator.getHeight() * 0.5f);
    }

    /**
     * Returns -1 when there is no pixmap. The indicator center is flipped into pixmap rows, whose
     * origin is at the top. For example, with height 100 and a center y of 20, row 80 is read.
     */
    public int getSelectedColor() {
        int color = -1;
        if (null != pixmap) {
            int ix = (int) (indicator.getX() + indicator.getWidth() * 0.5f);
            int iy = (int) (getHeight() - (indicator.getY() + indicator.getHeight() * 0.5f));
            color = pixmap.getPixel(ix, iy);

        }
        return color;
    }

    public static enum PickerModeMode {
        Free, Horisontal, Vertical
    }

    /**
     * A null argument falls back to defaultActor, which is not added as a child. Only a supplied
     * actor is attached. The indicator is then re-placed at the origin.
     */
    public final void setIndicator(Actor indicator) {
        UiHelper.removeAll(this.indicator);
        this.indicator = null != indicator ? indicator : defaultActor;
        if (null != indicator) {
            addActor(indicator);
        }
        updateIndicator(0, 0);
    }
}
