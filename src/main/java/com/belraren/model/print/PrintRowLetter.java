/*
 * A pooled row-letter item whose reset also zeroes shiftUpCell, with its pool registered with
 * PoolLv1 under this class.
 */
package com.belraren.model.print;

import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

public class PrintRowLetter extends PrintableItem {
	public byte shiftUpCell = 0;
	
	@Override
	public void reset() {
		super.reset();
		shiftUpCell = 0;
	}

	static public final ObjPool<PrintRowLetter> pool = new ObjPool<PrintRowLetter>() {
		@Override
		public PrintRowLetter create() {
			return new PrintRowLetter();
		}

		@Override
		public void resetObject(PrintRowLetter val) {
			val.reset();
		}
	};

	static {
		PoolLv1.pools.put(PrintRowLetter.class, pool);
	}
	
	public PrintRowLetter() {
		// PrintableItem.reset leaves typeSize alone, so a reused letter keeps this preset.
		typeSize = PrintChar.PrintCharTypeSize.PrintRowLetterUi;
	}
}
