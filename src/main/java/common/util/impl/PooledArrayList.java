/*
 * Wraps ArrayList so that its overridden operations first check, through assertNotReleased, that
 * the list has not been marked as released. A list counts as released while resetAllocation is
 * non-null. The pooling state lives in public fields (lock, enabled, resetAllocation, reset) that
 * are set and read by code outside this class. The superclass does the real list work only after
 * the check passes.
 */
package common.util.impl;

import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**if this one is accidentally returned to pool and you attempt using it, it will fail*/
@SuppressWarnings("serial")
public class PooledArrayList<E> extends ArrayList<E> {

	/**
	 * One monitor object shared by every instance; nothing in this class synchronizes on it.
	 */
	public static final Object lock= new Object();

	/**
	 * Static switch shared by all instances; this class never reads it.
	 */
	public static boolean enabled= true;
	/**
	 * Null while the list is in use. Any non-null value marks the list as released, and its string
	 * form is put into the failure message.
	 */
	public Object resetAllocation;
	/**
	 * Starts true; this class never reads or changes it.
	 */
	public boolean reset= true;



	public boolean add(E e) {assertNotReleased(); return super.add(e);}
	public boolean addAll(Collection<? extends E> c) {assertNotReleased(); return super.addAll(c);}
	public void clear() {assertNotReleased(); super.clear();}
	/**
	 * The shallow copy made by ArrayList.clone also copies resetAllocation and reset, so the copy
	 * starts with the same pool flags.
	 */
	public Object clone() {assertNotReleased(); return super.clone();}
	public boolean contains(Object o) {assertNotReleased(); return super.contains(o);}
	public void ensureCapacity(int minCapacity) {assertNotReleased(); super.ensureCapacity(minCapacity);}
	public void forEach(Consumer<? super E> action) {assertNotReleased(); super.forEach(action);}
	public E get(int index) {
		assertNotReleased();
		return super.get(index);
	}
	/**
	 * Passes only while resetAllocation is null. Otherwise it fails through
	 * LangHelper.validateWithMessage, and the message names the stored allocation value.
	 */
	public void assertNotReleased() {
		LangHelper.validateWithMessage(resetAllocation==null, "ArrayList was release but still in use (maybe free invoked twise): "+resetAllocation+"\n\n\n");
	}
	public int indexOf(Object o) {assertNotReleased(); return super.indexOf(o);}
	public boolean isEmpty() {assertNotReleased(); return super.isEmpty();}
	public Iterator<E> iterator() {assertNotReleased(); return super.iterator();}
	public int lastIndexOf(Object o) {assertNotReleased(); return super.lastIndexOf(o);}
	public ListIterator<E> listIterator(int index) {assertNotReleased(); return super.listIterator(index);}
	public E remove(int index) {assertNotReleased(); return super.remove(index);}
	public boolean removeAll(Collection<?> c) {assertNotReleased(); return super.removeAll(c);}
	public boolean removeIf(Predicate<? super E> filter) {assertNotReleased();	return super.removeIf(filter);}
	/**
	 * Overriding removeRange widens it from protected to public while still checking release.
	 */
	public void removeRange(int fromIndex, int toIndex) {assertNotReleased(); super.removeRange(fromIndex, toIndex);}
	public void replaceAll(UnaryOperator<E> operator) {assertNotReleased(); super.replaceAll(operator);}
	public boolean retainAll(Collection<?> c) {assertNotReleased(); return super.retainAll(c);}
	public E set(int index, E element) {assertNotReleased(); return super.set(index, element);}
	public int size() {assertNotReleased();	return super.size();}
	public void sort(Comparator<? super E> c) {assertNotReleased();	super.sort(c);}
	public Spliterator<E> spliterator() {assertNotReleased();	return super.spliterator();}
	public List<E> subList(int fromIndex, int toIndex) {assertNotReleased(); return super.subList(fromIndex, toIndex);}
	public Object[] toArray() {assertNotReleased(); return super.toArray();}
	/**
	 * Has no direct check, but the size() call inside it still runs assertNotReleased.
	 */
	public String toString() {
		return "existsNull: "+common.util.array.ArrayUtils.hasNullElement(this)+" size: "+size()+" "+super.toString();
	}
	public void trimToSize() {assertNotReleased(); super.trimToSize();}
	public void add(int index, E element) {assertNotReleased(); super.add(index, element);}
	public boolean addAll(int index, Collection<? extends E> c) {assertNotReleased(); return super.addAll(index, c);}
	public ListIterator<E> listIterator() {assertNotReleased(); return super.listIterator();}
	public boolean remove(Object o) {assertNotReleased(); return super.remove(o);}
	public <T> T[] toArray(T[] a) {assertNotReleased(); return super.toArray(a);}
}
