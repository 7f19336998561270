/*
 * Keeps an array together with a cursor index and reports each change to listeners. Every mutating
 * or moving method ends in updateCall, which passes the current array and pointer to each
 * registered callback. delete, next, prev and link keep the pointer inside the array where they
 * can, and get reads the element under it.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import app.text.StringConcatHelper;

import common.gdx.Log;
import common.util.ScrollSelection;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.link.LinkModel;

import java.util.Arrays;

public class ArrayAndPointerToElement<T> implements ScrollSelection, LinkModel<T[]> {
    public T[] array;

    public int pointer;

    public static void main(String[] args) {
        String[] letters = {"a", "b", "c", "d", "e", "f", "k"};
        Log.log(StringConcatHelper.newStringBuilder("ArrayPointer.enclosing_method() ").append(Arrays.toString(letters)).toString());
    }

    public Callable.CP2Int<T[]>[] call = null;

    public void add(T element) {
        array = ArrayUtils.appendOrCreate(array, element);
        updateCall();
    }

    public void addListener(Callable.CP2Int<T[]> call) {
        this.call = ArrayUtils.appendTyped(Callable.CP2Int.class, this.call, call);
        updateCall();
    }

    public void delete() {

        // The element type is taken from the array's component type. The deleted slot and any
        // other nulls are filtered out.
        Class<T> type = (Class<T>)array.getClass().getComponentType();
        array[pointer] = null;
        array = ArrayUtils.filterNonNull(type, array);
        // Runs at least once and steps the pointer back until it is a valid index or zero.
        // Deleting index 2 of a three-element array leaves two elements and moves the pointer to
        // 1.
        do {
            if(ArrayUtils.isValidObjectIndex(array,pointer)){
                break;
            } else {
                pointer = Math.max(0, pointer - 1);
            }
        } while (pointer > 0);
        updateCall();
    }

    public T get() {
        return array[pointer];
    }

    public void insert(T element) {
        array = ArrayUtils.appendOrCreate(array, element);
        ArrayUtils.shift(1, pointer, array);
        // After the array is grown and shift is called from the pointer, the element is written at
        // the pointer, so the pointer now selects it.
        array[pointer] = element;
        updateCall();
    }

    @Override
    public void next() {
        int pointer2 = pointer + 1;
        pointer = ArrayUtils.isValidObjectIndex(array, pointer2) ? pointer2 : pointer;
        updateCall();
    }

    @Override
    public void prev() {
        int pointer2 = pointer - 1;
        // next stays on the last index when it can't move, but here an invalid previous index
        // sends the pointer to 0.
        pointer = ArrayUtils.isValidObjectIndex(array, pointer2) ? pointer2 : 0;
        updateCall();
    }

    public void set(T element) {
        array[pointer] = element;
        updateCall();
    }

    private void updateCall() {
        if (call!=null) {
            for (Callable.CP2Int<T[]> c: call) {
                c.accept(array,pointer);
            }
        }
    }

    @Override
    public T[] getModel() {
        return array;
    }

    @Override
    public void link(T[] data) {
        this.array=data;
        if (!ArrayUtils.isValidObjectIndex(array,pointer)) pointer = 0;
        updateCall();
    }
}
