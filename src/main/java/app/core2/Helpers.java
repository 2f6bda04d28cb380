package app.core2;

import a2.c1_2;
import a2.f1_2;
import a2.m0_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.window.BackEvent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import com.google.protobuf.z_2;

import f1.f0_2;
import f1.h0_2;

import i1.j0_2;

import i5.k1_2;

import ih.z0_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.RoundingMode;
import java.net.Socket;
import java.nio.Buffer;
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

import nd.w_2;

import ng.v_2;

import qf.u_2;

import t7.a1_2;

import http.t1_2;

/**
 * Static helpers plus an abstract base whose toString and hashCode change only when kind is 7;
 * every other kind keeps the Object behaviour.
 */
public abstract class Helpers {

    public static AudioManager audioManager;
    public static a1_2 sharedSessionRepository;
    public final int kind;

    /**
     * The store key is the fixed prefix plus the class's qualified name, so repeated calls for one
     * class and store return the instance already held there.
     */
    public static ViewModel createViewModel(fg.f_2 modelClass, ViewModelStore viewModelStore, c1.b_2 extras, ij.a_2 scope) {
        fg.k_2.f(viewModelStore, "viewModelStore");
        fg.k_2.f(scope, "scope");
        ih.s_2 factory = new ih.s_2(modelClass, scope);
        c1_2 provider = new c1_2(viewModelStore, factory, extras);
        modelClass.c();
        String qualifiedName = modelClass.c();
        // Local and anonymous classes have no qualified name, so no stable key can be built for
        // them.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return provider.v(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    /**
     * Creates the directory if needed and makes sure a one-byte marker file exists inside it; an
     * existing marker is left untouched.
     */
    public static void ensureWebCacheDir(File file) throws IOException {
        if (!file.isDirectory() && !file.mkdirs()) {
            throw new IOException("Cannot create web cache directory");
        }
        File marker = ag.k_2.Y(file, ".nx-web-incomplete");
        if (!marker.exists()) {
            FileOutputStream fileOutputStream = new FileOutputStream(marker);
            try {
                fileOutputStream.write(1);
                // Syncing forces the marker byte to storage before the method returns, so it
                // survives a crash right afterwards.
                fileOutputStream.getFD().sync();
            } catch (Throwable error) {
                // The original error is rethrown after t1_2.k has been given the stream and that
                // error.
                try {
                    throw error;
                } finally {
                    t1_2.k(fileOutputStream, error);
                }
            }
            fileOutputStream.close();
        } else if (!marker.isFile()) {
            throw new IOException("Web cache marker is not a file");
        }
    }

    public static String escapeProtoByteString(com.google.protobuf.f_2 byteString) {
        int size = byteString.size();
        byte[] bytes;
        if (size == 0) {
            bytes = z_2.a;
        } else {
            bytes = new byte[size];
            byteString.e(bytes, size);
        }
        return escapeByteArray(bytes);
    }

    /**
     * Adds spacing so each line is lineHeight pixels instead of the font's own height; e.g.
     * lineHeight 24 with a font height of 19 adds 5, and 16 adds -3. A negative lineHeight throws
     * IllegalArgumentException.
     */
    public static void setLineSpacingToFont(TextView textView, int lineHeight) {
        if (lineHeight >= 0) {
            int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
            // When the heights already match, the current spacing is left as it is.
            if (lineHeight != fontMetricsInt) {
                textView.setLineSpacing(lineHeight - fontMetricsInt, 1.0f);
            }
            return;
        }
        throw new IllegalArgumentException();
    }

    public static boolean startsWith(byte[] bytes, byte[] prefix) {
        // A null prefix never matches, an empty prefix always does, and bytes must not be null.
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
     * Rethrows errors a caller must not swallow and returns normally for anything else, so the
     * caller can handle the rest.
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

    public static int resolveSize(c5.c_2 dimension, c5.g_2 scale) {
        // A pixel dimension is used as is. Otherwise ordinal 0 of scale yields Integer.MIN_VALUE
        // and ordinal 1 yields Integer.MAX_VALUE, which packSize passes through unclamped; other
        // ordinals throw.
        if (dimension instanceof c5.a_2) {
            return ((c5.a_2) dimension).a;
        }
        int ordinal = scale.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Integer.MAX_VALUE;
            }
            throw new d9.a_2(7);
        }
        return Integer.MIN_VALUE;
    }

    public static final t3.b_2 toBackEventCompat(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        long frameTimeMillis;
        // BackEvent only has getFrameTimeMillis from API 36; older releases report a frame time of
        // 0.
        if (Build.VERSION.SDK_INT >= 36) {
            frameTimeMillis = backEvent.getFrameTimeMillis();
        } else {
            frameTimeMillis = 0L;
        }
        return new t3.b_2(swipeEdge, progress, touchX, touchY, frameTimeMillis);
    }

    public static final yi.d_2 factory(cj.a_2 module, fg.f_2 type, eg.p_2 definition) {
        fg.k_2.f(module, "<this>");
        return createDefinition(type, definition, yi.c_2.Factory, module, 72);
    }

    public static yi.d_2 single(cj.a_2 module, fg.f_2 type, eg.p_2 definition) {
        fg.k_2.f(module, "<this>");
        return createDefinition(type, definition, yi.c_2.Singleton, module, 8);
    }

    public static int safeRatio(long bytes, long durationUs) {
        int result;
        // Non-positive byte counts or durations, and any result outside 1..Integer.MAX_VALUE,
        // yield -2147483647, one above Integer.MIN_VALUE.
        if (bytes <= 0 || durationUs <= 0) {
            result = -2147483647;
        } else {
            long bitrate = j0_2.V(bytes, 8000000L, durationUs, RoundingMode.HALF_UP);
            if (bitrate > 0 && bitrate <= Integer.MAX_VALUE) {
                result = (int) bitrate;
            } else {
                result = -2147483647;
            }
        }
        return result;
    }

    // Packs the width into the high 32 bits and the height into the low 32 bits.
    public static final long packSize(int width, int height, c5.h size, c5.g_2 scale, c5.h maxSize) {
        // Unless size is c5.h.c, width and height are replaced by the resolved size. Each side is
        // then capped only when the maximum is a pixel value and the side is a real size; e.g.
        // width 4000 with a max of 2048 becomes 2048, while the MIN_VALUE and MAX_VALUE sentinels
        // pass through.
        int maxWidth;
        int maxHeight;
        if (!fg.k_2.b(size, c5.h.c)) {
            width = resolveSize(size.a, scale);
            height = resolveSize(size.b, scale);
        }
        c5.c_2 maxWidthDimension = maxSize.a;
        c5.c_2 maxHeightDimension = maxSize.b;
        if ((maxWidthDimension instanceof c5.a_2) && width != Integer.MIN_VALUE && width != Integer.MAX_VALUE && (maxWidth = ((c5.a_2) maxWidthDimension).a) <= width) {
            width = maxWidth;
        }
        if ((maxHeightDimension instanceof c5.a_2) && height != Integer.MIN_VALUE && height != Integer.MAX_VALUE && (maxHeight = ((c5.a_2) maxHeightDimension).a) <= height) {
            height = maxHeight;
        }
        // The height is masked to 32 bits so a negative value cannot overwrite the width in the
        // high half.
        return ((long) width << 32) | (height & 4294967295L);
    }

    /**
     * Ratios are computed per axis; e.g. 400x200 into 100x100 gives 0.25 and 0.5, so ordinal 0
     * returns 0.5 and ordinal 1 returns 0.25. A zero source side gives an infinite or NaN ratio
     * rather than an exception.
     */
    public static final double scaleFactor(int srcWidth, int srcHeight, int dstWidth, int dstHeight, c5.g_2 scale) {
        double widthPercent = (double) dstWidth / srcWidth;
        double heightPercent = (double) dstHeight / srcHeight;
        int ordinal = scale.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Math.min(widthPercent, heightPercent);
            }
            throw new d9.a_2(7);
        }
        return Math.max(widthPercent, heightPercent);
    }

    // 1314410051 is the CNXN command and 1213486401 the AUTH command of the ADB protocol.
    public static pc.a_2 connectAdb(pc.e_2 incoming, pc.e_2 outgoing, pc.b_2 keyPair, Socket socket, bd.d_2 statusCallback, boolean requestAuthorization) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The handshake opens with CNXN carrying the banner, and the reply decides whether
        // authentication is needed.
        byte[] banner = pc.l_2.a;
        outgoing.k(1314410051, 16777216, 1048576, banner.length, banner);
        pc.c_2 message = incoming.g();
        if (message.a == 1213486401) {
            byte[] publicKey = keyPair.b;
            // Only an AUTH message whose first argument is 1 is handled; any other argument stops
            // the handshake.
            if (message.b != 1) {
                throw new IllegalStateException(("Unsupported auth type: " + message).toString());
            }
            // Mode 1 is Cipher.ENCRYPT_MODE. Raw RSA with the private key runs over pc.b_2.c
            // followed by the first message.d bytes of the payload, and the result is sent back as
            // the signature.
            Cipher instance = Cipher.getInstance("RSA/ECB/NoPadding");
            instance.init(1, keyPair.a);
            instance.update(pc.b_2.c);
            byte[] signature = instance.doFinal(message.e, 0, message.d);
            fg.k_2.e(signature, "doFinal(...)");
            outgoing.k(1213486401, 2, 0, signature.length, signature);
            message = incoming.g();
            // A second AUTH means the signature was not accepted. The public key is sent only when
            // requestAuthorization is set, and the status callback is told which case applies.
            if (message.a == 1213486401) {
                if (!requestAuthorization) {
                    statusCallback.invoke("authorization_required");
                    throw new IOException("ADB key not authorized; explicit reconnect is required to request a dialog");
                }
                // An empty public key fails here, before anything is sent.
                if (publicKey.length == 0) {
                    throw new IOException("ADB public key is missing; existing private key was preserved");
                }
                statusCallback.invoke("awaiting_user_authorization");
                outgoing.k(1213486401, 3, 0, publicKey.length, publicKey);
                message = incoming.g();
            }
        }
        // Whichever path was taken, the final reply must be CNXN or the connection is rejected.
        if (message.a != 1314410051) {
            throw new IOException("Connection failed: " + message);
        }
        byte[] payload = message.e;
        String str = new String(payload, ng.a_2.a);
        // The text after "device::" holds ';'-separated key=value fields; e.g.
        // "device::ro.x=1;features=shell_v2,cmd" yields the feature set {shell_v2, cmd}. Fields
        // that do not split into exactly two parts are dropped, and a missing features key is an
        // error.
        Iterable fields = ng.o_2.s0(ng.o_2.y0(str, "device::", str), new String[]{";"}, 6);
        ArrayList keyValues = new ArrayList<>(qf.m_2.v0(fields, 10));
        for (String field : (Iterable<String>) fields) {
            keyValues.add(ng.o_2.s0(field, new String[]{"="}, 6));
        }
        ArrayList pairs = new ArrayList<>();
        for (List parts : (ArrayList<List>) keyValues) {
            pf.h pair;
            if (parts.size() != 2) {
                pair = null;
            } else {
                pair = new pf.h(parts.get(0), parts.get(1));
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        Map properties = u_2.R(pairs);
        if (!properties.containsKey("features")) {
            throw new IOException("Failed to parse features from connection string: ".concat(str));
        }
        Set features = qf.k_2.c1(ng.o_2.s0((CharSequence) u_2.N(properties, "features"), new String[]{","}, 6));
        return new pc.a_2(incoming, outgoing, socket, features, message.c);
    }

    public static final Long getContentLength(kd.c_2 response) {
        Long length;
        fg.k_2.f(response, "<this>");
        ud.j_2 headers = response.a();
        List list = nd.u_2.a;
        String headerValue = headers.e("Content-Length");
        // An absent header returns null.
        if (headerValue != null) {
            length = v_2.X(headerValue);
        } else {
            length = null;
        }
        return length;
    }

    public static final nd.h getContentType(w_2 message) {
        nd.h contentType;
        fg.k_2.f(message, "<this>");
        b9.a_2 headers = message.a();
        List list = nd.u_2.a;
        String headerValue = headers.i("Content-Type");
        // An absent header returns null.
        if (headerValue != null) {
            nd.h any = nd.h.f;
            contentType = nd.d_2.a(headerValue);
        } else {
            contentType = null;
        }
        return contentType;
    }

    public static long[] toLongArray(Serializable serializable) {
        // An int[] is widened into a new array, a long[] is returned as the same array, and any
        // other type gives null.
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

    public static m6.b_2 buildComponent(String name, String version) {
        r7.a_2 libraryVersion = new r7.a_2(name, version);
        m6.a_2 builder = m6.b_2.a(r7.a_2.class);
        builder.e = 1;
        builder.f = new f1_2(16, libraryVersion);
        return builder.b();
    }

    /**
     * Every definition uses the scope qualifier gj.a_2.e. The kind's ordinal (0, 1 or 2) picks the
     * instance factory, any other ordinal throws, and the factory is added to the module before it
     * is returned.
     */
    public static yi.d_2 createDefinition(fg.f_2 type, eg.p_2 definition, yi.c_2 kind, cj.a_2 module, int flags) {
        fj.b_2 scopeQualifier = gj.a_2.e;
        fg.k_2.f(scopeQualifier, "scopeQualifier");
        fg.k_2.f(module, "module");
        yi.a_2 beanDefinition = new yi.a_2(scopeQualifier, type, definition, kind);
        aj.b_2 instanceFactory;
        int ordinal = kind.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    instanceFactory = new aj.d_2(beanDefinition);
                } else {
                    throw new d9.a_2(7);
                }
            } else {
                instanceFactory = new aj.a_2(beanDefinition);
            }
        } else {
            instanceFactory = new aj.e_2(beanDefinition);
        }
        module.a(instanceFactory);
        return new yi.d_2(module, instanceFactory);
    }

    public static Bitmap decodeOriented(byte[] data, int length, int maxSize) throws IOException {
        BitmapFactory.Options options;
        // maxSize -1 decodes at full size. Otherwise a bounds-only pass reads the dimensions, and
        // the sample size doubles until the longest side fits; e.g. 4000 px with maxSize 1000
        // gives a sample size of 4.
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
            x0.g_2 exif;
            // EXIF is read from the whole data array, not only the first length bytes.
            try (InputStream stream = new ByteArrayInputStream(data)) {
                exif = new x0.g_2(stream);
            }
            x0.c_2 attribute = exif.c("Orientation");
            if (attribute != null) {
                try {
                    // An unparsable orientation keeps the default of 1, which applies no rotation.
                    orientation = attribute.e(exif.f);
                } catch (NumberFormatException unused) {
                }
            }
            int rotation = 0;
            // EXIF orientations 3 and 4 rotate by 180, 6 and 7 by 90, and 5 and 8 by 270; any
            // other value returns the decoded bitmap unchanged.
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
            // A failed decode throws instead of returning null.
            throw h0_2.a(new IllegalStateException(), "Could not decode image data");
        }
    }

    public Helpers(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                String str = fg.u_2.a(getClass()).d();
                fg.k_2.c(str);
                return str;
            default:
                return super.toString();
        }
    }

    public f0_2 encode(s2.c_2 inputBuffer) {
        ByteBuffer byteBuffer = inputBuffer.j;
        byteBuffer.getClass();
        // The buffer must start at position 0 and be backed by an array at offset 0, so the buffer
        // and its backing array share the same indices.
        x3.q_2.i(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return encodeWith(inputBuffer, byteBuffer);
    }

    public boolean accepts(k1_2 item) {
        return true;
    }

    public static boolean equalsNullable(Object obj, String str) {
        // Two nulls are equal; a null obj never equals a non-null string.
        return obj == null ? str == null : obj.equals(str);
    }

    /**
     * Escapes bytes as C-style text. Quote, apostrophe and backslash get a backslash, bytes 7 to
     * 13 use letter escapes, bytes 32 to 126 are kept, and all others become three octal digits.
     */
    public static String escapeByteString(androidx.datastore.preferences.protobuf.h byteString) {
        StringBuilder builder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte value = byteString.b(i);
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
                                    // The masks drop the sign extension of negative bytes; e.g.
                                    // byte -128 gives the digits 2, 0, 0, written as \200, and -1
                                    // is written as \377.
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
     * Applies the same escaping as escapeByteString, over a plain array.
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

    public static m6.b_2 buildContextRegistration(String name, r7.d_2 extractor) {
        m6.a_2 builder = m6.b_2.a(r7.a_2.class);
        builder.e = 1;
        builder.a(m6.j_2.a(Context.class));
        builder.f = new m0_2(6, name, extractor);
        return builder.b();
    }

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
        // Threads whose looper is not the main one fetch the service on i1.a_2.f() and block until
        // the condition opens. The main thread and threads without a looper fetch it directly.
        if (myLooper != null && myLooper != Looper.getMainLooper()) {
            // Fetch the service on another thread and block until it is available
            i1.h condition = new i1.h();
            i1.a_2.f().execute(new a0.j_2(7, applicationContext, condition));
            condition.a();
            AudioManager loaded = audioManager;
            loaded.getClass();
            return loaded;
        }
        AudioManager systemService = (AudioManager) applicationContext.getSystemService("audio");
        audioManager = systemService;
        systemService.getClass();
        return systemService;
    }

    public static String guessMimeType(String url) {
        if (ng.o_2.h0(url)) {
            return null;
        }
        String path = ng.o_2.C0(ng.o_2.C0(url, '#'), '?');
        String extension = ng.o_2.z0(ng.o_2.z0(path, '/', path), '.', "");
        if (ng.o_2.h0(extension)) {
            return null;
        }
        // Locale.ROOT keeps the lower-casing independent of the device locale.
        String lowerCase = extension.toLowerCase(Locale.ROOT);
        fg.k_2.e(lowerCase, "toLowerCase(...)");
        // The table h5.h.a is consulted first; only extensions missing from it fall back to
        // MimeTypeMap. A blank URL or extension gives null.
        String mimeType = (String) h5.h.a.get(lowerCase);
        if (mimeType == null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase);
        }
        return mimeType;
    }

    public static final eh.a_2 wrapIfNeeded(eh.a_2 serializer) {
        fg.k_2.f(serializer, "<this>");
        if (serializer.getDescriptor().c()) {
            return serializer;
        }
        return new z0_2(serializer);
    }

    public static final void refreshSharedSession() {
        try {
            // The repository is looked up once and cached. If the lookup throws, the field stays
            // null and the next call tries again.
            if (sharedSessionRepository == null) {
                j6.f_2 app = j6.f_2.b();
                app.a();
                sharedSessionRepository = (a1_2) ((t7.i_2) (t7.r_2) app.d.a(t7.r_2.class)).o.get();
            }
            a1_2 repository = sharedSessionRepository;
            if (repository.i) {
                repository.b();
            }
        } catch (Exception ignored) {
            // Failures are deliberately ignored.
        }
    }

    public static final void readFromSource(bh.i_2 source, eg.l_2 block) {
        fg.k_2.f(source, "<this>");
        fg.k_2.f(block, "block");
        // Hands the head segment's readable bytes to block as a ByteBuffer, then skips exactly the
        // bytes the block advanced. E.g. a segment with b 10 and c 50 gives position 10 and limit
        // 50, and a block that stops at 25 consumes 15.
        bh.a_2 buffer = source.d();
        if (!buffer.v()) {
            bh.g_2 segment = buffer.f;
            fg.k_2.c(segment);
            byte[] data = segment.a;
            int start = segment.b;
            Buffer byteBuffer = ByteBuffer.wrap(data, start, segment.c - start);
            fg.k_2.c(byteBuffer);
            block.invoke(byteBuffer);
            int read = byteBuffer.position() - start;
            if (read != 0) {
                if (read >= 0) {
                    // Moving the position backwards, or beyond what segment.b() reports, throws
                    // instead of skipping.
                    if (read <= segment.b()) {
                        buffer.skip((long) read);
                    } else {
                        throw new IllegalStateException("Returned too many bytes");
                    }
                } else {
                    throw new IllegalStateException("Returned negative read bytes count");
                }
            }
        } else {
            throw new IllegalArgumentException("Buffer is empty");
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 7:
                // Kind 7 hashes its toString text, so hashCode stays in line with toString.
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    public abstract void consume(String value);

    public abstract f0_2 encodeWith(s2.c_2 inputBuffer, ByteBuffer data);
}
