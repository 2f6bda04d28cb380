/*
 * Groups unrelated helpers: Koin definitions and ViewModel lookup, an ADB connect and auth
 * handshake over pc message streams, HTTP header readers, C-style escaping of byte strings, image
 * decoding with EXIF rotation, a bitrate calculation, a cache-directory marker and a cached
 * AudioManager. Instances carry an int kind. Kind 7 makes toString and hashCode use the simple
 * class name. Subclasses supply consume and encodeWith, and encode checks the input buffer before
 * handing it to encodeWith.
 */
package app.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.BackgroundExecutor;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.metadata.MetadataInputBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;

import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.HeadersBuilder;
import io.ktor.http.HttpHeaders;
import io.ktor.http.HttpMessage;
import io.ktor.http.HttpMessageBuilder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.RoundingMode;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.NullableSerializer;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.factory.KoinViewModelFactory;

public abstract class Helpers {

    /**
     * Shared by all callers of getAudioManager. It may be written from a BackgroundExecutor thread
     * while the caller holds the class lock.
     */
    public static AudioManager audioManager;
    public final int kind;

    /**
     * The key is the default-key prefix plus the class's qualified name, so the same store returns
     * one instance per ViewModel class. Local and anonymous classes have no qualified name and are
     * rejected before any lookup.
     */
    public static ViewModel createViewModel(KClass modelClass, ViewModelStore viewModelStore, CreationExtras extras, Scope scope) {
        fg.k_2.f(viewModelStore, "viewModelStore");
        fg.k_2.f(scope, "scope");
        KoinViewModelFactory factory = new KoinViewModelFactory(modelClass, scope, null, null);
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        modelClass.getQualifiedName();
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    /**
     * An existing marker is left untouched. A new one gets a single byte and a file-descriptor
     * sync, so it reaches storage before the method returns. A marker path that exists but is not
     * a regular file is an error.
     */
    public static void ensureWebCacheDir(File file) throws IOException {
        if (!file.isDirectory() && !file.mkdirs()) {
            throw new IOException("Cannot create web cache directory");
        }
        File marker = FilesKt.resolve(file, ".nx-web-incomplete");
        if (!marker.exists()) {
            FileOutputStream fileOutputStream = new FileOutputStream(marker);
            try {
                fileOutputStream.write(1);
                fileOutputStream.getFD().sync();
            } catch (Throwable error) {
                // The original error is rethrown after closeFinally has been given the stream and that
                // error.
                try {
                    throw error;
                } finally {
                    // closeFinally closes the stream and keeps the write or sync failure as the
                    // primary exception. A close failure is attached as suppressed rather than
                    // replacing it.
                    CloseableKt.closeFinally(fileOutputStream, error);
                }
            }
            fileOutputStream.close();
        } else if (!marker.isFile()) {
            throw new IOException("Web cache marker is not a file");
        }
    }

    /**
     * An empty ByteString reuses the shared empty array instead of allocating. Either way the
     * copied bytes are escaped by escapeByteArray.
     */
    public static String escapeProtoByteString(ByteString byteString) {
        int size = byteString.size();
        byte[] bytes;
        if (size == 0) {
            bytes = Internal.EMPTY_BYTE_ARRAY;
        } else {
            bytes = new byte[size];
            byteString.copyTo(bytes, 0);
        }
        return escapeByteArray(bytes);
    }

    /**
     * The extra spacing is the target height minus the paint's recommended line spacing. For
     * example, a target of 24 with font spacing 20 adds 4 pixels, and a target below 20 gives a
     * negative extra. A target equal to the font spacing leaves the view alone, and a negative
     * target throws.
     */
    public static void setLineSpacingToFont(TextView textView, int lineHeight) {
        if (lineHeight >= 0) {
            int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
            if (lineHeight != fontMetricsInt) {
                textView.setLineSpacing(lineHeight - fontMetricsInt, 1.0f);
            }
            return;
        }
        throw new IllegalArgumentException();
    }

    public static boolean startsWith(byte[] bytes, byte[] prefix) {
        // A null prefix never matches, and an empty prefix always matches. A bytes array shorter
        // than the prefix fails before any comparison.
        if (prefix == null || bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only these three error families are thrown again. Every other throwable returns normally, so
     * the caller can go on to handle or log it.
     */
    public static void rethrowFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw ((VirtualMachineError) throwable);
        } else if (throwable instanceof ThreadDeath) {
            throw ((ThreadDeath) throwable);
        } else if (throwable instanceof LinkageError) {
            throw ((LinkageError) throwable);
        }
    }

    /**
     * Registers a definition that builds a new instance on each request.
     */
    public static final KoinDefinition factory(Module module, KClass type, Function2 definition) {
        fg.k_2.f(module, "<this>");
        return createDefinition(type, definition, Kind.Factory, module, 72);
    }

    /**
     * Registers one shared singleton instance for the type.
     */
    public static KoinDefinition single(Module module, KClass type, Function2 definition) {
        fg.k_2.f(module, "<this>");
        return createDefinition(type, definition, Kind.Singleton, module, 8);
    }

    /**
     * Computes bits per second from a byte count and a duration in microseconds, rounded half up.
     * For example, 1,000,000 bytes over 8,000,000 µs gives 1,000,000. Non-positive inputs, or
     * results that do not fit in a positive int, return -2147483647.
     */
    public static int safeRatio(long bytes, long durationUs) {
        int result;
        if (bytes <= 0 || durationUs <= 0) {
            result = -2147483647;
        } else {
            long bitrate = Util.scaleLargeValue(bytes, 8000000L, durationUs, RoundingMode.HALF_UP);
            if (bitrate > 0 && bitrate <= Integer.MAX_VALUE) {
                result = (int) bitrate;
            } else {
                result = -2147483647;
            }
        }
        return result;
    }

    // 1314410051 is the CNXN command and 1213486401 the AUTH command of the ADB protocol.
    public static pc.a_2 connectAdb(pc.e_2 incoming, pc.e_2 outgoing, pc.b_2 keyPair, Socket socket, Function1 statusCallback, boolean requestAuthorization) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Opens with a CNXN message whose payload is the banner from pc.l_2.a.
        byte[] banner = pc.l_2.a;
        outgoing.k(1314410051, 16777216, 1048576, banner.length, banner);
        pc.c_2 message = incoming.g();
        // If the device answers with AUTH, only auth type 1 is accepted. Its payload is signed
        // with the private key after the pc.b_2.c prefix is fed to the cipher, and the signature
        // is sent back as AUTH type 2.
        if (message.a == 1213486401) {
            byte[] publicKey = keyPair.b;
            if (message.b != 1) {
                throw new IllegalStateException(("Unsupported auth type: " + message).toString());
            }
            Cipher instance = Cipher.getInstance("RSA/ECB/NoPadding");
            instance.init(1, keyPair.a);
            instance.update(pc.b_2.c);
            byte[] signature = instance.doFinal(message.e, 0, message.d);
            fg.k_2.e(signature, "doFinal(...)");
            outgoing.k(1213486401, 2, 0, signature.length, signature);
            message = incoming.g();
            // A second AUTH means the signature was not accepted. Without requestAuthorization the
            // caller is told and the connection fails. Otherwise the public key is sent as AUTH
            // type 3, which waits for the user, and the next message is read.
            if (message.a == 1213486401) {
                if (!requestAuthorization) {
                    statusCallback.invoke("authorization_required");
                    throw new IOException("ADB key not authorized; explicit reconnect is required to request a dialog");
                }
                if (publicKey.length == 0) {
                    throw new IOException("ADB public key is missing; existing private key was preserved");
                }
                statusCallback.invoke("awaiting_user_authorization");
                outgoing.k(1213486401, 3, 0, publicKey.length, publicKey);
                message = incoming.g();
            }
        }
        // After any auth exchange, the handshake succeeds only when the last message is CNXN.
        if (message.a != 1314410051) {
            throw new IOException("Connection failed: " + message);
        }
        byte[] payload = message.e;
        String str = new String(payload, Charsets.UTF_8);
        // Parses the text after "device::", or the whole payload if that marker is absent, as
        // ";"-separated key=value pairs. Fields that do not split into exactly two parts are
        // dropped, and toMap keeps the last value of a repeated key. For example,
        // "device::ro.product.name=x;features=shell_v2,cmd" yields features {shell_v2, cmd}.
        Iterable fields = StringsKt.split(StringsKt.substringAfter(str, "device::", str), new String[]{";"}, false, 0);
        ArrayList keyValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
        for (String field : (Iterable<String>) fields) {
            keyValues.add(StringsKt.split(field, new String[]{"="}, false, 0));
        }
        ArrayList pairs = new ArrayList<>();
        for (List parts : (ArrayList<List>) keyValues) {
            Pair pair;
            if (parts.size() != 2) {
                pair = null;
            } else {
                pair = new Pair(parts.get(0), parts.get(1));
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        Map properties = MapsKt.toMap(pairs);
        if (!properties.containsKey("features")) {
            throw new IOException("Failed to parse features from connection string: ".concat(str));
        }
        Set features = CollectionsKt.toSet(StringsKt.split((CharSequence) MapsKt.getValue(properties, "features"), new String[]{","}, false, 0));
        return new pc.a_2(incoming, outgoing, socket, features, message.c);
    }

    /**
     * Returns null when the header is absent or is not a valid long.
     */
    public static final Long getContentLength(HttpMessage response) {
        Long length;
        fg.k_2.f(response, "<this>");
        Headers headers = response.getHeaders();
        List list = HttpHeaders.INSTANCE.getUnsafeHeadersList();
        String headerValue = headers.get("Content-Length");
        if (headerValue != null) {
            length = StringsKt.toLongOrNull(headerValue);
        } else {
            length = null;
        }
        return length;
    }

    /**
     * Returns null when the request has no Content-Type header. Otherwise it returns the parsed
     * header value.
     */
    public static final ContentType getContentType(HttpMessageBuilder message) {
        ContentType contentType;
        fg.k_2.f(message, "<this>");
        HeadersBuilder headers = message.getHeaders();
        List list = HttpHeaders.INSTANCE.getUnsafeHeadersList();
        String headerValue = headers.get("Content-Type");
        if (headerValue != null) {
            ContentType any = ContentType.Companion.getAny();
            contentType = ContentType.Companion.parse(headerValue);
        } else {
            contentType = null;
        }
        return contentType;
    }

    /**
     * An int[] is widened into a new long[]. A long[] is returned as the same array. Any other
     * type, including null, gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] ints = (int[]) serializable;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            return longs;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }

    /**
     * Every definition uses the root scope qualifier. The kind's ordinal (0, 1 or 2) picks the
     * instance factory, any other ordinal throws, and the factory is added to the module before it
     * is returned.
     */
    public static KoinDefinition createDefinition(KClass type, Function2 definition, Kind kind, Module module, int flags) {
        Qualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        fg.k_2.f(scopeQualifier, "scopeQualifier");
        fg.k_2.f(module, "module");
        BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, type, null, definition, kind, CollectionsKt.emptyList());
        InstanceFactory instanceFactory;
        int ordinal = kind.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    instanceFactory = new ScopedInstanceFactory(beanDefinition, true);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                instanceFactory = new FactoryInstanceFactory(beanDefinition);
            }
        } else {
            instanceFactory = new SingleInstanceFactory(beanDefinition);
        }
        // The factory is indexed under the definition's primary type in the module before the
        // definition wrapper is returned.
        module.indexPrimaryType(instanceFactory);
        return new KoinDefinition(module, instanceFactory);
    }

    /**
     * With a maxSize, a bounds-only decode reads the dimensions, and the sample size then doubles
     * until the longer side fits. For example, 4000 px against 1000 gives 4000→2000→1000, so the
     * sample size is 4. A maxSize of -1 decodes at full size.
     */
    public static Bitmap decodeOriented(byte[] data, int length, int maxSize) throws IOException {
        BitmapFactory.Options options;
        if (maxSize != -1) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, length, options);
            int max = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (max > maxSize) {
                options.inSampleSize *= 2;
                max /= 2;
            }
        } else {
            options = null;
        }
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (options != null) {
            options.inSampleSize = 1;
        }
        if (decodeByteArray != null) {
            int orientation = 1;
            androidx.exifinterface.media.ExifInterface exif;
            try (InputStream stream = new ByteArrayInputStream(data)) {
                exif = new androidx.exifinterface.media.ExifInterface(stream);
            }
            // Orientation is read from EXIF in the same bytes, defaulting to 1. Values 3 and 4 map
            // to 180°, 5 and 8 to 270°, and 6 and 7 to 90°. Only rotation is applied, so the
            // mirrored values 4, 5 and 7 are not flipped.
            orientation = exif.getAttributeInt("Orientation", orientation);
            int rotation = 0;
            switch (orientation) {
                case 3:
                case 4:
                    rotation = 180;
                    break;
                case 5:
                case 8:
                    rotation = 270;
                    break;
                case 6:
                case 7:
                    rotation = 90;
                    break;
                default:
                    break;
            }
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate((float) rotation);
                return Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);
            }
            return decodeByteArray;
        } else {
            // A null bitmap from BitmapFactory means the bytes could not be decoded. It is
            // reported as a malformed-container ParserException.
            throw ParserException.createForMalformedContainer("Could not decode image data", new IllegalStateException());
        }
    }

    public Helpers(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Kind 7 uses the Kotlin simple class name. hashCode follows the same rule, so the two
        // stay consistent.
        switch (this.kind) {
            case 7:
                String str = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
                fg.k_2.c(str);
                return str;
            default:
                return super.toString();
        }
    }

    /**
     * encodeWith receives a buffer at position 0, backed by an accessible array with offset 0.
     * Subclasses can therefore read the backing array directly from index 0. A null data buffer
     * throws NullPointerException on getClass.
     */
    public Metadata encode(MetadataInputBuffer inputBuffer) {
        ByteBuffer byteBuffer = inputBuffer.data;
        byteBuffer.getClass();
        Assertions.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return encodeWith(inputBuffer, byteBuffer);
    }

    /**
     * Two nulls are equal. A null obj never equals a non-null str, and a non-null obj delegates to
     * its own equals.
     */
    public static boolean equalsNullable(Object obj, String str) {
        return obj == null ? str == null : obj.equals(str);
    }

    /**
     * Uses the same escaping rules as escapeByteArray, applied to the datastore ByteString one
     * byte at a time.
     */
    public static String escapeByteString(androidx.datastore.preferences.protobuf.ByteString byteString) {
        StringBuilder builder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte value = byteString.byteAt(i);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                if (value >= 32 && value <= 126) {
                                    builder.append((char) value);
                                    break;
                                } else {
                                    // Octal escape for non-printable bytes
                                    builder.append('\\');
                                    builder.append((char) (((value >>> 6) & 3) + 48));
                                    builder.append((char) (((value >>> 3) & 7) + 48));
                                    builder.append((char) ((value & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    /**
     * Quote, apostrophe and backslash are escaped with a backslash. Bytes 7 to 13 become \a, \b,
     * \t, \n, \v, \f and \r. Printable ASCII from 32 to 126 is copied as is. All other bytes
     * become three octal digits. For example, 27 gives \033, and -1, which is 0xFF, gives \377
     * because the masks take only the low 8 bits after sign extension.
     */
    public static String escapeByteArray(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            byte value = bytes[i];
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                if (value >= 32 && value <= 126) {
                                    builder.append((char) value);
                                    break;
                                } else {
                                    // Octal escape for non-printable bytes
                                    builder.append('\\');
                                    builder.append((char) (((value >>> 6) & 3) + 48));
                                    builder.append((char) (((value >>> 3) & 7) + 48));
                                    builder.append((char) ((value & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    /**
     * The method is synchronized, so a caller that blocks waiting for BackgroundExecutor holds the
     * class lock, and other callers wait as well.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            audioManager = null;
        }
        AudioManager cached = audioManager;
        if (cached != null) {
            return cached;
        }
        Looper myLooper = Looper.myLooper();
        // Threads whose looper is not the main one fetch the service on BackgroundExecutor and
        // block until the condition opens. The main thread and threads without a looper fetch it
        // directly.
        if (myLooper != null && myLooper != Looper.getMainLooper()) {
            // Fetch the service on another thread and block until it is available
            ConditionVariable condition = new ConditionVariable();
            // The worker stores into the shared field before opening the condition. The read after
            // blockUninterruptible therefore sees the fetched service, and interrupts do not end
            // the wait early.
            BackgroundExecutor.get().execute(() -> { audioManager = (AudioManager) applicationContext.getSystemService("audio"); condition.open(); });
            condition.blockUninterruptible();
            AudioManager loaded = audioManager;
            // A null service from getSystemService throws NullPointerException here instead of
            // being returned.
            loaded.getClass();
            return loaded;
        }
        AudioManager systemService = (AudioManager) applicationContext.getSystemService("audio");
        audioManager = systemService;
        systemService.getClass();
        return systemService;
    }

    /**
     * A serializer whose descriptor is already nullable is returned unchanged, so it is never
     * wrapped twice.
     */
    public static final KSerializer wrapIfNeeded(KSerializer serializer) {
        fg.k_2.f(serializer, "<this>");
        if (serializer.getDescriptor().isNullable()) {
            return serializer;
        }
        return new NullableSerializer(serializer);
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 7:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    public abstract void consume(String value);

    /**
     * Called by encode only after the buffer checks there have passed. data is the same buffer as
     * inputBuffer.data.
     */
    public abstract Metadata encodeWith(MetadataInputBuffer inputBuffer, ByteBuffer data);
}
