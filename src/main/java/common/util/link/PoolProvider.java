/*
 * Maps a requested class to a libGDX Pool that hands out instances of it.
 */
package common.util.link;

import com.badlogic.gdx.utils.Pool;

public interface PoolProvider {
    <T> Pool<T> getPool(Class<T> t);
}
