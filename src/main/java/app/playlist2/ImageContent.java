/*
 * Immutable value holding one content entry's id, source url, name, menu placement, picture,
 * prepare flag, volume, size, duration and scaling. It answers the ContentItem accessors straight
 * from its final fields. equals, hashCode and toString each cover the same eleven fields in
 * declaration order. Two instances built from equal arguments therefore compare equal and hash
 * alike. The constructor checks and normalizes nothing.
 */
package app.playlist2;

import androidx.datastore.preferences.protobuf.d_2;
import playback.PlaybackUtil;
import util.Equality;

public final class ImageContent implements ContentItem {
    public final int id;
    public final String url;
    public final String name;
    public final boolean menu;
    public final int menuOrder;
    public final String picture;
    public final boolean prepare;
    public final int volume;
    public final long size;
    public final long duration;
    public final ContentScale contentScale;

    /**
     * Stores the arguments as given; nulls are accepted here, but hashCode later needs
     * contentScale to be non-null.
     */
    public ImageContent(int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, int volume, long size, long duration, ContentScale contentScale) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.menu = menu;
        this.menuOrder = menuOrder;
        this.picture = picture;
        this.prepare = prepare;
        this.volume = volume;
        this.size = size;
        this.duration = duration;
        this.contentScale = contentScale;
    }

    @Override
    public final boolean getMenu() {
        return this.menu;
    }

    @Override
    public final int getMenuOrder() {
        return this.menuOrder;
    }

    @Override
    public final String getPicture() {
        return this.picture;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut first; after it any non-ImageContent, including null, is unequal
        // because instanceof is false for null.
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageContent)) {
            return false;
        } else {
            // Fields are compared in declaration order and the first mismatch returns false; an id
            // mismatch skips the whole block and reaches the final return false.
            if (this.id == ((ImageContent)other).id) {
                if (!Equality.areEqual(this.url, ((ImageContent)other).url)) {
                    return false;
                }

                if (!Equality.areEqual(this.name, ((ImageContent)other).name)) {
                    return false;
                }

                if (this.menu != ((ImageContent)other).menu) {
                    return false;
                }

                if (this.menuOrder != ((ImageContent)other).menuOrder) {
                    return false;
                }

                if (!Equality.areEqual(this.picture, ((ImageContent)other).picture)) {
                    return false;
                }

                if (this.prepare != ((ImageContent)other).prepare) {
                    return false;
                }

                if (this.volume != ((ImageContent)other).volume) {
                    return false;
                }

                if (this.size != ((ImageContent)other).size) {
                    return false;
                }

                if (this.duration != ((ImageContent)other).duration) {
                    return false;
                }

                // contentScale is compared by reference, so only the same instance, or both null,
                // passes this last check.
                if (this.contentScale == ((ImageContent)other).contentScale) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int hashCode() {
        // Seeds with id times 31, then folds in url, name and menu, passing 31 at every step; int
        // overflow simply wraps, which is harmless for a hash.
        int hash = PlaybackUtil.hashBoolean(d_2.b(d_2.b(Integer.hashCode(this.id) * 31, 31, this.url), 31, this.name), 31, this.menu);
        hash = PlaybackUtil.hashInt(this.menuOrder, hash, 31);
        // A null picture contributes 0 before the next multiplication by 31, so hashCode does not
        // throw for a missing picture.
        String picture = this.picture;
        // Adds prepare, volume, size and duration in that order, then contentScale's hash;
        // contentScale is dereferenced directly, so hashCode requires it to be non-null.
        return PlaybackUtil.hashLong(PlaybackUtil.hashLong(PlaybackUtil.hashInt(this.volume, PlaybackUtil.hashBoolean((hash + (picture == null ? 0 : picture.hashCode())) * 31, 31, this.prepare), 31), 31, this.size), 31, this.duration) + this.contentScale.hashCode();
    }

    @Override
    public final String toString() {
        // The builder opens with the id and url labels, and the remaining fields follow in
        // declaration order, closed by a parenthesis.
        StringBuilder builder = d_2.n("ImageContent(id=", this.id, ", url=", this.url, ", name=");
        builder.append(this.name);
        builder.append(", menu=");
        builder.append(this.menu);
        builder.append(", menuOrder=");
        builder.append(this.menuOrder);
        builder.append(", picture=");
        builder.append(this.picture);
        builder.append(", prepare=");
        builder.append(this.prepare);
        builder.append(", volume=");
        builder.append(this.volume);
        builder.append(", size=");
        builder.append(this.size);
        PlaybackUtil.appendStringLong(builder, ", duration=", this.duration, ", contentScale=");
        builder.append(this.contentScale);
        builder.append(")");
        return builder.toString();
    }
}
