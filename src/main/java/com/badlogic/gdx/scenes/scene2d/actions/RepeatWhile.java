/*
 * Runs its wrapped action through RepeatAction, then after each step checks up to four optional
 * condition sources in this order: booleanCondition, conditionHolder, conditionHolders,
 * booleanConditions. The first source that fails calls finish() and reports completion. When all
 * four are null, it repeats like a plain RepeatAction.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.belraren.Hboolean;

import common.util.interfaces.Callable;

import java.util.Arrays;
import java.util.function.Predicate;

/**
 * Repeats while the checked conditions still equal whileValue. Any condition that departs from it
 * finishes the action.
 */
public class RepeatWhile extends RepeatAction {

    public Hboolean booleanCondition = null;
    public Callable.CPBooleanHolder conditionHolder;
    public Callable.CPBooleanHolder[] conditionHolders;
    public Hboolean[] booleanConditions = null;
    public boolean whileValue;

    {
    	// A count of -1 is RepeatAction's forever value, so only the conditions below can end the
    	// repeat.
    	setCount(-1);
    }

    @Override
    public boolean delegate(float delta) {
        // The inner action steps before any check, so it still advances on the frame that ends the
        // repeat.
        var res = super.delegate(delta);
        if(booleanCondition != null) {
            if(booleanCondition.equalsTrue() != whileValue) {
                finish();
                return true;
            }
        }
        if (conditionHolder != null){
            if(conditionHolder.value != whileValue) {
                finish();
                return true;
            }
        }
        if (conditionHolders != null){
            // Null entries count as matching, so an array holding only nulls never stops the
            // action.
            Predicate<Callable.CPBooleanHolder> condition = whileValue ? h -> h == null || h.value : h -> h == null || !h.value;
            if (!Arrays.stream(conditionHolders).allMatch(condition)) {
                finish();
                return true;
            }
        }
        if(booleanConditions != null) {
            if(!Hboolean.noneMatch(whileValue, booleanConditions)) {
                finish();
                return true;
            }
        }
        return res;
    }

    /**
     * Clears every condition source and sets whileValue back to false, so a reused instance starts
     * with no checks.
     */
    public void reset(){
        super.reset();
        this.booleanCondition = null;
        this.conditionHolder = null;
        this.conditionHolders = null;
        this.booleanConditions = null;
        this.whileValue = false;
    }
}
