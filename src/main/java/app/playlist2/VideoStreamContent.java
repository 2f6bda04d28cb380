/*
 * Immutable value for a live video stream entry: the common id, url, name, menu, picture, prepare
 * and volume fields plus a timeout. Unlike VideoContent it has no size, duration or scaling. It
 * answers the ContentItem accessors from its fields, and its equals, hashCode and toString cover
 * all nine fields in order.
 */
package app.playlist2;

import androidx.datastore.preferences.protobuf.d_2;
import playback.PlaybackUtil;
import util.Equality;

public final class VideoStreamContent implements ContentItem {
    public final int id;
    public final String url;
    public final String name;
    public final boolean menu;
    public final int menuOrder;
    public final String picture;
    public final boolean prepare;
    public final int volume;
    public final long timeout;

    /**
     * Stores the arguments unchanged with no range check on volume or timeout.
     */
    public VideoStreamContent(int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, int volume, long timeout) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.menu = menu;
        this.menuOrder = menuOrder;
        this.picture = picture;
        this.prepare = prepare;
        this.volume = volume;
        this.timeout = timeout;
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
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoStreamContent)) {
            return false;
        } else {
            // An id mismatch skips the nested checks and reaches the final return false.
            if (this.id == ((VideoStreamContent)other).id) {
                if (!Equality.areEqual(this.url, ((VideoStreamContent)other).url)) {
                    return false;
                }

                if (!Equality.areEqual(this.name, ((VideoStreamContent)other).name)) {
                    return false;
                }

                if (this.menu != ((VideoStreamContent)other).menu) {
                    return false;
                }

                if (this.menuOrder != ((VideoStreamContent)other).menuOrder) {
                    return false;
                }

                if (!Equality.areEqual(this.picture, ((VideoStreamContent)other).picture)) {
                    return false;
                }

                if (this.prepare != ((VideoStreamContent)other).prepare) {
                    return false;
                }

                if (this.volume != ((VideoStreamContent)other).volume) {
                    return false;
                }

                // timeout is the last field; only a match here returns true.
                if (this.timeout == ((VideoStreamContent)other).timeout) {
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
        // Seeds with id times 31 and folds url, name and menu, passing 31 each time.
        int hash = PlaybackUtil.hashBoolean(d_2.b(d_2.b(Integer.hashCode(this.id) * 31, 31, this.url), 31, this.name), 31, this.menu);
        hash = PlaybackUtil.hashInt(this.menuOrder, hash, 31);
        String picture = this.picture;
        // A null picture adds 0; Long.hashCode(timeout) is added last, and for a timeout of 5000
        // it is 5000, since the upper 32 bits are zero.
        return Long.hashCode(this.timeout) + PlaybackUtil.hashInt(this.volume, PlaybackUtil.hashBoolean((hash + (picture == null ? 0 : picture.hashCode())) * 31, 31, this.prepare), 31);
    }

    @Override
    public final String toString() {
        // Builds the whole text in one chain ending with the timeout label, then appends the
        // timeout value and the closing parenthesis.
        return PlaybackUtil.appendLongAndString(d_2.n("VideoStreamContent(id=", this.id, ", url=", this.url, ", name=").append(this.name).append(", menu=").append(this.menu).append(", menuOrder=").append(this.menuOrder).append(", picture=").append(this.picture).append(", prepare=").append(this.prepare).append(", volume=").append(this.volume).append(", timeout="), this.timeout, ")");
    }
}
