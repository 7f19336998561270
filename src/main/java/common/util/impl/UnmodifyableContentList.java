/*
 * Extends ListWrapper and overrides only the read accessors shown here. Any method not overridden,
 * including those that change content, is inherited from ListWrapper unchanged.
 */
package common.util.impl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** Every content accessor of this list throws a NullPointerException. */
public class UnmodifyableContentList<T> extends ListWrapper<T> {

	@Override
	public boolean contains(Object o) {throw new NullPointerException();}

	@Override
	public boolean containsAll(Collection<?> c) {throw new NullPointerException();}

	@Override
	public T get(int index) {throw new NullPointerException();}

	@Override
	public int indexOf(Object o) {throw new NullPointerException();}

	@Override
	public boolean isEmpty() {throw new NullPointerException();}

	@Override
	public Iterator<T> iterator() {throw new NullPointerException();}

	@Override
	public int lastIndexOf(Object o) {throw new NullPointerException();}

	@Override
	public ListIterator<T> listIterator() {throw new NullPointerException();}

	/**
	 * Because size and isEmpty also throw, a caller cannot even test whether the list has
	 * elements.
	 */
	@Override
	public int size() {throw new NullPointerException();}

	@Override
	public List<T> subList(int fromIndex, int toIndex) {throw new NullPointerException();}

	@Override
	public Object[] toArray() {throw new NullPointerException();}

	@Override
	public ListIterator<T> listIterator(int index) {throw new NullPointerException();}

	/**
	 * The type parameter is named A so it does not hide the class's T.
	 */
	@Override
	public <A> A[] toArray(A[] array) {throw new NullPointerException();}

}
