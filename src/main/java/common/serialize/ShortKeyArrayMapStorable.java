/*
 * Array-map storage keyed by Short with any values; the protected constructor passes null key and
 * value classes to the base.
 */
package common.serialize;

/**
 * 序列化保存方式 使用ArrayMap, key为Short, value为任何对象
 */
public class ShortKeyArrayMapStorable extends AbstractArrayMapStorable<Short, Object> {

    protected ShortKeyArrayMapStorable() {
        super(null, null);
    }

    @Override
    public String toString() {
        return "ShortKeyArrayMapStorable " + map + ", updatedFlag=" + dirty;
    }


}
