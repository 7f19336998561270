/*
 * Combines IdSetter and IdGetter into one type and adds no members of its own.
 */
package common.util.array;

public interface IdHolder extends IdSetter,IdGetter {
	
}
