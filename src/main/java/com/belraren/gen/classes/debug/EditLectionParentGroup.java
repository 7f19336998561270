/*
 * Shows one group of LectionSettings, all of which share a parent. The parent name comes from the
 * first element, and a label shows how many of the group's items are enabled out of its total. A
 * click toggles the group's selection, and the selection decides whether the inner "itemsScroll"
 * list is linked to the model.
 */
package com.belraren.gen.classes.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.Selection;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.reflect.ReflectHelper;

import java.util.List;

@EmptyArrayCreate
@NameToClass
@InstanceCreate
public class EditLectionParentGroup extends SelectionLinkModelGroup<List<LectionSettings>> implements IFieldNames.IEditLectionParentGroup, SetupListener {
    /**
     * This listener is shared by every group instance. It finds its own group by walking up from
     * the actor that holds the listener, so it works when added to "clickArea" and also when added
     * to the group itself in setup.
     */
    public static Click selectClick = new Click(){
        @Override
        public void click(InputEvent event) {
            EditLectionParentGroup group = UiHelper.getParentOfClass(EditLectionParentGroup.class, event.getListenerActor());
            Selection.Methods.toggleSelected(group);
        }
    };


    public EditLectionParentGroup() {

    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        List<LectionSettings> list = this.model;
        // The name comes from the first element only. If the list gives no first element,
        // "parentName" keeps whatever text it already had.
        LectionSettings lection = IArrayUtils.firstElementOfList(list);
        if (lection != null) {
            text("parentName", lection.parentName);
        }

        click("clickArea", selectClick);

        List model = getModel();

        // enabled lections / all lections
        int enabledCount = ReflectHelper.sumFieldValues(model, "isEnabled");
        text("statistic", enabledCount+"/"+model.size());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The item list is filled only while the group is selected. Deselecting links null, which
        // empties "itemsScroll" again.
        if(selected){
            link("itemsScroll", getModel());
        }
        else{
            link("itemsScroll", null);
        }
    }

    @Override
    public void setup() {
        // The group is initialised before the shared click listener is attached to the whole
        // group.
        Create.initLinkModelGroup(this);
        addListener(selectClick);
    }


}
