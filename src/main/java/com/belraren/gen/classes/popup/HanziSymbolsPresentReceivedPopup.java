/*
 * A popup for present symbols, given as a comma-separated String model. linkUIComponents splits
 * the string, turns each key into a dictionary word through WordsDatabaseApi and links the result
 * to the symbols list. hide reads that list's model items back and passes them to
 * PlayerApi.receivedPresentedSymbols before closing. For example, a model holding three
 * comma-separated keys becomes three words in the list.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class HanziSymbolsPresentReceivedPopup extends Popup<String> implements  IFieldNames.IHanziSymbolsPresentReceivedPopup, SetupListener{
    @Override
    public void hide() {
        // The items are read from the list element at the moment of hiding, not re-derived from
        // the model string.
        ArrayList symbols = list("symbols").getModelItems();
        PlayerApi.getInstance().receivedPresentedSymbols(symbols);
        super.hide();
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // split
        ArrayList splitedSymbols = StringHelper.split(model, ',');

        // transform to dictionaryWords
        ArrayList dictionaryWords = ArrayUtils.mapToList(splitedSymbols, WordsDatabaseApi.getInstance().toTransformKeyStringToDictionaryWord);

        link("symbols", dictionaryWords);

        // Both temporary lists go back to PoolLv1 right after linking, so no code after this point
        // may use them.
        PoolLv1.release(dictionaryWords);
        PoolLv1.release(splitedSymbols);
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
