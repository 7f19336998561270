/*
 * Lists the lections of a ParentFolderMenuModel. show supplies the HSK lection folder as the
 * "Link1" parameter. linkUIComponents links the model's lections to "screenList", preceded on
 * desktop by the current lection and started debug lections.
 */
package com.belraren.screen;

import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;
import com.belraren.screen.ui.components.lectionSettings.ParentFolderMenuModel;

import common.gdx.GdxHelper;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;
import java.util.Collection;

@InstanceCreate
@NameToClass
public class MenuLectionsListPlainScreen extends LangScreen<ParentFolderMenuModel> implements IFieldNames.IMenuLectionsListPlainScreen {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        ParentFolderMenuModel model = getModel();
        ArrayList<LectionSettings> screenList = LangHelper.newEmptyArrayList();
        // Desktop only: the current lection comes first unless it is null or already in the model.
        // Each started debug lection follows unless it is already listed.
        if (GdxHelper.isDesktop()) {
            LectionSettings currentLection = LectionsStudyProgressApi.getInstance().loadCurrentLection();
            if (!ArrayUtils.isIn(currentLection, model.lections) && currentLection != null) {
                screenList.add(currentLection);
            }
            Collection<LectionSettings> debug = LectionsStudyProgressApi.getInstance().getStartedDebugLection();
            if (debug != null && debug.size() != 0) {
                for (LectionSettings lection : debug) {
                    if (!screenList.contains(lection)) {
                        screenList.add(lection);
                    }
                }
            }
        }
        IArrayUtils.addAllList(screenList, model.lections);
        link("screenList", screenList);
        // The temporary list is returned to the pool after linking.
        PoolLv1.release(screenList);
    }

    @Override
    public void show() {
        ParentFolderMenuModel hskLections = LectionsSentencesMenuDataApi.getInstance().getHSKLections();
        // Stored before super.show() runs, so the parameter is present for the whole of showing.
        getParams().put("Link1", hskLections);
        super.show();
    }
}
