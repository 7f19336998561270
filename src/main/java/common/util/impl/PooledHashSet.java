/*
 * A HashSet whose add, clear, contains, isEmpty, iterator and remove calls fail once
 * resetAllocation is set. A non-null resetAllocation marks the set as released, the same way
 * PooledArrayList does.
 */
package common.util.impl;

import common.util.lang.LangHelper;

import java.util.HashSet;
import java.util.Iterator;

public class PooledHashSet<E> extends HashSet<E> {
	public static final Object lock= new Object();

	public boolean reset= true;

	public Object resetAllocation;

	public boolean add(E e) {assertNotReleased();
	return super.add(e);}
	public void clear() {assertNotReleased();
	super.clear();}
	public boolean contains(Object o) {assertNotReleased();
	return super.contains(o);}
	public void assertNotReleased() {
		LangHelper.validateWithMessage(resetAllocation==null, "HashSet was release but still in use (maybe free invoked twise): "+resetAllocation+"\n\n\n");
	}
	public boolean isEmpty() {assertNotReleased();
	return super.isEmpty();}
	public Iterator<E> iterator() {assertNotReleased();return super.iterator();}
	public boolean remove(Object o) {assertNotReleased();
	return super.remove(o);}
	/**
	 * size() is not overridden here, but super.toString walks the overridden iterator(), so a
	 * released set still fails.
	 */
	public String toString() {
		return "existsNull:  size: "+size()+" "+super.toString();
	}
}
