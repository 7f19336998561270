/*
 * Runnable that keeps its HskData owner and does nothing when run.
 */
package com.belraren.model;

public class HskDataNoOpTask implements Runnable {

	public HskDataNoOpTask(HskData hskData) {

		this.owner = hskData;
	}

	public final HskData owner;

	@Override
	public void run() {
	}

}
