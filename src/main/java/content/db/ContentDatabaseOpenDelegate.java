package content.db;

import b4.TableInfo;

import e4.a_2;
import e4.c_2;

import fg.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import ng.v_2;

import ua.callalin.stream.data.schema.inventory.db.ContentDatabase_Impl;

import http.t1_2;

import x3.InvalidationTracker;
import x3.e0_2;
import x3.j_2;

public final class ContentDatabaseOpenDelegate extends u0.d_2 {
    public final ContentDatabase_Impl database;

    public ContentDatabaseOpenDelegate(ContentDatabase_Impl contentDatabase_Impl) {
        // The first hash is also written into room_master_table in a(), so the two must change
        // together.
        super(1, "6ef85fb3413edad935d2a779fd882e86", "34a8b8ed407620320a6fd79e3fc13876");
        this.database = contentDatabase_Impl;
    }

    @Override // u0.d_2
    public final void a(a_2 connection) {
        Intrinsics.f(connection, "connection");
        // IF NOT EXISTS lets a repeated run leave existing tables and their rows untouched.
        t1_2.n(connection, "CREATE TABLE IF NOT EXISTS `ContentEntity` (`id` INTEGER NOT NULL, `path` TEXT NOT NULL, `size` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `lastUrl` TEXT, PRIMARY KEY(`id`))");
        t1_2.n(connection, "CREATE TABLE IF NOT EXISTS `ContentPictureEntity` (`id` INTEGER NOT NULL, `pictureUrl` TEXT, PRIMARY KEY(`id`))");
        t1_2.n(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 with OR REPLACE keeps a single identity row.
        t1_2.n(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ef85fb3413edad935d2a779fd882e86')");
    }

    @Override // u0.d_2
    public final void c(a_2 connection) {
        Intrinsics.f(connection, "connection");
        // Drops both content tables and their data; room_master_table is left in place.
        t1_2.n(connection, "DROP TABLE IF EXISTS `ContentEntity`");
        t1_2.n(connection, "DROP TABLE IF EXISTS `ContentPictureEntity`");
    }

    @Override // u0.d_2
    public final void r(a_2 connection) {
        Intrinsics.f(connection, "connection");
    }

    @Override // u0.d_2
    public final void s(a_2 connection) {
        Intrinsics.f(connection, "connection");
        InvalidationTracker tracker = this.database.f;
        if (tracker == null) {
            Intrinsics.j("internalTracker");
            throw null;
        }
        e0_2 triggerTracker = tracker.b;
        triggerTracker.getClass();
        c_2 statement = connection.g0("PRAGMA query_only");
        boolean queryOnly;
        try {
            statement.f0();
            queryOnly = statement.D();
        } catch (Throwable e1) {
            try {
                throw e1;
            } finally {
                zh.g_2.i(statement, e1);
            }
        }
        zh.g_2.i(statement, null);
        // Read-only connections skip the modification log setup.
        if (!queryOnly) {
            t1_2.n(connection, "PRAGMA temp_store = MEMORY");
            t1_2.n(connection, "PRAGMA recursive_triggers = 1");
            // Any earlier log table is dropped before being recreated, so stale invalidation flags
            // never carry over.
            t1_2.n(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            if (triggerTracker.c) {
                t1_2.n(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                // When triggerTracker.c is false, the statement goes through v_2.T with "TEMP" and
                // an empty string before it runs.
                t1_2.n(connection, v_2.T("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            j_2 state = triggerTracker.g;
            ReentrantLock reentrantLock = state.a;
            reentrantLock.lock();
            try {
                // state.d is changed only while holding state.a.
                state.d = true;
            } finally {
                reentrantLock.unlock();
            }
        }
        synchronized (tracker.g) {
        }
    }

    @Override // u0.d_2
    public final void t(a_2 connection) {
        Intrinsics.f(connection, "connection");
    }

    @Override // u0.d_2
    public final void u(a_2 connection) {
        Intrinsics.f(connection, "connection");
        rf.c_2 triggerNames = x4.g_2.Q();
        // All trigger names are collected and the statement closed before any DROP runs, so the
        // query is not open while the schema changes.
        c_2 statement = connection.g0("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.f0()) {
                triggerNames.add(statement.R(0));
            }
        } catch (Throwable e1) {
            try {
                throw e1;
            } finally {
                zh.g_2.i(statement, e1);
            }
        }
        zh.g_2.i(statement, null);
        ListIterator iterator = x4.g_2.I(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            // Only names that v_2.V matches against "room_fts_content_sync_" are dropped; other
            // triggers stay.
            if (v_2.V(str, "room_fts_content_sync_", false)) {
                t1_2.n(connection, "DROP TRIGGER IF EXISTS ".concat(str));
            }
        }
    }

    @Override // u0.d_2
    public final b2.h v(a_2 connection) {
        Intrinsics.f(connection, "connection");
        Map columns = new LinkedHashMap();
        // The last argument is the NOT NULL flag and must agree with a(): only lastUrl and
        // pictureUrl are false.
        columns.put("id", new b4.g_2(1, 1, "id", "INTEGER", null, true));
        columns.put("path", new b4.g_2(0, 1, "path", "TEXT", null, true));
        columns.put("size", new b4.g_2(0, 1, "size", "INTEGER", null, true));
        columns.put("creationTime", new b4.g_2(0, 1, "creationTime", "INTEGER", null, true));
        columns.put("lastUrl", new b4.g_2(0, 1, "lastUrl", "TEXT", null, false));
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        TableInfo tableInfo = new TableInfo("ContentEntity", columns, linkedHashSet, linkedHashSet2);
        TableInfo found = a.a_2.z(connection, "ContentEntity");
        // ContentEntity is checked first, and on a mismatch ContentPictureEntity is not examined.
        // Success needs both tables to match.
        if (!tableInfo.equals(found)) {
            return new b2.h("ContentEntity(ua.callalin.stream.data.schema.inventory.db.ContentEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + found, false);
        }
        Map columns2 = new LinkedHashMap();
        columns2.put("id", new b4.g_2(1, 1, "id", "INTEGER", null, true));
        columns2.put("pictureUrl", new b4.g_2(0, 1, "pictureUrl", "TEXT", null, false));
        LinkedHashSet linkedHashSet3 = new LinkedHashSet();
        LinkedHashSet linkedHashSet4 = new LinkedHashSet();
        TableInfo tableInfo2 = new TableInfo("ContentPictureEntity", columns2, linkedHashSet3, linkedHashSet4);
        TableInfo found2 = a.a_2.z(connection, "ContentPictureEntity");
        if (tableInfo2.equals(found2)) {
            return new b2.h(null, true);
        }
        return new b2.h("ContentPictureEntity(ua.callalin.stream.data.schema.inventory.db.ContentPictureEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2, false);
    }
}
