/*
 * Binds a lection to a reading screen when it is shown, and writes the lection back on save.
 * show() keeps a model that is already linked. Otherwise it uses the model that
 * Create.createLinkModel builds for this screen. Failing that, it uses the current lection from
 * study progress. link() passes the model to the working document, then to the superclass, and
 * only then calls loadToView. save() runs replaceNumbers on every exercise sentence, last to
 * first, and then saves the lection.
 */
package com.belraren.screen;

import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

@InstanceCreate
public class AbstractReadingScreen extends LangScreen<LectionSettings> implements UiSettingsConst {


    public WordsDatabaseApi wordsDatabase = WordsDatabaseApi.getInstance();

    public void replaceLetters() {
        for (Sentence sentence : ArrayUtils.reverseIterable(getWorkingDocument().dataWithExercises)) {
            sentence.replaceNumbers();
        }
    }

    public void save() {
        replaceLetters();
        getWorkingDocument().saveLection();
    }


    @Override
    public void show() {
        // Set before super.show() so that call sees the flag. The null-lection branch below then
        // calls linkUIComponents() itself.
        skiplinkUIComponentsOnShow = true;
        super.show();

        // A model that is already linked is kept, so showing the screen again does not reload the
        // lection.
        if (getModel() != null) {
            return;
        }
        LectionSettings lectionToLoad = (LectionSettings) Create.createLinkModel(this);
        if (lectionToLoad != null) {
            link(lectionToLoad);
            return;
        }

        LectionSettings currentLection = LectionsStudyProgressApi.getInstance()
                .loadCurrentLection();

        // A missing current lection is reported through validateWithMessage only on desktop. Other
        // platforms go straight to the null branch.
        if (GdxHelper.isDesktop()) {
            LangHelper.validateWithMessage(currentLection != null,
                    "Must be lection set currentLection is " + currentLection);
        }
        // With no lection, only the UI components are linked. No model is set and loadToView is
        // never reached.
        if (currentLection == null) {
            linkUIComponents();

            Log.logAll(" NOTE!!!! currentLection", currentLection);
            Log.logAll("    NOTE!!!! currentLection", currentLection);
            Log.logAll("       NOTE!!!! currentLection", currentLection);
            Log.logAll("          NOTE!!!! currentLection", currentLection);
            Log.logAll("             NOTE!!!! currentLection", currentLection);
            return;
        }

        Log.logAll("AbstractReadingScreen.show() currentLection",
                currentLection.toShortString());
        link(currentLection);
    }

    @Override
    public void link(LectionSettings model) {
        // The working document gets the model before super.link does. loadToView runs after both,
        // and only for a non-null model.
        getWorkingDocument().link(model);
        super.link(model);
        if (model != null) {
            loadToView();
        }
    }

    /**
     * Empty here. It is called from link() once a non-null model has been linked.
     */
    public void loadToView() {

    }
}
