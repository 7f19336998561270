// Stand-in for the AdColony SDK, which is not served.
package com.adcolony.sdk;

/** The SDK's controller. */
public class a_2 {
    private static final a_2 instance = new a_2();
    private final y message = new y();

    public static a_2 d() {
        return instance;
    }

    public y q() {
        return message;
    }
}
