/*
 * Resolver that keeps only the first instance it sees; that first call stores it and returns -1.
 */
package common.serialize.instanceresolver;

public class ComparableInstanceResolver<T> extends InstanceResolver<T> {
    @Override
    public int resolve(T instance) {
        if (instances.size() > 0) {
            instances.get(0);
            throw null;
        }
        instances.add(instance);
        return -1; //indicates the instance is newly added
    }
}
