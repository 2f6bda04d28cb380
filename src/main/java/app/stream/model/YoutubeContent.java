/*
 * Immutable value holding an integer id, a url string and eight optional settings, built from
 * decoded input. The constructor receives a bit mask of the fields present in the input and
 * requires id and url. Every other field whose bit is clear gets a fixed default, and the argument
 * passed for it is ignored. Equality, hashing and the text form cover all ten fields.
 */
package app.stream.model;

import androidx.datastore.preferences.protobuf.d_2;
import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import playback.PlaybackUtil;

@Serializable
public final class YoutubeContent implements SchemaItem {
	public static final YoutubeCompanion Companion = new YoutubeCompanion();

	public final int id;

	public final String url;

	public final String name;

	public final boolean menu;

	public final int menuOrder;

	public final String picture;

	public final boolean prepare;

	public final long fadeBefore;

	public final int volume;

	public final long duration;

	// seenMask has one bit per field that was present in the decoded input; id and url are required
	public YoutubeContent(int seenMask, int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, long fadeBefore, int volume, long duration) {
		// Mask 3 covers the id and url bits; for example a mask of 1 (url absent) gives 1, not 3,
		// and the library helper throws with the descriptor.
		if (3 != (seenMask & 3)) {
			PluginExceptionsKt.throwMissingFieldException(seenMask, 3, YoutubeSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.id = id;
		this.url = url;
		// Each later bit chooses between the argument and a default: 4 for name (""), 8 for menu
		// (false), 16 for menuOrder (1), 32 for picture (null), 64 for prepare (true), 128 for
		// fadeBefore (0), 256 for volume (100) and 512 for duration (0).
		if ((seenMask & 4) == 0) {
			this.name = "";
		} else {
			this.name = name;
		}
		if ((seenMask & 8) == 0) {
			this.menu = false;
		} else {
			this.menu = menu;
		}
		if ((seenMask & 16) == 0) {
			this.menuOrder = 1;
		} else {
			this.menuOrder = menuOrder;
		}
		if ((seenMask & 32) == 0) {
			this.picture = null;
		} else {
			this.picture = picture;
		}
		if ((seenMask & 64) == 0) {
			// Prepare is the only boolean whose default is true, so an absent prepare element
			// yields true whatever argument is passed.
			this.prepare = true;
		} else {
			this.prepare = prepare;
		}
		if ((seenMask & 128) == 0) {
			this.fadeBefore = 0L;
		} else {
			this.fadeBefore = fadeBefore;
		}
		if ((seenMask & 256) == 0) {
			this.volume = 100;
		} else {
			this.volume = volume;
		}
		if ((seenMask & 512) == 0) {
			this.duration = 0L;
		} else {
			this.duration = duration;
		}
	}

	/**
	 * Compares every field; the string fields use null-tolerant equality, so two null pictures
	 * count as equal.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof YoutubeContent)) {
			return false;
		}
		YoutubeContent youtubeContent = (YoutubeContent) obj;
		if (this.id != youtubeContent.id) {
			return false;
		}
		if (!Intrinsics.areEqual(this.url, youtubeContent.url)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.name, youtubeContent.name)) {
			return false;
		}
		if (this.menu != youtubeContent.menu) {
			return false;
		}
		if (this.menuOrder != youtubeContent.menuOrder) {
			return false;
		}
		if (!Intrinsics.areEqual(this.picture, youtubeContent.picture)) {
			return false;
		}
		if (this.prepare != youtubeContent.prepare) {
			return false;
		}
		if (this.fadeBefore != youtubeContent.fadeBefore) {
			return false;
		}
		if (this.volume != youtubeContent.volume) {
			return false;
		}
		return this.duration == youtubeContent.duration;
	}

	@Override
	public final int hashCode() {
		// Folds the same ten fields that equals compares into one hash, and a null picture
		// contributes 0.
		int menuHash = PlaybackUtil.hashBoolean(d_2.b(d_2.b(Integer.hashCode(this.id) * 31, 31, this.url), 31, this.name), 31, this.menu);
		int orderHash = PlaybackUtil.hashInt(this.menuOrder, menuHash, 31);
		String picture = this.picture;
		return Long.hashCode(this.duration) + PlaybackUtil.hashInt(this.volume, PlaybackUtil.hashLong(PlaybackUtil.hashBoolean((orderHash + (picture != null ? picture.hashCode() : 0)) * 31, 31, this.prepare), 31, this.fadeBefore), 31);
	}

	@Override
	public final String toString() {
		StringBuilder builder = d_2.n("YoutubeContent(id=", this.id, ", url=", this.url, ", name=");
		builder.append(this.name);
		builder.append(", menu=");
		builder.append(this.menu);
		builder.append(", menuOrder=");
		builder.append(this.menuOrder);
		builder.append(", picture=");
		builder.append(this.picture);
		builder.append(", prepare=");
		builder.append(this.prepare);
		builder.append(", fadeBefore=");
		builder.append(this.fadeBefore);
		builder.append(", volume=");
		builder.append(this.volume);
		builder.append(", duration=");
		return PlaybackUtil.appendLongAndString(builder, this.duration, ")");
	}
}
