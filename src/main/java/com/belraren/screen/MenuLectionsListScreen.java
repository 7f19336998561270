/*
 * Main menu that lists lections in groups from LectionsSentencesMenuDataApi. The first group
 * becomes a selected "Quick Start" entry. Linking also tells LoadingResourcesApi that the main
 * menu is shown, and pressing back exits the application.
 */
package com.belraren.screen;

import com.badlogic.gdx.Gdx;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.LoadingResourcesApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.editor.MenuLectionGroupParentGroup;
import com.belraren.model.LectionSettings;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.notice.Notice;
import common.serialize.ArrayedDataSerializer;
import common.util.IArrayUtils;
import common.util.Selection;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@NameToClass
public class MenuLectionsListScreen extends GenericScreen<Object> implements IFieldNames.IMenuLectionsListScreen.Names {

    public MenuLectionsListScreen() {
        super();
        // Turns on ArrayedDataSerializer through a static switch, so the setting stays in effect
        // beyond this screen. Also subscribes to lection progress notices.
        ArrayedDataSerializer.enabled = true;
        consumeEventsFor(LectionsStudyProgressApi.class);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        notice.isType(LectionsStudyProgressApi.EventsId.startLectionLoading);
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        ArrayList<ArrayList<LectionSettings>> grouped = LectionsSentencesMenuDataApi.getInstance().getGroupedMenuItems(true);
        List<MenuLectionGroupParentGroup> itemsList = null;
        {
            link("scroll", grouped);
            List<MenuLectionGroupParentGroup> array = listItems("scroll");
            // The first group is renamed Quick Start, marked as already loaded, given the HSK
            // lection count and selected. This needs getGroupedMenuItems to return at least one
            // group.
            MenuLectionGroupParentGroup parentGroup = IArrayUtils.firstElementOfList(array);
            parentGroup.parentName = "Quick Start";
            parentGroup.text("parentName", "Quick Start");
            parentGroup.itemsLoaded = true;
            int sizeForQuickLections = IArrayUtils.sizeOf(LectionsSentencesMenuDataApi.getInstance().getHSKLections().lections);
            parentGroup.text("groupLectionsCount", sizeForQuickLections);
            Selection.Methods.setSelectedIfSelection(true, parentGroup);
            itemsList = array;
        }
        // The grouped list is released once its items have been linked.
        LangHelper.releaseList(grouped);
        LoadingResourcesApi.getInstance().mainMenuShown();

        // On desktop every group is selected, not only the first.
        if (GdxHelper.isDesktop()) {
            for (MenuLectionGroupParentGroup parent : itemsList) {
                Selection.Methods.setSelectedIfSelection(true, parent);
            }

        }
    }

    @Override
    public void onBack() {
        // Pressing back on this screen closes the whole application.
        Gdx.app.exit();
    }
}
