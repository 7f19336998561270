/*
 * A List that forwards each call to a public ArrayList field while holding this wrapper's monitor.
 * Instances come from the static pool, which is also registered in PoolLv1.pools under this class.
 * The constructor leaves list null, so callers must assign list before use; only isEmpty and
 * toString handle a null list. When the pool resets a wrapper, it detaches the backing list and
 * passes it to LangHelper.releaseList.
 */
package common.util.impl;

import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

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
import java.util.stream.Stream;

public class SynchronizedList<E> implements List<E> {

	/**
	 * Created once during static initialization and shared by all users of the class.
	 */
	public static final ObjPool<SynchronizedList> pool;

	static {
		ObjPool tmp
		 = new ObjPool() {
			@Override
			public SynchronizedList create() {
				return new SynchronizedList();
			}

			@Override
			public void resetObject(Object o) {
				// A null list means the wrapper was never given one or was already reset, so there
				// is nothing to release.
				SynchronizedList obj = (SynchronizedList) o;
				if (obj.list != null) {
					// The field is cleared before the release, so the reset wrapper no longer
					// holds a list that has gone back to its own pool.
					ArrayList l = obj.list;obj.list =null;
					LangHelper.releaseList(l);
				}
			}
		};
		PoolLv1.pools.put(SynchronizedList.class, tmp);
		pool = tmp;

	}

	/**
	 * The list is held by reference, not copied; changes made directly to it skip the wrapper's
	 * lock.
	 */
	public ArrayList<E>list;

	public SynchronizedList() {
	}

	public synchronized boolean add(E e){return list.add(e);}
	public synchronized boolean addAll(Collection<? extends E> c) {return list.addAll(c);}
	/**
	 * clone returns a copy of the backing ArrayList, not a new SynchronizedList.
	 */
	public synchronized void clear(){list.clear();}public  synchronized Object clone() {return list.clone();}
	public synchronized boolean contains(Object o) {return list.contains(o);}
	public synchronized boolean containsAll(Collection<?> c) {return list.containsAll(c);}
	public  synchronized boolean equals(Object o) {return list.equals(o);}
	public synchronized void forEach(Consumer<? super E> action) {list.forEach(action);}
	public synchronized E get(int index) {var tmp =list.get(index);return tmp;}
	public synchronized int hashCode() {return list.hashCode();}
	public synchronized int indexOf(Object o) {return list.indexOf(o);}
	/**
	 * A null backing list reports empty instead of throwing.
	 */
	public synchronized boolean isEmpty() {return list == null ? true :list.isEmpty();}
	/**
	 * The lock is held only while the iterator is created. Walking it afterwards is not
	 * synchronized, so callers iterating while other threads modify the list must lock this
	 * wrapper themselves. The same holds for listIterator, subList, stream and spliterator.
	 */
	public synchronized Iterator<E> iterator() {return list.iterator();}
	public synchronized int lastIndexOf(Object o) {return list.lastIndexOf(o);}
	public synchronized ListIterator<E> listIterator(int index) {return list.listIterator(index);}
	public  synchronized Stream<E> parallelStream() {return list.parallelStream();}
	public synchronized E remove(int index) {return list.remove(index);}
	public synchronized boolean removeAll(Collection<?> c) {return list.removeAll(c);}
	public synchronized boolean removeIf(Predicate<? super E> filter) {return list.removeIf(filter);}
	public synchronized void replaceAll(UnaryOperator<E> operator) {list.replaceAll(operator);}
	public synchronized boolean retainAll(Collection<?> c) {return list.retainAll(c);}
	public synchronized E set(int index, E element) {return list.set(index, element);}
	public synchronized int size() {var tmp =list.size();return tmp;}
	public synchronized void sort(Comparator<? super E> c) {list.sort(c);}
	public synchronized Spliterator<E> spliterator() {return list.spliterator();}
	public synchronized Stream<E> stream() {return list.stream();}
	public synchronized List<E> subList(int fromIndex, int toIndex) {return list.subList(fromIndex, toIndex);}
	public synchronized Object[] toArray() {return list.toArray();}
	public synchronized String toString() {return list == null ? "null list" : list.toString();}
	public synchronized void add(int index, E element) { list.add(index, element);}
	public synchronized boolean addAll(int index, Collection<? extends E> c) {return list.addAll(index, c);}
	public synchronized ListIterator<E> listIterator() {return list.listIterator();}
	public synchronized boolean remove(Object o) {return list.remove(o);}
	public synchronized <T> T[] toArray(T[] a) {return list.toArray(a);}

}
