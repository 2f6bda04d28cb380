/*
 * Immutable row of the ContentPictureEntity table: an id primary key and a nullable pictureUrl,
 * with value equality over both. ContentInsertionAdapter with a non-zero kind writes it and
 * ContentQuery with a non-zero kind reads it.
 */
package content.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity
public final class ContentPictureEntity {
    @PrimaryKey
    public final int id;
    public final String pictureUrl;

    public ContentPictureEntity(int id, String pictureUrl) {
        this.id = id;
        this.pictureUrl = pictureUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentPictureEntity)) {
            return false;
        }
        ContentPictureEntity contentPictureEntity = (ContentPictureEntity) obj;
        if (this.id != contentPictureEntity.id || !Intrinsics.areEqual(this.pictureUrl, contentPictureEntity.pictureUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id times 31 plus pictureUrl's hash, or just id times 31 when pictureUrl is null; for id
        // 2 and a null url the result is 62.
        int hashCode = Integer.hashCode(this.id) * 31;
        String str = this.pictureUrl;
        if (str == null) {
            return hashCode;
        }
        return hashCode + str.hashCode();
    }

    @Override
    public final String toString() {
        return "ContentPictureEntity(id=" + this.id + ", pictureUrl=" + this.pictureUrl + ")";
    }
}
