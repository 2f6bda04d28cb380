/*
 * Immutable value object for a webpage playlist entry that exposes id, url, menu flags and picture
 * through the BackupItem interface. equals, hashCode and toString all walk the fields in the same
 * declaration order. Two entries are equal exactly when every field matches, and equal entries
 * hash alike. equals dereferences url and name, so both must be non-null. picture may be null, and
 * equals and hashCode each handle that case separately.
 */
package app.playlist2;

import kotlin.jvm.internal.Intrinsics;
import playback.PlaybackUtil;

public final class WebpageContent implements BackupItem {
    public final int id;
    public final String url;
    public final String name;
    public final boolean menu;
    public final int menuOrder;
    public final String picture;
    public final boolean prepare;
    public final int volume;
    public final boolean noCache;
    public final boolean displayOffline;
    public final long refreshInterval;
    public final long timeout;
    /**
     * The backup lists take part in equals and hashCode, so two entries that differ only in their
     * backup lists are unequal.
     */
    public final com.google.protobuf.Internal.ProtobufList backupUrls;
    public final com.google.protobuf.Internal.IntList backupFiles;
    public final int scale;

    public WebpageContent(int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, int volume, boolean noCache, boolean displayOffline, long refreshInterval, long timeout, com.google.protobuf.Internal.ProtobufList backupUrls, com.google.protobuf.Internal.IntList backupFiles, int scale) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.menu = menu;
        this.menuOrder = menuOrder;
        this.picture = picture;
        this.prepare = prepare;
        this.volume = volume;
        this.noCache = noCache;
        this.displayOffline = displayOffline;
        this.refreshInterval = refreshInterval;
        this.timeout = timeout;
        this.backupUrls = backupUrls;
        this.backupFiles = backupFiles;
        this.scale = scale;
    }

    @Override // app.playlist2.BackupItem
    public final boolean getMenu() {
        return this.menu;
    }

    @Override // app.playlist2.BackupItem
    public final int getMenuOrder() {
        return this.menuOrder;
    }

    @Override // app.playlist2.BackupItem
    public final String getPicture() {
        return this.picture;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise only another WebpageContent with every field
        // equal counts.
        if (this != obj) {
            if (obj instanceof WebpageContent) {
                WebpageContent webpageContent = (WebpageContent) obj;
                // picture goes through Intrinsics.areEqual, which treats two nulls as equal. url
                // and name call equals directly and would throw on a null receiver.
                if (this.id == webpageContent.id && this.url.equals(webpageContent.url) && this.name.equals(webpageContent.name) && this.menu == webpageContent.menu && this.menuOrder == webpageContent.menuOrder && Intrinsics.areEqual(this.picture, webpageContent.picture) && this.prepare == webpageContent.prepare && this.volume == webpageContent.volume && this.noCache == webpageContent.noCache && this.displayOffline == webpageContent.displayOffline && this.refreshInterval == webpageContent.refreshInterval && this.timeout == webpageContent.timeout && this.backupUrls.equals(webpageContent.backupUrls) && this.backupFiles.equals(webpageContent.backupFiles) && this.scale == webpageContent.scale) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // app.playlist2.BackupItem
    public final int getId() {
        return this.id;
    }

    @Override // app.playlist2.BackupItem
    public final String getUrl() {
        return this.url;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fields are folded into a running hash with multiplier 31. Each step adds the field's
        // hash to the accumulator and then multiplies.
        int hashMenu = PlaybackUtil.hashBoolean(androidx.datastore.preferences.protobuf.d_2.b(androidx.datastore.preferences.protobuf.d_2.b(Integer.hashCode(this.id) * 31, 31, this.url), 31, this.name), 31, this.menu);
        // Example: with menuOrder 2 and hashMenu 10, hashInt gives (2 + 10) * 31 = 372.
        int hashInt = PlaybackUtil.hashInt(this.menuOrder, hashMenu, 31);
        String picture = this.picture;
        // A null picture contributes 0, which keeps the hash consistent with equals, where two
        // null pictures match.
        int hashPrepare = PlaybackUtil.hashBoolean((hashInt + (picture == null ? 0 : picture.hashCode())) * 31, 31, this.prepare);
        int hashLong = PlaybackUtil.hashLong(PlaybackUtil.hashLong(PlaybackUtil.hashBoolean(PlaybackUtil.hashBoolean(PlaybackUtil.hashInt(this.volume, hashPrepare, 31), 31, this.noCache), 31, this.displayOffline), 31, this.refreshInterval), 31, this.timeout);
        // The backup lists and scale are folded last in the same 31-multiplier pattern. Scale is
        // added without a final multiply.
        return Integer.hashCode(this.scale) + ((this.backupFiles.hashCode() + ((this.backupUrls.hashCode() + hashLong) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = androidx.datastore.preferences.protobuf.d_2.n("WebpageContent(id=", this.id, ", url=", this.url, ", name=");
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
        builder.append(", noCache=");
        builder.append(this.noCache);
        builder.append(", displayOffline=");
        builder.append(this.displayOffline);
        builder.append(", refreshInterval=");
        builder.append(this.refreshInterval);
        // Writes the timeout label, its value and then the backupUrls label, so the next append
        // places the list straight after it.
        PlaybackUtil.appendStringLong(builder, ", timeout=", this.timeout, ", backupUrls=");
        builder.append(this.backupUrls);
        builder.append(", backupFiles=");
        builder.append(this.backupFiles);
        builder.append(", scale=");
        // Appends scale and the closing parenthesis, then returns the finished text.
        return PlaybackUtil.appendIntAndString(builder, this.scale, ")");
    }
}
