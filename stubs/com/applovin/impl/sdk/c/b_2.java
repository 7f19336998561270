// Stand-in for the AppLovin SDK, which is not served.
package com.applovin.impl.sdk.c;

/** A named duration in milliseconds. */
public class b_2 {
    public final String name;
    public final long millis;

    public b_2(String name, long millis) {
        this.name = name;
        this.millis = millis;
    }

    public static b_2 a(String name, long millis) {
        return new b_2(name, millis);
    }
}
