package common.util.interfaces;

/**
 * callable interface. these are intended as enhancement over runnable, 
 * as the method decleration is explicit
 * and allows method to return some result and take some parameter
 */
public class Callable{

	// callback which does nothing
	public static final CP NOOP = new CP<Object>() {
		// Raw CP shared by all callers, so it fits any CP<P>; call ignores its argument, null
		// included.
		@Override
		public void call(Object t) {
			
		}
		
	};

	public static interface IntFilter {
	}

	/**
	 * filter for single chars
	 */
	public static interface CharFilter {
		/**
		 * Returns true when c passes the filter.
		 */
		boolean accept(char c);
	}

	public static interface CRP2<R, P1, P2> {
	}

	/**
	 * maps a float to an arbitrary value
	 *
	 * @param <R>
	 */
	public static interface CRPFloat<R> {
		R map(float content);
	}

	/**
	 * predicate with one parameter. 
	 *
	 * @param <P>
	 */
	public static interface CPRBoolean<P> {
		boolean call(P param);
	}

	public static interface CP3RBoolean<P1, P2, P3> {
		boolean call(P1 p1, P2 p2, P3 p3);
	}

	public static interface CP2RBoolean<P1, P2> {
		boolean call(P1 p1, P2 p2);
	}

	public static interface CREBoolean {
	}

	public static interface CRBoolean {
	}

	/**
	 * this is similar to {@link CPBoolean} but this
	 * is invoked only if the value is turned on/true/....
	 */
	public static abstract class CPTrueBoolean implements CPBoolean{

		/**
		 * Final so subclasses only supply onTrue; a false value is dropped without any call.
		 */
		@Override
		public final void accept(boolean index1) {
			if(index1)	
				onTrue();
		}

		/**
		 * this method is callback which is invoked 
		 * if only it's true....
		 */
		public abstract void onTrue();
		
	}

	/**
	 * mapper with two parameter
	 * maps an arbitrary value with index(int) arg to other arbitrary value
	 *
	 * @param <R>
	 * @param <P>
	 */
	public static interface CRP2Int<R, P> {
		R apply(P content, int index);
	}

	/**
	 *call which accepts index(int) and parameter
	 *
	 * @param <P>
	 */
	public static interface CP2Int<P> {
		void accept(P content, int index);
	}

	public static interface CP2Boolean<P> {
	}

	/**
	 * callback with boolean parameter, no result. 
	 */
	public static interface CPBoolean {
		void accept(boolean index1);
	}

	public static interface CPIntRInt {
	}

	public static interface CRInt {
	}

	/**
	 * maps a long to an arbitrary value
	 *
	 * @param <P>
	 */
	public static interface CRPLong<P> {
		P map(long content);
	}

	/**
	 * maps an int to an arbitrary value
	 *
	 * @param <P>
	 */
	public static interface CRPInt<P> {
		P call(int index);
	}

	public static interface CPcharRchar {
		char apply(char content);
	}

	/**
	 * mapper with one parameter and returning index(int)
	 *
	 * @param <P>
	 */
	public static interface CPRInt<P> {
		int call(P param);
	}

	public static interface CP2IntRFloat<P, P2> {
	}

	public static interface CPRFloat<P> {
	}

	/**
	 * this method takes no arguments, 
	 * and returns an float value
	 */
	public static interface CRFloat {
		float call();
	}

	static public class CPFloatHolder implements CPFloat{
		
	}

	static public class CPIntHolder implements CPInt{
		/**
		 * Ignores the value; nothing is stored, unlike CPBooleanHolder.
		 */
		@Override
		public void call(int index) {
			
		}
		
	}

	public static class CPBooleanHolder implements CPBoolean {

		/**
		 * Holds the value of the last accept call; false until the first call.
		 */
		public boolean value;

		@Override
		public void accept(boolean index1) {
			this.value = index1;
		}

		@Override
		public String toString() {
			// Yields "true" or "false".
			return String.valueOf(value);
		}

	}

	public static interface CPIntFloat {
	}

	public static interface CPPRFloat2<P> {
	}

	public static interface CPPRFloat<P> {
	}

	public static interface CPPFloat<P> {
	}

	public static interface CPPFloat2<P> {
	}

	public static interface CPFloat2 {
	}

	public static interface CPPInt2<P> {
	}

	public static interface CPInt2 {
	}

	/**
	 * this callback accepts int value(s)
	 */
	public static interface CPInt {
		void call(int index1);
	}

	public static interface CPFloat {
	}

	public static interface CRPE<R, P> {
	}

	public static interface CPE<P> {
	}

	public static interface CRE<R> {
	}

	public static interface CRPP<R, P, P2> {
		R call(P param, P2 param2);
	}

	/**
	 * this is just java function interface.
	 * 
	 * @param <R>
	 * @param <P>
	 */
	public static interface CRP<R, P> {
		R call(P content);
	}

	public static interface CP6<P1, P2, P3, P4, P5, P6> {
	}

	public static interface CP5<P1, P2, P3, P4, P5> {
	}

	public static interface CP4<P1, P2, P3, P4> {
	}

	/**
	 * this is similar to {@link CRP} except this
	 * takes two arguments
	 */
	public static interface CP2R<P1, P2, R> {
		R call(P1 p1, P2 p2);
	}

	public static interface CP3R<P1, P2, P3, R> {
	}

	public static interface CP3<P1, P2, P3> {
		void call(P1 p1, P2 p2, P3 p3);
	}

	public static interface CP2<P1, P2> {
		void call(P1 p1, P2 p2);
	}

	/**
	 * call which puts arbitrary data as argument. 
	 * this is suitable for iterate operations
	 *
	 * @param <P>
	 */
	public static interface CP<P> {
		void call(P p);
	}

	/**
	 * this puts nothing and return arbitrary parameter. 
	 *
	 * @param <R>
	 */
	public static interface CR<R> {
		R call();
	}

	/**
	 * combination of {@link CR} and {@link CP} on the same type
	 *
	 * @param <R>
	 */
	public static interface CRCP<R> extends CR<R>, CP<R> {
		
	}

	public static class Methods {
	}

	public static final class NoopCP2Int implements Callable.CP2Int {
		/**
		 * Ignores both the element and the index; a do-nothing CP2Int.
		 */
		@Override
		public void accept(Object o, int i) {}
	}

	public static final class NoopCP2 implements Callable.CP2 {
		/**
		 * Ignores both arguments; a do-nothing CP2.
		 */
		@Override
		public void call(Object o, Object o2) {}
	}

}
