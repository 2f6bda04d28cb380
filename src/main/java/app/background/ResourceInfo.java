/*
 * Value object that pairs a resource type with its URL; equality and hashing both use the two
 * fields.
 */
package app.background;

/**
 * A resource discovered within a downloaded page.
 */
public final class ResourceInfo {

    public final ResourceType type;
    public final String url;

    public ResourceInfo(ResourceType type, String url) {
        fg.k_2.f(url, "url");
        this.type = type;
        this.url = url;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResourceInfo)) return false;
        ResourceInfo info = (ResourceInfo) other;
        // Enum constants are single instances, so reference comparison of the types is exact.
        if (this.type != info.type) return false;
        if (!fg.k_2.b(this.url, info.url)) return false;
        return true;
    }

    public final int hashCode() {
        // Enum hashCode is identity-based, so this value can differ between runs and must not be
        // stored.
        return (this.type.hashCode() * 31) + this.url.hashCode();
    }

    public final String toString() {
        return "ResourceInfo(type=" + this.type + ", url=" + this.url + ")";
    }
}
