/*
 * A tab for one HSKLevel that counts the collected symbols of that level. The count is set on both
 * the "selected" and "unselected" children, and a count of zero disables the tab and draws it in
 * grayscale. Selection shows exactly one of those two children.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.HSKLevel;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

import java.util.ArrayList;

@InstanceCreate
@EmptyArrayCreate
@NameToClass
public class HanziBookTabItem extends SelectionLinkModelGroup<HSKLevel>
        implements IFieldNames.IHanziBookTabItem, SetupListener
{
    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();

        ArrayList<DictionaryWordStatistics> statisticsList =
                StatisticsWordsApi.getInstance().getStatistics(StatisticOfDictionaryWord.isSymbolCollected);
        // Loads each entry's dictionary word before the level filter below is applied.
        ArrayUtils.forEachIndexed(statisticsList, DictionaryWordStatistics.dictionaryWordLoader);
        // оставляем только выбранный.
        ArrayUtils.removeNonMatching(statisticsList, model, DictionaryWordStatistics.hskLevelFilter);

        int count = statisticsList.size();

        setId("selected", count);
        setId("unselected", count);
        // A zero count disables and grays the tab, and any other count clears the shader by
        // passing null.
        setDisabled(count == 0);
        setShader(count == 0 ? ShaderManager.Shaders.GrayscaleShader : null);

        // The list is released only after its size has been read.
        LangHelper.releaseList(statisticsList);
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        visible(selected, "selected");
        visible(!selected, "unselected");
    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
    }
}
