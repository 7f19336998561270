/*
 * A predicate over an element and its index. Methods.Counter only counts how many times it runs.
 */
package common.util.array;

public interface EachElementAction<T>{
	public boolean run(T element, int idx);
	
	
	public class Methods{
		public static class Counter<T> implements EachElementAction<T>{
			public int count;
			@Override
			public boolean run(T element, int idx) {
				// Returning false means Counter never accepts an element; count grows by one per
				// call.
				count++;
				return false;
			}
		}
	}
	
	
}
