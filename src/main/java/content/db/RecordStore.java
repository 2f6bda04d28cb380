/*
 * Blocking access to ContentPictureEntity rows, parallel to ContentEntityDao: insert runs a kind-1
 * ContentInsertionAdapter in a write transaction, and findById runs ContentQuery kind 1 on a
 * read-only connection.
 */
package content.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.Unit;

public final class RecordStore {
    public final RoomDatabase database;
    public final ContentInsertionAdapter insertionAdapter;

    public RecordStore(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Any kind other than 0 selects the ContentPictureEntity SQL; 1 is the value used here.
        this.insertionAdapter = new ContentInsertionAdapter(1);
    }

    // INSERT OR REPLACE in a write transaction.
    public final void insert(ContentPictureEntity entity) {
        DBUtil.performBlocking(this.database, false, true, connection -> {
            this.insertionAdapter.insert(connection, entity);
            return Unit.INSTANCE;
        });
    }

    // The row with this id, or null.
    public final ContentPictureEntity findById(int id) {
        return (ContentPictureEntity) DBUtil.performBlocking(this.database, true, false, new ContentQuery(id, 1));
    }
}
