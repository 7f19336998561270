/*
 * Shows up and down arrow actors for a linked ItemsList depending on how far its scroll pane
 * content is shifted, checking again every frame in act and after each resize. A hidden CCell
 * background follows the component's size and color. up and down must be set through the fluent
 * setters before a model is linked and the component is visible.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.PageScrollPane;

import common.gdx.creation.CreateExtension;

public class ArrowComponent extends LinkModelGroup<ItemsList> {
    public Actor up;
    public Actor down;
    public CCell background;
    public ArrowComponent() {
        CreateExtension.Builder bs = CreateExtension.beginIn(this,new CCell());
        bs.actor.setVisible(false);
        background = (CCell) bs.build();
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        alignComponents();
    }
    public void alignComponents() {
        if (model!=null && isVisible()) {
            PageScrollPane scrollPane = model.getScrollPane();
            Actor child = scrollPane.getWidget();
            if (child!=null){
                // down shows once content has moved below or left of zero, and up shows while
                // parent size minus child size is under child position minus 10. For parent 100
                // and child 300, only up shows at position 0 and only down shows at -200.
                if (scrollPane.isHorisontalMode()) {
                    float parentWidth = scrollPane.getWidth();
                    float childWidth = child.getWidth();
                    float childX = child.getX();
                    down.setVisible(childX<0);
                    up.setVisible(parentWidth-childWidth<childX-10);
                } else {
                    float parentHeight = scrollPane.getHeight();
                    float childHeight = child.getHeight();
                    float childY = child.getY();
                    down.setVisible(childY<0);
                    up.setVisible(parentHeight-childHeight<childY-10);
                }
            }
        }
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        background.setColor(r, g, b, a);
    }

    public <T extends ArrowComponent> T setDown(Actor down) {
        this.down = down;
        return (T)this;
    }
    public <T extends ArrowComponent> T setUp(Actor up) {
        this.up = up;
        return (T)this;
    }

    @Override
    public void sizeChanged() {
        super.sizeChanged();
        UiHelper.copySize(this, background);
        alignComponents();
    }
}
