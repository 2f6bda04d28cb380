package content.db;

import x3.RoomDatabase;

/**
 * Uses adapter kind 0, which binds ContentEntity rows.
 */
public final class ContentEntityDao {
    public final RoomDatabase database;
    public final ContentInsertionAdapter insertionAdapter;

    public ContentEntityDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new ContentInsertionAdapter(0);
    }
}
