/*
 * Runnable base that carries a display name and a cancel flag for toString and for callers to
 * inspect.
 */
package com.belraren;

abstract public class NamedRunnable implements Runnable {

	public String runnableName;
	/**
	 * cancel() only sets this flag; it stops nothing unless a subclass's run() checks isCancel().
	 */
	public boolean isCancel = false;
	
	public NamedRunnable() {
		super();
	}
	
	public void cancel() {
		setCancel( true );
	}
	
	public String getRunnableName() {
		return runnableName;
	}
	
	public boolean isCancel() {
		return isCancel;
	}
	
	public void setCancel(boolean b ) {
		this.isCancel = b;
	}
	
	@Override
	public String toString() {
		return "NRun: " + runnableName + " " + isCancel;
	}
	
	public NamedRunnable(String actionName) {
		super();
		this.runnableName = actionName;
	}

	/**
	 * The name tells what the task works on too: "setAvailableToBeCollected 学".
	 */
	public NamedRunnable(String actionName, Object subject) {
		this(actionName + " " + subject);
	}
	
	
}
