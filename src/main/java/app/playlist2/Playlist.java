/*
 * Immutable value describing one playlist: an id, a width, height, top and left, a mute flag, a
 * video buffer length, an untyped content list and two fade settings. It is plain data with no
 * behaviour beyond value equality. equals and hashCode walk the ten fields in the same order, so
 * equal playlists always hash alike. toString prints every field in declaration order.
 */
package app.playlist2;

import androidx.datastore.preferences.protobuf.d_2;
import playback.PlaybackUtil;
import util.Equality;

import java.util.List;

public final class Playlist {
    public final int id;
    public final int width;
    public final int height;
    public final int top;
    public final int left;
    public final boolean mute;
    public final long videoBuffer;
    /**
     * Untyped list; the code puts no element type, size or non-null rule on it and stores the
     * caller's list itself.
     */
    public final List content;
    public final BaseFragment videoFade;
    public final BaseFragment audioFade;

    /**
     * No argument checks; videoFade and audioFade may be null, and hashCode maps a null to 0 for
     * each.
     */
    public Playlist(int id, int width, int height, int top, int left, boolean mute, long videoBuffer, List content, BaseFragment videoFade, BaseFragment audioFade) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
        this.mute = mute;
        this.videoBuffer = videoBuffer;
        this.content = content;
        this.videoFade = videoFade;
        this.audioFade = audioFade;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Playlist)) {
            return false;
        } else {
            // The id is checked first; if it differs, control skips every other comparison and
            // falls to the final return false.
            if (this.id == ((Playlist)other).id) {
                if (this.width != ((Playlist)other).width) {
                    return false;
                }

                if (this.height != ((Playlist)other).height) {
                    return false;
                }

                if (this.top != ((Playlist)other).top) {
                    return false;
                }

                if (this.left != ((Playlist)other).left) {
                    return false;
                }

                if (this.mute != ((Playlist)other).mute) {
                    return false;
                }

                if (this.videoBuffer != ((Playlist)other).videoBuffer) {
                    return false;
                }

                // content and both fades go through Equality.areEqual rather than a direct equals
                // call on the receiver's field.
                if (!Equality.areEqual(this.content, ((Playlist)other).content)) {
                    return false;
                }

                if (!Equality.areEqual(this.videoFade, ((Playlist)other).videoFade)) {
                    return false;
                }

                if (!Equality.areEqual(this.audioFade, ((Playlist)other).audioFade)) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Folds id, width, height, top, left, mute, videoBuffer and content in that order, passing
        // 31 at each step, mirroring the order that equals checks them.
        int hash = d_2.c(PlaybackUtil.hashLong(PlaybackUtil.hashBoolean(PlaybackUtil.hashInt(this.left, PlaybackUtil.hashInt(this.top, PlaybackUtil.hashInt(this.height, PlaybackUtil.hashInt(this.width, Integer.hashCode(this.id) * 31, 31), 31), 31), 31), 31, this.mute), 31, this.videoBuffer), 31, this.content);
        // A null videoFade adds 0 before the multiplication by 31.
        int videoFadeHash = (hash + (this.videoFade == null ? 0 : this.videoFade.hashCode())) * 31;
        // audioFade is added last, without a further multiply, and a null audioFade adds 0.
        return videoFadeHash + (this.audioFade == null ? 0 : this.audioFade.hashCode());
    }

    @Override
    public final String toString() {
        // The first five fields are written through the helper calls with their labels; the rest
        // are appended in declaration order.
        StringBuilder builder = PlaybackUtil.newBuilderWithInts("Playlist(id=", this.id, ", width=", this.width, ", height=");
        PlaybackUtil.appendIntsAndStrings(builder, this.height, ", top=", this.top, ", left=");
        builder.append(this.left);
        builder.append(", mute=");
        builder.append(this.mute);
        builder.append(", videoBuffer=");
        builder.append(this.videoBuffer);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", videoFade=");
        builder.append(this.videoFade);
        builder.append(", audioFade=");
        builder.append(this.audioFade);
        builder.append(")");
        return builder.toString();
    }
}
