/*
 * Blocking access to ContentEntity rows: insert writes through a kind-0 ContentInsertionAdapter
 * inside a write transaction, and findById runs ContentQuery kind 0 on a read-only connection.
 */
package content.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.Unit;

public final class ContentEntityDao {
    public final RoomDatabase database;
    public final ContentInsertionAdapter insertionAdapter;

    public ContentEntityDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Kind 0 selects the ContentEntity SQL and binding.
        this.insertionAdapter = new ContentInsertionAdapter(0);
    }

    // INSERT OR REPLACE in a write transaction.
    public final void insert(ContentEntity entity) {
        DBUtil.performBlocking(this.database, false, true, connection -> {
            this.insertionAdapter.insert(connection, entity);
            return Unit.INSTANCE;
        });
    }

    // The row with this id, or null.
    public final ContentEntity findById(int id) {
        return (ContentEntity) DBUtil.performBlocking(this.database, true, false, new ContentQuery(id, 0));
    }
}
