/*
 * Room query callback that looks up one row by id; the DAOs run it through DBUtil.performBlocking,
 * which passes the SQLiteConnection as the argument. Kind 0 reads ContentEntity and any other kind
 * reads ContentPictureEntity, returning the entity built from the first row, or null when no row
 * has that id.
 */
package content.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContentQuery implements Function1 {
    public final int id;
    public final int kind;

    public ContentQuery(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any failure, including a missing column, is rethrown unchanged through sneakyThrow, so a
        // checked exception can leave invoke, which declares no throws clause.
        try {
            int kind = this.kind;
            int id = this.id;
            switch (kind) {
                case 0: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    SQLiteStatement statement = connection.prepare("select * from ContentEntity where id=?");
                    try {
                        statement.bindLong(1, id);
                        // Columns are found by name rather than by position, so the column order
                        // of select * does not matter; a missing column throws.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
                        int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
                        int creationTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "creationTime");
                        int lastUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUrl");
                        // A false step() means no match and yields null; id is read as a long and
                        // narrowed to int, and a NULL lastUrl becomes null rather than text.
                        ContentEntity entity = statement.step() ? new ContentEntity((int) statement.getLong(idIndex), statement.getLong(sizeIndex), statement.getLong(creationTimeIndex), statement.getText(pathIndex), statement.isNull(lastUrlIndex) ? null : statement.getText(lastUrlIndex)) : null;
                        return entity;
                    } finally {
                        // The statement is closed whether the read succeeds or throws.
                        statement.close();
                    }
                }
                default: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    SQLiteStatement statement = connection.prepare("select * from ContentPictureEntity where id=?");
                    try {
                        statement.bindLong(1, id);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int pictureUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pictureUrl");
                        ContentPictureEntity entity = statement.step() ? new ContentPictureEntity((int) statement.getLong(idIndex), statement.isNull(pictureUrlIndex) ? null : statement.getText(pictureUrlIndex)) : null;
                        return entity;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /** Rethrows a throwable without declaring its checked type. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
