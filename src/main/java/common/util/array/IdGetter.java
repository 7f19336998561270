/*
 * An interface exposing an int id through getId, plus an empty nested Methods class.
 */
package common.util.array;

public interface IdGetter {
	int getId();
	
	public class Methods{
	}
}
