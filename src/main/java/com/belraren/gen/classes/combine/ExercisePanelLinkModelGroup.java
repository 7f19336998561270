/*
 * Animates the heights of three named child panels, "bannerArea", "bottomWordsToSelectFrom" and
 * "topReading", toward target heights kept in shared FloatHolders. calculatePanelsValues picks
 * targets and a start delay from panelMode, and setupPanels stores them with a speed split across
 * the panels. animateSizeChange reads those holders to build one action named "panelControl" that
 * waits, animates the three panels in parallel and re-runs calculatePanelsValues while they move.
 * Property changes on the listened actors start that animation, the animating flag blocks a second
 * run, and banner visibility changes refresh the banner target.
 */
package com.belraren.gen.classes.combine;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.HeightToAction3;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatWhile;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceActionEx;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.belraren.EnumHolder;
import com.belraren.FloatHolder;
import com.belraren.ValueChange;
import com.belraren.api.AdsSourceApi;

import common.util.CalcUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

public class ExercisePanelLinkModelGroup<T> extends LinkModelGroup<T> {
    /**
     * Read only in Closed mode to decide whether the exercise part is finished; this class never
     * assigns it.
     */
    public EnumHolder<ActionModel.ExerciseMode> exerciseMode;

    /**
     * Seconds to wait before resizing starts; animateSizeChange reads it once while building its
     * sequence.
     */
    public final FloatHolder startDelay=new FloatHolder();
    public final FloatHolder bannerHeight=new FloatHolder();
    /**
     * Targets for the words list and the top reading panel, written by setupPanels;
     * animateSizeChange passes the holders themselves to Act.height, not their current values.
     */
    public final FloatHolder bottomWordsHeight=new FloatHolder();
    public final FloatHolder topReadingHeight=new FloatHolder();
    /**
     * Shared animation speed, already divided by setupPanels among the counted panels.
     */
    public final FloatHolder speed=new FloatHolder();
    /**
     * True from the start of animateSizeChange until its sequence's last step runs, or until
     * setPanelListening(false), linkUIComponents or removePoolableUI resets it.
     */
    public final Callable.CPBooleanHolder animating=new Callable.CPBooleanHolder();
    /**
     * Added to the banner visibility holder in linkUIComponents and removed in removePoolableUI;
     * it only updates the banner target and does not start an animation itself.
     */
    public ValueChange<Boolean> bannerListener =new ValueChange<Boolean>(){
        @Override
        public void onChange(Boolean oldValue, Boolean newValue) {
            updateBanner();
        }

        private void updateBanner() {
            updateBannerHeight();
        }
    };

    public ActorPropertyChange propertyListener =new ActorPropertyChange(){
        @Override
        public void changeFor(Actor actor, Prop.PropertyType type, Object value) {
            super.changeFor(actor,type,value);
            // property types at ordinals 1 and 12 trigger a resize animation
            int ordinal = type.ordinal();
            if (ordinal == 1 || ordinal == 12) {
                animateSizeChange();
            }
        }
    };

    /**
     * Wraps calculatePanelsValues so the refresh loop in animateSizeChange can run it as an action
     * step.
     */
    public Runnable panelRunnable=new Runnable() {
        @Override
        public void run() {
            calculatePanelsValues();
        }
    };

    @Override
    public void act(float delta) {
        super.act( delta );
    }

    @Override
    public void addAction(Action action) {
        System.out.println( "ExercisePanelLinkModelGroup.addAction() "+action  );
        super.addAction( action );
    }

    @Override
    public void clearActions() {
        System.out.println( "ExercisePanelLinkModelGroup.clearActions()" );
        super.clearActions();
    }

    public void animateSizeChange(){
        // The flag is set at once, before any action runs, so property events arriving during the
        // start delay are ignored too.
        if(animating.value)return;
        animating.value=true;
        System.out.println("animateSizeChange "+"CombineSentenceFromWordsFrame.sizeChange startDelay "+ startDelay +" changeHeightSpeed "+speed);
        System.out.println("animateSizeChange "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.bottomWordsToSelectFrom"+" current getHeight "+getHeight( "bottomWordsToSelectFrom" ));
        System.out.println("animateSizeChange "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.bottomWordsToSelectFrom"+" request  "+ bottomWordsHeight.getValue());
        System.out.println("animateSizeChange "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.bannerArea"+" current getHeight "+getHeight( "bannerArea"));
        System.out.println("animateSizeChange "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.bannerAreaHeight"+" request  "+ bannerHeight.getValue());
        System.out.println("animateSizeChange "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.topReading"+" current getHeight "+getHeight( "topReading"));
        System.out.println("animateSizeChange "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.topExerciseAreaHeight"+" request  "+ topReadingHeight.getValue());

        // Each panel gets its own height action bound to the shared target and speed holders,
        // aimed at the child with that name.
        HeightToAction3 bannerHeightChange=target("bannerArea",Act.height(bannerHeight,speed));
        HeightToAction3 bottomWordsHeightChange=target("bottomWordsToSelectFrom",Act.height(bottomWordsHeight,speed));
        HeightToAction3 topReadingHeightAction=target("topReading",Act.height(topReadingHeight,speed));

        // One fresh completion flag per panel; each is set when that panel's height action
        // finishes.
        final Callable.CPBooleanHolder bannerDone=Act.booleanHolder();
        final Callable.CPBooleanHolder bottomWordsReady=Act.booleanHolder();
        final Callable.CPBooleanHolder topReadingReady=Act.booleanHolder();
        // Checks that the new flags start cleared, since the refresh loop depends on them.
        LangHelper.validate( !topReadingReady.value );

        Action stage4=Act.log("stage 4");
        // recalculates the panel values every half second while any height animation runs
        SequenceActionEx refresh=Act.sequence(Act.run(panelRunnable),Actions.delay(0.5f));
        // Set up with whileValue false and the three completion flags as its conditions, so its
        // repetition is tied to those flags.
        RepeatWhile refreshWhileAnimating=Actions.action(RepeatWhile.class);
        refreshWhileAnimating.whileValue=false;
        refreshWhileAnimating.conditionHolders=new Callable.CPBooleanHolder[]{bannerDone,bottomWordsReady,topReadingReady};
        refreshWhileAnimating.setAction(refresh);
        // Wraps each height action so its flag is set on completion.
        Action bannerStep=Act.setFlagWhenDone( bannerDone, bannerHeightChange);
        Action bottomWordsStep=Act.setFlagWhenDone( bottomWordsReady, bottomWordsHeightChange);
        Action topReadingStep=Act.setFlagWhenDone( topReadingReady, topReadingHeightAction);

        // The log, the refresh loop and the three panel steps run side by side.
        ParallelAction panels=Actions.action(ParallelAction.class);
        panels.getActions().add(stage4);
        // A child receives the parallel's actor only if the parallel already has one; the check is
        // repeated after each add.
        Actor panelsActor=panels.getActor();
        if(panelsActor!=null){
            stage4.setActor(panelsActor);
        }
        panels.getActions().add(refreshWhileAnimating);
        panelsActor=panels.getActor();
        if(panelsActor!=null){
            refreshWhileAnimating.setActor(panelsActor);
        }
        panels.getActions().add(bannerStep);
        panelsActor=panels.getActor();
        if(panelsActor!=null){
            bannerStep.setActor(panelsActor);
        }
        panels.getActions().add(bottomWordsStep);
        panelsActor=panels.getActor();
        if(panelsActor!=null){
            bottomWordsStep.setActor(panelsActor);
        }
        panels.getActions().add(topReadingStep);
        panelsActor=panels.getActor();
        if(panelsActor!=null){
            topReadingStep.setActor(panelsActor);
        }

        // Running under the name "panelControl" lets setPanelListening(false) cancel it by name.
        // The delay value is copied when this is built, so later changes to startDelay do not
        // affect a queued sequence. The final runnable clears animating so the next property
        // change can start a new run.
        CGroup.actC("panelControl",this,new Action[]{
                Act.sequence(new Action[]{
                        Act.log("stage 1"),
                        Act.setFlag( animating ),
                        Act.log("stage 2"),
                        Actions.delay(startDelay.getValue()),
                        Act.log("stage 3"),
                        panels,
                        Act.run(new Runnable() {
                            @Override
                            public void run() {
                                animating.value=false;
                            }
                        })
                })
        });
    }


    /**
     * Returns early, leaving the previous targets in place, for any mode other than Closed or
     * Open; otherwise passes the new values to setupPanels.
     */
    public void calculatePanelsValues() {
        float bottomWordsHeightValue;
        float topReadingPinyinFrameValue;
        final boolean partDone;
        float panelMaxHeightValue;
        float startDelay;

        switch (panelMode){
            case Closed:
                // In Closed mode nothing is recalculated while model is null or UiHelper.isVisibleInStage is
                // false. The previous targets stay in place.
                if( model ==null)return;

                if( UiHelper.isVisibleInStage(this)) {
                    System.out.println("ExercisePanelLinkModelGroup.calculatePanelsValues() CLOSE "  );

                    // The part counts as done only when the exercise mode is ExcerciseDone and the
                    // demoMode property is off.
                    partDone = exerciseMode.getValue() == ActionModel.ExerciseMode.ExcerciseDone && !LangHelper.getBooleanProperty("demoMode");
                    // Passed to setupPanels as its speed argument; a finished part doubles it,
                    // e.g. 600 becomes 1200, and skips the 4-second wait.
                    panelMaxHeightValue= maxPanelHeight();
                    if (partDone) {
                        panelMaxHeightValue *= 2;
                    }
                    startDelay =partDone?0:4;

                    // Both results are dereferenced below without a null check, so both names must
                    // resolve in Closed mode.
                    Actor max = find("contentRectangle"),
                            maxTarget = find("TranslationPanel");

                    // Fits the content rectangle plus the translation panel plus 30, e.g. 200 + 80
                    // + 30 = 310.
                    topReadingPinyinFrameValue = max.getHeight()+(maxTarget.getHeight())+30;

                    // Content height plus 20 of padding, e.g. 140 becomes 160; zero or negative
                    // content collapses the list to 0.
                    bottomWordsHeightValue =((ItemsList) find("bottomWordsToSelectFrom")).getContentHeight();
                    if(bottomWordsHeightValue>0){
                        bottomWordsHeightValue+=20;
                    }else {
                        bottomWordsHeightValue=0;
                    }
                    System.out.println("calculatePanelsValues "+"CombineSentenceFromWordsFrame.sizeChange startDelay "+ startDelay +" changeHeightSpeed "+speed);
                    System.out.println("calculatePanelsValues "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.bottomWordsToSelectFrom"+" current getHeight "+getHeight( "bottomWordsToSelectFrom" ));
                    System.out.println("animateSizeChange "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.bottomWordsToSelectFrom"+" request  "+ bottomWordsHeight.getValue());
                    System.out.println("calculatePanelsValues "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.bannerArea"+" current getHeight "+getHeight( "bannerArea"));
                    System.out.println("calculatePanelsValues "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.bannerAreaHeight"+" request  "+ bannerHeight.getValue());
                    System.out.println("calculatePanelsValues "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.topReading"+" current getHeight "+getHeight( "topReading"));
                    System.out.println("calculatePanelsValues "+"ExercisePanelLinkModelGroup.animateSizeChange() "+"Names.topExerciseAreaHeight"+" request  "+ topReadingHeight.getValue());
                }else {
                    return;
                }
                break;
            case Open:
                panelMaxHeightValue= maxPanelHeight();

                // Splits the screen height left after the current banner and hint box heights
                // evenly, e.g. 800 - 39 - 61 = 700 gives 350 to each panel.
                float LeftOverHeight = screenHeight()-getHeight( "bannerArea")-getHeight( "topHintTextAnimationBox");
                startDelay =0f;
                topReadingPinyinFrameValue= LeftOverHeight/2;
                bottomWordsHeightValue= LeftOverHeight/2;
                break;
            default:
                return;
        }

        setupPanels( startDelay, panelMaxHeightValue,topReadingPinyinFrameValue,bottomWordsHeightValue);

    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // Clears any animating flag left from earlier use of this group before listening to banner
        // visibility.
        animating.value=false;
        AdsSourceApi.getInstance().bannerVisible.addListener(bannerListener);
    }

    /**
     * Two thirds of the stage root height, e.g. 900 / 3 * 2 = 600; needs the group to be on a
     * stage.
     */
    public final float maxPanelHeight() {
        return getStage().getRoot().getHeight() / 3 *2;
    }

    public enum PanelMode {
        Closed,
        Open
    }

    public PanelMode panelMode =PanelMode.Open;
    /**
     * Includes two actors that are not animated here; a property change on any of them can still
     * trigger animateSizeChange.
     */
    public String[] listenedActors ={ "bannerArea", "bottomWordsToSelectFrom", "topReading", "topHintTextAnimationBox", "bottomDictionary"};
    public void setPanelListening(boolean listen) {
        if(listen){
            listener(propertyListener, listenedActors);
        }else {
            // Cancelling "panelControl" means its final step never runs, so animating is reset by
            // hand to allow a later run.
            UiHelper.clearActionsNamed("panelControl",this);
            animating.value=false;
            listenerRemove(propertyListener, listenedActors);
        }
    }

    /**
     * sDelay is in seconds, listText targets the top reading panel and wordsAndEndGame the bottom
     * words list.
     */
    public final void setupPanels(float sDelay, float speedValue, float listText, float wordsAndEndGame) {
        // Refreshes the banner target first so the count below sees its current value.
        updateBannerHeight();
        startDelay.setValue(sDelay);
        bottomWordsHeight.setValue( wordsAndEndGame);
        topReadingHeight.setValue( listText);
        // the speed is divided among the panels counted by countZero's complement
        int divide=3- CalcUtils.countZero(topReadingHeight,bottomWordsHeight,bannerHeight);
        // When countZero returns 3, divide is 0 and the speed is kept whole; if it returns 1,
        // divide is 2 and 600 becomes 300.
        if(divide!=0){
            speedValue/=divide;
        }
        System.out.println("CombineSentenceFromWordsFrame.setupPanels()"+"speedValue "
                +speedValue+" topReadingH "+ listText +" bottomWordsH "+ wordsAndEndGame);
        speed.setValue(speedValue);
    }

    /**
     * The ad banner's reported height while it is visible, otherwise the fixed 39.
     */
    public final void updateBannerHeight() {
        float top;

        final float bannerHeightDefault=39;
        if(AdsSourceApi.getInstance().isBannerVisible()){
            top= AdsSourceApi.getInstance().getBannerSize().getHeight();
        }else {
            top=bannerHeightDefault;
        }
        bannerHeight.setValue(top);
    }

    @Override
    public void removePoolableUI() {
        super.removePoolableUI();
        // Resets the guard and detaches the banner listener added in linkUIComponents, so a reused
        // instance does not keep it.
        animating.value=false;
        AdsSourceApi.getInstance().bannerVisible.removeListener(bannerListener);
    }

}
