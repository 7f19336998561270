/*
 * Fills one progress bar per HSK level with that level's share of the total word count from
 * LectionSettings and colors each bar by its level index.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class HSKWordsCountInfo extends LinkModelGroup<LectionSettings>
        implements IFieldNames.IHSKWordsCountInfo, SetupListener
{
    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();
        // Total across all levels, used as the upper end of every bar's range.
        int totalWordsCount = CalcUtils.sum(model.wordsCountPerHsk);
        int id = 0;
        for (String progressBarName : IFieldNames.IHSKWordsCountInfo.Names.hskLevelNames)
        {
            // Maps each count into 0 to 1 against the total, e.g. counts {30, 10} give bars of
            // 0.75 and 0.25; hskLevelNames must not be longer than wordsCountPerHsk, or the index
            // runs past the array.
            progress(progressBarName, CalcUtils.mapFloat((float) model.wordsCountPerHsk[id], 0, totalWordsCount, 0, 1));
            color(progressBarName, UiSettingsConst.HskTopCorenrBorder.getColor(id).colorRGBA);
            id++;
        }

    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
    }
}
