/*
 * Reading view that pages through the current lection's sentences one screen at a time, with
 * keyboard shortcuts bound to this class. The constructor builds the full-screen page list and the
 * key bindings. loadToView fills the list with frames and restores the saved reading page.
 */
package com.belraren.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.model.Sentence;
import com.belraren.screen.ui.components.ObservingScreenFrame;

import common.gdx.creation.CreateExtension;
import common.util.array.IdSetter;

import java.util.ArrayList;
import java.util.List;

public class ObservingScreen extends AbstractReadingScreen {
    public ModelItemList pageList;

    public ObservingScreen() {
        super();
        // The page list fills the screen, is centred and passes touches only to its children.
        CreateExtension.Builder builder = CreateExtension.beginIn(this, new ModelItemList());
        builder.fillScreen();
        builder.childrenOnlyTouch();
        builder.align = CreateHelper.Align.CENTER;
        ModelItemList list = pageList = (ModelItemList) builder.build();
        Click click;
        // Arrow keys move one page. With right Control they move 10 pages, and with right Shift
        // they jump to the end or the beginning. list and pageList are the same object.
        click = Click.method(list, "next");
        Click.addKeyPressedClick(ObservingScreen.class, click, Input.Keys.RIGHT);
        click = Click.method(pageList, "prev");
        Click.addKeyPressedClick(ObservingScreen.class, click, Input.Keys.LEFT);

        click = Click.method(pageList, "next", 10);
        Click.addKeyPressedClick(ObservingScreen.class, click, Input.Keys.RIGHT, Input.Keys.CONTROL_RIGHT);
        click = Click.method(pageList, "prev", 10);
        Click.addKeyPressedClick(ObservingScreen.class, click, Input.Keys.LEFT, Input.Keys.CONTROL_RIGHT);


        click = Click.method(pageList, "end");
        Click.addKeyPressedClick(ObservingScreen.class, click, Input.Keys.RIGHT, Input.Keys.SHIFT_RIGHT);
        click = Click.method(pageList, "begin");
        Click.addKeyPressedClick(ObservingScreen.class, click, Input.Keys.LEFT, Input.Keys.SHIFT_RIGHT);



    }

    @Override
    public void loadToView() {
        super.loadToView();
        LectionsStudyProgressApi api = LectionsStudyProgressApi.getInstance();
        pageList.setPageScroll(true);
        // Each sentence in dataWithExercises gets an ObservingScreenFrame. Frame ids are numbered
        // from 0 in list order before the page from getReadingPage is selected.
        ArrayList<Sentence> lections = LectionsStudyProgressApi.getInstance().getCurrentLectionData().dataWithExercises;
        List<ObservingScreenFrame> cache = pageList.link(ObservingScreenFrame.class, lections);
        IdSetter.Methods.setIds(0, cache);
        pageList.setPage(api.getReadingPage());
    }

    @Override
    public void show() {
        super.show();
    }
}
