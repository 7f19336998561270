// Stand-in for the IronSource SDK, which is not served: it shows no ads.
package com.ironsource.mediationsdk;

import java.util.HashMap;
import java.util.Map;

public class AdapterRepository {
    public static final AdapterRepository g = new AdapterRepository();
    public static final Object h = new Object();

    /** The mediation adapters by name; none is loaded. */
    public final Map<String, AbstractAdapter> a_5 = new HashMap<String, AbstractAdapter>();
    /** Adapter debugging, handed to each adapter. */
    public Boolean d;

    public void h(AbstractAdapter adapter) {
    }
}
