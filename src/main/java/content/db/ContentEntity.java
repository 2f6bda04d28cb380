/*
 * Immutable row of the ContentEntity table keyed by id, with value equality over all five fields.
 * ContentInsertionAdapter kind 0 writes it and ContentQuery kind 0 reads it back.
 */
package content.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity
public final class ContentEntity {
    public final long creationTime;
    @PrimaryKey
    public final int id;
    public final String lastUrl;
    public final String path;
    public final long size;

    /**
     * The argument order is id, size, creationTime, path, lastUrl, unlike the column order; path
     * must not be null, while lastUrl may be.
     */
    public ContentEntity(int id, long size, long creationTime, String path, String lastUrl) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.id = id;
        this.path = path;
        this.size = size;
        this.creationTime = creationTime;
        this.lastUrl = lastUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentEntity)) {
            return false;
        }
        ContentEntity contentEntity = (ContentEntity) obj;
        if (this.id != contentEntity.id || !Intrinsics.areEqual(this.path, contentEntity.path) || this.size != contentEntity.size || this.creationTime != contentEntity.creationTime || !Intrinsics.areEqual(this.lastUrl, contentEntity.lastUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines id, path, size and creationTime through the helper calls, each given 31, then
        // adds lastUrl's hash, or returns the sum unchanged when lastUrl is null.
        int result = playback.PlaybackUtil.hashLong(playback.PlaybackUtil.hashLong(androidx.datastore.preferences.protobuf.d_2.b(Integer.hashCode(this.id) * 31, 31, this.path), 31, this.size), 31, this.creationTime);
        String str = this.lastUrl;
        if (str == null) {
            return result;
        }
        return result + str.hashCode();
    }

    @Override
    public final String toString() {
        // Builds the text ContentEntity(id=…, path=…, size=…, creationTime=…, lastUrl=…) through
        // the helper calls.
        StringBuilder builder = androidx.datastore.preferences.protobuf.d_2.n("ContentEntity(id=", this.id, ", path=", this.path, ", size=");
        builder.append(this.size);
        playback.PlaybackUtil.appendStringLong(builder, ", creationTime=", this.creationTime, ", lastUrl=");
        return playback.PlaybackUtil.appendTwoStrings(builder, this.lastUrl, ")");
    }
}
