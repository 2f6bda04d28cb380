package ua.callalin.stream.data.schema.inventory.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import content.db.ContentEntity;
import content.db.ContentEntityDao;
import content.db.ContentPictureEntity;
import content.db.RecordStore;

/**
 * The content inventory: downloaded media records and item pictures. Room builds
 * ContentDatabase_Impl from this class's name.
 */
@Database(entities = {ContentEntity.class, ContentPictureEntity.class}, version = 1, exportSchema = false)
public abstract class ContentDatabase extends RoomDatabase {
    public abstract ContentEntityDao contentEntityDao();

    public abstract RecordStore recordStore();
}
