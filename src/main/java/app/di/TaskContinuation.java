package app.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.store.d1_2;

import qg.a0_2;
import qg.b1_2;
import qg.v1_2;
import qg.y_2;

import ua.callalin.stream.R;
import ua.callalin.stream.ui.MainActivity;
import ua.callalin.stream.ui.view.controls.TvButton;

import http.t1_2;

import app.adb.AdbService;
import app.adb.ConnectionState;
import adbcheck.AppAdbSource;
import app.alarm.ActivationPhase;
import alarm.schedule.AlarmScheduler;
import alarm.schedule.VideoScheduler;
import app.ui.controller.BindingFragment;
import appinfo.AppInfoProvider;
import apps.AppContextProvider;
import apps.InstalledApp;
import cache.CacheEntryImpl;
import content.ContentSource;
import databinding.DownloadOverlayBinding;
import databinding.ProgressOverlayBinding;
import databinding.SetupAdbBinding;
import app.download.DownloadProgress;
import downloads.DownloadFragment;
import launch.LaunchIntents;
import media.integrity.ByteSource;
import media.integrity.OpenFile;
import media.integrity.ReceiptFiles;
import app.home.AppAdapter;
import app.home.MenuFragment;
import overlay.download.DownloadOverlayFragment;
import app.playlist2.ContentItem;
import app.playlist2.Schema;
import playlist.SchemaItem;
import render.PlaylistItem;
import app.richtext.RichTextFormatter;
import app.scheduler.ScreenshotSchedule;
import setup.SetupAdbFragment;
import setup.SetupLinkHandler;
import setupcheck.SetupCheck;
import setup.SetupStep;
import sorting.FileNameComparator;
import storage.AtomicFile;
import ui.ViewRunnable;
import ui.overlay.OverlayDownloadFragment;
import update.UpdateDone;
import update.UpdateDownloading;
import update.UpdateFailed;
import update.UpdateInstalling;
import update.UpdateState;
import update.UpdateTransferring;
import app.telemetry2.ByteSize;
import app.telemetry2.LogUtil;
import widget.cache.WidgetSnapshots;

public final class TaskContinuation extends vf.i_2 implements eg.p_2 {
    public Object arg;
    public final Object capture;
    public final int caseIndex;

    public TaskContinuation(Object arg, Object capture, tf.c_2 completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.arg = arg;
        this.capture = capture;
    }

    /**
     * Used by the cases that receive arg later from create. Until then arg stays null.
     */
    public TaskContinuation(Object capture, tf.c_2 completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.capture = capture;
    }

    // Renders the text as a QR code PNG into the target file and returns the file URI.
    private final Object encodeQrToFile(Object result) throws fd.a_2, IOException {
        // The text comes from arg and the target file from capture.
        File outFile = (File) this.capture;
        pf.a_2.e(result);
        Integer defaultMargin = Integer.valueOf(3);
        Map hints = qf.u_2.P(new pf.h(y7.b_2.MARGIN, defaultMargin));
        String contents = (String) this.arg;
        new k7.d_2(18);
        int[] alphanumericTable = d8.b_2.a;
        // Empty text is rejected before any mode choice.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        y7.b_2 errorCorrectionKey = y7.b_2.ERROR_CORRECTION;
        int errorCorrectionLevel;
        // Without an ERROR_CORRECTION hint the level is 1 (L).
        if (hints.containsKey(errorCorrectionKey)) {
            String levelName = hints.get(errorCorrectionKey).toString();
            if (levelName == null) {
                throw new NullPointerException("Name is null");
            }
            if (levelName.equals("L")) {
                errorCorrectionLevel = 1;
            } else if (levelName.equals("M")) {
                errorCorrectionLevel = 2;
            } else if (levelName.equals("Q")) {
                errorCorrectionLevel = 3;
            } else if (levelName.equals("H")) {
                errorCorrectionLevel = 4;
            } else {
                throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel."
                        .concat(levelName));
            }
        } else {
            errorCorrectionLevel = 1;
        }
        // Without a hint the margin is 4 modules. The hint map built above sets 3.
        y7.b_2 marginKey = y7.b_2.MARGIN;
        int margin;
        if (hints.containsKey(marginKey)) {
            margin = Integer.parseInt(hints.get(marginKey).toString());
        } else {
            margin = 4;
        }
        y7.b_2 charsetKey = y7.b_2.CHARACTER_SET;
        boolean hasCharset = hints.containsKey(charsetKey);
        String encoding;
        if (hasCharset) {
            encoding = hints.get(charsetKey).toString();
        } else {
            encoding = "ISO-8859-1";
        }
        boolean shiftJis = "Shift_JIS".equals(encoding);
        c8.a_2 byteMode = c8.a_2.BYTE;
        c8.a_2 mode;
        chooseMode: {
            onlyKanji: {
                if (shiftJis) {
                    byte[] bytes;
                    try {
                        bytes = contents.getBytes("Shift_JIS");
                    } catch (UnsupportedEncodingException e) {
                        break onlyKanji;
                    }
                    int length = bytes.length;
                    // Kanji needs an even byte length and every lead byte in 0x81..0x9F or
                    // 0xE0..0xEB. Otherwise the checks below choose the mode. This is only
                    // reachable with a CHARACTER_SET hint of Shift_JIS, because the default
                    // charset is ISO-8859-1.
                    if (length % 2 == 0) {
                        for (int i = 0; i < length; i += 2) {
                            int leadByte = bytes[i] & 0xff;
                            if ((leadByte < 129 || leadByte > 159) && (leadByte < 224 || leadByte > 235)) {
                                break onlyKanji;
                            }
                        }
                        mode = c8.a_2.KANJI;
                        break chooseMode;
                    }
                }
            }
            boolean hasNumeric = false;
            boolean hasAlphanumeric = false;
            // Digits alone give numeric mode, and digits plus table characters give alphanumeric.
            // Any other char forces byte mode for the whole string.
            for (int i = 0; i < contents.length(); i++) {
                char c = contents.charAt(i);
                if (c >= '0' && c <= '9') {
                    hasNumeric = true;
                } else if ((c < '`' ? alphanumericTable[c] : -1) != -1) {
                    hasAlphanumeric = true;
                } else {
                    mode = byteMode;
                    break chooseMode;
                }
            }
            if (hasAlphanumeric) {
                mode = c8.a_2.ALPHANUMERIC;
            } else if (hasNumeric) {
                mode = c8.a_2.NUMERIC;
            } else {
                mode = byteMode;
            }
        }
        int[] countBitsTable = mode.f;
        z7.a_2 headerBits = new z7.a_2();
        // An ECI header is written only for byte mode with an explicit charset the lookup knows.
        // The 4-bit indicator 7 comes before the 8-bit ECI value.
        if (mode == byteMode && hasCharset) {
            z7.c_2 eci = (z7.c_2) z7.c_2.i.get(encoding);
            if (eci != null) {
                headerBits.b(7, 4);
                headerBits.b(eci.f[0], 8);
            }
        }
        y7.b_2 gs1Key = y7.b_2.GS1_FORMAT;
        // A true GS1 hint adds the 4-bit FNC1 indicator 5 ahead of the mode.
        if (hints.containsKey(gs1Key) && Boolean.parseBoolean(hints.get(gs1Key).toString())) {
            headerBits.b(5, 4);
        }
        // The mode indicator is written last, so it directly precedes the character count.
        headerBits.b(mode.g, 4);
        z7.a_2 dataBits = new z7.a_2();
        // Case numbers are ordinals of c8.a_2, so reordering its constants changes which branch
        // runs. A mode without a branch throws.
        switch (mode.ordinal()) {
            case 1: {
                int length = contents.length();
                int i = 0;
                while (i < length) {
                    // Three digits pack into 10 bits, a trailing pair into 7 and a trailing single
                    // into 4. "12345" gives 123 in 10 bits and 45 in 7 bits, 17 bits in all.
                    int first = contents.charAt(i) - 48;
                    int third = i + 2;
                    if (third < length) {
                        dataBits.b((contents.charAt(i + 1) - 48) * 10 + first * 100 + (contents.charAt(third) - 48), 10);
                        i += 3;
                        continue;
                    }
                    if (++i < length) {
                        dataBits.b(first * 10 + (contents.charAt(i) - 48), 7);
                        i = third;
                        continue;
                    }
                    dataBits.b(first, 4);
                }
                break;
            }
            case 2: {
                int length = contents.length();
                int i = 0;
                while (i < length) {
                    char charAt = contents.charAt(i);
                    int value = charAt < '`' ? alphanumericTable[charAt] : -1;
                    if (value == -1) {
                        throw new fd.a_2();
                    }
                    int next = i + 1;
                    if (next < length) {
                        char charAt2 = contents.charAt(next);
                        int value2 = charAt2 < '`' ? alphanumericTable[charAt2] : -1;
                        if (value2 == -1) {
                            throw new fd.a_2();
                        }
                        // Two chars pack as first * 45 + second in 11 bits, and an odd last char
                        // takes 6 bits. Values 10 and 11 give 461.
                        dataBits.b(value * 45 + value2, 11);
                        i += 2;
                        continue;
                    }
                    dataBits.b(value, 6);
                    i = next;
                }
                break;
            }
            case 4: {
                byte[] bytes;
                try {
                    bytes = contents.getBytes(encoding);
                } catch (UnsupportedEncodingException e) {
                    throw new fd.a_2(e);
                }
                for (byte bt : bytes) {
                    dataBits.b(bt, 8);
                }
                break;
            }
            case 6: {
                byte[] bytes;
                try {
                    bytes = contents.getBytes("Shift_JIS");
                } catch (UnsupportedEncodingException e) {
                    throw new fd.a_2(e);
                }
                if (bytes.length % 2 != 0) {
                    throw new fd.a_2("Kanji byte size not even");
                }
                int maxI = bytes.length - 1;
                for (int i = 0; i < maxI; i += 2) {
                    // Pairs in 0x8140..0x9FFC drop 0x8140, and pairs in 0xE040..0xEBBF drop
                    // 0xC140. Then the high byte * 192 + the low byte fits in 13 bits. 0x935F
                    // becomes 0x121F, then 18 * 192 + 31 = 3487.
                    int twoBytes = (bytes[i] & 0xff) << 8 | bytes[i + 1] & 0xff;
                    int subtracted;
                    if (twoBytes >= 33088 && twoBytes <= 40956) {
                        subtracted = twoBytes - 33088;
                    } else if (twoBytes >= 57408 && twoBytes <= 60351) {
                        subtracted = twoBytes - 49472;
                    } else {
                        subtracted = -1;
                    }
                    if (subtracted == -1) {
                        throw new fd.a_2("Invalid byte sequence");
                    }
                    dataBits.b((subtracted >> 8) * 192 + (subtracted & 0xff), 13);
                }
                break;
            }
            default:
                throw new fd.a_2("Invalid mode: ".concat(String.valueOf(mode)));
        }
        y7.b_2 versionKey = y7.b_2.QR_VERSION;
        c8.c_2 version;
        if (!hints.containsKey(versionKey)) {
            // First size the data with version 1 count bits, then again with the provisional version.
            c8.c_2 firstVersion = c8.c_2.a(1);
            int firstNumber = firstVersion.a;
            // The version is not known yet, so the first estimate uses the count-field width of
            // version 1. The fit is checked again below with the width of the version found.
            int provisionalBits = countBitsTable[firstNumber <= 9 ? 0 : firstNumber <= 26 ? 1 : 2] + headerBits.g + dataBits.g;
            chooseVersion:
            for (int provisionalNumber = 1; ; provisionalNumber++) {
                if (provisionalNumber > 40) {
                    throw new fd.a_2("Data too big");
                }
                c8.c_2 provisional = c8.c_2.a(provisionalNumber);
                int provisionalTotal = provisional.c;
                ak.a_2 provisionalBlocks = provisional.b[r.e_2.c(errorCorrectionLevel)];
                int provisionalEcPerBlock = provisionalBlocks.b;
                int provisionalBlockCount = 0;
                for (c8.b_2 block : (c8.b_2[]) provisionalBlocks.c) {
                    provisionalBlockCount += block.b;
                }
                // Fits when the data codewords (total minus the EC codewords of all blocks) cover
                // the bits rounded up to whole bytes: (153 + 7) / 8 = 20 bytes.
                if (provisionalTotal - provisionalBlockCount * provisionalEcPerBlock >= (provisionalBits + 7) / 8) {
                    int provisionalVersionNumber = provisional.a;
                    // Recounts with the count-field width of the provisional version, then takes
                    // the smallest version from 1 up that holds the recounted bits.
                    int bitsNeeded = countBitsTable[provisionalVersionNumber <= 9 ? 0 : provisionalVersionNumber <= 26 ? 1 : 2]
                            + headerBits.g + dataBits.g;
                    for (int versionNumber = 1; versionNumber <= 40; versionNumber++) {
                        version = c8.c_2.a(versionNumber);
                        int totalCodewords = version.c;
                        ak.a_2 ecBlocks = version.b[r.e_2.c(errorCorrectionLevel)];
                        int ecPerBlock = ecBlocks.b;
                        int blockCount = 0;
                        for (c8.b_2 block : (c8.b_2[]) ecBlocks.c) {
                            blockCount += block.b;
                        }
                        if (totalCodewords - blockCount * ecPerBlock >= (bitsNeeded + 7) / 8) {
                            break chooseVersion;
                        }
                    }
                    // Reached only when no version up to 40 holds the recounted bits.
                    throw new fd.a_2("Data too big");
                }
            }
        } else {
            // A version hint fixes the size. It is never enlarged, and data that does not fit
            // fails below.
            version = c8.c_2.a(Integer.parseInt(hints.get(versionKey).toString()));
            int requestedNumber = version.a;
            int bitsNeeded = countBitsTable[requestedNumber <= 9 ? 0 : requestedNumber <= 26 ? 1 : 2] + headerBits.g + dataBits.g;
            int totalCodewords = version.c;
            ak.a_2 ecBlocks = version.b[r.e_2.c(errorCorrectionLevel)];
            int ecPerBlock = ecBlocks.b;
            int blockCount = 0;
            for (c8.b_2 block : (c8.b_2[]) ecBlocks.c) {
                blockCount += block.b;
            }
            if (!(totalCodewords - blockCount * ecPerBlock >= (bitsNeeded + 7) / 8)) {
                throw new fd.a_2("Data too big for requested version");
            }
        }
        int versionNumber = version.a;
        int totalBytes = version.c;
        z7.a_2 finalBits = new z7.a_2();
        int headerSize = headerBits.g;
        finalBits.c(headerSize);
        for (int i = 0; i < headerSize; i++) {
            finalBits.a(headerBits.d(i));
        }
        int numLetters;
        // Byte mode takes its count from the encoded data, since one char can take several bytes
        // in the chosen charset. Other modes count chars.
        if (mode == byteMode) {
            numLetters = dataBits.e();
        } else {
            numLetters = contents.length();
        }
        // Versions 1-9, 10-26 and 27-40 take the count width at index 0, 1 and 2. This uses the
        // final version, not the estimate.
        int countBits = countBitsTable[versionNumber <= 9 ? 0 : versionNumber <= 26 ? 1 : 2];
        int maxValue = 1 << countBits;
        // The count must fit its field: with 8 count bits the largest allowed count is 255.
        if (numLetters >= maxValue) {
            throw new fd.a_2(numLetters + " is bigger than " + (maxValue - 1));
        }
        finalBits.b(numLetters, countBits);
        int dataSize = dataBits.g;
        finalBits.c(finalBits.g + dataSize);
        for (int i = 0; i < dataSize; i++) {
            finalBits.a(dataBits.d(i));
        }
        ak.a_2 ecBlocks = version.b[r.e_2.c(errorCorrectionLevel)];
        int ecCodewordsPerBlock = ecBlocks.b;
        c8.b_2[] blockGroups = (c8.b_2[]) ecBlocks.c;
        int blockCount = 0;
        for (c8.b_2 block : blockGroups) {
            blockCount += block.b;
        }
        int numDataBytes = totalBytes - blockCount * ecCodewordsPerBlock;
        int dataBitsAvailable = numDataBytes << 3;
        if (finalBits.g > dataBitsAvailable) {
            throw new fd.a_2("data bits cannot fit in the QR Code" + finalBits.g + " > " + dataBitsAvailable);
        }
        // Terminator: up to four zero bits, fewer when the capacity is reached first.
        for (int i = 0; i < 4 && finalBits.g < dataBitsAvailable; i++) {
            finalBits.a(false);
        }
        // Pads to a byte boundary: 81 bits become 88.
        int partialBits = finalBits.g & 7;
        if (partialBits > 0) {
            for (; partialBits < 8; partialBits++) {
                finalBits.a(false);
            }
        }
        // Fills the remaining capacity with pad bytes 236 and 17 in turn. With 14 of 19 bytes
        // used, this adds 236, 17, 236, 17, 236.
        int paddingBytes = numDataBytes - finalBits.e();
        for (int i = 0; i < paddingBytes; i++) {
            finalBits.b((i & 1) == 0 ? 236 : 17, 8);
        }
        if (finalBits.g != dataBitsAvailable) {
            throw new fd.a_2("Bits size does not equal capacity");
        }
        int numRsBlocks = 0;
        for (c8.b_2 block : blockGroups) {
            numRsBlocks += block.b;
        }
        if (finalBits.e() != numDataBytes) {
            throw new fd.a_2("Number of bits and data bytes does not match");
        }
        ArrayList<d8.a_2> blocks = new ArrayList<>(numRsBlocks);
        int blockId = 0;
        int dataBytesOffset = 0;
        int maxNumDataBytes = 0;
        int maxNumEcBytes = 0;
        while (blockId < numRsBlocks) {
            int[] numDataBytesInBlock = new int[1];
            int[] numEcBytesInBlock = new int[1];
            if (blockId >= numRsBlocks) {
                throw new fd.a_2("Block ID too large");
            }
            // The last totalBytes % numRsBlocks blocks carry one extra data byte and the same EC
            // count. Example: 134 total bytes, 62 data bytes and 4 blocks give 2 blocks of 15 data
            // + 18 EC and 2 blocks of 16 + 18.
            int numRsBlocksInGroup2 = totalBytes % numRsBlocks;
            int numRsBlocksInGroup1 = numRsBlocks - numRsBlocksInGroup2;
            int numTotalBytesInGroup1 = totalBytes / numRsBlocks;
            int numDataBytesInGroup1 = numDataBytes / numRsBlocks;
            int numDataBytesInGroup2 = numDataBytesInGroup1 + 1;
            int numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1;
            int numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - numDataBytesInGroup2;
            if (numEcBytesInGroup1 != numEcBytesInGroup2) {
                throw new fd.a_2("EC bytes mismatch");
            }
            if (numRsBlocks != numRsBlocksInGroup1 + numRsBlocksInGroup2) {
                throw new fd.a_2("RS blocks mismatch");
            }
            if (totalBytes != (numDataBytesInGroup2 + numEcBytesInGroup2) * numRsBlocksInGroup2
                    + (numDataBytesInGroup1 + numEcBytesInGroup1) * numRsBlocksInGroup1) {
                throw new fd.a_2("Total bytes mismatch");
            }
            if (blockId < numRsBlocksInGroup1) {
                numDataBytesInBlock[0] = numDataBytesInGroup1;
                numEcBytesInBlock[0] = numEcBytesInGroup1;
            } else {
                numDataBytesInBlock[0] = numDataBytesInGroup2;
                numEcBytesInBlock[0] = numEcBytesInGroup2;
            }
            int blockDataSize = numDataBytesInBlock[0];
            byte[] dataBytes = new byte[blockDataSize];
            // Data bytes are read most significant bit first, starting at this block's byte
            // offset.
            int bitOffset = dataBytesOffset << 3;
            for (int i = 0; i < blockDataSize; i++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    if (finalBits.d(bitOffset)) {
                        value = 1 << 7 - bit | value;
                    }
                    bitOffset++;
                }
                dataBytes[i] = (byte) value;
            }
            int numEcBytes = numEcBytesInBlock[0];
            int[] toEncode = new int[blockDataSize + numEcBytes];
            // The first blockDataSize slots hold data, and the EC codewords fill the rest below.
            for (int i = 0; i < blockDataSize; i++) {
                toEncode[i] = dataBytes[i] & 0xff;
            }
            kd.k_2 encoder = new kd.k_2(a8.a_2.g);
            a8.a_2 field = (a8.a_2) encoder.g;
            // A block with no EC bytes or no data bytes is rejected before encoding.
            if (numEcBytes == 0) {
                throw new IllegalArgumentException("No error correction bytes");
            }
            int dataBytesCount = toEncode.length - numEcBytes;
            if (dataBytesCount <= 0) {
                throw new IllegalArgumentException("No data bytes provided");
            }
            // Extends the cached generator polynomials up to the needed degree.
            ArrayList generators = (ArrayList) encoder.h;
            // Generators are cached by degree. Each new degree multiplies the previous generator
            // by a two-term factor whose first coefficient is 1, until index numEcBytes exists.
            if (numEcBytes >= generators.size()) {
                a8.b_2 lastGenerator = (a8.b_2) generators.get(generators.size() - 1);
                for (int degree = generators.size(); degree <= numEcBytes; degree++) {
                    int[] factor = new int[2];
                    factor[0] = 1;
                    int expIndex = degree - 1 + field.f;
                    factor[1] = field.a[expIndex];
                    if (factor[0] == 0) {
                        int firstNonZero;
                        for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++) {
                        }
                        if (firstNonZero == 2) {
                            factor = new int[]{0};
                        } else {
                            int trimmedLength = 2 - firstNonZero;
                            int[] trimmed = new int[trimmedLength];
                            System.arraycopy(factor, firstNonZero, trimmed, 0, trimmedLength);
                            factor = trimmed;
                        }
                    }
                    a8.a_2 lastField = lastGenerator.a;
                    if (!lastField.equals(field)) {
                        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                    }
                    if (!lastGenerator.c() && factor[0] != 0) {
                        int[] lastCoefficients = lastGenerator.b;
                        int lastLength = lastCoefficients.length;
                        int factorLength = factor.length;
                        int[] product = new int[lastLength + factorLength - 1];
                        for (int i = 0; i < lastLength; i++) {
                            int lastCoefficient = lastCoefficients[i];
                            for (int j = 0; j < factorLength; j++) {
                                // Coefficients combine with XOR, which is addition in this field.
                                // A product of degree d has d + 1 coefficients.
                                product[i + j] ^= lastField.a(lastCoefficient, factor[j]);
                            }
                        }
                        lastGenerator = new a8.b_2(lastField, product);
                    } else {
                        lastGenerator = lastField.c;
                    }
                    generators.add(lastGenerator);
                }
            }
            a8.b_2 generator = (a8.b_2) generators.get(numEcBytes);
            int[] infoCoefficients = new int[dataBytesCount];
            System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytesCount);
            if (dataBytesCount == 0) {
                throw new IllegalArgumentException();
            }
            // Leading zero data bytes are dropped, so the first coefficient is the degree term.
            // All-zero data becomes the single coefficient 0.
            if (dataBytesCount > 1 && infoCoefficients[0] == 0) {
                int firstNonZero;
                for (firstNonZero = 1; firstNonZero < dataBytesCount && infoCoefficients[firstNonZero] == 0; firstNonZero++) {
                }
                if (firstNonZero == dataBytesCount) {
                    infoCoefficients = new int[]{0};
                } else {
                    int trimmedLength = dataBytesCount - firstNonZero;
                    int[] trimmed = new int[trimmedLength];
                    System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, trimmedLength);
                    infoCoefficients = trimmed;
                }
            }
            if (numEcBytes < 0) {
                throw new IllegalArgumentException();
            }
            int infoLength = infoCoefficients.length;
            // The numEcBytes trailing zero coefficients multiply the data by x^numEcBytes, so the
            // division remainder is the EC part.
            int[] shiftedCoefficients = new int[infoLength + numEcBytes];
            for (int i = 0; i < infoLength; i++) {
                shiftedCoefficients[i] = field.a(infoCoefficients[i], 1);
            }
            // Polynomial division: the remainder holds the error correction codewords.
            a8.b_2 remainder = new a8.b_2(field, shiftedCoefficients);
            a8.a_2 generatorField = generator.a;
            int[] generatorCoefficients = generator.b;
            boolean sameField = field.equals(generatorField);
            a8.b_2 zero = field.c;
            if (!sameField) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            if (generator.c()) {
                throw new IllegalArgumentException("Divide by 0");
            }
            int generatorDegree = generator.b();
            int denominatorLeadingTerm = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
            if (denominatorLeadingTerm == 0) {
                throw new ArithmeticException();
            }
            int inverseDenominatorLeadingTerm = field.a[field.d - field.b[denominatorLeadingTerm] - 1];
            a8.b_2 quotient = zero;
            a8.b_2 term;
            // Each step cancels the remainder's leading term with a scaled, shifted generator. It
            // stops when the degree drops below the generator's or the remainder is zero.
            for (; remainder.b() >= generator.b() && !remainder.c(); remainder = remainder.a(term)) {
                int degreeDifference = remainder.b() - generator.b();
                int remainderDegree = remainder.b();
                int[] remainderCoefficients = remainder.b;
                int scale = field.a(remainderCoefficients[remainderCoefficients.length - 1 - remainderDegree],
                        inverseDenominatorLeadingTerm);
                a8.a_2 termField = generator.a;
                if (degreeDifference < 0) {
                    throw new IllegalArgumentException();
                }
                if (scale == 0) {
                    term = termField.c;
                } else {
                    int generatorLength = generatorCoefficients.length;
                    int[] product = new int[generatorLength + degreeDifference];
                    for (int i = 0; i < generatorLength; i++) {
                        product[i] = termField.a(generatorCoefficients[i], scale);
                    }
                    term = new a8.b_2(termField, product);
                }
                if (degreeDifference < 0) {
                    throw new IllegalArgumentException();
                }
                a8.b_2 monomial;
                if (scale == 0) {
                    monomial = zero;
                } else {
                    int[] monomialCoefficients = new int[degreeDifference + 1];
                    monomialCoefficients[0] = scale;
                    monomial = new a8.b_2(field, monomialCoefficients);
                }
                quotient = quotient.a(monomial);
            }
            a8.b_2[] quotientAndRemainder = new a8.b_2[]{quotient, remainder};
            int[] remainderCoefficients = quotientAndRemainder[1].b;
            // A remainder with vanished leading terms is shorter than numEcBytes, so zeros come
            // first and the EC codewords stay right-aligned. An 8-term remainder for 10 EC bytes
            // gets 2 leading zeros.
            int numZeroCoefficients = numEcBytes - remainderCoefficients.length;
            for (int i = 0; i < numZeroCoefficients; i++) {
                toEncode[dataBytesCount + i] = 0;
            }
            System.arraycopy(remainderCoefficients, 0, toEncode, dataBytesCount + numZeroCoefficients,
                    remainderCoefficients.length);
            byte[] ecBytes = new byte[numEcBytes];
            for (int i = 0; i < numEcBytes; i++) {
                ecBytes[i] = (byte) toEncode[blockDataSize + i];
            }
            blocks.add(new d8.a_2(dataBytes, ecBytes));
            maxNumDataBytes = Math.max(maxNumDataBytes, blockDataSize);
            maxNumEcBytes = Math.max(maxNumEcBytes, numEcBytes);
            dataBytesOffset += numDataBytesInBlock[0];
            blockId++;
        }
        // The blocks must consume exactly all data bytes.
        if (numDataBytes != dataBytesOffset) {
            throw new fd.a_2("Data bytes does not match offset");
        }
        z7.a_2 interleaved = new z7.a_2();
        // Takes byte i of every block in turn, then the EC bytes the same way, skipping blocks
        // that have no byte i. With blocks of 15, 15, 16 and 16 data bytes, the last data round
        // takes byte 15 of the two longer blocks only.
        for (int i = 0; i < maxNumDataBytes; i++) {
            for (d8.a_2 block : blocks) {
                byte[] blockData = block.a;
                if (i < blockData.length) {
                    interleaved.b(blockData[i], 8);
                }
            }
        }
        for (int i = 0; i < maxNumEcBytes; i++) {
            for (d8.a_2 block : blocks) {
                byte[] blockEc = block.b;
                if (i < blockEc.length) {
                    interleaved.b(blockEc[i], 8);
                }
            }
        }
        if (totalBytes != interleaved.e()) {
            throw new fd.a_2("Interleaving error: " + totalBytes + " and " + interleaved.e() + " differ.");
        }
        // Side length is 4 * version + 17 modules: 21 for version 1, 177 for version 40.
        int dimension = versionNumber * 4 + 17;
        d3.f_2 matrix = new d3.f_2(dimension, dimension, 1);
        int height = matrix.c;
        int width = matrix.b;
        y7.b_2 maskKey = y7.b_2.QR_MASK_PATTERN;
        int maskPattern;
        if (hints.containsKey(maskKey)) {
            maskPattern = Integer.parseInt(hints.get(maskKey).toString());
            // A mask hint outside 0..7 is ignored, and the search below runs instead.
            if (!(maskPattern >= 0 && maskPattern < 8)) {
                maskPattern = -1;
            }
        } else {
            maskPattern = -1;
        }
        int bestMaskPattern = -1;
        if (maskPattern == -1) {
            // Picks the mask with the lowest penalty score.
            int minPenalty = Integer.MAX_VALUE;
            // Every candidate is laid into the same matrix, which each pass overwrites, so the
            // layout after this loop is still required. Ties keep the lower mask number, since
            // only a strictly smaller penalty replaces the best.
            for (int candidate = 0; candidate < 8; candidate++) {
                d8.b_2.b(interleaved, errorCorrectionLevel, version, candidate, matrix);
                int horizontalPenalty = d8.b_2.a(matrix, true);
                int penalty = d8.b_2.a(matrix, false) + horizontalPenalty;
                byte[][] cells = (byte[][]) matrix.d;
                int blocks2x2 = 0;
                for (int y = 0; y < height - 1; y++) {
                    byte[] row = cells[y];
                    int next;
                    for (int x = 0; x < width - 1; x = next) {
                        byte value = row[x];
                        next = x + 1;
                        if (value == row[next]) {
                            byte[] nextRow = cells[y + 1];
                            if (value == nextRow[x] && value == nextRow[next]) {
                                blocks2x2++;
                            }
                        }
                    }
                }
                // Each 2x2 square of one color adds 3. Overlapping squares count separately, so a
                // solid 3x3 area adds 12.
                penalty = blocks2x2 * 3 + penalty;
                int finderPatterns = 0;
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        byte[] row = cells[y];
                        int endX = x + 6;
                        // A run of dark, light, dark, dark, dark, light, dark costs 40. It counts
                        // when four light cells (or the edge) sit before it; otherwise it counts
                        // when four light cells (or the edge) sit after it. One run is never
                        // counted twice.
                        if (endX < width && (row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1
                                && row[x + 4] == 1 && row[x + 5] == 0 && row[endX] == 1)) {
                            boolean whiteBefore = true;
                            int beforeEnd = Math.min(x, row.length);
                            for (int i = Math.max(x - 4, 0); i < beforeEnd; i++) {
                                if (row[i] == 1) {
                                    whiteBefore = false;
                                    break;
                                }
                            }
                            if (whiteBefore) {
                                finderPatterns++;
                            } else {
                                boolean whiteAfter = true;
                                int afterEnd = Math.min(x + 11, row.length);
                                for (int i = Math.max(x + 7, 0); i < afterEnd; i++) {
                                    if (row[i] == 1) {
                                        whiteAfter = false;
                                        break;
                                    }
                                }
                                if (whiteAfter) {
                                    finderPatterns++;
                                }
                            }
                        }
                        int endY = y + 6;
                        // Same pattern test down column x, with the light check above the run and
                        // then below it.
                        if (endY < height && cells[y][x] == 1 && cells[y + 1][x] == 0 && cells[y + 2][x] == 1
                                && cells[y + 3][x] == 1 && cells[y + 4][x] == 1 && cells[y + 5][x] == 0
                                && cells[endY][x] == 1) {
                            boolean whiteBefore = true;
                            int beforeEnd = Math.min(y, cells.length);
                            for (int i = Math.max(y - 4, 0); i < beforeEnd; i++) {
                                if (cells[i][x] == 1) {
                                    whiteBefore = false;
                                    break;
                                }
                            }
                            if (whiteBefore) {
                                finderPatterns++;
                            } else {
                                boolean whiteAfter = true;
                                int afterEnd = Math.min(y + 11, cells.length);
                                for (int i = Math.max(y + 7, 0); i < afterEnd; i++) {
                                    if (cells[i][x] == 1) {
                                        whiteAfter = false;
                                        break;
                                    }
                                }
                                if (whiteAfter) {
                                    finderPatterns++;
                                }
                            }
                        }
                    }
                }
                penalty = finderPatterns * 40 + penalty;
                int darkCells = 0;
                for (int y = 0; y < height; y++) {
                    byte[] row = cells[y];
                    for (int x = 0; x < width; x++) {
                        if (row[x] == 1) {
                            darkCells++;
                        }
                    }
                }
                int cellCount = height * width;
                // Balance penalty: 10 points for each full 5% step that the share of dark cells
                // strays from half. Example: 441 cells with 260 dark gives |520 - 441| * 10 / 441
                // = 1, so 10 points; 221 dark gives 0.
                int totalPenalty = Math.abs((darkCells << 1) - cellCount) * 10 / cellCount * 10 + penalty;
                if (totalPenalty < minPenalty) {
                    minPenalty = totalPenalty;
                    bestMaskPattern = candidate;
                }
            }
            maskPattern = bestMaskPattern;
        }
        d8.b_2.b(interleaved, errorCorrectionLevel, version, maskPattern, matrix);
        // The quiet zone is margin modules on each side. Here margin is 3, from the hint built
        // above.
        int quietZone = margin << 1;
        int inputWidth = width + quietZone;
        int inputHeight = quietZone + height;
        int outputWidth = Math.max(512, inputWidth);
        int outputHeight = Math.max(512, inputHeight);
        // Scales by the largest whole factor that fits 512 px, or the input size if that is
        // larger. Version 1 with margin 3 is 27 modules wide: the factor is 512 / 27 = 18, and
        // (512 - 21 * 18) / 2 = 67 px of padding on each side.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - width * multiple) / 2;
        int topPadding = (outputHeight - height * multiple) / 2;
        z7.b_2 output = new z7.b_2(outputWidth, outputHeight);
        int inputY = 0;
        int outputY = topPadding;
        while (inputY < height) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < width) {
                if (matrix.e(inputX, inputY) == 1) {
                    if (outputY < 0 || outputX < 0) {
                        throw new IllegalArgumentException("Left and top must be nonnegative");
                    }
                    if (multiple <= 0 || multiple <= 0) {
                        throw new IllegalArgumentException("Height and width must be at least 1");
                    }
                    int right = outputX + multiple;
                    int bottom = outputY + multiple;
                    if (bottom > output.g || right > output.f) {
                        throw new IllegalArgumentException("The region must fit inside the matrix");
                    }
                    for (int y = outputY; y < bottom; y++) {
                        int rowOffset = output.h * y;
                        for (int x = outputX; x < right; x++) {
                            int index = x / 32 + rowOffset;
                            output.i[index] |= 1 << (x & 0x1f);
                        }
                    }
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            outputY += multiple;
        }
        int bitmapWidth = output.f;
        int bitmapHeight = output.g;
        int[] pixels = new int[bitmapWidth * bitmapHeight];
        for (int y = 0; y < bitmapHeight; y++) {
            int rowOffset = y * bitmapWidth;
            for (int x = 0; x < bitmapWidth; x++) {
                // Set modules are opaque black (0xFF000000), all others opaque white (-1).
                pixels[rowOffset + x] = output.a(x, y) ? -16777216 : -1;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // Opening the stream truncates any existing target file.
        FileOutputStream stream = new FileOutputStream(outFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                t1_2.k(stream, e);
            }
        }
        stream.close();
        // Returns the file: URI string of the target.
        return Uri.fromFile(outFile).toString();
    }

    @Override
    public final tf.c_2 create(Object value, tf.c_2 completion) {
        // Copies this case's arg and capture into a new instance. Cases 1, 3, 4, 5, 8, 10, 11, 12,
        // 14 and 21 take the incoming value as arg, and the others ignore it. Any index not listed
        // here builds case 21.
        switch (caseIndex) {
            case 0:
                return new TaskContinuation((DecodeContinuation) this.arg, (byte[]) this.capture, completion, 0);
            case 1: {
                TaskContinuation continuation = new TaskContinuation((AppAdapter) this.capture, completion, 1);
                continuation.arg = value;
                return continuation;
            }
            case 2:
                return new TaskContinuation((MenuFragment) this.arg, (Context) this.capture, completion, 2);
            case 3: {
                TaskContinuation continuation = new TaskContinuation((androidx.lifecycle.p_2) this.capture, completion, 3);
                continuation.arg = value;
                return continuation;
            }
            case 4: {
                TaskContinuation continuation = new TaskContinuation((OverlayDownloadFragment) this.capture, completion, 4);
                continuation.arg = value;
                return continuation;
            }
            case 5: {
                TaskContinuation continuation = new TaskContinuation((DownloadFragment) this.capture, completion, 5);
                continuation.arg = value;
                return continuation;
            }
            case 6:
                return new TaskContinuation((ContentSource) this.arg, (ContentItem) this.capture, completion, 6);
            case 7:
                return new TaskContinuation((List) this.arg, (ContentSource) this.capture, completion, 7);
            case 8: {
                TaskContinuation continuation = new TaskContinuation((SetupAdbFragment) this.capture, completion, 8);
                continuation.arg = value;
                return continuation;
            }
            case 9:
                return new TaskContinuation((AppContextProvider) this.arg, (PackageManager) this.capture, completion, 9);
            case 10: {
                TaskContinuation continuation = new TaskContinuation((d1_2) this.capture, completion, 10);
                continuation.arg = value;
                return continuation;
            }
            case 11: {
                TaskContinuation continuation = new TaskContinuation((eg.a_2) this.capture, completion, 11);
                continuation.arg = value;
                return continuation;
            }
            case 12: {
                TaskContinuation continuation = new TaskContinuation((AlarmScheduler) this.capture, completion, 12);
                continuation.arg = value;
                return continuation;
            }
            case 13:
                return new TaskContinuation((VideoScheduler) this.arg, (PlaylistItem) this.capture, completion, 13);
            case 14: {
                TaskContinuation continuation = new TaskContinuation((Set) this.capture, completion, 14);
                continuation.arg = value;
                return continuation;
            }
            case 15:
                return new TaskContinuation((Context) this.arg, (BroadcastReceiver.PendingResult) this.capture, completion, 15);
            case 16:
                return new TaskContinuation((File) this.arg, (File) this.capture, completion, 16);
            case 17:
                return new TaskContinuation((String) this.arg, (File) this.capture, completion, 17);
            case 18:
                return new TaskContinuation((AtomicFile) this.arg, (byte[]) this.capture, completion, 18);
            case 19:
                return new TaskContinuation((CacheEntryImpl) this.arg, (byte[]) this.capture, completion, 19);
            case 20:
                return new TaskContinuation((Set) this.arg, (ScreenshotSchedule) this.capture, completion, 20);
            default: {
                TaskContinuation continuation = new TaskContinuation((DownloadOverlayFragment) this.capture, completion, 21);
                continuation.arg = value;
                return continuation;
            }
        }
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Cases 0, 2, 6, 9, 10, 11, 13, 14, 17 and 18 return what their body produced. The others
        // run the body and return pf.w_2.a regardless.
        switch (caseIndex) {
            case 0:
                return ((TaskContinuation) create((y_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 1: {
                TaskContinuation continuation = (TaskContinuation) create((List) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 2:
                return ((TaskContinuation) create((y_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 3: {
                TaskContinuation continuation = (TaskContinuation) create((y_2) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                TaskContinuation continuation = (TaskContinuation) create((UpdateState) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                TaskContinuation continuation = (TaskContinuation) create((DownloadProgress) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 6:
                return ((TaskContinuation) create((y_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 7: {
                TaskContinuation continuation = (TaskContinuation) create((y_2) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                TaskContinuation continuation = (TaskContinuation) create((ConnectionState) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 9:
                return ((TaskContinuation) create((y_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 10:
                return ((TaskContinuation) create((d1_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 11:
                return ((TaskContinuation) create((y_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 12: {
                TaskContinuation continuation = (TaskContinuation) create((Schema) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 13:
                return ((TaskContinuation) create((y_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 14:
                return ((TaskContinuation) create((t0.b_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 15: {
                TaskContinuation continuation = (TaskContinuation) create((y_2) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 16: {
                TaskContinuation continuation = (TaskContinuation) create((y_2) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 17:
                return ((TaskContinuation) create((y_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 18:
                return ((TaskContinuation) create((y_2) obj, (tf.c_2) obj2)).invokeSuspend(pf.w_2.a);
            case 19: {
                TaskContinuation continuation = (TaskContinuation) create((File) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 20: {
                TaskContinuation continuation = (TaskContinuation) create((y_2) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
            default: {
                TaskContinuation continuation = (TaskContinuation) create((DownloadProgress) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                continuation.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (caseIndex) {
                case 0: {
                    // Writes the bytes to the temp file, then renames it over the target file.
                    pf.a_2.e(result);
                    DecodeContinuation store = (DecodeContinuation) this.arg;
                    pf.l_2 tempFile = (pf.l_2) store.tempFile;
                    store.file().delete();
                    FileOutputStream stream;
                    byte[] bytes;
                    try {
                        File target = (File) tempFile.getValue();
                        stream = new FileOutputStream(target);
                        bytes = (byte[]) this.capture;
                    } catch (Exception e) {
                        ((File) tempFile.getValue()).delete();
                        throw e;
                    }
                    try {
                        stream.write(bytes);
                        stream.flush();
                        // Forces the bytes to storage before the rename makes them visible under
                        // the target name.
                        stream.getFD().sync();
                    } catch (Throwable e) {
                        // Any failure while writing deletes the temp file and rethrows the
                        // original throwable.
                        try {
                            t1_2.k(stream, e);
                            throw e;
                        } catch (Exception failure) {
                            ((File) tempFile.getValue()).delete();
                            throw failure;
                        }
                    }
                    boolean renamed;
                    try {
                        stream.close();
                        renamed = ((File) tempFile.getValue()).renameTo(store.file());
                    } catch (Exception e) {
                        ((File) tempFile.getValue()).delete();
                        throw e;
                    }
                    // A failed rename returns false instead of throwing.
                    return renamed;
                }
                case 1: {
                    List apps = (List) this.arg;
                    pf.a_2.e(result);
                    AppAdapter appAdapter = (AppAdapter) this.capture;
                    appAdapter.apps = apps;
                    // Replaces the adapter's list as a whole rather than merging into it.
                    appAdapter.a.b();
                    return pf.w_2.a;
                }
                case 2: {
                    // True when none of the setup checks is met.
                    pf.a_2.e(result);
                    MenuFragment fragment = (MenuFragment) this.arg;
                    rf.c_2 checks = x4.g_2.Q();
                    AppInfoProvider appInfoProvider = (AppInfoProvider) ((pf.e_2) fragment.sourceRepository).getValue();
                    Object adbServiceLazy = fragment.updateRepository;
                    AdbService adbService = (AdbService) ((pf.e_2) adbServiceLazy).getValue();
                    checks.add(new AppAdbSource(appInfoProvider, adbService));
                    AdbService stepAdbService = (AdbService) ((pf.e_2) adbServiceLazy).getValue();
                    checks.add(new SetupStep(stepAdbService));
                    rf.c_2 builtChecks = x4.g_2.I(checks);
                    // An empty check list counts as none met.
                    if (builtChecks == null || !builtChecks.isEmpty()) {
                        ListIterator iterator = builtChecks.listIterator(0);
                        rf.a_2 checkIterator;
                        do {
                            checkIterator = (rf.a_2) iterator;
                            if (!checkIterator.hasNext()) {
                                // Returns false at the first met check.
                                return true;
                            }
                        } while (!((SetupCheck) checkIterator.next()).isMet());
                        return false;
                    }
                    return true;
                }
                case 3: {
                    pf.a_2.e(result);
                    y_2 scope = (y_2) this.arg;
                    androidx.lifecycle.p_2 lifecycleScope = (androidx.lifecycle.p_2) this.capture;
                    androidx.lifecycle.w_2 lifecycle = lifecycleScope.f;
                    // At INITIALIZED or above, the scope registers with the lifecycle. Below it,
                    // the scope's job is cancelled instead.
                    if (lifecycle.d.compareTo(androidx.lifecycle.o_2.INITIALIZED) >= 0) {
                        lifecycle.a(lifecycleScope);
                    } else {
                        b1_2 job = (b1_2) scope.g().J(qg.v_2.g);
                        if (job != null) {
                            job.k(null);
                        }
                    }
                    return pf.w_2.a;
                }
                case 4: {
                    BindingFragment fragment = (OverlayDownloadFragment) this.capture;
                    UpdateState state = (UpdateState) this.arg;
                    pf.a_2.e(result);
                    // Downloading shows the fraction times 100, so 0.425 shows 42. Transferring
                    // and Installing spin indeterminately, Failed resets to 0, Done hides the
                    // text, and any other state throws. Visibility 0 shows and 8 hides.
                    if (state instanceof UpdateDownloading) {
                        ((ProgressOverlayBinding) fragment.getBinding()).statusText.setVisibility(0);
                        ((ProgressOverlayBinding) fragment.getBinding()).statusText.setText(R.string.update_downloading);
                        ((ProgressOverlayBinding) fragment.getBinding()).progress.setIndeterminate(false);
                        ((ProgressOverlayBinding) fragment.getBinding()).progress
                                .setProgress((int) (((UpdateDownloading) state).progress * 100));
                    } else {
                        UpdateTransferring transferring = UpdateTransferring.INSTANCE;
                        if (!fg.k_2.b(state, transferring) && !fg.k_2.b(state, UpdateInstalling.INSTANCE)) {
                            if (state instanceof UpdateFailed) {
                                ((ProgressOverlayBinding) fragment.getBinding()).progress.setIndeterminate(false);
                                ((ProgressOverlayBinding) fragment.getBinding()).progress.setProgress(0);
                                ((ProgressOverlayBinding) fragment.getBinding()).statusText.setVisibility(0);
                                ((ProgressOverlayBinding) fragment.getBinding()).statusText.setText(R.string.update_failed);
                            } else {
                                if (!fg.k_2.b(state, UpdateDone.INSTANCE)) {
                                    throw new d9.a_2(7);
                                }
                                ((ProgressOverlayBinding) fragment.getBinding()).statusText.setVisibility(8);
                            }
                        } else {
                            ((ProgressOverlayBinding) fragment.getBinding()).statusText.setVisibility(0);
                            ((ProgressOverlayBinding) fragment.getBinding()).statusText
                                    .setText(fg.k_2.b(state, transferring) ? R.string.update_transferring
                                    : R.string.update_installing);
                            ((ProgressOverlayBinding) fragment.getBinding()).progress.setIndeterminate(true);
                        }
                    }
                    return pf.w_2.a;
                }
                case 5: {
                    DownloadProgress progress = (DownloadProgress) this.arg;
                    pf.a_2.e(result);
                    DownloadFragment fragment = (DownloadFragment) this.capture;
                    ByteSize total = progress.total;
                    int percentage = progress.percentage;
                    ByteSize current = progress.current;
                    // Nothing is updated while the total is 0.
                    if (total.bytes() != 0L) {
                        ((DownloadOverlayBinding) fragment.getBinding()).progressText
                                .setText(fragment.t(R.string.overlay_download_progress, Float.valueOf(current.amount()),
                                current.unit(), Float.valueOf(total.amount()), total.unit()));
                        ((DownloadOverlayBinding) fragment.getBinding()).progressBar.setProgress(percentage);
                        ((DownloadOverlayBinding) fragment.getBinding()).percentText
                                .setText(fragment.t(R.string.percent, Integer.valueOf(percentage)));
                    }
                    return pf.w_2.a;
                }
                case 6: {
                    // Checks whether the cached content of the item is complete.
                    pf.a_2.e(result);
                    ContentSource source = (ContentSource) this.arg;
                    ContentItem item = (ContentItem) this.capture;
                    File cacheDir = source.cacheDirFor(item);
                    WidgetSnapshots snapshots = WidgetSnapshots.INSTANCE;
                    boolean complete;
                    // Widget URLs are complete when a snapshot opens. No log is written for them.
                    if (WidgetSnapshots.isWidgetUrl(item.getUrl())) {
                        complete = snapshots.openSnapshot(cacheDir, item.getUrl(), true) != null;
                    } else {
                        boolean cached = false;
                        check: {
                            ByteSource entry;
                            try {
                                // The incomplete marker, an empty entry file, an entry that fails
                                // to open, and IO or security errors all count as incomplete.
                                if (ag.k_2.Y(cacheDir, ".nx-web-incomplete").exists()) {
                                    break check;
                                }
                                String url = item.getUrl();
                                entry = source.webEntry(cacheDir, new URL(url));
                                if (entry.file.length() <= 0L) {
                                    break check;
                                }
                            } catch (IOException | SecurityException e) {
                                break check;
                            }
                            boolean readable;
                            try {
                                OpenFile opened = entry.open();
                                if (opened != null) {
                                    opened.close();
                                    readable = true;
                                } else {
                                    readable = false;
                                }
                            } catch (IOException | SecurityException e) {
                                readable = false;
                            }
                            if (readable) {
                                cached = true;
                            }
                        }
                        if (!cached) {
                            LogUtil.e("ContentInventory",
                                    "Incomplete web cache contentId=" + item.getId() + "; download required");
                        }
                        complete = cached;
                    }
                    return complete;
                }
                case 7: {
                    // Rewrites the retained widget snapshot keys of every content directory.
                    pf.a_2.e(result);
                    Iterable items = (List) this.arg;
                    ArrayList widgetItems = new ArrayList<>();
                    for (Object element : items) {
                        ContentItem contentItem = (ContentItem) element;
                        WidgetSnapshots snapshots = WidgetSnapshots.INSTANCE;
                        if (WidgetSnapshots.isWidgetUrl(contentItem.getUrl())) {
                            widgetItems.add(element);
                        }
                    }
                    LinkedHashMap itemsById = new LinkedHashMap<>();
                    for (Object element : widgetItems) {
                        int id = ((ContentItem) element).getId();
                        Integer key = Integer.valueOf(id);
                        Object group = itemsById.get(key);
                        // Groups widget items by content id, keeping first-seen order.
                        if (group == null) {
                            group = new ArrayList<>();
                            itemsById.put(key, group);
                        }
                        ((List) group).add(element);
                    }
                    File[] files = ((ContentSource) this.capture).rootDir().listFiles();
                    // A null listing counts as no content directories.
                    if (files == null) {
                        files = new File[0];
                    }
                    ArrayList contentDirs = new ArrayList<>();
                    for (File file : files) {
                        if (file.isDirectory()) {
                            String name = file.getName();
                            if (ng.v_2.W(name) != null) {
                                contentDirs.add(file);
                            }
                        }
                    }
                    Set ids = itemsById.keySet();
                    ArrayList dirIds = new ArrayList<>(qf.m_2.v0(contentDirs, 10));
                    for (File file : (ArrayList<File>) contentDirs) {
                        String name = file.getName();
                        // Only names that passed the check above reach this parse.
                        dirIds.add(Integer.valueOf(Integer.parseInt(name)));
                    }
                    Iterator iterator = a.a_2.y(ids, dirIds).iterator();
                    while (iterator.hasNext()) {
                        int contentId = ((Number) iterator.next()).intValue();
                        WidgetSnapshots snapshots = WidgetSnapshots.INSTANCE;
                        File contentDir = ag.k_2.Y(((ContentSource) this.capture).rootDir(), String.valueOf(contentId));
                        Iterable group = (List) itemsById.get(Integer.valueOf(contentId));
                        // Ids with no widget items get an empty URL set.
                        if (group == null) {
                            group = qf.q_2.f;
                        }
                        ArrayList urls = new ArrayList<>(qf.m_2.v0(group, 10));
                        for (ContentItem contentItem : (Iterable<ContentItem>) group) {
                            urls.add(contentItem.getUrl());
                        }
                        Set validUrls = qf.k_2.c1(urls);
                        // Locks the WidgetSnapshots instance, so these writes do not interleave
                        // with other code locking it.
                        synchronized (snapshots) {
                            File retentionDir = ag.k_2.Y(contentDir, ".nx-widget-snapshots-v1");
                            // Nothing to record and nothing stored: skips without creating the
                            // directory.
                            if (validUrls.isEmpty() && !retentionDir.exists()) {
                                continue;
                            }
                            if (!retentionDir.isDirectory() && !retentionDir.mkdirs()) {
                                throw new IOException("Cannot create widget retention store");
                            }
                            ArrayList keys = new ArrayList<>(qf.m_2.v0(validUrls, 10));
                            Iterator urlIterator = validUrls.iterator();
                            while (urlIterator.hasNext()) {
                                keys.add(WidgetSnapshots.snapshotKey((String) urlIterator.next()));
                            }
                            Set validKeys = qf.k_2.c1(keys);
                            pf.h retained = WidgetSnapshots.readRetainedKeys(retentionDir);
                            Set previousKeys;
                            // When retained.f equals the new keys, retained.g is kept as previous.
                            // Otherwise retained.f becomes previous. With retained.f {a, b} and
                            // retained.g {c}: new keys {a, b} keep previous {c}, and new keys {a,
                            // d} make previous {a, b}. Empty new keys clear previous.
                            if (validKeys.isEmpty()) {
                                previousKeys = qf.s_2.f;
                            } else if (fg.k_2.b(retained != null ? (Set) retained.f : null, validKeys)) {
                                previousKeys = (Set) retained.g;
                            } else if (retained != null) {
                                previousKeys = (Set) retained.f;
                                if (previousKeys == null) {
                                    previousKeys = qf.s_2.f;
                                }
                            } else {
                                previousKeys = qf.s_2.f;
                            }
                            Properties properties = new Properties();
                            properties.setProperty("current", qf.k_2.K0(qf.k_2.U0(validKeys), ",", null, null, null, 62));
                            properties.setProperty("previous", qf.k_2.K0(qf.k_2.U0(previousKeys), ",", null, null, null, 62));
                            // The temp file is made inside the retention directory, and a failure
                            // at any later step deletes it.
                            File tempFile = File.createTempFile("retained-", ".part", retentionDir);
                            FileOutputStream stream;
                            try {
                                stream = new FileOutputStream(tempFile);
                            } catch (Throwable e) {
                                tempFile.delete();
                                throw e;
                            }
                            try {
                                properties.store(stream, null);
                                stream.getFD().sync();
                            } catch (Throwable e) {
                                try {
                                    t1_2.k(stream, e);
                                    throw e;
                                } catch (Throwable failure) {
                                    tempFile.delete();
                                    throw failure;
                                }
                            }
                            try {
                                stream.close();
                                Object[] properties2 = ReceiptFiles.PROPERTIES;
                                ReceiptFiles.moveAtomically(tempFile, ag.k_2.Y(retentionDir, "retained-v1"));
                            } catch (Throwable e) {
                                tempFile.delete();
                                throw e;
                            }
                            tempFile.delete();
                            // Pruning runs only after the new retained file is in place.
                            snapshots.pruneObsolete(contentDir);
                        }
                    }
                    return pf.w_2.a;
                }
                case 8: {
                    ConnectionState state = (ConnectionState) this.arg;
                    pf.a_2.e(result);
                    SetupAdbFragment fragment = (SetupAdbFragment) this.capture;
                    TvButton actionButton = ((SetupAdbBinding) fragment.getBinding()).actionButton;
                    ConnectionState checking = ConnectionState.Checking;
                    // The button is disabled only while checking.
                    actionButton.setEnabled(state != checking);
                    ((SetupAdbBinding) fragment.getBinding()).actionButton
                            .setText(state == checking ? R.string.setup_adb_checking : R.string.setup_adb_action);
                    if (state == ConnectionState.Failed) {
                        ((SetupAdbBinding) fragment.getBinding()).descriptionText.setText(R.string.setup_adb_verification_failed);
                    } else {
                        RichTextFormatter.setRichText(((SetupAdbBinding) fragment.getBinding()).descriptionText,
                                R.string.setup_adb_text, new SetupLinkHandler(fragment, 1));
                    }
                    // Ready posts the follow-up to the fragment's view, and only when a view
                    // exists.
                    if (state == ConnectionState.Ready) {
                        View view = fragment.M;
                        if (view != null) {
                            view.post(new ViewRunnable(5, fragment));
                        }
                    }
                    return pf.w_2.a;
                }
                case 9: {
                    // Lists launchable apps other than this one.
                    PackageManager launchPackageManager = (PackageManager) this.capture;
                    pf.a_2.e(result);
                    AppContextProvider provider = (AppContextProvider) this.arg;
                    PackageManager packageManager = provider.context.getPackageManager();
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
                    ArrayList installedApps = new ArrayList<>();
                    for (ResolveInfo info : resolveInfos) {
                        ApplicationInfo appInfo = info.activityInfo.applicationInfo;
                        String packageName = appInfo.packageName;
                        // Skips this app's own package and any package without a launch intent.
                        if (!fg.k_2.b(packageName, provider.context.getPackageName())) {
                            Intent launchIntent = launchPackageManager.getLaunchIntentForPackage(packageName);
                            if (launchIntent != null) {
                                String label = info.loadLabel(launchPackageManager).toString();
                                String iconUri = "android.resource://" + packageName + "/" + appInfo.icon;
                                installedApps.add(new InstalledApp(packageName, label, iconUri, launchIntent));
                            }
                        }
                    }
                    return installedApps;
                }
                case 10: {
                    pf.a_2.e(result);
                    d1_2 state = (d1_2) this.arg;
                    return state instanceof p0.c_2 && state.a <= ((d1_2) this.capture).a;
                }
                case 11: {
                    // Runs the block on a blocking event loop within the scope's context.
                    pf.a_2.e(result);
                    tf.h context = ((y_2) this.arg).g();
                    eg.a_2 block = (eg.a_2) this.capture;
                    try {
                        // The unreachable throw keeps the InterruptedException handler legal. Java
                        // rejects catching a checked exception that nothing in the try can throw.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        v1_2 coroutine = new v1_2();
                        coroutine.k = a0_2.s(a0_2.p(context), true, coroutine);
                        AtomicIntegerFieldUpdater stateUpdater = v1_2.l;
                        while (true) {
                            int state = stateUpdater.get(coroutine);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    v1_2.m(state);
                                    throw null;
                                }
                            } else if (!stateUpdater.compareAndSet(coroutine, state, 0)) {
                                continue;
                            }
                            try {
                                return block.a();
                            } finally {
                                // Runs whether the block returns or throws.
                                coroutine.l();
                            }
                        }
                    } catch (InterruptedException e) {
                        // Interruption surfaces as cancellation, with the InterruptedException as
                        // cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 12: {
                    AlarmScheduler scheduler = (AlarmScheduler) this.capture;
                    Schema schema = (Schema) this.arg;
                    pf.a_2.e(result);
                    // A null schema changes nothing.
                    if (schema != null) {
                        int phase = ((ActivationPhase) scheduler.modeState.getValue()).ordinal();
                        // Phase 0 requests the pending alarm when its id is not 0 and it may
                        // start. Phases 1 to 3 restart the active alarm only when its entry in the
                        // new schema differs, without replaying the starter. Other phases do
                        // nothing.
                        if (phase != 0) {
                            if (phase == 1 || phase == 2 || phase == 3) {
                                SchemaItem activeAlarm = scheduler.activeAlarm;
                                if (activeAlarm != null) {
                                    int alarmId = activeAlarm.id;
                                    Object match = null;
                                    for (Object candidate : schema.items) {
                                        if (((SchemaItem) candidate).id == alarmId) {
                                            match = candidate;
                                            break;
                                        }
                                    }
                                    SchemaItem updatedAlarm = (SchemaItem) match;
                                    if (updatedAlarm != null && !updatedAlarm.equals(scheduler.activeAlarm)) {
                                        LogUtil.e("AlarmScheduler",
                                                "Refresh alarm content without replaying starter");
                                        scheduler.startAlarm(alarmId, false);
                                    }
                                }
                            }
                        } else {
                            int pendingAlarmId = scheduler.alarmId;
                            if (pendingAlarmId != 0 && scheduler.canStartAlarm(pendingAlarmId)) {
                                LogUtil.e("AlarmScheduler", "Schema updated so trying to start alarm " + scheduler.alarmId);
                                scheduler.requestAlarm(scheduler.alarmId);
                            }
                        }
                    }
                    return pf.w_2.a;
                }
                case 13: {
                    pf.a_2.e(result);
                    // -1 when the item is not in the current list.
                    int index = ((List) ((VideoScheduler) this.arg).currentContentFlow.getValue()).indexOf((PlaylistItem) this.capture);
                    return Integer.valueOf(index);
                }
                case 14: {
                    // True when some expected key is not stored yet.
                    pf.a_2.e(result);
                    Iterable keys = ((t0.b_2) this.arg).a().keySet();
                    ArrayList currentNames = new ArrayList<>(qf.m_2.v0(keys, 10));
                    for (t0.d_2 key : (Iterable<t0.d_2>) keys) {
                        currentNames.add(key.a);
                    }
                    Set expected = (Set) this.capture;
                    boolean missing = false;
                    // The sentinel s0.i_2.a, compared by identity, always counts as missing. An
                    // empty expected set never does.
                    if (expected != s0.i_2.a) {
                        if (expected == null || !expected.isEmpty()) {
                            Iterator iterator = expected.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    // False once every expected name is stored. The first name
                                    // that is not stored gives true.
                                    return false;
                                }
                            } while (currentNames.contains((String) iterator.next()));
                            missing = true;
                        }
                    } else {
                        missing = true;
                    }
                    return missing;
                }
                case 15: {
                    pf.a_2.e(result);
                    LogUtil.e("BootReceiver", "Starting main activity");
                    Context context = (Context) this.arg;
                    int launchMode = MainActivity.LAUNCH_MODE;
                    context.startActivity(LaunchIntents.mainActivity(context));
                    ((BroadcastReceiver.PendingResult) this.capture).finish();
                    return pf.w_2.a;
                }
                case 16: {
                    // Concatenates the sorted files of the directory into the target file.
                    pf.a_2.e(result);
                    File[] sourceFiles = ((File) this.arg).listFiles();
                    // A null listing yields an empty target file. Files are ordered by
                    // FileNameComparator.
                    Iterable sortedFiles = sourceFiles != null ? qf.j_2.g0(sourceFiles, new FileNameComparator(10)) : qf.q_2.f;
                    File outFile = (File) this.capture;
                    // false truncates the target before the first file is copied.
                    FileWriter fileWriter = new FileWriter(outFile, false);
                    BufferedWriter writer = new BufferedWriter(fileWriter);
                    try {
                        Iterator iterator = sortedFiles.iterator();
                        while (iterator.hasNext()) {
                            File file = (File) iterator.next();
                            FileReader fileReader = new FileReader(file);
                            BufferedReader reader = new BufferedReader(fileReader, 8192);
                            try {
                                char[] buffer = new char[8192];
                                while (true) {
                                    int read = reader.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    writer.write(buffer, 0, read);
                                }
                            } catch (Throwable e) {
                                t1_2.k(reader, e);
                                throw e;
                            }
                            reader.close();
                            // A line break follows every file, including the last. Reader and
                            // writer use the platform default charset.
                            writer.newLine();
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            t1_2.k(writer, e);
                        }
                    }
                    writer.close();
                    return pf.w_2.a;
                }
                case 17:
                    return encodeQrToFile(result);
                case 18: {
                    // Writes the bytes to the temp file, then renames it over the target file.
                    pf.a_2.e(result);
                    AtomicFile atomicFile = (AtomicFile) this.arg;
                    atomicFile.file.delete();
                    FileOutputStream stream;
                    byte[] bytes;
                    try {
                        File tempFile = atomicFile.tempFile;
                        stream = new FileOutputStream(tempFile);
                        bytes = (byte[]) this.capture;
                    } catch (Exception e) {
                        atomicFile.tempFile.delete();
                        throw e;
                    }
                    try {
                        stream.write(bytes);
                        stream.flush();
                        // Forces the bytes to storage before the rename makes them visible under
                        // the target name.
                        stream.getFD().sync();
                    } catch (Throwable e) {
                        // Any failure while writing deletes the temp file and rethrows the
                        // original throwable.
                        try {
                            t1_2.k(stream, e);
                            throw e;
                        } catch (Exception failure) {
                            atomicFile.tempFile.delete();
                            throw failure;
                        }
                    }
                    boolean renamed;
                    try {
                        stream.close();
                        renamed = atomicFile.tempFile.renameTo(atomicFile.file);
                    } catch (Exception e) {
                        atomicFile.tempFile.delete();
                        throw e;
                    }
                    // A failed rename returns false instead of throwing.
                    return renamed;
                }
                case 19: {
                    // Appends the bytes while the file is below 20 MiB.
                    pf.a_2.e(result);
                    CacheEntryImpl entry = (CacheEntryImpl) this.arg;
                    // 20971520 is 20 * 1024 * 1024. The size is checked before writing, so one
                    // append can cross the limit: at 20 MiB minus 1 byte a 4 KiB chunk is still
                    // written. From 20 MiB on, the bytes are dropped without an error.
                    if (entry.file.length() < 20971520L) {
                        File file = entry.file;
                        byte[] bytes = (byte[]) this.capture;
                        FileOutputStream stream = new FileOutputStream(file, true);
                        try {
                            stream.write(bytes);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                t1_2.k(stream, e);
                            }
                        }
                        stream.close();
                    }
                    return pf.w_2.a;
                }
                case 20: {
                    pf.a_2.e(result);
                    Iterable ids = (Set) this.arg;
                    ScreenshotSchedule schedule = (ScreenshotSchedule) this.capture;
                    for (Number number : (Iterable<Number>) ids) {
                        long id = number.longValue();
                        // Deletes <id>.jpeg for each id. A missing file is skipped, since delete
                        // just returns false.
                        ag.k_2.Y(schedule.directory, id + ".jpeg").delete();
                    }
                    return pf.w_2.a;
                }
                default: {
                    DownloadProgress progress = (DownloadProgress) this.arg;
                    pf.a_2.e(result);
                    BindingFragment fragment = (DownloadOverlayFragment) this.capture;
                    // Progress stays unchanged while the total is 0.
                    if (progress.total.bytes() != 0L) {
                        ((ProgressOverlayBinding) fragment.getBinding()).progress.setProgress(progress.percentage);
                    }
                    return pf.w_2.a;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged, so checked IOExceptions reach the caller without a
            // wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception pass through a method that declares
        // none. The return type only allows callers to write throw rethrow(...).
        throw (T) thrown;
    }
}
