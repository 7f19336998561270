// Stand-in for the AppLovin MAX SDK, which is not served: it shows no ads.
package com.applovin.mediation;

public interface MaxReward {
}
