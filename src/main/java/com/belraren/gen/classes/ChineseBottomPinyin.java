/*
 * Shows a DictionaryWord's key in "chineseSymbol" and its pinyin in "pinyin", applying alternate
 * font styles to both labels when the key is long.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ChineseBottomPinyin extends LinkModelGroup implements IFieldNames.IChineseBottomPinyin, SetupListener {

    @Override
    public void link(Object modelObject) {
        // The model must be a DictionaryWord or null; any other type fails this cast before
        // linking.
        DictionaryWord dictionaryWord=(DictionaryWord) modelObject;
        super.link(dictionaryWord);

        // A null model is still linked but leaves both texts and styles unchanged.
        if (dictionaryWord != null) {
            String word=dictionaryWord.Key;
            
            // Keys of 10 or more characters get the alternate styles before the text is set; a
            // 9-character key keeps whatever styles are current.
            if (word.length() >= 10)   {
                style("chineseSymbol", "adobekaitistd-regular.otf_30");
                style("pinyin", "3361589_18");
            }
            
            text("chineseSymbol", word);
            text("pinyin", dictionaryWord.getPinyin());
        }
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }

}
