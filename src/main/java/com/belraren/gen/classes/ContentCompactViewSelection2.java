/*
 * A selectable row that shows one Sentence: its id, its Chinese text split into per-symbol marks,
 * its English text, and pinyin, which is built from the symbols when the sentence has none stored.
 * A right click toggles the sentence's favorites flag, and a plain click plays the sentence audio,
 * counts the play and shows pinyin for five seconds. setup must run first to register both click
 * listeners. linkUIComponents then fills the children from the model and ends with the row
 * unselected and pinyin hidden.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.AudioPlayer;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@InstanceCreate
@EmptyArrayCreate
@NameToClass
public class ContentCompactViewSelection2 extends SelectionLinkModelGroup<Sentence>
        implements IFieldNames.IContentCompactViewSelection2, SetupListener
{
    /**
     * Incremented once per speak click.
     */
    public int playCount = 0;

    public Click favoriteClick = Click.rightClick(new Click()
    {
        @Override
        public void click(InputEvent ignoredEvent)
        {
            // Reads the model once into a local, so the null check and the toggle act on the same
            // reference.
            Sentence sentence = model;
            if (sentence != null)
            {
                sentence.favorites.toggle();
            }
        }
    });

    public Click speakClick = new Click()
    {
        @Override
        public void click(InputEvent ignoredEvent)
        {
            AudioPlayer p = AudioPlayer.getInstance();
            p.play(TextToSpeechApi.VoiceType.MEDIA_FILE, model, 1f);
            playCount++;
            // Shows pinyin at once, waits five seconds, then hides it again, so a click reveals
            // the pronunciation only briefly.
            actC(
                    Act.run(() -> setPinyinShown(true)),
                    Actions.delay(5f),
                    Act.run(() -> setPinyinShown(false))
            );

        }
    };

    /**
     * Shows or hides the pinyin line and sets every symbol mark's tone image to the opposite
     * state, so the tone images and the pinyin line are never visible together.
     */
    public void setPinyinShown(boolean shown)
    {
        ContentCompactViewSelection2.this.visible(shown, "pinyin");
        for (ReadSymbolAndPinyinMark mark : ContentCompactViewSelection2.this.<ReadSymbolAndPinyinMark>listItems("chineseText"))
        {
            mark.visible(!shown, "PinyinToneImage");
        }
    }

    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();
        text("name", model.getChinese());

        // ПОКАЗЫВАТЬ ЛИ ZVEZDOCHKI ВОЗЛЕ КАЖДОГО СЛОВА?
        link("debugStarFavorites", "starSelection", model.favorites);
        link("debugStarDelete", "starSelection", model.deleted);

        text("id", model.id);
        // Pooled list filled with the single symbols of the Chinese text and bound to the
        // "chineseText" marks; it is released a few steps later.
        ArrayList<DictionaryWord> words = LangHelper.newEmptyArrayList();
        WordsDatabaseApi.getInstance().splitToSingleSymbols(model.getChinese(), words, true, true);
        link("chineseText", words);
        // Показываем с китайского языка текст или перевод.
        boolean showChinese = words.isEmpty();

        // A Chinese text of exactly "***" adds that prefix to the English, e.g. english "hello"
        // shows as "***hello".
        text("english", "***".equals(model.chinese) ? "***" + model.english : model.english);
        // The list goes back to its pool only after link has used it and isEmpty has been read; it
        // must not be touched after this line.
        PoolLv1.release(words);
        // English is visible only when the split produced no symbols; otherwise the symbol marks
        // take its place.
        visible("english", showChinese);

        text("pinyin", model.pinyin);
        // Fallback pinyin joins each symbol's pinyin with no separator, and the yellow color sets
        // it apart from stored pinyin.
        if (StringHelper.isEmpty(model.pinyin))
        {
            // build the pinyin from the single symbols of the sentence
            StringBuildHelper helper = StringBuildHelper.obtain();
            ArrayList<DictionaryWord> symbols = PoolLv2.list();
            WordsDatabaseApi.getInstance().splitToSingleSymbols(model, symbols);
            for (DictionaryWord word : symbols)
            {
                helper.append(word.getPinyin());
            }
            text("pinyin", helper.toString());
            // Both pooled helpers are returned only after toString has copied the text out.
            PoolLv2.free(symbols);
            StringBuildHelper.helperPool.offer(helper);
            color("pinyin", Color.YELLOW);
        }

        // Every relink ends unselected with pinyin hidden, whatever state the row had before.
        setSelected(false);
        // по-умолчанию пиньинь не показываем
        setPinyinShown(false);
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        // Selection also drives the "onSelected" child's visibility.
        visible(selected, "onSelected");
    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
        addListener(favoriteClick);
        addListener(speakClick);
    }
}
