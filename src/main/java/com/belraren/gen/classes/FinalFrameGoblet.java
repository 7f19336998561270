/*
 * Picks the goblet image from the current screen ratio's ordinal each time the group is linked:
 * ordinals 0 to 3 get the full image and 4 to 6 the half image, e.g. ordinal 5 shows
 * gobletHugeHalf.png.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FinalFrameGoblet extends LinkModelGroup<String>
        implements IFieldNames.IFinalFrameGoblet, SetupListener
{
    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();

        // the first four screen ratios get the full goblet, the next three the half-size one
        switch (ScreenHelper.ScreenRatio.getCurrent().ordinal())
        {
            case 0:
            case 1:
            case 2:
            case 3:
                image("goblet", "symbolsScreen/gobletHuge.png");
                break;
            case 4:
            case 5:
            case 6:
                image("goblet", "symbolsScreen/gobletHugeHalf.png");
                break;
            // Ordinals 7 and above set no image here.
            default:
                break;
        }

    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
    }
}
