/*
 * Declares a no-argument callback run, plus an empty nested Methods class.
 */
package common.util.interfaces;

public interface Method1{
	public static class Methods {
	}
	public void run();
}
