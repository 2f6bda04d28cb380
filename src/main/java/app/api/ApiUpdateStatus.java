/*
 * Holds an update status made of an integer code and a URL string, built by
 * ApiUpdateStatusSerializer after decoding. Unlike ApiAlarmState, both fields are mandatory. The
 * constructor checks that mask bits 1 and 2 are both set and otherwise raises the library's
 * missing-field exception with the serializer's descriptor. equals, hashCode and toString use both
 * fields.
 */
package app.api;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class ApiUpdateStatus {

    public final int code;
    public final String url;
    public static final ApiUpdateStatusSerializerCompanion Companion;

    static {
        Companion = new ApiUpdateStatusSerializerCompanion();
    }

    public ApiUpdateStatus(int seenMask, int code, String url) {
        super();
        // both fields are required
        if(3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, ApiUpdateStatusSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
        this.url = url;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ApiUpdateStatus)) {
            return false;
        }
        if(this.code != ((ApiUpdateStatus)object).code) {
            return false;
        }
        if(!fg.k_2.b(this.url, ((ApiUpdateStatus)object).url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as code's hash times 31 plus url's hash.
        return this.url.hashCode() + (Integer.hashCode(this.code) * 0x1F);
    }

    @Override
    public final String toString() {
        int code = this.code;
        String url = this.url;
        StringBuilder sb = new StringBuilder();
        sb.append("ApiUpdateStatus(code=");
        sb.append(code);
        sb.append(", url=");
        sb.append(url);
        sb.append(")");
        return sb.toString();
    }
}
