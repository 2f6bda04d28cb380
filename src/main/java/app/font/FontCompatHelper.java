/*
 * Helper whose interface methods serve several callers, and where two of them differ the int kind
 * picks the branch. It builds Android typefaces from groups of font specs: each group becomes a
 * FontFamily, the first is the primary and the rest are fallbacks, and the style comes from the
 * primary font nearest the requested bold/italic bits. Static helpers do a dotted-name binary
 * search over a newline-separated byte list and pick a retry delay or fallback from a load error.
 * Other methods trim stack traces and collect resolved import URLs from a CSS file. The iteration
 * and extractor methods behave as an always-empty source.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import aggregate.Aggregator;

import io.buffer.ByteString;

import cache.CacheSource;

import charset.BomDetector;

import closing.Closer;

import collect.Collector;

import collections.CommonsList;

import context.ContextKey;

import convert.CssConverter;

import css.ImportRule;
import css.PrefixedUrl;
import css.Rule;
import css.Stylesheet;

import cssreader.CssReader;
import cssreader.CssSettings;
import cssreader.DefaultsLookup;

import data.CleartextBlockedException;
import data.ErrorCodeException;
import data.HttpStatusException;

import enforce.Checks;

import errors.ErrorHandler;
import errors.ErrorHandlerHolder;

import extractor.ExtractorInput;
import extractor.SeekMap;
import extractor.UnseekableMap;

import fonts.FontSpec;

import handlers.ConversionHandler;
import handlers.ParserOptions;

import imports.ImportCollector;

import iostreams.PushbackStream;

import iteration.Resettable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import lists.EmptyList;

import loader.FallbackChoice;
import loader.RetryPolicy;
import loader.RetryState;
import loader.UnexpectedLoadException;

import locks.ServiceRegistry;

import log.Logger;

import app.logging.LogLevel;

import mapping.ClassMappingKt;

import media.ParserException;

import memory.MemoryRecoveryRequest;

import models.ModelInstantiator;

import cssparser.CharStream;
import parser.CssParser;
import cssparser.ParseException;
import parser.ParseResult;
import parser.TokenManager;

import retry.RetryResult;

import runtime.ClassReference;
import runtime.Intrinsics;

import settings.Backoff;
import settings.RestartConfig;
import settings.RestartLimiter;

import stack.Source;

import streams.InputStreamProvider;

import strings.ByteStrings;

import supply.Supplier;

import text.Charsets;

import util.Tables;

import viewmodel.CreationExtras;

import visit.CssVisitors;

public class FontCompatHelper implements Resettable, ContextKey, ViewModelProvider.Factory,
MemoryRecoveryRequest, Source, RetryPolicy, Supplier {
    
    public static FontCompatHelper instance;
    
    /**
     * Picks branches: 16 selects the length cap in trimStackTrace, 4 selects Aggregator in get,
     * and any other value takes the default branch of both.
     */
    public final int kind;
    
    public FontCompatHelper(final int kind) {
        this.kind = kind;
    }
    
    public FontCompatHelper() {
        // The default kind 12 matches neither special case.
        this.kind = 12;
        new ConcurrentHashMap<>();
    }
    
    // Binary search over the newline-separated entries of source for the labels from labelIndex on, joined by dots.
    public static final String findLine(final ByteString source, final ByteString[] labels, final int labelIndex) {
        final ByteString empty = ByteStrings.EMPTY;
        // Precondition: source holds entries sorted by unsigned byte value, each at least one byte
        // long and each ending in a newline byte, the last included. high is exclusive.
        int high = source.size();
        int low = 0;
        while (low < high) {
            int mid;
            // Walk back from the middle to the newline before the current entry.
            for (mid = (low + high) / 2; mid > -1 && source.getByte(mid) != 10; mid--) {
            }
            // If the backward walk reaches -1, no newline precedes this entry, so it is the first
            // and lineStart is 0.
            final int lineStart = mid + 1;
            int offset = 1;
            int lineEnd;
            while (true) {
                lineEnd = lineStart + offset;
                if (source.getByte(lineEnd) == 10) {
                    break;
                }
                offset++;
            }
            // lineEnd indexes the terminating newline, so lineLength excludes it.
            final int lineLength = lineEnd - lineStart;
            int label = labelIndex;
            // When set, the next expected byte is the dot separator instead of a label byte.
            int expectDot = 0;
            int labelByte = 0;
            int lineByte = 0;
            int compare;
            while (true) {
                int expected;
                if (expectDot != 0) {
                    expected = 46;
                    expectDot = 0;
                } else {
                    final byte labelValue = labels[label].getByte(labelByte);
                    final byte[] table = Tables.BYTES;
                    expected = labelValue & 0xff;
                }
                final byte lineValue = source.getByte(lineStart + lineByte);
                final byte[] table = Tables.BYTES;
                // Compared as unsigned bytes; a positive difference means the searched name sorts
                // after this entry.
                compare = expected - (lineValue & 0xff);
                if (compare != 0) {
                    break;
                }
                lineByte++;
                labelByte++;
                // Entry exhausted: the length checks below decide whether the match is exact or
                // only a prefix.
                if (lineByte == lineLength) {
                    break;
                }
                if (labels[label].size() != labelByte) {
                    continue;
                }
                // Last label fully matched: the name is exhausted before the entry.
                if (label == labels.length - 1) {
                    break;
                }
                // Move on to the next label, which is preceded by a dot.
                label++;
                // Set to -1 so that the increment after matching the dot puts labelByte at 0 of
                // the new label.
                labelByte = -1;
                expectDot = 1;
            }
            if (compare >= 0) {
                if (compare > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // After a tie on the shared prefix, equal remaining lengths mean an exact match.
                // More name bytes left means the entry is a prefix of the name and sorts earlier,
                // so the search moves right. More entry bytes left means it sorts later, so it
                // moves left. labelRemaining adds label sizes without the dots between them.
                final int lineRemaining = lineLength - lineByte;
                int labelRemaining = labels[label].size() - labelByte;
                label++;
                final int length = labels.length;
                for (; label < length; label++) {
                    labelRemaining += labels[label].size();
                }
                if (labelRemaining >= lineRemaining) {
                    if (labelRemaining <= lineRemaining) {
                        // Labels ["a","b"] from index 0 against entry "a.b": 'a' matches, then the
                        // expected dot, then 'b'. lineByte reaches 3 with both remaining counts at
                        // 0, so "a.b" is returned.
                        return source.substring(lineStart, lineLength + lineStart).string(Charsets.UTF_8);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            // Keep the left part, ending at the newline before this entry. When mid is -1, high
            // drops below low and the search ends.
            high = mid;
        }
        return null;
    }
    
    public static Backoff defaultBackoff(final CacheSource source) {
        // The backoff expires 3600000 ms, one hour, after the current time; the other arguments
        // are fixed.
        return new Backoff(System.currentTimeMillis() + 3600000L, new RestartLimiter(8), new RestartConfig(true, false, false), 10d, 1.2, 60);
    }
    
    public static Font findBaseFont(final FontFamily fontFamily, final int srcStyle) {
        // Bit 0 selects weight 700 over 400, and bit 1 selects slant 1 over 0; srcStyle 3 gives
        // bold italic.
        final FontStyle style = new FontStyle(((srcStyle & 0x1) != 0) ? 700 : 400, ((srcStyle & 0x2) != 0) ? 1 : 0);
        // The family must hold at least one font. A font replaces the current pick only on a
        // strictly smaller distance, so ties keep the earliest font.
        Font i = fontFamily.getFont(0);
        int distance = styleDistance(style, i.getStyle());
        for (int j = 1; j < fontFamily.getSize(); ++j) {
            final Font font = fontFamily.getFont(j);
            final int styleDistance = styleDistance(style, font.getStyle());
            // For target 700 upright, a 400 upright font scores 3 and a 700 italic font scores 2,
            // so the italic one is picked.
            if (styleDistance < distance) {
                i = font;
                distance = styleDistance;
            }
        }
        return i;
    }
    
    public static FallbackChoice getFallbackSelection(final RetryState retryState, final RetryResult retryResult) {
        // The stored exception is cast to IOException, so any other type throws
        // ClassCastException; a null exception fails instanceof and yields null.
        final IOException c = (IOException) retryResult.exception;
        if (c instanceof HttpStatusException) {
            final int h = ((HttpStatusException)c).responseCode;
            // Only these six HTTP status codes lead to a fallback; any other code returns null.
            if (h != 403 && h != 404 && h != 410 && h != 416 && h != 500 && h != 503) {
                return null;
            }
            // trackFirst sets the preference order. When false, option 1 with 300000 is tried
            // before option 2 with 60000; when true, the order is reversed. Each option is
            // returned only if the retry state reports it available.
            if (!retryState.trackFirst) {
                if (retryState.isFallbackAvailable(1)) {
                    return new FallbackChoice(1, 300000L);
                }
                if (retryState.isFallbackAvailable(2)) {
                    return new FallbackChoice(2, 60000L);
                }
            } else {
                if (retryState.isFallbackAvailable(2)) {
                    return new FallbackChoice(2, 60000L);
                }
                if (retryState.isFallbackAvailable(1)) {
                    return new FallbackChoice(1, 300000L);
                }
            }
        }
        return null;
    }
    
    public static int styleDistance(final FontStyle style, final FontStyle style2) {
        // Weight difference counts in whole hundreds by integer division, and a slant mismatch
        // adds 2. 700 italic against 400 upright gives 3 + 2 = 5; 450 against 400 gives 0.
        return Math.abs(style.getWeight() - style2.getWeight()) / 100 + (style.getSlant() == style2.getSlant() ? 0 : 2);
    }
    
    public static long value(final RetryResult retryResult) {
        // Walks the whole cause chain, so a matching exception wrapped at any depth counts.
        for (Throwable c = (IOException) retryResult.exception; c != null; c = c.getCause()) {
            if (c instanceof ParserException || c instanceof FileNotFoundException || c instanceof CleartextBlockedException
                    || c instanceof UnexpectedLoadException
                    || c instanceof ErrorCodeException && ((ErrorCodeException)c).reason == 2008) {
                // Any listed type, or an ErrorCodeException with reason 2008, returns
                // -9223372036854775807 (Long.MIN_VALUE + 1) instead of a delay.
                return -9223372036854775807L;
            }
        }
        // Otherwise the delay grows by 1000 per error and is capped at 5000: errorCount 1 gives 0,
        // 3 gives 2000, and 8 gives 5000.
        return Math.min((retryResult.errorCount - 1) * 1000, 5000);
    }
    
    @Override
    public void reset() {
    }
    
    @Override
    public long read(final ExtractorInput extractorInput) {
        // Consumes nothing from the input and reports -1 every time.
        return -1L;
    }
    
    @Override
    public long nextLong() {
        // Nothing is ever available, matching next() always returning false.
        throw new NoSuchElementException();
    }
    
    @Override
    public ViewModel create(final Class kClass) {
        // Instantiation is delegated to ModelInstantiator; both overloads taking creation extras
        // end here and drop the extras.
        return ModelInstantiator.instantiate(kClass);
    }
    
    @Override
    public ViewModel create(final ClassReference kClass, final CreationExtras creationExtras) {
        // Converts the class reference to a Java Class, then goes through create(Class,
        // CreationExtras), which ignores the extras.
        return this.create(ClassMappingKt.toJavaClass(kClass), creationExtras);
    }
    
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] array) {
        switch (this.kind) {
            case 16: {
                // Keep the first and last 512 frames of an oversized trace.
                if (array.length > 1024) {
                    // A 2000-frame trace keeps frames 0–511 and 1488–1999.
                    final StackTraceElement[] a = new StackTraceElement[1024];
                    System.arraycopy(array, 0, a, 0, 512);
                    System.arraycopy(array, array.length - 512, a, 512, 512);
                    array = a;
                }
                return array;
            }
            default: {
                // Collapse repeated frame sequences, keeping at most 10 repetitions in a row.
                final HashMap hashMap = new HashMap<>();
                final StackTraceElement[] array2 = new StackTraceElement[array.length];
                int count = 0;
                int repetitions = 1;
                int next;
                for (int i = 0; i < array.length; i = next + 1) {
                    final StackTraceElement stackTraceElement = array[i];
                    final Integer previous = (Integer) hashMap.get(stackTraceElement);
                    checkRepeat: {
                        if (previous != null) {
                            final int previousIndex = previous;
                            // cycle is the distance back to the earlier occurrence; the candidate
                            // repeat is the next cycle frames starting at i.
                            final int cycle = i - previousIndex;
                            // The candidate block must fit inside the array before it is compared
                            // frame by frame.
                            if (i + cycle <= array.length) {
                                int offset = 0;
                                while (true) {
                                    if (offset >= cycle) {
                                        int length = i - previous.intValue();
                                        // repetitions counts consecutive copies of the block, the
                                        // first one included. Once 10 are kept, further matching
                                        // blocks are skipped without copying.
                                        if (repetitions < 10) {
                                            System.arraycopy(array, i, array2, count, length);
                                            count += length;
                                            repetitions++;
                                        }
                                        length--;
                                        // next = i + cycle - 1, so the loop resumes at i + cycle,
                                        // just past the consumed block.
                                        next = length + i;
                                        break checkRepeat;
                                    }
                                    if (!array[previousIndex + offset].equals(array[i + offset])) {
                                        break;
                                    }
                                    offset++;
                                }
                            }
                        }
                        // A frame that starts no repeat is copied alone and resets the repetition
                        // count.
                        array2[count] = array[i];
                        count++;
                        repetitions = 1;
                        next = i;
                    }
                    // Only the frame at i is recorded, which is the block start when a whole block
                    // was consumed. For A B repeated 15 times (30 frames), blocks 2–10 are copied
                    // and 11–15 dropped, giving 20 frames.
                    hashMap.put(stackTraceElement, i);
                }
                final StackTraceElement[] array4 = new StackTraceElement[count];
                System.arraycopy(array2, 0, array4, 0, count);
                // The original array is returned when nothing was removed.
                return count < array.length ? array4 : array;
            }
        }
    }
    
    @Override
    public long peekLong() {
        throw new NoSuchElementException();
    }
    
    @Override
    public Object get() {
        // Each call returns a new object: an Aggregator for kind 4, a Collector for every other
        // kind.
        switch (this.kind) {
            default: {
                return new Collector();
            }
            case 4: {
                return new Aggregator();
            }
        }
    }
    
    @Override
    public SeekMap getSeekMap() {
        // Reports the input as unseekable, using the same -9223372036854775807 value that value()
        // returns.
        return new UnseekableMap(-9223372036854775807L);
    }
    
    @Override
    public void setTimestamp(final long n) {
    }
    
    @Override
    public ViewModel create(final Class kClass, final CreationExtras creationExtras) {
        // The extras are dropped, and the call goes to the single-argument create.
        return this.create(kClass);
    }
    
    /**
     * list holds one FontSpec[] per family, primary first; n uses the bit layout read by
     * findBaseFont.
     */
    public Typeface createTypeface(final Context context, final List list, final int n) {
        final ContentResolver contentResolver = context.getContentResolver();
        try {
            // An empty list throws IndexOutOfBoundsException here, which the catch below turns
            // into null.
            final FontFamily f = this.createFontFamily((FontSpec[]) list.get(0), contentResolver);
            // A primary family from which no font loads gives no typeface at all.
            if (f == null) {
                return null;
            }
            final Typeface.CustomFallbackBuilder customFallbackBuilder = new Typeface.CustomFallbackBuilder(f);
            for (int n2 = 1; n2 < list.size(); ++n2) {
                final FontFamily f2 = this.createFontFamily((FontSpec[]) list.get(n2), contentResolver);
                // Fallback families that load nothing are skipped; the rest keep their list order.
                if (f2 != null) {
                    customFallbackBuilder.addCustomFallback(f2);
                }
            }
            // The typeface style is taken from the primary family's font nearest the requested
            // bits.
            return customFallbackBuilder.setStyle(findBaseFont(f, n).getStyle()).build();
        }
        catch (Exception ex) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", ex);
            return null;
        }
    }
    
    public void debug(final String s) {
        Intrinsics.checkNotNullParameter(s, "msg");
        this.logMessage(LogLevel.DEBUG, s);
    }
    
    @Override
    public boolean next() {
        return false;
    }
    
    public FontFamily createFontFamily(final FontSpec[] array, final ContentResolver contentResolver) {
        FontFamily.Builder builder = null;
        // Fonts are added in spec order; a spec that fails to load is skipped, not fatal.
        for (final FontSpec fontSpec : array) {
            Font font;
            // systemfont URIs go to getFontFromTypeface, which throws here. The catch below takes
            // only IOException, so that exception reaches the caller.
            if (Objects.equals(fontSpec.uri.getScheme(), "systemfont")) {
                font = this.getFontFromTypeface(fontSpec);
            }
            else {
                try {
                    final Uri a = fontSpec.uri;
                    final String e = fontSpec.variationSettings;
                    // The descriptor is opened read-only.
                    final ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(a, "r", null);
                    if (openFileDescriptor != null) {
                        try {
                            final Font.Builder builder2 = new Font.Builder(openFileDescriptor).setWeight(fontSpec.weight)
                                    .setSlant(fontSpec.italic ? 1 : 0).setTtcIndex(fontSpec.ttcIndex);
                            // TextUtils.isEmpty treats null as empty, so variation settings are
                            // applied only when present.
                            if (!TextUtils.isEmpty(e)) {
                                builder2.setFontVariationSettings(e);
                            }
                            font = builder2.build();
                        }
                        catch (Throwable t) {
                            // On a build failure the descriptor is still closed; a close error is
                            // attached as suppressed and the original is rethrown.
                            try {
                                openFileDescriptor.close();
                            }
                            catch (Throwable closeError) {
                                t.addSuppressed(closeError);
                            }
                            throw t;
                        }
                        openFileDescriptor.close();
                    }
                    else {
                        if (openFileDescriptor != null) {
                            openFileDescriptor.close();
                        }
                        // A null descriptor yields no font for this spec.
                        font = null;
                    }
                }
                catch (IOException ex) {
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", ex);
                    font = null;
                }
            }
            if (font != null) {
                // The first font that loads seeds the builder, and later fonts are added to it.
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                }
                else {
                    builder.addFont(font);
                }
            }
        }
        // Null when no spec produced a font, including an empty array.
        if (builder == null) {
            return null;
        }
        return builder.build();
    }
    
    public Font getFontFromTypeface(final FontSpec fontSpec) {
        throw new UnsupportedOperationException("Getting font from Typeface is not supported before API31");
    }
    
    public int mapStyleCode(final int n) {
        // Only 7 maps to 6; every other input maps to 3.
        return (n == 7) ? 6 : 3;
    }
    
    public void logMessage(final LogLevel logLevel, final String s) {
        Intrinsics.checkNotNullParameter(s, "msg");
        LogLevel.NONE.compareTo(logLevel);
    }
    
    /**
     * Returns the import URLs of the CSS file resolved against baseUrl, or an empty list when the
     * file cannot be read or parsed.
     */
    public List parseImportUrls(final File file, final String baseUrl) throws URISyntaxException {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        final CssSettings settings = new CssSettings();
        // Starts with the default charset and switches to a charset the file declares, if one is
        // found.
        Charset charset = CssSettings.DEFAULT_CHARSET;
        settings.charset = charset;
        final Logger logger = CssReader.LOG;
        final InputStreamProvider cssSource = new InputStreamProvider(file);
        Checks.notNull(cssSource, "InputStreamProvider");
        Checks.notNull(settings, "Settings");
        Stylesheet stylesheet = null;
        parse:
        {
            final Charset declared;
            try {
                declared = CssReader.getDeclaredCharset(cssSource);
            }
            catch (IllegalStateException ex) {
                // An IllegalStateException while detecting the charset abandons parsing, and the
                // method returns an empty list.
                break parse;
            }
            if (declared != null) {
                final Logger log = CssReader.LOG;
                if (log.isDebugEnabled()) {
                    log.debug("Reading CSS definition again with explicit charset '" + declared.name() + "'");
                }
                charset = declared;
            }
            // A null stream also leads to the empty list.
            final InputStream input = cssSource.openInputStream();
            if (input != null) {
                final PushbackStream value = (PushbackStream) BomDetector.detect(input).stream;
                Checks.notNull(charset, "Charset");
                final InputStreamReader inputStreamReader = new InputStreamReader(value, charset);
                try {
                    final CharStream charStream = new CharStream(inputStreamReader);
                    final ServiceRegistry serviceRegistry = CssReader.LOCK;
                    final ParserOptions single = (ParserOptions) serviceRegistry.lookup(new DefaultsLookup(0));
                    final ErrorHandlerHolder errorHandlerHolder = (ErrorHandlerHolder) serviceRegistry.lookup(new DefaultsLookup(2));
                    ParseResult result;
                    // A ParseException goes straight to the error handler. Any other exception is
                    // rewrapped as a ParseException with the same message first. Both leave result
                    // null, so no stylesheet is built.
                    try {
                        final TokenManager tokenManager = new TokenManager(charStream);
                        tokenManager.parserOptions = single;
                        final CssParser cssParser = new CssParser(tokenManager);
                        cssParser.parserOptions = single;
                        result = cssParser.parseStyleSheet();
                    }
                    catch (ParseException ex) {
                        ((ErrorHandler) errorHandlerHolder).handle(ex);
                        result = null;
                    }
                    catch (Exception ex2) {
                        final ParseException parseException = new ParseException(ex2.getMessage());
                        ((ErrorHandler) errorHandlerHolder).handle(parseException);
                        result = null;
                    }
                    if (result != null) {
                        // The conversion handler comes from the same registry as the parser
                        // options and the error handler.
                        stylesheet = CssConverter.toStylesheet((ConversionHandler) serviceRegistry.lookup(new DefaultsLookup(1)), result);
                    }
                }
                finally {
                    // The reader is closed even when parsing or conversion throws.
                    Closer.closeQuietly(inputStreamReader);
                }
            }
        }
        if (stylesheet == null) {
            // The shared empty instance is returned, not a fresh list.
            return EmptyList.INSTANCE;
        }
        final LinkedList list = new LinkedList<>();
        final ImportCollector collector = new ImportCollector(list, this, baseUrl);
        final ImportCollector visitor = new ImportCollector(collector);
        final ImportCollector inner = (ImportCollector) visitor.target;
        Checks.notNull(stylesheet, "CSS");
        Checks.notNull(visitor, "Visitor");
        inner.getClass();
        try {
            // Each import rule's URI is resolved against the base, in the order getAll yields the
            // rules; base "/css/main.css" with "fonts.css" gives "/css/fonts.css".
            for (final ImportRule importRule : (Iterable<ImportRule>) stylesheet.importRules.getAll()) {
                Intrinsics.checkNotNullParameter(importRule, "aImportRule");
                final LinkedList urls = (LinkedList) inner.target;
                final String baseUri = (String) inner.base;
                final String uri = importRule.location.uri;
                Intrinsics.checkNotNullExpressionValue(uri, "getURI(...)");
                // An invalid base throws URISyntaxException, and an invalid import URI throws
                // IllegalArgumentException; both propagate to the caller.
                final String resolved = new URI(baseUri).resolve(uri).toString();
                Intrinsics.checkNotNullExpressionValue(resolved, "toString(...)");
                urls.add(resolved);
            }
            // Namespace rules are walked without collecting anything.
            for (final PrefixedUrl prefixedUrl : (Iterable<PrefixedUrl>) stylesheet.namespaceRules.getAll()) {
            }
            // Each top-level rule is passed to the visitor, so whatever visitRule reports goes
            // through the collector that writes into list.
            final Iterator iterator3 = ((CommonsList) stylesheet.rules).getAll().iterator();
            while (iterator3.hasNext()) {
                CssVisitors.visitRule((Rule) iterator3.next(), visitor);
            }
        }
        finally {
            inner.getClass();
        }
        return list;
    }
}
