/*
 * Holds a companion ad's size, destination URI, resource and click and event trackers as public
 * mutable fields, with field-by-field equality, a hash built from the same fields and a readable
 * string form.
 */
package com.applovin.impl.vast;

import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VastCompanionAd {
    public int width;
    public int height;
    public Uri destinationUri;
    public e nonVideoResource;
    /**
     * Both tracker collections start empty, but they are public and non-final, so equals and
     * hashCode still handle null.
     */
    public Set<g> clickTrackers = new HashSet<>();
    public Map<String, Set<g>> eventTrackers = new HashMap<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VastCompanionAd)) return false;

        final VastCompanionAd that = (VastCompanionAd) o;

        // Two ads are equal only when all six fields match; a null field equals only null.
        if (width != that.width) return false;
        if (height != that.height) return false;
        if (destinationUri != null ? !destinationUri.equals(that.destinationUri) : that.destinationUri != null) return false;
        if (nonVideoResource != null ? !nonVideoResource.equals(that.nonVideoResource) : that.nonVideoResource != null) return false;
        if (clickTrackers != null ? !clickTrackers.equals(that.clickTrackers) : that.clickTrackers != null) return false;
        return eventTrackers != null ? eventTrackers.equals(that.eventTrackers) : that.eventTrackers == null;
    }

    @Override
    public int hashCode() {
        // Folds each field into the result by multiplying by 31 and adding its hash, with null
        // counted as 0. Width 300 and height 250 give 31*300+250 = 9550 before the URI. Changing a
        // field after the ad is put in a hash set changes its hash.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + (destinationUri != null ? destinationUri.hashCode() : 0);
        result = 31 * result + (nonVideoResource != null ? nonVideoResource.hashCode() : 0);
        result = 31 * result + (clickTrackers != null ? clickTrackers.hashCode() : 0);
        result = 31 * result + (eventTrackers != null ? eventTrackers.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VastCompanionAd{" +
                "width=" + width +
                ", height=" + height +
                ", destinationUri=" + destinationUri +
                ", nonVideoResource=" + nonVideoResource +
                ", clickTrackers=" + clickTrackers +
                ", eventTrackers=" + eventTrackers +
                '}';
    }
}
