/*
 * A pooled printable item that carries a generated date as a long. Its pool is registered with
 * PoolLv1 under this class and clears items through the inherited reset.
 */
package com.belraren.model.print;

import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

public class PrintRowDate extends PrintableItem {
	public long generatedDate;
	
	static public final ObjPool<PrintRowDate> pool = new ObjPool<PrintRowDate>() {
		@Override
		public PrintRowDate create() {
			return new PrintRowDate();
		}

		@Override
		public void resetObject(PrintRowDate val) {
			val.reset();
		}

	};

	static {
		PoolLv1.pools.put(PrintRowDate.class, pool);
	}

	public PrintRowDate() {
	}
}
