/*
 * Implements the JsonNames annotation interface at runtime around a names array, so code that
 * looks up JsonNames can read names() from this object. Equality, hash and text are all derived
 * from the names array. equals takes names() from the other object, so it can match any JsonNames.
 */
package app.stream.model;

import java.util.Arrays;
import kotlinx.serialization.json.JsonNames;

/**
 * Runtime implementation of the JsonNames interface that holds a fixed array of names.
 */
public final class JsonNamesImpl implements JsonNames {

    public final int kind;
    public final String[] names;

    /**
     * The array is stored as given, and names() returns that same reference. Later changes to it
     * by the caller therefore show up in equals, hashCode and toString.
     */
    public JsonNamesImpl(String[] names, int kind) {
        this.kind = kind;
        this.names = names;
    }

    @Override
    public final Class annotationType() {
        switch (this.kind) {
            case 0:
                return JsonNames.class;
            default:
                return JsonNames.class;
        }
    }

    /**
     * Equality depends only on the names array, compared element by element. It accepts any
     * JsonNames, not just this class.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof JsonNames) {
                    JsonNames other = (JsonNames) obj;
                    // Arrays.equals treats two null arrays as equal and a null array against a
                    // non-null one as unequal.
                    if (Arrays.equals(this.names, other.names())) {
                        return true;
                    }
                }
                return false;
            default:
                if (obj instanceof JsonNames) {
                    JsonNames other = (JsonNames) obj;
                    if (Arrays.equals(this.names, other.names())) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final String[] names() {
        switch (this.kind) {
            case 0:
                return this.names;
            default:
                return this.names;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode;
        switch (this.kind) {
            case 0:
                hashCode = Arrays.hashCode(this.names);
                break;
            default:
                hashCode = Arrays.hashCode(this.names);
                break;
        }
        // The array hash is XORed with a fixed constant. Objects with equal names arrays still get
        // equal hashes, consistent with equals.
        return hashCode ^ 0x17afccb8;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                String arrays = Arrays.toString(this.names);
                return androidx.datastore.preferences.protobuf.d_2.j("@kotlinx.serialization.json.JsonNames(names=", arrays, ")");
            default:
                String otherArrays = Arrays.toString(this.names);
                return androidx.datastore.preferences.protobuf.d_2.j("@kotlinx.serialization.json.JsonNames(names=", otherArrays, ")");
        }
    }
}
