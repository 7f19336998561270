package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Cullable;
import com.belraren.Hboolean;

/**
 * Scrolls one widget inside its bounds by dragging and flinging, with a smooth visual catch-up.
 * The widget keeps the size it is given; the scroll range is the part that does not fit. amountY
 * 0 shows the widget's top. Scrolling with disableX or disableY set stays off on that axis.
 */
public class CScrollPane extends WidgetGroup {

    public Actor widget;

    /**
     * True when the widget is larger than the pane on that axis; a disabled axis keeps its place.
     */
    public boolean scrollX, scrollY;
    public final Hboolean disableX = new Hboolean(false);
    public boolean disableY;

    public float amountX, amountY;
    public float visualAmountX, visualAmountY;
    public float maxX, maxY;

    public boolean smoothScrolling = true;
    public boolean clip = true;
    public boolean cancelTouchFocus = true;

    public float flingTime = 1f, flingTimer;
    public float velocityX, velocityY;

    public final ActorGestureListener flickScrollListener;
    public final Rectangle widgetCullingArea = new Rectangle();

    public CScrollPane(Actor widget) {
        flickScrollListener = createActorGestureListener();
        addListener(flickScrollListener);
        setWidget(widget);
        setSize(150, 150);
    }

    /**
     * Dragging moves the content with the finger; a fling keeps it moving for flingTime.
     */
    public ActorGestureListener createActorGestureListener() {
        return new ActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (!disableX.isTrue())
                    amountXSub(deltaX);
                if (!disableY)
                    amountYAdd(deltaY);
                clamp();
                if (cancelTouchFocus && (scrollX && deltaX != 0 || scrollY && deltaY != 0))
                    cancelTouchFocus();
                onScrollVariableChange();
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                if (Math.abs(velocityX) > 150 && scrollX && !disableX.isTrue()) {
                    flingTimer = flingTime;
                    CScrollPane.this.velocityX = velocityX;
                    if (cancelTouchFocus)
                        cancelTouchFocus();
                }
                if (Math.abs(velocityY) > 150 && scrollY && !disableY) {
                    flingTimer = flingTime;
                    CScrollPane.this.velocityY = -velocityY;
                    if (cancelTouchFocus)
                        cancelTouchFocus();
                }
            }

            @Override
            public boolean handle(Event event) {
                if (super.handle(event)) {
                    // A new touch stops a running fling.
                    if (((InputEvent) event).getType() == InputEvent.Type.touchDown) {
                        flingTimer = 0;
                        velocityX = 0;
                        velocityY = 0;
                    }
                    return true;
                }
                return false;
            }
        };
    }

    public void amountXSub(float delta) {
        amountX -= delta;
    }

    public void amountYAdd(float delta) {
        amountY += delta;
    }

    /**
     * Called after the content was dragged.
     */
    public void onScrollVariableChange() {
    }

    /**
     * Scroll bars fade in this pane's subclasses only; this one draws none.
     */
    public void resetFade() {
    }

    public void cancelTouchFocus() {
        Stage stage = getStage();
        if (stage != null)
            stage.cancelTouchFocusExcept(flickScrollListener, this);
    }

    /**
     * Keeps the amounts inside the scroll range.
     */
    public void clamp() {
        scrollX(MathUtils.clamp(amountX, 0, maxX));
        scrollY(MathUtils.clamp(amountY, 0, maxY));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (flingTimer > 0) {
            // The fling slows down linearly until flingTimer runs out.
            float alpha = flingTimer / flingTime;
            amountX -= velocityX * alpha * delta;
            amountY -= velocityY * alpha * delta;
            clamp();
            flingTimer -= delta;
            if (flingTimer <= 0) {
                velocityX = 0;
                velocityY = 0;
            }
            onScrollVariableChange();
        }
        boolean panning = flickScrollListener.getGestureDetector().isPanning();
        if (smoothScrolling && flingTimer <= 0 && !panning) {
            if (visualAmountX != amountX) {
                float step = Math.max(200 * delta, Math.abs(amountX - visualAmountX) * 7 * delta);
                visualScrollX(visualAmountX < amountX ? Math.min(amountX, visualAmountX + step) : Math.max(amountX, visualAmountX - step));
            }
            if (visualAmountY != amountY) {
                float step = Math.max(200 * delta, Math.abs(amountY - visualAmountY) * 7 * delta);
                visualScrollY(visualAmountY < amountY ? Math.min(amountY, visualAmountY + step) : Math.max(amountY, visualAmountY - step));
            }
        } else {
            updateVisualScroll();
        }
    }

    /**
     * Shows the content at amountX and amountY at once; true when that moved it.
     */
    public boolean updateVisualScroll() {
        boolean x = visualScrollX(amountX);
        boolean y = visualScrollY(amountY);
        return x || y;
    }

    /**
     * Shows the content scrolled by pixelsX; true when that moved it.
     */
    public boolean visualScrollX(float pixelsX) {
        boolean changed = visualAmountX != pixelsX;
        visualAmountX = pixelsX;
        return changed;
    }

    public boolean visualScrollY(float pixelsY) {
        boolean changed = visualAmountY != pixelsY;
        visualAmountY = pixelsY;
        return changed;
    }

    public void scrollX(float pixels) {
        amountX = pixels;
    }

    public void scrollY(float pixels) {
        amountY = pixels;
    }

    public void setScrollX(float pixels) {
        scrollX(MathUtils.clamp(pixels, 0, maxX));
    }

    public void setScrollY(float pixels) {
        scrollY(MathUtils.clamp(pixels, 0, maxY));
    }

    public float getScrollX() {
        return amountX;
    }

    public float getScrollY() {
        return amountY;
    }

    /**
     * 0 at the start and 1 at the end of the range; 0 when nothing scrolls.
     */
    public float getScrollPercentX() {
        return maxX == 0 ? 0 : MathUtils.clamp(amountX / maxX, 0, 1);
    }

    public float getScrollPercentY() {
        return maxY == 0 ? 0 : MathUtils.clamp(amountY / maxY, 0, 1);
    }

    public void setScrollPercentX(float percentX) {
        scrollX(maxX * MathUtils.clamp(percentX, 0, 1));
    }

    public void setScrollPercentY(float percentY) {
        scrollY(maxY * MathUtils.clamp(percentY, 0, 1));
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    /**
     * Size of the visible area.
     */
    public float getScrollWidth() {
        return getWidth();
    }

    public float getScrollHeight() {
        return getHeight();
    }

    public boolean isScrolling() {
        return flingTimer > 0 || flickScrollListener.getGestureDetector().isPanning();
    }

    public boolean isScrollingDisabledX() {
        return disableX.isTrue();
    }

    public boolean isScrollingDisabledY() {
        return disableY;
    }

    public void setScrollingDisabled(boolean x, boolean y) {
        disableX.setValue(x);
        disableY = y;
        invalidate();
    }

    public void setSmoothScrolling(boolean smoothScrolling) {
        this.smoothScrolling = smoothScrolling;
    }

    public void disableScissors(boolean disable) {
        clip = !disable;
    }

    public void setWidget(Actor widget) {
        if (this.widget != null)
            super.removeActor(this.widget);
        this.widget = widget;
        if (widget != null)
            super.addActor(widget);
        invalidate();
    }

    public Actor getWidget() {
        return widget;
    }

    @Override
    public void layout() {
        if (widget == null)
            return;
        float width = getWidth(), height = getHeight();
        float widgetWidth = widget.getWidth(), widgetHeight = widget.getHeight();
        scrollX = widgetWidth > width;
        scrollY = widgetHeight > height;
        maxX = scrollX ? widgetWidth - width : 0;
        maxY = scrollY ? widgetHeight - height : 0;
        clamp();
    }

    /**
     * The widget's top-left corner sits at the pane's top-left, moved by the visual scroll on each
     * axis that scrolls. A cullable widget gets the pane's visible area in its own coordinates as
     * its culling area.
     */
    public void updateWidgetPosition() {
        widget.setPosition(scrollX ? -visualAmountX : 0, getHeight() - widget.getHeight() + (scrollY ? visualAmountY : 0));
        if (widget instanceof Cullable)
            ((Cullable) widget).setCullingArea(widgetCullingArea.set(-widget.getX(), -widget.getY(), getWidth(), getHeight()));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (widget == null)
            return;
        validate();
        updateWidgetPosition();
        if (isTransform())
            applyTransform(batch, computeTransform());
        if (clip) {
            batch.flush();
            float x = isTransform() ? 0 : getX(), y = isTransform() ? 0 : getY();
            if (clipBegin(x, y, getWidth(), getHeight())) {
                drawChildren(batch, parentAlpha);
                batch.flush();
                clipEnd();
            }
        } else {
            drawChildren(batch, parentAlpha);
        }
        if (isTransform())
            resetTransform(batch);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (x < 0 || x >= getWidth() || y < 0 || y >= getHeight())
            return null;
        // While the content is dragged the pane takes the touches, not the items under the finger.
        if (touchable && getTouchable() == Touchable.enabled && isVisible() && flickScrollListener.getGestureDetector().isPanning())
            return this;
        return super.hit(x, y, touchable);
    }

    @Override
    public float getPrefWidth() {
        return widget == null ? 0 : widget.getWidth();
    }

    @Override
    public float getPrefHeight() {
        return widget == null ? 0 : widget.getHeight();
    }
}
