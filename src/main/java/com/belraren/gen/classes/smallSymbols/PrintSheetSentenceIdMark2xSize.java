/*
 * Marks a Sentence on a print sheet with its own id and, when it has one, its lection's id.
 */
package com.belraren.gen.classes.smallSymbols;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PrintSheetSentenceIdMark2xSize extends LinkModelGroup<Sentence> implements IFieldNames.IPrintSheetSentenceIdMark2xSize, SetupListener {
@Override
public void linkUIComponents() {
super.linkUIComponents();

// The lection id element is visible only for sentence ids up to 3, so id 2 shows it and id 4 hides
// it; its value is linked only for a non-null lection.
visible("lection.id" , model.id <=  3);
			if (model.lection !=  null) {
				link("lection.id" , model.lection.id);


}
link("id" , model.id);

}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
