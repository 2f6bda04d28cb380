package content.db;

import e4.a_2;
import e4.c_2;

import eg.l_2;

import fg.Intrinsics;

public final class ContentQuery implements l_2 {
    public final int id;
    public final int kind;

    public ContentQuery(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override // eg.l_2
    public final Object invoke(Object obj) {
        try {
            int kind = this.kind;
            int id = this.id;
            // Kind 0 loads a ContentEntity; any other kind loads a ContentPictureEntity. In both
            // cases id is bound to parameter 1.
            switch (kind) {
                case 0: {
                    a_2 connection = (a_2) obj;
                    Intrinsics.f(connection, "_connection");
                    c_2 statement = connection.g0("select * from ContentEntity where id=?");
                    try {
                        statement.f(1, id);
                        // Column positions are resolved from the names, so the column order of
                        // "select *" does not matter.
                        int idIndex = x4.g_2.Z(statement, "id");
                        int pathIndex = x4.g_2.Z(statement, "path");
                        int sizeIndex = x4.g_2.Z(statement, "size");
                        int creationTimeIndex = x4.g_2.Z(statement, "creationTime");
                        int lastUrlIndex = x4.g_2.Z(statement, "lastUrl");
                        // Only the first row is read, and an empty result gives null. A NULL
                        // lastUrl becomes null, and id is narrowed from long to int.
                        ContentEntity entity = statement.f0() ? new ContentEntity((int) statement.getLong(idIndex), statement.getLong(sizeIndex), statement.getLong(creationTimeIndex), statement.R(pathIndex), statement.isNull(lastUrlIndex) ? null : statement.R(lastUrlIndex)) : null;
                        return entity;
                    } finally {
                        // The statement is closed on every path, including when reading a row
                        // throws.
                        statement.close();
                    }
                }
                default: {
                    a_2 connection = (a_2) obj;
                    Intrinsics.f(connection, "_connection");
                    c_2 statement = connection.g0("select * from ContentPictureEntity where id=?");
                    try {
                        statement.f(1, id);
                        int idIndex = x4.g_2.Z(statement, "id");
                        int pictureUrlIndex = x4.g_2.Z(statement, "pictureUrl");
                        ContentPictureEntity entity = statement.f0() ? new ContentPictureEntity((int) statement.getLong(idIndex), statement.isNull(pictureUrlIndex) ? null : statement.R(pictureUrlIndex)) : null;
                        return entity;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable th) {
            // Any throwable, checked ones included, is rethrown unchanged.
            throw sneakyThrow(th);
        }
    }

    /** Rethrows a throwable without declaring its checked type. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
