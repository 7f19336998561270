/*
 * Implements SetLink3 and SetLink2 by casting each argument, Integer or String, then calling an
 * empty reset or refresh method.
 */
package common.util.reflect;

import common.util.link.SetLink2;
import common.util.link.SetLink3;

public class ReflectTest implements SetLink3, SetLink2 {

    @Override
    public void set(Object obj1) {
        Integer value = (Integer) obj1;
        this.reset();
    }

    @Override
    public void assign(Object obj) {
        String value = (String) obj;
        this.refresh();
    }

    public void reset() {

    }

    public void refresh() {

    }
}
