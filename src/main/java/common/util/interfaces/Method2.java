/*
 * Declares a single callback, execute, taking no arguments and returning nothing.
 */
package common.util.interfaces;

public interface Method2 {

	void execute();
	
}
