// Stand-in for the Google Mobile Ads SDK, which is not served: it shows no ads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
