package com.applovin.impl.vast;

/**
 * Holds a name and version pair, where null fields compare equal only to null and hash as 0.
 */
public class VastSystemInfo {
    public String name;
    public String version;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VastSystemInfo)) return false;

        final VastSystemInfo that = (VastSystemInfo) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return version != null ? version.equals(that.version) : that.version == null;
    }

    @Override
    public int hashCode() {
        // Two null fields give hash 0; a name alone gives 31 times the name's hash.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VastSystemInfo{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
