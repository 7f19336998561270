/*
 * Wraps an Array so that the add, insert, remove, clear, resize, reorder, pop and peek overrides
 * below each throw UnsupportedOperationException. Methods that are not overridden here are
 * inherited from ArrayWrapper.
 */
package com.badlogic.gdx.utils;

import java.util.Comparator;

public class UnmodifyableArray<T> extends ArrayWrapper<T>{

	/**
	 * The given array is passed directly to ArrayWrapper, which performs all delegation for this
	 * wrapper.
	 */
	public UnmodifyableArray (Array<T> wrapped) {
		super(wrapped);
	}

	@Override
	public void add (T value) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void add (T value1, T value2) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void add (T value1, T value2, T value3) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void add (T value1, T value2, T value3, T value4) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void addAll (T[] values, int offset, int length) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear () {
		
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws instead of returning the items array, so callers cannot resize through this view.
	 */
	@Override
	public T[] setSize (int numItems) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void insert (int index, T value) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void insertRange (int index, int count) {
		
		throw new UnsupportedOperationException();
	}

	/**
	 * Peek is blocked along with pop, so reading the last element must use another accessor.
	 */
	@Override
	public T peek () {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public T pop () {
		
		throw new UnsupportedOperationException();
	}

	/**
	 * Blocked like the other removals, whatever the identity flag is.
	 */
	@Override
	public boolean removeAll (Array<? extends T> array, boolean identity) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public T removeIndex (int index) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeRange (int start, int end) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeValue (T value, boolean identity) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void reverse () {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void set (int index, T wrap) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void shuffle () {
		
		throw new UnsupportedOperationException();
	}

	/**
	 * In-place sorting reorders the wrapped contents, so it is refused just like swap, reverse and
	 * shuffle.
	 */
	@Override
	public void sort () {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void swap (int a, int b) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void truncate (int newSize) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void addAll (Array<? extends T> array) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void sort (Comparator<? super T> comparator) {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void addAll (Array<? extends T> array, int offset, int length) {
		
		throw new UnsupportedOperationException();
	}

	/**
	 * The varargs form is blocked just like the array, offset and Array forms of addAll.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addAll (T... array) {
		
		throw new UnsupportedOperationException();
	}

	
	

}
