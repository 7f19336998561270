/*
 * Caption group for a RadicalData model that writes "Radical " followed by the model's id into its
 * "english" text element.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.RadicalData;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RadicalCapture extends LinkModelGroup<RadicalData> implements IFieldNames.IRadicalCapture, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // The model must be linked before this runs, since its id is read directly; id 12 shows
        // "Radical 12".
        StringBuilder sb = new StringBuilder();
        sb.append("Radical ");
        sb.append(model.id);
        text("english", sb.toString());
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }
}
