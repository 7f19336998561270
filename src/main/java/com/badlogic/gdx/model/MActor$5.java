package com.badlogic.gdx.model;

import common.util.interfaces.Callable;

public final class MActor$5 implements Callable.CRP<String, MActor> {
    /**
     * Returns the actor's name as stored, which is null when it was never set.
     */
    @Override
    public String call(MActor obj) {
        return obj.name;
    }
}
