/*
 * Two stacked images act as a toggle bound to a boolean model: the unselected image shows for
 * false and the selected image for true. A click on either image flips the linked Hboolean. The
 * model's change then reaches onChange, which calls setSelected to swap visibility. link moves
 * this listener from the old model to the new one, and linkInstanceWithCallaback builds a new
 * false model that also passes changes to a callback.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.SelectionGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.Hboolean;
import com.belraren.ValueChange;

import common.gdx.creation.CreateExtension;
import common.gdx.creation.SImageSetter;
import common.gdx.creation.SImageSetter2;
import common.util.annotation.InstanceCreate;
import common.util.interfaces.Callable;
import common.util.link.Link;

@InstanceCreate
public class TwoImageSelection extends SelectionGroup implements SImageSetter, SImageSetter2, Link<Hboolean>, ValueChange<Boolean> {

    public CImage unselected;
    public CImage selected;
    public Hboolean model;

    public TwoImageSelection(){
        super();

        CreateExtension.Builder unselected = CreateExtension.image(this);
        unselected.snapToParent = true;
        this.unselected = (CImage) unselected.build();

        CreateExtension.Builder selected = CreateExtension.image(this);
        addListener(Prop.copyColorTo(selected.actor));
        this.selected = (CImage) selected.build();

        Click.addListener(new Click(){
            @Override
            public void click(InputEvent event){
                // With no linked model a click does nothing, because visibility only changes
                // through the model.
                if(model!=null) model.toggle();
            }
        },this.selected,this.unselected);
    }

    @Override
    public void setImage(String name) {
        unselected.setImage(name);
    }

    @Override
    public void setImage2(String name) {
        selected.setImage(name);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        unselected.setVisible(!selected);
        this.selected.setVisible(selected);
    }

    @Override
    public void link(Hboolean object) {
        // Detaches from the previous model so it no longer drives this widget.
        if(model!=null) model.removeListener(this);
        this.model = object;
        if(model!=null) model.addListener(this);
    }

    @Override
    public void onChange(Boolean last, Boolean current) {
        setSelected(current);
    }

	public void linkInstanceWithCallaback(Callable.CPBoolean call) {
		// The model starts false, and this widget listens only after link, so it does not fire for
		// the initial value.
		Hboolean model = new Hboolean(false);
		model.addListener(new com.belraren.CallbackChange(call));
		link(model);
	}

}
