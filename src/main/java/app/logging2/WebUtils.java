/*
 * Static helpers grouped by concern: serving WebView requests from a download cache, rebuilding
 * ktor URLBuilder paths and full URL strings, building an AsciiCharTree for prefix lookup, ASCII
 * case handling, a 7-bit variable-length integer codec over a Netty ByteBuf, and slicing a media3
 * Subtitle into timed cue ranges. No method reads or writes a static field, so calls are
 * independent of each other. Some helpers are layered. appendTo builds its output from authorityOf
 * and joinedPath, readAllBytes drains through copyStream, emitRangesFor emits through emitChunkAt,
 * and buildCharTree checks its input before recursing through buildCharTreeLevel. setPath and
 * joinedPath are inverses over the path segment list.
 */
package app.logging2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;



import widget.cache.MediaDownloader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


import fl.ContentSource;

import app.core2.Helpers;

import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.CuesWithTiming;

import kotlinx.serialization.encoding.Decoder;

import androidx.media3.common.util.Consumer;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;

import kotlinx.serialization.json.JsonDecoder;

import kotlinx.serialization.json.JsonEncoder;

import media.integrity.ContentFile;
import media.integrity.OpenFile;

import androidx.appcompat.widget.ResourceManagerInternal;

import playback.PlaybackUtil;

import io.ktor.http.ParametersBuilder;
import io.ktor.http.URLBuilder;

import kotlin.text.StringsKt;

import io.ktor.http.cio.internals.AsciiCharTree;

import oi.Padding;


import kotlin.Pair;

import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;


import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import app.telemetry2.LogUtil;

import io.ktor.util.CaseInsensitiveString;




import com.google.common.base.Preconditions;


public abstract class WebUtils {
    public static boolean initialized;

    public static Drawable loadDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }

    /**
     * Builds a prefix tree over list, where lengthOf gives an entry's length and charAt gives its
     * character at an index. A longest entry is located first, and that scan throws
     * NoSuchElementException on an empty list. Every entry must then have a nonzero length, or
     * IllegalArgumentException is thrown. The root node carries the char '\0' and no exact
     * matches, and its children come from buildCharTreeLevel starting at index 0.
     */
    public static AsciiCharTree buildCharTree(List list, Function1 lengthOf, Function2 charAt) {
        Object obj;
        Intrinsics.checkNotNullParameter(list, "from");
        Iterator it = list.iterator();
        if (!it.hasNext()) {
            obj = null;
        } else {
            obj = it.next();
            if (it.hasNext()) {
                Comparable objInvoke = (Comparable) lengthOf.invoke(obj);
                do {
                    Object next = it.next();
                    Comparable objInvoke2 = (Comparable) lengthOf.invoke(next);
                    // Strict less-than keeps the first of several entries with equal maximum
                    // length.
                    if (objInvoke.compareTo(objInvoke2) < 0) {
                        obj = next;
                        objInvoke = objInvoke2;
                    }
                } while (it.hasNext());
            }
        }
        if (obj == null) {
            throw new NoSuchElementException("Unable to build char tree from an empty list");
        }
        ((Number) lengthOf.invoke(obj)).intValue();
        // Each entry must have at least one character, because every entry is read by charAt at
        // index 0 in the first level.
        if (!list.isEmpty()) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                if (((Number) lengthOf.invoke(it2.next())).intValue() == 0) {
                    throw new IllegalArgumentException("There should be no empty entries");
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        buildCharTreeLevel(arrayList, list, 0, lengthOf, charAt);
        arrayList.trimToSize();
        List emptyList = CollectionsKt.emptyList();
        AsciiCharTree.Node root = new AsciiCharTree.Node('\0', emptyList, arrayList);
        return new AsciiCharTree(root);
    }

    /**
     * Appends one node per distinct character found at index i of the entries in list, in
     * first-seen order because the grouping map is a LinkedHashMap. Within a group, entries whose
     * length is exactly i + 1 end at this node and form its exact-match list, while longer ones
     * are passed down recursively at index i + 1 to build its children. For example, ["ab", "a",
     * "b"] at index 0 yields node 'a' with exact ["a"] and one child 'b' with exact ["ab"], then
     * node 'b' with exact ["b"].
     */
    public static void buildCharTreeLevel(ArrayList arrayList, List list, int i, Function1 lengthOf, Function2 charAt) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Character ch = (Character) charAt.invoke(next, Integer.valueOf(i));
            // Forces a NullPointerException if charAt returned null, before the value is used as a
            // map key.
            ch.getClass();
            Object arrayList2 = linkedHashMap.get(ch);
            if (arrayList2 == null) {
                arrayList2 = new ArrayList();
                linkedHashMap.put(ch, arrayList2);
            }
            ((List) arrayList2).add(next);
        }
        Iterator it2 = linkedHashMap.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            char charValue = ((Character) entry.getKey()).charValue();
            List list2 = (List) entry.getValue();
            int i2 = i + 1;
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            Iterator it3 = list2.iterator();
            while (it3.hasNext()) {
                Object next2 = it3.next();
                // Only entries that still have a character at index i2 are recursed on, which
                // keeps charAt within each entry's length at the next level.
                if (((Number) lengthOf.invoke(next2)).intValue() > i2) {
                    arrayList4.add(next2);
                }
            }
            buildCharTreeLevel(arrayList3, arrayList4, i2, lengthOf, charAt);
            arrayList3.trimToSize();
            ArrayList arrayList5 = new ArrayList();
            Iterator it4 = list2.iterator();
            while (it4.hasNext()) {
                Object next3 = it4.next();
                if (((Number) lengthOf.invoke(next3)).intValue() == i2) {
                    arrayList5.add(next3);
                }
            }
            arrayList.add(new AsciiCharTree.Node(charValue, arrayList5, arrayList3));
        }
    }

    /**
     * Tries to answer a WebView request from the cache managed by mediaDownloader, with the name
     * of file logged as the contentId. Only GET requests with an http or https scheme, compared
     * case-insensitively, are looked up; anything else returns null at once. A null return means
     * the request falls back to the WebView, as the log messages say. That also happens on an
     * incomplete entry and on IOException or SecurityException. mediaDownloader must also be a
     * ContentSource, or the cast throws ClassCastException.
     */
    public static final WebResourceResponse cachedResponse(MediaDownloader mediaDownloader, File file, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(mediaDownloader, "inventory");
        if (Intrinsics.areEqual(webResourceRequest.getMethod(), "GET")) {
            Collection collection = ArraysKt.toList(new String[]{"http", "https"});
            String scheme = webResourceRequest.getUrl().getScheme();
            String strLowercase;
            // A URI without a scheme maps to null, which the scheme list does not contain, so the
            // request is skipped.
            if (scheme != null) {
                strLowercase = scheme.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(strLowercase, "toLowerCase(...)");
            } else {
                strLowercase = null;
            }
            if (collection.contains(strLowercase)) {
                try {
                    // MalformedURLException is an IOException, so a URL that java.net.URL rejects
                    // ends in the read-failure warning instead of propagating.
                    URL url = new URL(webResourceRequest.getUrl().toString());
                    ContentFile contentFile = ((ContentSource) mediaDownloader).run(file, url);
                    File file2 = contentFile.file;
                    OpenFile openFile = contentFile.open();
                    if (openFile != null) {
                        // The stream is handed over open for the WebView to read. The encoding is
                        // fixed at utf-8, and the wildcard Access-Control-Allow-Origin header lets
                        // pages of any origin read the response.
                        WebResourceResponse webResourceResponse = new WebResourceResponse(openFile.contentType, "utf-8", openFile.stream);
                        webResourceResponse.setResponseHeaders(MapsKt.mapOf(new Pair("Access-Control-Allow-Origin", "*")));
                        return webResourceResponse;
                    }
                    // When nothing could be opened but the resource file or its type file exists,
                    // the entry counts as incomplete: the cache directory is ensured again and a
                    // warning is logged. If neither file exists, the method reaches the final null
                    // without logging.
                    if (file2.exists() || contentFile.typeFile.exists()) {
                        Helpers.ensureWebCacheDir(file);
                        LogUtil.warn("WebCache", "Incomplete cache contentId=" + file.getName() + " resource=" + file2.getName() + "; using WebView fallback", null);
                        return null;
                    }
                } catch (IOException unused) {
                    LogUtil.warn("WebCache", "Cannot read cache contentId=" + file.getName() + "; using WebView fallback", null);
                } catch (SecurityException unused2) {
                    LogUtil.warn("WebCache", "Cannot access cache contentId=" + file.getName() + "; using WebView fallback", null);
                }
            }
        }
        return null;
    }

    /**
     * Lowercases ASCII A to Z by adding 32 and chars from 128 up through Character.toLowerCase,
     * leaving other ASCII untouched. When no char changes, the same String instance is returned
     * without allocating. Otherwise the unchanged prefix is copied once and conversion resumes at
     * the first changed index. For "abC" the scan stops at index 2, "ab" is copied and "c" is
     * appended, giving "abc".
     */
    public static final String lowercase(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        int length = str.length();
        int i = 0;
        // Find the first character that changes when lowercased.
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            }
            char cCharAt = str.charAt(i);
            char c = (65 <= cCharAt && cCharAt < 91) ? (char) (cCharAt + ' ') : (cCharAt < 0 || cCharAt >= 128) ? Character.toLowerCase(cCharAt) : cCharAt;
            if (c != cCharAt) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.length());
        sb.append((CharSequence) str, 0, i);
        // The loop converts from the first changed index through the last index inclusive.
        int iC02 = StringsKt.getLastIndex(str);
        if (i <= iC02) {
            while (true) {
                char cCharAt2 = str.charAt(i);
                char c2 = (65 <= cCharAt2 && cCharAt2 < 91) ? (char) (cCharAt2 + ' ') : (cCharAt2 < 0 || cCharAt2 >= 128) ? Character.toLowerCase(cCharAt2) : cCharAt2;
                sb.append(c2);
                if (i != iC02) {
                    i++;
                } else {
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Prefixes the tag with "TRuntime." and formats the message only when that tag is loggable at
     * debug level, so String.format with obj as its single argument is skipped otherwise.
     */
    public static void logDebug(String str, String str2, Object obj) {
        String strConcat = "TRuntime.".concat(str);
        if (Log.isLoggable(strConcat, 3)) {
            Log.d(strConcat, String.format(str2, obj));
        }
    }

    public static final CaseInsensitiveString parseParameters(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return new CaseInsensitiveString(str);
    }

    /**
     * Rebuilds the encoded path from its segments, the inverse of setPath. No segments give "", a
     * single empty segment gives "/", a single other segment is returned as is, and more segments
     * are joined with "/". For ["", "a", "b"] the result is "/a/b", with the empty first segment
     * producing the leading slash.
     */
    public static final String joinedPath(URLBuilder urlBuilder) {
        List list = urlBuilder.getEncodedPathSegments();
        return list.isEmpty() ? "" : list.size() == 1 ? ((CharSequence) CollectionsKt.first(list)).length() == 0 ? "/" : (String) CollectionsKt.first(list) : CollectionsKt.joinToString(list, "/", "", "", -1, "...", null);
    }

    public static final void appendTo(URLBuilder urlBuilder, StringBuilder sb) {
        sb.append((CharSequence) urlBuilder.getProtocol().getName());
        switch (urlBuilder.getProtocol().getName()) {
            case "mailto": {
                StringBuilder sb2 = new StringBuilder();
                String str4 = urlBuilder.getEncodedUser();
                String str5 = urlBuilder.getEncodedPassword();
                if (str4 != null) {
                    sb2.append(str4);
                    if (str5 != null) {
                        sb2.append(':');
                        sb2.append(str5);
                    }
                    sb2.append("@");
                }
                String string = sb2.toString();
                String str6 = urlBuilder.getHost();
                sb.append((CharSequence) ":");
                sb.append((CharSequence) string);
                sb.append((CharSequence) str6);
                return;
            }
            case "tel": {
                String str7 = urlBuilder.getHost();
                sb.append((CharSequence) ":");
                sb.append((CharSequence) str7);
                return;
            }
            case "data": {
                String str8 = urlBuilder.getHost();
                sb.append((CharSequence) ":");
                sb.append((CharSequence) str8);
                return;
            }
            case "file": {
                String str9 = urlBuilder.getHost();
                String strJoinedPath = joinedPath(urlBuilder);
                sb.append((CharSequence) "://");
                sb.append((CharSequence) str9);
                // The path is forced to start with '/', so an empty path after the host still
                // yields a trailing slash.
                if (!StringsKt.startsWith(strJoinedPath, '/', false)) {
                    sb.append('/');
                }
                sb.append((CharSequence) strJoinedPath);
                return;
            }
            case "about": {
                String str10 = urlBuilder.getHost();
                sb.append((CharSequence) ":");
                sb.append((CharSequence) str10);
                return;
            }
            default:
                break;
        }
        sb.append((CharSequence) "://");
        sb.append((CharSequence) authorityOf(urlBuilder));
        String strJoinedPath2 = joinedPath(urlBuilder);
        ParametersBuilder parameters = urlBuilder.getEncodedParameters();
        boolean z = urlBuilder.getTrailingQuery();
        Intrinsics.checkNotNullParameter(strJoinedPath2, "encodedPath");
        Intrinsics.checkNotNullParameter(parameters, "encodedQueryParameters");
        if (!StringsKt.isBlank(strJoinedPath2) && !StringsKt.startsWith(strJoinedPath2, "/", false)) {
            sb.append('/');
        }
        sb.append((CharSequence) strJoinedPath2);
        // A "?" is written when there are parameters or when trailingQuery is set, so
        // trailingQuery alone yields a URL ending in "?".
        if (!parameters.isEmpty() || z) {
            sb.append((CharSequence) "?");
        }
        Iterable iterableEntries = parameters.entries();
        ArrayList arrayList = new ArrayList();
        Iterator it = iterableEntries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str15 = (String) entry.getKey();
            List list = (List) entry.getValue();
            List pairs;
            // A parameter without values is still written once, without a value.
            if (list.isEmpty()) {
                pairs = CollectionsKt.listOf(new Pair(str15, null));
            } else {
                ArrayList valuePairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    valuePairs.add(new Pair(str15, (String) it2.next()));
                }
                pairs = valuePairs;
            }
            CollectionsKt.addAll(arrayList, pairs);
        }
        // Pairs are joined with "&" and no length limit (-1), and a pair with a null value is
        // written as its key alone. Parameters {a: [1, 2], b: []} therefore give "a=1&a=2&b".
        CollectionsKt.joinTo(arrayList, sb, "&", "", "", -1, "...", (Function1<Pair, CharSequence>) p -> p.getSecond() != null ? p.getFirst() + "=" + p.getSecond() : (String) p.getFirst());
        // The fragment is added only when it is non-empty, so an empty fragment leaves no '#'.
        if (urlBuilder.getEncodedFragment().length() > 0) {
            sb.append('#');
            sb.append((CharSequence) urlBuilder.getEncodedFragment());
        }
    }

    /**
     * Throws IllegalStateException naming the actual encoder class unless encoder is a kotlinx
     * JsonEncoder. Unlike requireJsonDecoder it returns nothing, so callers cast for themselves.
     */
    public static final void requireJsonEncoder(Encoder encoder) {
        Intrinsics.checkNotNullParameter(encoder, "<this>");
        if ((encoder instanceof JsonEncoder ? encoder : null) == null) {
            throw new IllegalStateException("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + Reflection.getOrCreateKotlinClass(encoder.getClass()));
        }
    }

    public static final JsonDecoder requireJsonDecoder(Decoder valueDecoder) {
        Intrinsics.checkNotNullParameter(valueDecoder, "<this>");
        JsonDecoder jsonDecoder = valueDecoder instanceof JsonDecoder ? (JsonDecoder) valueDecoder : null;
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        throw new IllegalStateException("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + Reflection.getOrCreateKotlinClass(valueDecoder.getClass()));
    }

    /**
     * Writes i in lowercase hexadecimal, passed to padStart with width i2. For a negative value
     * the magnitude gets width i2 - 1 and a "-" is put in front, so the sign counts toward the
     * width.
     */
    public static String toHexString(int i, int i2) {
        if (i < 0) {
            return PlaybackUtil.concat("-", Padding.padStart(i2 - 1, Integer.toString(-i, 16)));
        }
        return Padding.padStart(i2, Integer.toString(i, 16));
    }

    /**
     * Looks key up in the snapshot's map and returns serializable as the default when the key is
     * absent.
     */
    public static final Object getValueOrDefault(Preferences preferences, Preferences.Key preferenceKey, Serializable serializable) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(preferenceKey, "key");
        Object obj = preferences.asMap().get(preferenceKey);
        // Byte arrays are handed out as copies so callers cannot change the stored value.
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            obj = Arrays.copyOf(bytes, bytes.length);
            Intrinsics.checkNotNullExpressionValue(obj, "copyOf(this, size)");
        }
        if (obj == null) {
            return serializable;
        }
        return obj;
    }

    /**
     * Opens uri for reading through the content resolver and maps its whole current size
     * read-only. The descriptor and stream are closed on return, but a FileChannel mapping stays
     * valid after its channel is closed. Null is returned when the resolver yields no descriptor
     * or an IOException occurs, including a missing file; other exceptions propagate.
     */
    public static MappedByteBuffer mapUriReadOnly(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Emits the cues active at event index i, timed from that event's time until the next event's
     * time. Nothing is emitted when no cue is active or the span is not positive. Calling it for
     * the last event index while cues are active there throws IllegalStateException, since no
     * following event bounds the span.
     */
    public static void emitChunkAt(Subtitle segmentIndex, int i, Consumer segmentConsumer) {
        long jStartTime = segmentIndex.getEventTime(i);
        List listSegmentsAt = segmentIndex.getCues(jStartTime);
        if (listSegmentsAt.isEmpty()) {
            return;
        }
        if (!(i != segmentIndex.getEventTimeCount() - 1)) {
            throw new IllegalStateException();
        }
        long jStartTime2 = segmentIndex.getEventTime(i + 1) - segmentIndex.getEventTime(i);
        if (jStartTime2 <= 0) {
            return;
        }
        segmentConsumer.accept(new CuesWithTiming(listSegmentsAt, jStartTime, jStartTime2));
    }

    /**
     * Feeds segmentConsumer with cue ranges of segmentIndex from seekRequest.startTimeUs onward.
     * When that field holds -9223372036854775807, every event is emitted from index 0. Otherwise i
     * becomes the index of the first event after the start time, or the event count when none
     * follows. It is stepped back by one if the previous event falls exactly on the start time.
     * With outputAllCues, the events before the start are emitted afterwards, so output begins at
     * the start time and wraps around.
     */
    public static void emitRangesFor(Subtitle segmentIndex, SubtitleParser.OutputOptions seekRequest, Consumer segmentConsumer) {
        int i;
        long j = seekRequest.startTimeUs;
        if (j == -9223372036854775807L) {
            i = 0;
        } else {
            int iIndexOf = segmentIndex.getNextEventTimeIndex(j);
            if (iIndexOf != -1) {
                i = iIndexOf;
            } else {
                i = segmentIndex.getEventTimeCount();
            }
            // Stepping back makes an event exactly at the start time emit its own full chunk
            // instead of being split.
            if (i > 0 && segmentIndex.getEventTime(i - 1) == j) {
                i--;
            }
        }
        boolean z = false;
        if (j != -9223372036854775807L && i < segmentIndex.getEventTimeCount()) {
            List listSegmentsAt = segmentIndex.getCues(j);
            long jStartTime = segmentIndex.getEventTime(i);
            // A start time inside an active cue span emits only the remainder, from the start to
            // the next event. For events at 0, 10 and 20 and a start of 15, i is 2, and a range at
            // 15 with duration 5 is emitted here.
            if (!listSegmentsAt.isEmpty() && seekRequest.startTimeUs < jStartTime) {
                segmentConsumer.accept(new CuesWithTiming(listSegmentsAt, seekRequest.startTimeUs, jStartTime - seekRequest.startTimeUs));
                z = true;
            }
        }
        for (int i2 = i; i2 < segmentIndex.getEventTimeCount(); i2++) {
            emitChunkAt(segmentIndex, i2, segmentConsumer);
        }
        if (seekRequest.outputAllCues) {
            // The chunk that held the start time was already partly emitted, so the loop leaves it
            // out and only its head is emitted below. In the same example i drops to 1, the chunk
            // from 0 to 10 is emitted, then the range at 10 with duration 15 - 10 = 5.
            if (z) {
                i--;
            }
            for (int i3 = 0; i3 < i; i3++) {
                emitChunkAt(segmentIndex, i3, segmentConsumer);
            }
            if (z) {
                segmentConsumer.accept(new CuesWithTiming(segmentIndex.getCues(j), segmentIndex.getEventTime(i), j - segmentIndex.getEventTime(i)));
            }
        }
    }

    /**
     * Alternates the characters of str and str2, starting with str, so ("ace", "bd") gives
     * "abcde". str must be as long as str2 or exactly one char longer, otherwise
     * IllegalArgumentException is thrown.
     */
    public static String interleave(String str, String str2) {
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str2.length() + str.length());
        int i = 0;
        while (i < str.length()) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * Reads fileInputStream to its end into a new array. available() only sizes the initial
     * buffer, with a floor of 8192 bytes, and the stream is left open.
     */
    public static final byte[] readAllBytes(FileInputStream fileInputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, fileInputStream.available()));
        copyStream(fileInputStream, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        return byteArray;
    }

    /**
     * Returns uri unchanged unless it is hierarchical and has a CMCD query parameter; otherwise
     * the query is rebuilt without CMCD. The remaining names follow the order of
     * getQueryParameterNames, and all values of a repeated name are appended together in their
     * order.
     */
    public static Uri stripCmcdParams(Uri uri) {
        if (!uri.isHierarchical() || uri.getQueryParameter("CMCD") == null) {
            return uri;
        }
        Uri.Builder builderBuildUpon = uri.buildUpon();
        builderBuildUpon.clearQuery();
        for (String str : uri.getQueryParameterNames()) {
            if (!str.equals("CMCD")) {
                Iterator<String> it = uri.getQueryParameters(str).iterator();
                while (it.hasNext()) {
                    builderBuildUpon.appendQueryParameter(str, it.next());
                }
            }
        }
        return builderBuildUpon.build();
    }

    /**
     * Splits value on '/' into encoded path segments, the inverse of joinedPath. A blank value
     * gives no segments, "/" gives one empty segment, and "/a/b" gives ["", "a", "b"], whose empty
     * first segment stands for the leading slash.
     */
    public static final void setPath(URLBuilder urlBuilder, String str) {
        List list;
        Intrinsics.checkNotNullParameter(urlBuilder, "<this>");
        Intrinsics.checkNotNullParameter(str, "value");
        if (StringsKt.isBlank(str)) {
            list = CollectionsKt.emptyList();
        } else if (str.equals("/")) {
            list = CollectionsKt.listOf("");
        } else {
            list = CollectionsKt.toMutableList(StringsKt.split(str, new char[]{'/'}, false, 0));
        }
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        urlBuilder.setEncodedPathSegments(list);
    }

    /**
     * Orders null before any non-null value. The same reference, including two nulls, compares
     * equal without calling compareTo.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    /**
     * Sums the lengths as a long so the Guava check can reject a total above Integer.MAX_VALUE
     * before allocating. It then copies each array in argument order. No arguments give an empty
     * array.
     */
    public static long[] concatLongArrays(long[]... jArr) {
        long length = 0;
        for (long[] jArr2 : jArr) {
            length += jArr2.length;
        }
        int i = (int) length;
        Preconditions.checkArgument(i == length, "the total number of elements (%s) in the arrays must fit in an int", length);
        long[] jArr3 = new long[i];
        int i2 = 0;
        for (long[] jArr4 : jArr) {
            System.arraycopy(jArr4, 0, jArr3, i2, jArr4.length);
            i2 += jArr4.length;
        }
        return jArr3;
    }

    /**
     * Copies through an 8192-byte buffer until read returns -1 and returns the number of bytes
     * written. Neither stream is closed or flushed.
     */
    public static final long copyStream(FileInputStream fileInputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[8192];
        int i = fileInputStream.read(bArr);
        long j = 0;
        while (i >= 0) {
            outputStream.write(bArr, 0, i);
            j += i;
            i = fileInputStream.read(bArr);
        }
        return j;
    }

    /**
     * Uses the same "TRuntime." tag scheme as logDebug, at error level, with exc attached to the
     * entry.
     */
    public static void logError(String str, String str2, Exception exc) {
        String strConcat = "TRuntime.".concat(str);
        if (Log.isLoggable(strConcat, 6)) {
            Log.e(strConcat, str2, exc);
        }
    }

    /**
     * Builds "user:password@host:port". The password is written only after a user, and "@" only
     * when a user is present. For user "u", no password, host "h" and port 8080 on http, the
     * result is "u@h:8080".
     */
    public static final String authorityOf(URLBuilder urlBuilder) {
        Intrinsics.checkNotNullParameter(urlBuilder, "<this>");
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        String str = urlBuilder.getEncodedUser();
        String str2 = urlBuilder.getEncodedPassword();
        if (str != null) {
            sb2.append(str);
            if (str2 != null) {
                sb2.append(':');
                sb2.append(str2);
            }
            sb2.append("@");
        }
        sb.append(sb2.toString());
        sb.append(urlBuilder.getHost());
        int i2 = urlBuilder.getPort();
        // The port is omitted when unset or equal to the scheme's default.
        if (i2 != 0 && i2 != urlBuilder.getProtocol().getDefaultPort()) {
            sb.append(":");
            sb.append(String.valueOf(urlBuilder.getPort()));
        }
        return sb.toString();
    }

    /**
     * True only for ASCII 'A' through 'Z', since '[' is the character right after 'Z'.
     */
    public static boolean isUpperCaseAscii(char c) {
        return 'A' <= c && c < '[';
    }

    /**
     * Returns str itself when it has no ASCII uppercase letter. Otherwise it copies the chars once
     * at the first such letter and converts from there on. Non-ASCII characters are never changed.
     */
    public static String toLowerAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            if (isUpperCaseAscii(cCharAt)) {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (isUpperCaseAscii(c)) {
                        // An uppercase ASCII letter has bit 5 clear, so XOR with 32 sets it and
                        // the OR adds nothing more: 'A' (65) becomes 97, which is 'a'.
                        charArray[i] = (char) ((c ^ ' ') | ((c ^ ' ') & 32));
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Works like toLowerAscii in reverse. Only 'a' through 'z' change, by clearing bit 5 with XOR
     * 32, e.g. 'q' (113) becomes 'Q' (81). str itself is returned when nothing changes.
     */
    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            if (cCharAt >= 'a' && cCharAt <= 'z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Writes i as 7-bit groups, lowest first, setting the high bit on every byte but the last, so
     * 300 becomes 0xAC then 0x02. The unsigned shift makes a negative i take five bytes.
     */
    public static void writeVarInt(ByteBuf byteBuf, int i) {
        do {
            byte b = (byte) (i & 127);
            i >>>= 7;
            if (i > 0) {
                b = (byte) (b | 128);
            }
            byteBuf.writeByte(b);
        } while (i > 0);
    }

    /**
     * Decodes a value in writeVarInt's format, so 0xAC, 0x02 gives 44 + (2 << 7) = 300. Negative
     * results are error codes: -1 when the buffer runs out mid-value, -2 when a fourth byte still
     * has the continuation bit set, and -3 for a non-minimal encoding. Values therefore fit in 28
     * bits. Bytes already read stay consumed on error.
     */
    public static int readVarInt(ByteBuf byteBuf) {
        int i2 = 0;
        int i3 = 0;
        byte b;
        do {
            if (i3 > 21) {
                return -2;
            }
            if (!byteBuf.isReadable()) {
                return -1;
            }
            b = byteBuf.readByte();
            i2 += (b & 127) << i3;
            i3 += 7;
        } while ((b & 128) != 0);
        // A zero byte after the first one means the value was not minimally encoded.
        if (i3 > 7 && b == 0) {
            return -3;
        }
        return i2;
    }

    /**
     * Gives the byte count for values up to 2^28 - 1: 1 up to 127, 2 up to 16383, 3 up to 2097151
     * and 4 above. Values below 0 report 1.
     */
    public static int varIntSize(int i) {
        if (i > 127) {
            return i > 16383 ? i > 2097151 ? 4 : 3 : 2;
        }
        return 1;
    }

    /**
     * Compares ignoring case for ASCII letters only, while every other character must match
     * exactly. Identical references return true at once, and different lengths return false.
     */
    public static boolean equalsIgnoreCaseAscii(String str, String str2) {
        int length = str.length();
        if (str == str2) {
            return true;
        }
        if (length != str2.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            char cCharAt2 = str2.charAt(i);
            if (cCharAt != cCharAt2) {
                // OR with 32 followed by subtracting 'a' maps both cases of a letter to 0 through
                // 25, and char wrap-around turns negatives into large values. 'A' and 'a' both
                // give 0, while '[' (91) and '{' (123) both give 26 and are rejected.
                char c = (char) ((cCharAt | ' ') - 'a');
                if (c >= 26 || c != ((char) ((cCharAt2 | ' ') - 'a'))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Treats the element as a one-element context. Removing its own key leaves the empty context,
     * and any other key leaves the element unchanged.
     */
    public static CoroutineContext minusKey(final CoroutineContext.Element coroutineContextElement, final CoroutineContext.Key contextKey) {
        Intrinsics.checkNotNullParameter(contextKey, "key");
        if (Intrinsics.areEqual(coroutineContextElement.getKey(), contextKey)) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return coroutineContextElement;
    }

    /**
     * Returns the element itself when its key equals contextKey, else null.
     */
    public static CoroutineContext.Element getElement(final CoroutineContext.Element coroutineContextElement, final CoroutineContext.Key contextKey) {
        Intrinsics.checkNotNullParameter(contextKey, "key");
        if (Intrinsics.areEqual(coroutineContextElement.getKey(), contextKey)) {
            return coroutineContextElement;
        }
        return null;
    }

    /**
     * Combines through CoroutineContext.DefaultImpls.plus, with the element as the left-hand
     * context.
     */
    public static CoroutineContext plus(final CoroutineContext.Element coroutineContextElement, final CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return CoroutineContext.DefaultImpls.plus(coroutineContextElement, coroutineContext);
    }

    /**
     * XORs the high 32 bits onto the low 32, giving the same result as Long.hashCode.
     */
    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }

    /**
     * Returns true for types 7 and 8 on every SDK level, also for 26 and 27 from SDK 31, and also
     * for 30 from SDK 33. Any other value is false.
     */
    public static boolean isBluetoothDeviceType(int type) {
        if (type != 8 && type != 7) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 31 && (type == 26 || type == 27)) {
                return true;
            }
            return sdk >= 33 && type == 30;
        }
        return true;
    }
}
