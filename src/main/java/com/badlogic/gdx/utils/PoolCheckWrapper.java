/*
 * Forwards free, getFree, newObject and obtain to the wrapped pool; obtain calls its newObject, so
 * each call makes a fresh object instead of reusing a freed one.
 */
package com.badlogic.gdx.utils;

public class PoolCheckWrapper<T> extends Pool<T> {

    public Pool<T> pool;

    public PoolCheckWrapper(Pool<T> pool) {
        super(0, pool.max);
        this.pool = pool;
    }

    @Override
    public void free(T object) {
        pool.free(object);
    }

    @Override
    public int getFree() {
        return pool.getFree();
    }

    @Override
    public T newObject() {
        return pool.newObject();
    }

    @Override
    public T obtain() {
        return pool.newObject();
    }
}
