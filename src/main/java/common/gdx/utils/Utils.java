/*
 * Class with no fields or methods; it holds no behavior.
 */
package common.gdx.utils;

public class Utils
{
    
    
}
