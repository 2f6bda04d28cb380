/*
 * Factory for the two DAOs over one ContentDatabase_Impl: each invoke builds a new
 * ContentEntityDao for kind 0, or a RecordStore for any other kind, and keeps no instance itself.
 */
package content.db;

import kotlin.jvm.functions.Function0;

import ua.callalin.stream.data.schema.inventory.db.ContentDatabase_Impl;

public final class DaoProvider implements Function0 {
    public final int kind;
    public final ContentDatabase_Impl database;

    public DaoProvider(ContentDatabase_Impl contentDatabase_Impl, int i) {
        this.kind = i;
        this.database = contentDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ContentEntityDao(this.database);
            default:
                return new RecordStore(this.database);
        }
    }
}
