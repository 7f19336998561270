/*
 * Makes a List whose add, addAll and add-at-index calls pass each element to the consumer callback
 * instead of storing it. Every other List method calls LangHelper.failNotAllowedEmpty and then
 * throws null, so none of them returns normally. A static initializer registers an ObjPool for
 * this class in PoolLv1.pools. The pool's reset clears consumer, so consumer must be assigned
 * after taking a wrapper and before adding anything.
 */
package common.util.interfaces;

import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ListAddCallableWrapper<T> implements List<T> {

	/**
	 * Receives each added element. It is null until assigned, and the add methods dereference it
	 * without a check, so a null consumer makes them throw NullPointerException.
	 */
	public Callable.CP<T> consumer;
	
	static {
		// The pool builds fresh wrappers, and resetObject drops the consumer so a reused wrapper
		// does not call a callback left from its earlier use.
		ObjPool pool = new ObjPool() {
			@Override
			public Object create() {
				return new ListAddCallableWrapper<>();
			}

			@Override
			public void resetObject(Object e) {
				ListAddCallableWrapper wrapper = (ListAddCallableWrapper) e;
				wrapper.consumer = null;
			}
		};
		// Runs once, when the class is first initialized, with the pool keyed by this class.
		PoolLv1.pools.put(ListAddCallableWrapper.class, pool);
	}

	@Override
	public boolean add(T e) {
		consumer.call(e);
		// Returns false even though the element was handed to the consumer, so callers that check
		// the result see the list as unchanged.
		return false;
	}

	@Override
	public boolean addAll(Collection<? extends T> c) {
		for(T t : c) consumer.call(t);
		return false;
	}

	@Override
	public void clear() {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public boolean contains(Object o) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public T get(int index) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public int indexOf(Object o) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public boolean isEmpty() {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public Iterator<T> iterator() {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public int lastIndexOf(Object o) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public ListIterator<T> listIterator() {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public boolean remove(Object o) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		LangHelper.failNotAllowedEmpty();
		
		throw null;
	}

	@Override
	public T set(int index, T element) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public int size() {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public List<T> subList(int fromIndex, int toIndex) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public Object[] toArray() {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public void add(int index, T element) {
		// The index is ignored because nothing is stored; the element is only forwarded.
		consumer.call(element);
	}

	@Override
	public ListIterator<T> listIterator(int index) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public T remove(int index) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public <T> T[] toArray(T[] a) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> c) {
		// As with addAll(Collection), the index is ignored, elements are forwarded in iteration
		// order and false is returned. An empty collection triggers no calls.
		for(T t : c) consumer.call(t);
		return false;
	}


}
