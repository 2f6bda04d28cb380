/*
 * Holds one web page item of the schema as an immutable value, decoded through WebpageSerializer.
 * The constructor receives the sixteen properties plus a presence mask, checks that six required
 * bits are set, and applies defaults to the other ten. The first nine properties follow the same
 * defaults as AudioContent. The backup URL and backup file lists default to empty lists, and scale
 * defaults to 0. equals, hashCode and toString cover all sixteen fields, and the static
 * childSerializers array supplies the two list serializers to the serializer class.
 */
package app.stream.model;

import androidx.datastore.preferences.protobuf.d_2;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import playback.PlaybackUtil;
import kotlin.collections.CollectionsKt;

@Serializable
public final class WebpageContent implements SchemaItem {
    public static final WebpageContentCompanion Companion = new WebpageContentCompanion();
    // Lazily created serializers; only the backup URL and backup file lists need one
    public static final Lazy[] childSerializers;
    public final List backupFiles;
    public final List backupUrls;
    public final boolean displayOffline;
    public final long fadeBefore;
    public final int id;
    public final String name;
    public final boolean noCache;
    public final boolean prepare;
    public final long refreshInterval;
    public final int scale;
    public final long timeout;
    public final String url;
    public final boolean menu;
    public final int menuOrder;
    public final String picture;
    public final int volume;

    static {
        // With PUBLICATION mode, concurrent first access may run a provider more than once, but
        // every caller sees the first stored value. The array has sixteen slots, one per property,
        // and only slots 13 and 14 are filled; those indices match bits 0x2000 and 0x4000 in the
        // constructor.
        final DefaultListProvider backupUrlsProvider = new DefaultListProvider(6);
        final LazyThreadSafetyMode publication = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null, null, null, LazyKt.lazy(publication, backupUrlsProvider), LazyKt.lazy(publication, new DefaultListProvider(7)), null};
    }

    // Bits of mask tell which properties were present in the decoded input
    public WebpageContent(int mask, int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, long fadeBefore, int volume, boolean noCache, boolean displayOffline, long refreshInterval, long timeout, List backupUrls, List backupFiles, int scale) {
        String nameValue;
        boolean menuValue;
        boolean prepareValue;
        int menuOrderValue;
        long fadeBeforeValue;
        List backupFilesValue;
        List backupUrlsValue;
        int volumeValue;
        // 7683 is 0x1 | 0x2 | 0x200 | 0x400 | 0x800 | 0x1000, the bits for id, url, noCache,
        // displayOffline, refreshInterval and timeout. If any of them is missing, construction
        // stops with the missing-field exception.
        if (7683 != (mask & 7683)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7683, WebpageSerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.url = url;
        // From name through volume, the defaults are "", false, 1, null, true, 0 and 100,
        // identical to AudioContent.
        if ((mask & 4) == 0) {
            nameValue = "";
        } else {
            nameValue = name;
        }
        this.name = nameValue;
        if ((mask & 8) == 0) {
            menuValue = false;
        } else {
            menuValue = menu;
        }
        this.menu = menuValue;
        if ((mask & 16) == 0) {
            menuOrderValue = 1;
        } else {
            menuOrderValue = menuOrder;
        }
        this.menuOrder = menuOrderValue;
        if ((mask & 32) == 0) {
            picture = null;
        }
        this.picture = picture;
        if ((mask & 64) == 0) {
            prepareValue = true;
        } else {
            prepareValue = prepare;
        }
        this.prepare = prepareValue;
        if ((mask & 128) == 0) {
            fadeBeforeValue = 0;
        } else {
            fadeBeforeValue = fadeBefore;
        }
        this.fadeBefore = fadeBeforeValue;
        if ((mask & 256) == 0) {
            volumeValue = 100;
        } else {
            volumeValue = volume;
        }
        this.volume = volumeValue;
        // These four are assigned without a bit test, because the mask check above guarantees that
        // they were decoded.
        this.noCache = noCache;
        this.displayOffline = displayOffline;
        this.refreshInterval = refreshInterval;
        this.timeout = timeout;
        // An absent list becomes an empty list rather than null, so readers of backupUrls and
        // backupFiles need no null check after decoding.
        if ((mask & 8192) == 0) {
            backupUrlsValue = CollectionsKt.emptyList();
        } else {
            backupUrlsValue = backupUrls;
        }
        this.backupUrls = backupUrlsValue;
        if ((mask & 16384) == 0) {
            backupFilesValue = CollectionsKt.emptyList();
        } else {
            backupFilesValue = backupFiles;
        }
        this.backupFiles = backupFilesValue;
        // 32768 is 0x8000, bit 15; an absent scale is stored as 0.
        if ((mask & 32768) == 0) {
            this.scale = 0;
        } else {
            this.scale = scale;
        }
    }

    /**
     * Compares all sixteen fields in constructor order. The two lists are compared with
     * List.equals, element by element.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebpageContent)) {
            return false;
        }
        WebpageContent webpageContent = (WebpageContent) obj;
        if (this.id != webpageContent.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, webpageContent.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, webpageContent.name)) {
            return false;
        }
        if (this.menu != webpageContent.menu) {
            return false;
        }
        if (this.menuOrder != webpageContent.menuOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.picture, webpageContent.picture)) {
            return false;
        }
        if (this.prepare != webpageContent.prepare) {
            return false;
        }
        if (this.fadeBefore != webpageContent.fadeBefore) {
            return false;
        }
        if (this.volume != webpageContent.volume) {
            return false;
        }
        if (this.noCache != webpageContent.noCache) {
            return false;
        }
        if (this.displayOffline != webpageContent.displayOffline) {
            return false;
        }
        if (this.refreshInterval != webpageContent.refreshInterval) {
            return false;
        }
        if (this.timeout != webpageContent.timeout) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupUrls, webpageContent.backupUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupFiles, webpageContent.backupFiles)) {
            return false;
        }
        if (this.scale != webpageContent.scale) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The first five fields are hashed as in AudioContent. The chain then folds in the rest of
        // the sixteen fields with factor 31. scale is added last without a further multiply.
        int combineString = d_2.b(d_2.b(Integer.hashCode(this.id) * 31, 31, this.url), 31, this.name);
        int hashInt = PlaybackUtil.hashInt(this.menuOrder, PlaybackUtil.hashBoolean(combineString, 31, this.menu), 31);
        String picture = this.picture;
        return Integer.hashCode(this.scale) + d_2.c(d_2.c(PlaybackUtil.hashLong(PlaybackUtil.hashLong(PlaybackUtil.hashBoolean(PlaybackUtil.hashBoolean(PlaybackUtil.hashInt(this.volume, PlaybackUtil.hashLong(PlaybackUtil.hashBoolean((hashInt + (picture == null ? 0 : picture.hashCode())) * 31, 31, this.prepare), 31, this.fadeBefore), 31), 31, this.noCache), 31, this.displayOffline), 31, this.refreshInterval), 31, this.timeout), 31, this.backupUrls), 31, this.backupFiles);
    }

    @Override
    public final String toString() {
        int id = this.id;
        String url = this.url;
        String name = this.name;
        boolean menu = this.menu;
        int menuOrder = this.menuOrder;
        String picture = this.picture;
        boolean prepare = this.prepare;
        long fadeBefore = this.fadeBefore;
        int volume = this.volume;
        boolean noCache = this.noCache;
        boolean displayOffline = this.displayOffline;
        long refreshInterval = this.refreshInterval;
        long timeout = this.timeout;
        List backupUrls = this.backupUrls;
        List backupFiles = this.backupFiles;
        int scale = this.scale;
        // The helper call starts the builder with the id and url pairs. The remaining fields are
        // appended in declaration order.
        StringBuilder newBuilder = d_2.n("WebpageContent(id=", id, ", url=", url, ", name=");
        newBuilder.append(name);
        newBuilder.append(", menu=");
        newBuilder.append(menu);
        newBuilder.append(", menuOrder=");
        newBuilder.append(menuOrder);
        newBuilder.append(", picture=");
        newBuilder.append(picture);
        newBuilder.append(", prepare=");
        newBuilder.append(prepare);
        newBuilder.append(", fadeBefore=");
        newBuilder.append(fadeBefore);
        newBuilder.append(", volume=");
        newBuilder.append(volume);
        newBuilder.append(", noCache=");
        newBuilder.append(noCache);
        newBuilder.append(", displayOffline=");
        newBuilder.append(displayOffline);
        newBuilder.append(", refreshInterval=");
        newBuilder.append(refreshInterval);
        PlaybackUtil.appendStringLong(newBuilder, ", timeout=", timeout, ", backupUrls=");
        newBuilder.append(backupUrls);
        newBuilder.append(", backupFiles=");
        newBuilder.append(backupFiles);
        newBuilder.append(", scale=");
        // The final helper appends scale and the closing parenthesis and returns the finished
        // string.
        return PlaybackUtil.appendIntAndString(newBuilder, scale, ")");
    }
}
