package ua.callalin.stream.data.schema.inventory.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import content.db.ContentDatabaseOpenDelegate;
import content.db.ContentEntityDao;
import content.db.DaoProvider;
import content.db.RecordStore;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Room's implementation of ContentDatabase: schema version 1, tables ContentEntity and
 * ContentPictureEntity. Each DAO is made once, on first use.
 */
public final class ContentDatabase_Impl extends ContentDatabase {
    public final Lazy contentEntityDao = LazyKt.lazy(new DaoProvider(this, 0));
    public final Lazy recordStore = LazyKt.lazy(new DaoProvider(this, 1));

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new ContentDatabaseOpenDelegate(this);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "ContentEntity", "ContentPictureEntity");
    }

    @Override
    public final void clearAllTables() {
        performClear(false, "ContentEntity", "ContentPictureEntity");
    }

    // The open delegate is a class of its own, so it reaches the protected tracker setup here.
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final ContentEntityDao contentEntityDao() {
        return (ContentEntityDao) this.contentEntityDao.getValue();
    }

    @Override
    public final RecordStore recordStore() {
        return (RecordStore) this.recordStore.getValue();
    }
}
