/*
 * An ApplicationLogger that drops every message: all six log, error and debug overloads have empty
 * bodies, so nothing is printed or recorded.
 */
package com.badlogic.gdx;

public class MockApplicationLogger implements ApplicationLogger{

	@Override
	public void log(String tag, String message) {
		
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		
	}

	@Override
	public void error(String tag, String message) {
		
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		
	}

	@Override
	public void debug(String tag, String message) {
		
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		
	}
	
}
