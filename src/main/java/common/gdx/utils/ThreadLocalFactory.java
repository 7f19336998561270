/*
 * Generic interface with no members, so implementing it adds nothing.
 */
package common.gdx.utils;

public interface ThreadLocalFactory<T>
{
    
}
