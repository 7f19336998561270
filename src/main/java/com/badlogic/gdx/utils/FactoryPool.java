/*
 * A Pool that builds new objects reflectively from a stored Class and keeps two counters alongside
 * the inherited free list. Each obtain raises both counters and each free lowers inWorkCount, and
 * toString reports them.
 */
package com.badlogic.gdx.utils;

import common.util.link.LinkHelper;

public class FactoryPool<T> extends Pool<T> {
    public final Class<T> type;
    public int inWorkCount = 0;
    public int createdCount = 0;

    public FactoryPool(Class<T> type){
        this(type, 16, Integer.MAX_VALUE);
    }

    public FactoryPool(Class<T> type, int initialCapacity){
        this(type, initialCapacity, Integer.MAX_VALUE);
    }

    public FactoryPool(Class<T> type, int initialCapacity, int max){
        super(initialCapacity, max);
        this.type = type;
    }

    public void free(T object) {
        --this.inWorkCount;
        super.free(object);
    }

    public T newObject() {
        return LinkHelper.newInstance(type);
    }

    public T obtain() {
        ++this.inWorkCount;
        // Counts every obtain, including those served from freed objects, so this is not the
        // number of objects constructed.
        ++this.createdCount;
        return super.obtain();
    }

    public String toString(){
        return "FactoryPool " + this.type.getSimpleName() + " created " + this.createdCount + " free " + this.getFree() + " inWorkCount " + this.inWorkCount;
    }
}
