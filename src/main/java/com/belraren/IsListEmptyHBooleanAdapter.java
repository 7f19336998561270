/*
 * List wrapper that forwards every call to list and, after each adding, removing, clearing or
 * replaceAll call, writes list.isEmpty() into isEmptyHolder so its listeners track emptiness. Both
 * public fields must be assigned before use, since no constructor sets them. set and sort skip the
 * update. Changes made through iterators, subList or the wrapped list directly bypass it.
 */
package com.belraren;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public class IsListEmptyHBooleanAdapter<T> implements List<T> {

	public List<T> list;
	public Hboolean isEmptyHolder;

	@Override
	public boolean add(final T element) {
		// The holder is refreshed even when add returns false, so it reflects the list after the
		// call.
		final boolean r = list.add(element);
		updateEmptyHolder();
		return r;
	}

	@Override
	public boolean addAll(final Collection collection) {
		final boolean r = list.addAll(collection);
		updateEmptyHolder();
		return r;
	}

	public final void updateEmptyHolder() {
		// Passes a Boolean on each call; whether an unchanged value re-notifies depends on
		// isEmptyHolder's own setValue.
		isEmptyHolder.setValue(list.isEmpty());
	}

	@Override
	public void clear() {
		list.clear();
		updateEmptyHolder();
	}

	@Override
	public boolean contains(final Object o) {
		return list.contains(o);
	}

	@Override
	public boolean containsAll(final Collection collection) {
		return list.containsAll(collection);
	}

	@Override
	public boolean equals(final Object o) {
		// Delegating equals and hashCode makes the adapter equal to whatever its list equals.
		return list.equals(o);
	}

	@Override
	public void forEach(final Consumer consumer) {
		list.forEach(consumer);
	}

	@Override
	public T get(final int index) {
		return list.get(index);
	}

	@Override
	public int hashCode() {
		return list.hashCode();
	}

	@Override
	public int indexOf(final Object o) {
		return list.indexOf(o);
	}

	@Override
	public boolean isEmpty() {
		return list.isEmpty();
	}

	@Override
	public Iterator iterator() {
		// Removing through this iterator changes the list without refreshing isEmptyHolder.
		return list.iterator();
	}

	@Override
	public int lastIndexOf(final Object o) {
		return list.lastIndexOf(o);
	}

	@Override
	public ListIterator listIterator() {
		return list.listIterator();
	}

	@Override
	public Stream parallelStream() {
		return list.parallelStream();
	}

	@Override
	public boolean remove(final Object o) {
		final boolean r = list.remove(o);
		updateEmptyHolder();
		return r;
	}

	@Override
	public boolean removeAll(final Collection collection) {
		final boolean r = list.removeAll(collection);
		updateEmptyHolder();
		return r;
	}

	@Override
	public boolean removeIf(final Predicate predicate) {
		final boolean r = list.removeIf(predicate);
		updateEmptyHolder();
		return r;
	}

	@Override
	public void replaceAll(final UnaryOperator operator) {
		// replaceAll keeps the size, so this refresh writes the same emptiness back.
		list.replaceAll(operator);
		updateEmptyHolder();
	}

	@Override
	public boolean retainAll(final Collection collection) {
		final boolean r = list.retainAll(collection);
		updateEmptyHolder();
		return r;
	}

	@Override
	public T set(final int index, final T element) {
		// Replacing an element cannot change emptiness, so there is no refresh here.
		return list.set(index, element);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public void sort(final Comparator comparator) {
		list.sort(comparator);
	}

	@Override
	public Spliterator spliterator() {
		return list.spliterator();
	}

	@Override
	public Stream stream() {
		return list.stream();
	}

	@Override
	public List subList(final int fromIndex, final int toIndex) {
		// Edits through the returned view reach list but not isEmptyHolder.
		return list.subList(fromIndex, toIndex);
	}

	@Override
	public Object[] toArray() {
		return list.toArray();
	}

	@Override
	public ListIterator listIterator(final int index) {
		return list.listIterator(index);
	}

	@Override
	public Object[] toArray(final Object[] array) {
		return list.toArray(array);
	}

	@Override
	public void add(final int index, final T element) {
		list.add(index, element);
		updateEmptyHolder();
	}

	@Override
	public boolean addAll(final int index, final Collection collection) {
		final boolean addAll = list.addAll(index, collection);
		updateEmptyHolder();
		return addAll;
	}

	@Override
	public T remove(final int index) {
		// An out-of-range index throws before the refresh, leaving the holder untouched.
		final T res = list.remove(index);
		updateEmptyHolder();
		return res;
	}

}
