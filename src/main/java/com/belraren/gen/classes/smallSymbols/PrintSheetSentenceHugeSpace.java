/*
 * Print-sheet group bound to a Sentence that adds no bindings of its own: linkUIComponents only
 * calls the base class, and setup passes the group to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.smallSymbols;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PrintSheetSentenceHugeSpace extends LinkModelGroup<Sentence> implements IFieldNames.IPrintSheetSentenceHugeSpace, SetupListener {
@Override
public void linkUIComponents() {
super.linkUIComponents();

}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
