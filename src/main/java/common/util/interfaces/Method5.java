/*
 * Deprecated callback whose only method, execute, takes no arguments and returns nothing.
 */
package common.util.interfaces;

@Deprecated
public interface Method5 {

	void execute();
	
}
