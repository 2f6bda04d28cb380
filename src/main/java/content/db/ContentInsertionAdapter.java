package content.db;

import fg.Intrinsics;

import lg.n_2;

public final class ContentInsertionAdapter extends n_2 {
    public final int kind;

    public ContentInsertionAdapter(int i) {
        super(0);
        this.kind = i;
    }

    @Override // lg.n_2
    public final void d(e4.c_2 statement, Object obj) {
        int i = this.kind;
        // Kind 0 binds a ContentEntity; any other kind binds a ContentPictureEntity. Bind indexes
        // start at 1 and must follow the column list returned by n().
        switch (i) {
            case 0:
                ContentEntity contentEntity = (ContentEntity) obj;
                Intrinsics.f(statement, "statement");
                statement.f(1, contentEntity.id);
                statement.A(2, contentEntity.path);
                statement.f(3, contentEntity.size);
                statement.f(4, contentEntity.creationTime);
                String lastUrl = contentEntity.lastUrl;
                // A null lastUrl is bound as SQL NULL through h, matching the nullable lastUrl
                // column.
                if (lastUrl == null) {
                    statement.h(5);
                    return;
                } else {
                    statement.A(5, lastUrl);
                    return;
                }
            default:
                ContentPictureEntity contentPictureEntity = (ContentPictureEntity) obj;
                Intrinsics.f(statement, "statement");
                statement.f(1, contentPictureEntity.id);
                String pictureUrl = contentPictureEntity.pictureUrl;
                if (pictureUrl == null) {
                    statement.h(2);
                    return;
                } else {
                    statement.A(2, pictureUrl);
                    return;
                }
        }
    }

    @Override // lg.n_2
    public final String n() {
        int i = this.kind;
        switch (i) {
            case 0:
                // OR REPLACE makes an insert with an existing id overwrite that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `ContentEntity` (`id`,`path`,`size`,`creationTime`,`lastUrl`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `ContentPictureEntity` (`id`,`pictureUrl`) VALUES (?,?)";
        }
    }
}
