/*
 * Holds a URL with an optional prefix and its source location in mutable public fields, and builds
 * equality, hashing and a description from them.
 */
package css;

import common.DescriptionBuilder;

import hashing.HashBuilder;

import java.util.Objects;

import location.SourceLocation;

/**
 * A URL with an optional prefix.
 */
public final class PrefixedUrl {

    /**
     * The prefix of the URL.
     */
    public String prefix;

    /**
     * The URL string.
     */
    public String url;

    /**
     * The source location of this object.
     */
    public SourceLocation sourceLocation;

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        // Only exact PrefixedUrl instances match, and the source location is ignored; prefix may
        // be null on either side, but url must be non-null on this object or the call throws
        // NullPointerException.
        if (obj != null && PrefixedUrl.class.equals(obj.getClass())) {
            final PrefixedUrl other = (PrefixedUrl) obj;
            return Objects.deepEquals(prefix, other.prefix) && url.equals(other.url);
        }

        return false;
    }

    @Override
    public int hashCode() {
        final HashBuilder b = new HashBuilder(this);
        b.append(prefix);
        b.append(url);
        return b.build();
    }

    @Override
    public String toString() {
        final DescriptionBuilder b = new DescriptionBuilder(this);
        // A null prefix or location is left out of the description.
        if (prefix != null) {
            b.add(prefix, "prefix");
        }
        b.add(url, "URL");
        if (sourceLocation != null) {
            b.add(sourceLocation, "SourceLocation");
        }
        return b.build();
    }

}
