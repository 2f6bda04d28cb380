/*
 * Room open callbacks for a version-1 schema of two tables, ContentEntity and
 * ContentPictureEntity, owned by the ContentDatabase_Impl passed in. Room drives these hooks while
 * opening the database: createAllTables builds a fresh file, onPreMigrate and dropAllTables serve
 * migration, onValidateSchema compares the tables on disk with the expected layout, and onOpen
 * readies change tracking on the connection. The CREATE statements, the expected columns in
 * onValidateSchema and the identity hashes all describe one schema and must change together.
 */
package content.db;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.text.StringsKt;

import ua.callalin.stream.data.schema.inventory.db.ContentDatabase_Impl;

public final class ContentDatabaseOpenDelegate extends RoomOpenDelegate {
    public final ContentDatabase_Impl database;

    public ContentDatabaseOpenDelegate(ContentDatabase_Impl contentDatabase_Impl) {
        // The first hash is also written into room_master_table in createAllTables(), so the two must change
        // together.
        super(1, "6ef85fb3413edad935d2a779fd882e86", "3467c5992bb07e00ffd6734fc65c94a0");
        this.database = contentDatabase_Impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Every column is NOT NULL except lastUrl and pictureUrl, and id is each table's primary
        // key, so the INSERT OR REPLACE statements in ContentInsertionAdapter overwrite a row that
        // has the same id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ContentEntity` (`id` INTEGER NOT NULL, `path` TEXT NOT NULL, `size` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `lastUrl` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ContentPictureEntity` (`id` INTEGER NOT NULL, `pictureUrl` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with id 42 whose identity_hash Room compares with
        // the hash given to the constructor to tell whether the schema changed.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ef85fb3413edad935d2a779fd882e86')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only the two entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ContentEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ContentPictureEntity`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Runs on every open so that table-change tracking is set up for this connection.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Trigger names are collected first and dropped only after the SELECT statement is closed,
        // so no DROP runs while the statement is still stepping.
        List triggerNames = CollectionsKt.createListBuilder();
        SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                triggerNames.add(statement.getText(0));
            }
        } catch (Throwable e1) {
            // On failure the statement is closed with the failure passed as its cause before the
            // failure propagates; on success it is closed just below with no cause.
            try {
                throw e1;
            } finally {
                AutoCloseableKt.closeFinally(statement, e1);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
        ListIterator iterator = CollectionsKt.build(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            // Only names that start with "room_fts_content_sync_" are dropped; other
            // triggers stay.
            if (StringsKt.startsWith(str, "room_fts_content_sync_", false)) {
                SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(str));
            }
        }
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Expected layout of ContentEntity; the two empty sets mean that no foreign keys and no
        // indices are expected.
        Map columns = new LinkedHashMap();
        // The third argument is the NOT NULL flag and must agree with createAllTables(): only lastUrl and
        // pictureUrl are false.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The fourth argument is the position in the primary key, 1 for id and 0 for every other
        // column; null means no default value.
        columns.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        columns.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        columns.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0, null, 1));
        columns.put("lastUrl", new TableInfo.Column("lastUrl", "TEXT", false, 0, null, 1));
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        TableInfo tableInfo = new TableInfo("ContentEntity", columns, linkedHashSet, linkedHashSet2);
        TableInfo found = TableInfo.read(connection, "ContentEntity");
        // The first mismatch returns at once, so ContentPictureEntity is not checked when
        // ContentEntity differs; the message prints both the expected and the found layout.
        if (!tableInfo.equals(found)) {
            return new RoomOpenDelegate.ValidationResult(false, "ContentEntity(ua.callalin.stream.data.schema.inventory.db.ContentEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
        }
        Map columns2 = new LinkedHashMap();
        columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns2.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0, null, 1));
        LinkedHashSet linkedHashSet3 = new LinkedHashSet();
        LinkedHashSet linkedHashSet4 = new LinkedHashSet();
        TableInfo tableInfo2 = new TableInfo("ContentPictureEntity", columns2, linkedHashSet3, linkedHashSet4);
        TableInfo found2 = TableInfo.read(connection, "ContentPictureEntity");
        // Both tables matched, so the result is valid with no message.
        if (tableInfo2.equals(found2)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        return new RoomOpenDelegate.ValidationResult(false, "ContentPictureEntity(ua.callalin.stream.data.schema.inventory.db.ContentPictureEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
    }
}
