/*
 * Animates a number shown in a CLabel target: each update maps the percent into the
 * startValue..endValue range, stores it in currentValue and rewrites the label, through formatter
 * and followed by suffix when those are set. end() passes this action to onComplete.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;

import common.util.CalcUtils;
import common.util.interfaces.Callable;

public class ScoreAnimationAction extends TemporalAction {
    public Callable.CP<ScoreAnimationAction> onComplete;

    public boolean keepSize = true;

    public long startValue;
    public long endValue;
    public Callable.CRPLong<String> formatter;
    public String suffix;

    public long currentValue;

    public void restart(){
        super.restart();
        // currentValue holds startValue again until the next update.
        this.currentValue = startValue;
    }

    public void end(){
        if (onComplete != null){
            onComplete.call(this);
        }
    }

    public void update(float percent){
        // The target must be a CLabel; any other actor fails this cast.
        var label = (CLabel)target;
        // The mapped value is cut to long before it is stored.
        currentValue = (long) CalcUtils.mapFloat(percent, 0, 1, startValue, endValue);
        // Width and height are saved before the text changes and put back after, so a longer
        // number does not resize the label.
        if (keepSize){
            float w = label.getWidth();
            float h = label.getHeight();
            updateLabel(label);
            label.setSize(w, h);
        } else {
            updateLabel(label);
        }
    }

    public final void updateLabel(CLabel label){
        // With no formatter, the boxed long itself becomes the text.
        label.setText(new Object[]{formatter == null ? Long.valueOf(currentValue) : formatter.map(currentValue)});
        if (suffix != null){
            label.getText().append(suffix);
        }
    }

    public void reset () {
        super.reset();
        this.startValue = 0;
        this.endValue = 0;
        this.suffix = null;
        this.currentValue = 0;
        this.onComplete = null;
        this.formatter = null;
    }

}
