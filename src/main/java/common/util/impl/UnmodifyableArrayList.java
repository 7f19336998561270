/*
 * A read-only view that extends ArrayList but never uses its inherited storage. Reads, capacity
 * calls and streams are forwarded to the list field. Each mutator calls LangHelper.failNotAllowed,
 * and reset refuses return to a pool. Iterators and subList are wrapped in
 * Collections.unmodifiableList, so changing the list through them throws
 * UnsupportedOperationException.
 */
package common.util.impl;

import common.util.lang.LangHelper;
import common.util.lang.ObjPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public class UnmodifyableArrayList<T> extends ArrayList<T> implements ObjPool.ObjPoolable {

	/**
	 * Must be set before any read. The inherited ArrayList storage stays empty, so methods not
	 * overridden here see zero elements.
	 */
	public ArrayList<T> list;

	/**
	 * The return value is reached only if failNotAllowed returns without throwing; the same holds
	 * for every refused mutator below.
	 */
	public boolean add(T e) {LangHelper.failNotAllowed("Not allowed to modify.");return false;}

	public boolean addAll(Collection<? extends T> c) {LangHelper.failNotAllowed("Not allowed to modify.");return false;}

	public void clear() {LangHelper.failNotAllowed("Not allowed to modify.");}

	/**
	 * Returns a copy of the backing ArrayList, which is an ordinary modifiable list rather than a
	 * read-only view.
	 */
	public Object clone() {return list.clone();}

	public boolean contains(Object o) {return list.contains(o);}

	public boolean containsAll(Collection<?> c) {return list.containsAll(c);}

	/**
	 * Only the backing list's capacity changes, not its contents, so this call is forwarded
	 * instead of refused.
	 */
	public void ensureCapacity(int minCapacity) {list.ensureCapacity(minCapacity);}

	public boolean equals(Object o) {return list.equals(o);}

	public void forEach(Consumer<? super T> action) {list.forEach(action);}

	public T get(int index) {return list.get(index);}

	public int hashCode() {return list.hashCode();}

	public int indexOf(Object o) {return list.indexOf(o);}

	public boolean isEmpty() {return list.isEmpty();}

	/**
	 * Because of the wrapper, Iterator.remove throws UnsupportedOperationException instead of
	 * changing the backing list.
	 */
	public Iterator<T> iterator() {return Collections.unmodifiableList(list).iterator();}

	public int lastIndexOf(Object o) {return list.lastIndexOf(o);}

	public ListIterator<T> listIterator(int index) {return Collections.unmodifiableList(list).listIterator(index);}

	public Stream<T> parallelStream() {return list.parallelStream();}

	public T remove(int index) {LangHelper.failNotAllowed("Not allowed to modify.");return null;}

	public boolean removeAll(Collection<?> c) {LangHelper.failNotAllowed("Not allowed to modify.");return false;}

	public boolean removeIf(Predicate<? super T> filter) {LangHelper.failNotAllowed("Not allowed to modify.");return false;}

	public void replaceAll(UnaryOperator<T> operator) {LangHelper.failNotAllowed("Not allowed to modify.");}

	/**
	 * Refused so the view cannot be handed back to an ObjPool.
	 */
	public void reset() {LangHelper.failNotAllowed("Not allowed to return to any pool.");}

	public boolean retainAll(Collection<?> c) {LangHelper.failNotAllowed("Not allowed to modify.");return false;}

	public T set(int index, T element) {LangHelper.failNotAllowed("Not allowed to modify.");return null;}

	public int size() {return list.size();}

	public void sort(Comparator<? super T> c) {LangHelper.failNotAllowed("Not allowed to modify.");}

	/**
	 * The spliterator and streams come straight from the backing list and are not wrapped.
	 */
	public Spliterator<T> spliterator() {return list.spliterator();}

	public Stream<T> stream() {return list.stream();}

	public List<T> subList(int fromIndex, int toIndex) {return Collections.unmodifiableList(list.subList(fromIndex, toIndex));}

	public Object[] toArray() {return list.toArray();}

	public String toString() {return list.toString();}

	public void trimToSize() {list.trimToSize();}

	public void add(int index, T element) {LangHelper.failNotAllowed("Not allowed to modify.");}

	public boolean addAll(int index, Collection<? extends T> c) {LangHelper.failNotAllowed("Not allowed to modify.");return false;}

	public ListIterator<T> listIterator() {return Collections.unmodifiableList(list).listIterator();}

	public boolean remove(Object o) {LangHelper.failNotAllowed("Not allowed to modify.");return false;}

	/**
	 * The method's own type parameter T hides the class's T, so the returned array type comes from
	 * the argument.
	 */
	public <T> T[] toArray(T[] a) {return list.toArray(a);}

}
