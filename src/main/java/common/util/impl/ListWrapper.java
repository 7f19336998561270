/*
 * Delegating List: every method forwards straight to the public list field, which is read on each
 * call, so reassigning the field redirects all later calls. The no-argument constructor backs the
 * wrapper with a fresh ArrayList.
 */
package common.util.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** A list that hands every call on to the list it wraps; subclasses override what they change. */
public class ListWrapper<T> implements List<T> {

	/**
	 * Held by reference, not copied: changes made directly to this list show through the wrapper,
	 * and the other way round.
	 */
	public List<T> list;

	public ListWrapper() {
		this(new ArrayList<T>());
	}

	/**
	 * A null list is accepted here and fails only on the first forwarded call, with a
	 * NullPointerException.
	 */
	public ListWrapper(List<T> list) {
		this.list = list;
	}

	@Override
	public int size() {return list.size();}

	@Override
	public boolean isEmpty() {return list.isEmpty();}

	@Override
	public boolean contains(Object o) {return list.contains(o);}

	/**
	 * Iterators, list iterators and subList views come from the wrapped list, so changes through
	 * them skip any subclass overrides of add, remove or set.
	 */
	@Override
	public Iterator<T> iterator() {return list.iterator();}

	@Override
	public Object[] toArray() {return list.toArray();}

	@Override
	public <A> A[] toArray(A[] array) {return list.toArray(array);}

	@Override
	public boolean add(T e) {return list.add(e);}

	@Override
	public boolean remove(Object o) {return list.remove(o);}

	@Override
	public boolean containsAll(Collection<?> c) {return list.containsAll(c);}

	@Override
	public boolean addAll(Collection<? extends T> c) {return list.addAll(c);}

	@Override
	public boolean addAll(int index, Collection<? extends T> c) {return list.addAll(index, c);}

	@Override
	public boolean removeAll(Collection<?> c) {return list.removeAll(c);}

	@Override
	public boolean retainAll(Collection<?> c) {return list.retainAll(c);}

	@Override
	public void clear() {list.clear();}

	@Override
	public T get(int index) {return list.get(index);}

	@Override
	public T set(int index, T element) {return list.set(index, element);}

	@Override
	public void add(int index, T element) {list.add(index, element);}

	@Override
	public T remove(int index) {return list.remove(index);}

	@Override
	public int indexOf(Object o) {return list.indexOf(o);}

	@Override
	public int lastIndexOf(Object o) {return list.lastIndexOf(o);}

	@Override
	public ListIterator<T> listIterator() {return list.listIterator();}

	@Override
	public ListIterator<T> listIterator(int index) {return list.listIterator(index);}

	@Override
	public List<T> subList(int fromIndex, int toIndex) {return list.subList(fromIndex, toIndex);}

	/**
	 * Equality and hash code are the wrapped list's, so a wrapper equals a plain list holding the
	 * same elements in the same order.
	 */
	@Override
	public boolean equals(Object o) {return list.equals(o);}

	@Override
	public int hashCode() {return list.hashCode();}

	@Override
	public String toString() {return list.toString();}
}
