package common.serialize.instanceresolver;

import java.util.ArrayList;

/**
 * A class that records instance of type T and removes duplicate.
 */
public class InstanceResolver<T> {
    public final ArrayList<T> instances;
    public int duplicateCount;

    public InstanceResolver() {
        // Initial capacity only; the list grows past 128 as needed.
        this.instances = new ArrayList<T>(128);
        this.duplicateCount = 0;
    }


    /**
     * Add the instance if it was not recorded. Return the index of the instance
     * if duplicate, return -1 if new added.
     */
    public int resolve(T instance) {
        // indexOf matches with equals, so equal but distinct objects count as duplicates. The
        // lookup scans the list, so its cost grows with the number of recorded instances.
        final int index = instances.indexOf(instance);
        if (index < 0)
            instances.add(instance);
        else
            ++duplicateCount;
        // Returns -1 for a new entry, otherwise the index of the earlier equal instance.
        return index;
    }


    /**
     * Get the instance at index, or null if the index is out of range.
     *
     * @param index index of the array
     */
    public final T get(int index) {
        return index >= 0 && index < instances.size() ? instances.get(index) : null;
    }

}
