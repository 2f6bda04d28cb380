package content.db;

import x3.RoomDatabase;

public final class RecordStore {
    public final RoomDatabase database;
    public final ContentInsertionAdapter insertionAdapter;

    public RecordStore(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Uses adapter kind 1, which binds ContentPictureEntity rows.
        this.insertionAdapter = new ContentInsertionAdapter(1);
    }
}
