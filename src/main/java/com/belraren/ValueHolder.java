/*
 * Contract for observable values: read, set, and attach or detach ValueChange listeners.
 */
package com.belraren;

public interface ValueHolder<T> {

    public <H extends ValueHolder> H addListener(ValueChange valueChange);
    
    public T getValue();

    public boolean removeListener(ValueChange valueChange);
    
    public boolean setValue(T value);
    
    public static final class Methods {

        /**
         * Returns the index of the first holder whose value is identical to v, or -1; a null
         * holder throws.
         */
        public static <T>int indexOfValue(final T v, final ValueHolder<T>... a0) {
            int i = 0;
            for (final ValueHolder<T> em : a0) {
                if (em.getValue() == v)
                    return i;
                else
                    i++;
            }
            return -1;
        }
        
    }

}
