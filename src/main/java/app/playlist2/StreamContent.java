/*
 * Immutable value for a stream entry. Alongside the common id, url, name, menu, picture, prepare
 * and volume fields, it carries protobuf lists of backup urls and backup file ids, a timeout and
 * an optional SoundVisualizer. It answers the ContentItem accessors from its fields. equals and
 * hashCode both walk all twelve fields in declaration order.
 */
package app.playlist2;

import androidx.datastore.preferences.protobuf.d_2;
import com.google.protobuf.Internal;
import playback.PlaybackUtil;
import util.Equality;

public final class StreamContent implements ContentItem {
    public final int id;
    public final String url;
    public final String name;
    public final boolean menu;
    public final int menuOrder;
    public final String picture;
    public final boolean prepare;
    public final int volume;
    public final Internal.ProtobufList backupUrls;
    public final Internal.IntList backupFiles;
    public final long timeout;
    public final SoundVisualizer visualizer;

    /**
     * Stores references as given; url, name and both backup lists must be non-null, because equals
     * and hashCode call methods on them.
     */
    public StreamContent(int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, int volume, Internal.ProtobufList backupUrls, Internal.IntList backupFiles, long timeout, SoundVisualizer visualizer) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.menu = menu;
        this.menuOrder = menuOrder;
        this.picture = picture;
        this.prepare = prepare;
        this.volume = volume;
        this.backupUrls = backupUrls;
        this.backupFiles = backupFiles;
        this.timeout = timeout;
        this.visualizer = visualizer;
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
        } else if (other instanceof StreamContent) {
            // An id mismatch returns false at once, before any other field is read.
            if (this.id == ((StreamContent) other).id) {
                // The protobuf lists follow the List equality contract, element by element in
                // order, so reordering backup entries makes two streams unequal.
                if (this.url.equals(((StreamContent) other).url) && this.name.equals(((StreamContent) other).name) && this.menu == ((StreamContent) other).menu && this.menuOrder == ((StreamContent) other).menuOrder && Equality.areEqual(this.picture, ((StreamContent) other).picture) && this.prepare == ((StreamContent) other).prepare && this.volume == ((StreamContent) other).volume && this.backupUrls.equals(((StreamContent) other).backupUrls) && this.backupFiles.equals(((StreamContent) other).backupFiles) && this.timeout == ((StreamContent) other).timeout) {
                    // The visualizer is reached only when every other field matches, and it
                    // decides the result.
                    return Equality.areEqual(this.visualizer, ((StreamContent) other).visualizer);
                }

                return false;
            } else {
                return false;
            }
        } else {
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
        // Seeds with id times 31, then folds in url, name and menu with 31 at each step.
        int hash = PlaybackUtil.hashBoolean(d_2.b(d_2.b(Integer.hashCode(this.id) * 31, 31, this.url), 31, this.name), 31, this.menu);
        int menuOrderHash = PlaybackUtil.hashInt(this.menuOrder, hash, 31);
        String picture = this.picture;
        // A null picture contributes 0 before prepare is folded in.
        int pictureHash = PlaybackUtil.hashBoolean((menuOrderHash + (picture == null ? 0 : picture.hashCode())) * 31, 31, this.prepare);
        int volume = PlaybackUtil.hashInt(this.volume, pictureHash, 31);
        // The backupUrls hash is added to the running value before multiplying by 31.
        int backupUrls = (this.backupUrls.hashCode() + volume) * 31;
        long time = this.timeout;
        // backupFiles is added, the sum is multiplied by 31, and the timeout long is folded in.
        int timeout = PlaybackUtil.hashLong((backupUrls + this.backupFiles.hashCode()) * 31, 31, time);
        SoundVisualizer visualizer = this.visualizer;
        // A null visualizer adds 0, so without a visualizer the result equals the timeout step
        // value.
        return timeout + (visualizer == null ? 0 : visualizer.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = d_2.n("StreamContent(id=", this.id, ", url=", this.url, ", name=");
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
        builder.append(", backupUrls=");
        builder.append(this.backupUrls);
        builder.append(", backupFiles=");
        builder.append(this.backupFiles);
        builder.append(", timeout=");
        builder.append(this.timeout);
        builder.append(", visualizer=");
        builder.append(this.visualizer);
        builder.append(")");
        return builder.toString();
    }
}
