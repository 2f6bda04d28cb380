/*
 * Room insert adapter shared by both entity types, where the kind chosen at construction selects
 * the SQL and the binding: 0 for ContentEntity, any other value for ContentPictureEntity. Room's
 * EntityInsertAdapter prepares the statement from createQuery and calls bind with the entity
 * before stepping it. The kind and the object passed must agree, because bind casts without
 * checking and a mismatch throws ClassCastException.
 */
package content.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class ContentInsertionAdapter extends EntityInsertAdapter {
    public final int kind;

    public ContentInsertionAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        int i = this.kind;
        // Kind 0 binds a ContentEntity; any other kind binds a ContentPictureEntity. Bind indexes
        // start at 1 and must follow the column list returned by createQuery().
        switch (i) {
            case 0:
                ContentEntity contentEntity = (ContentEntity) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                // Slot 1 holds id, 2 path, 3 size, 4 creationTime and 5 lastUrl; the int id is
                // widened to long.
                statement.bindLong(1, contentEntity.id);
                statement.bindText(2, contentEntity.path);
                statement.bindLong(3, contentEntity.size);
                statement.bindLong(4, contentEntity.creationTime);
                String lastUrl = contentEntity.lastUrl;
                // A null lastUrl is bound as SQL NULL through bindNull, matching the nullable lastUrl
                // column.
                if (lastUrl == null) {
                    statement.bindNull(5);
                    return;
                } else {
                    statement.bindText(5, lastUrl);
                    return;
                }
            default:
                ContentPictureEntity contentPictureEntity = (ContentPictureEntity) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.bindLong(1, contentPictureEntity.id);
                // pictureUrl is nullable, so a null value goes to bindNull just as lastUrl does.
                String pictureUrl = contentPictureEntity.pictureUrl;
                if (pictureUrl == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindText(2, pictureUrl);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        int i = this.kind;
        switch (i) {
            case 0:
                // OR REPLACE makes an insert with an existing id overwrite that row instead of
                // failing on the primary key.
                return "INSERT OR REPLACE INTO `ContentEntity` (`id`,`path`,`size`,`creationTime`,`lastUrl`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `ContentPictureEntity` (`id`,`pictureUrl`) VALUES (?,?)";
        }
    }
}
