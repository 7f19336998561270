/*
 * A view of an Array that passes every operation shown here to the array in its public delegate
 * field and returns whatever that array returns, so reads, writes, sorting and iteration all act
 * on the delegate's contents. Several wrappers can share one delegate and see each other's
 * changes. Because the storage passed to the superclass is left empty, callers should go through
 * these methods and not through the wrapper's own inherited state.
 */
package com.badlogic.gdx.utils;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Array that forwards every operation to the wrapped array.
 */
public class ArrayWrapper<T extends Object> extends Array<T> {

	/**
	 * The array every method forwards to; assigning a new one redirects all later calls, and a
	 * null value makes each forwarded call fail with a NullPointerException.
	 */
	public Array<T> delegate;

	public ArrayWrapper(Array<T> delegate) {
		// The inherited storage is created unordered with capacity 0 and none of the methods shown
		// here writes to it, so the contents live only in the delegate.
		super(false, 0);
		this.delegate = delegate;
	}

	public void add(T value){
		delegate.add(value);
	}
	public void add(T value1, T value2){
		delegate.add(value1, value2);
	}
	public void add(T value1, T value2, T value3){
		delegate.add(value1, value2, value3);
	}
	public void add(T value1, T value2, T value3, T value4){
		delegate.add(value1, value2, value3, value4);
	}
	public void addAll(T[] array, int offset, int length){
		delegate.addAll(array, offset, length);
	}
	public void clear(){
		delegate.clear();
	}
	public boolean contains(T value, boolean identity){
		return delegate.contains(value, identity);
	}
	public boolean containsAll(Array<? extends T> values, boolean identity){
		return delegate.containsAll(values, identity);
	}
	public boolean containsAny(Array<? extends T> values, boolean identity){
		return delegate.containsAny(values, identity);
	}
	public boolean isEmpty(){
		return delegate.isEmpty();
	}
	public boolean notEmpty(){
		return delegate.notEmpty();
	}
	/**
	 * Returns the array the delegate hands back, not a copy made here, so changes to it act on the
	 * delegate's storage; ensureCapacity and shrink behave the same way.
	 */
	public T[] setSize(int newSize){
		return delegate.setSize(newSize);
	}
	public T[] ensureCapacity(int additionalCapacity){
		return delegate.ensureCapacity(additionalCapacity);
	}
	public boolean equals(Object object){
		// A wrapper compared with itself is equal without asking the delegate; any other object is
		// judged by the delegate's equals, so the result depends on the delegate's contents and
		// rules.
		if (object == this) return true;
		return delegate.equals(object);
	}
	public boolean equalsIdentity(Object object){
		if (object == this) return true;
		return delegate.equalsIdentity(object);
	}
	/**
	 * Uses the delegate's hash so that it matches the forwarded equals.
	 */
	public int hashCode(){
		return delegate.hashCode();
	}
	public T first(){
		return delegate.first();
	}
	public T get(int index){
		return delegate.get(index);
	}
	public int indexOf(T value, boolean identity){
		return delegate.indexOf(value, identity);
	}
	public void insert(int index, T value){
		delegate.insert(index, value);
	}
	public void insertRange(int index, int count){
		delegate.insertRange(index, count);
	}
	/**
	 * The iterator belongs to the delegate, so a for-each over the wrapper walks the delegate's
	 * elements and shares that array's iterator rules.
	 */
	public ArrayIterator<T> iterator(){
		return delegate.iterator();
	}
	public int lastIndexOf(T value, boolean identity){
		return delegate.lastIndexOf(value, identity);
	}
	public T peek(){
		return delegate.peek();
	}
	public T pop(){
		return delegate.pop();
	}
	public T random(){
		return delegate.random();
	}
	public boolean removeAll(Array<? extends T> array, boolean identity){
		return delegate.removeAll(array, identity);
	}
	public T removeIndex(int index){
		return delegate.removeIndex(index);
	}
	
	public void removeRange(int start, int end){
		delegate.removeRange(start, end);
	}
	public boolean removeValue(T value, boolean identity){
		return delegate.removeValue(value, identity);
	}
	public void reverse(){
		delegate.reverse();
	}
	public Iterable<T> select(Predicate<T> predicate){
		return delegate.select(predicate);
	}
	public T selectRanked(Comparator<T> comparator, int kthLowest){
		return delegate.selectRanked(comparator, kthLowest);
	}
	public int selectRankedIndex(Comparator<T> comparator, int kthLowest){
		return delegate.selectRankedIndex(comparator, kthLowest);
	}
	public void set(int index, T value){
		delegate.set(index, value);
	}
	public T[] shrink(){
		return delegate.shrink();
	}
	public void shuffle(){
		delegate.shuffle();
	}
	public void sort(){
		delegate.sort();
	}
	public void swap(int first, int second){
		delegate.swap(first, second);
	}
	public T[] toArray(){
		return delegate.toArray();
	}
	public String toString(){
		return delegate.toString();
	}
	public void truncate(int newSize){
		delegate.truncate(newSize);
	}

	public void addAll(Array<? extends T> array){
		delegate.addAll(array);
	}

	@Override
	public void sort(Comparator<? super T> comparator){
		delegate.sort(comparator);
	}

	@Override
	public <V> V[] toArray(Class<V> type){
		return delegate.toArray(type);
	}

	@Override
	public String toString(String separator){
		return delegate.toString(separator);
	}

	public void addAll(Array<? extends T> array, int offset, int length){
		delegate.addAll(array, offset, length);
	}

	public void addAll(T ... array){
		delegate.addAll(array);
	}
}
