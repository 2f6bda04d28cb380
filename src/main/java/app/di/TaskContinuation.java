/*
 * Runs one of many unrelated jobs inside a single two-argument suspend lambda, chosen by
 * caseIndex: rendering text as a QR code PNG, writing bytes through a temp file and a rename,
 * appending to a capped cache file, checking and pruning cached content and widget snapshots,
 * listing launchable apps, scheduler and datastore checks, and showing update, download and ADB
 * setup states in views. Each instance keeps one captured object in capture and, per case, either
 * a second capture or the lambda's first argument in arg. invoke calls create for a fresh instance
 * with the same caseIndex, then runs invokeSuspend on it with Unit, returning the computed value
 * or Unit. No case suspends, and every throwable leaves invokeSuspend through rethrow unchanged.
 */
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

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import androidx.datastore.core.State;

import qg.a0_2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import ua.callalin.stream.R;
import ua.callalin.stream.ui.MainActivity;
import ua.callalin.stream.ui.view.controls.TvButton;

import kotlin.io.CloseableKt;

import app.adb.AdbService;
import app.adb.ConnectionState;
import adbsetup.AdbSetupStep;
import app.alarm.ActivationPhase;
import alarm.schedule.AlarmScheduler;
import alarm.schedule.VideoScheduler;
import app.ui.controller.BindingFragment;
import appinfo.AppInfoProvider;
import apps.AppContextProvider;
import apps.InstalledApp;
import cache.CacheEntryImpl;
import content.ContentSource;
import databinding.FragmentOverlayDownloadBinding;
import databinding.ProgressOverlayBinding;
import databinding.SetupAdbBinding;
import app.download.DownloadProgress;
import media.integrity.ContentFile;
import launch.LaunchIntents;
import media.integrity.OpenFile;
import media.integrity.ReceiptFiles;
import app.home.AppAdapter;
import app.home.MenuFragment;
import overlay.download.DownloadOverlayFragment;
import app.playlist2.ContentItem;
import app.playlist2.Schema;
import playlist.Alarm;
import render.PlaylistItem;
import app.richtext.RichTextFormatter;
import app.scheduler.ScreenshotSchedule;
import setup.SetupAdbFragment;
import setup.SetupLinkHandler;
import wizard.WizardStep;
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

public class TaskContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Holds either a second captured object, set by the two-object constructor, or the lambda's
     * first argument, which create sets. It is not final because create assigns it after
     * construction. invokeSuspend casts it to the type its case expects, so a value of another
     * type fails with ClassCastException.
     */
    public Object arg;
    /**
     * Fixed at construction and carried unchanged by create into each fresh instance. Each case
     * casts it to its own type, such as the output File for the QR case or the byte array for the
     * file writes.
     */
    public final Object capture;
    /**
     * Selects the branch run by create, invoke and invokeSuspend. Cases 0 to 20 each have their
     * own branch, and any other value falls to the default branch, which create rebuilds with
     * index 21.
     */
    public final int caseIndex;

    public TaskContinuation(Object arg, Object capture, kotlin.coroutines.Continuation completion, int caseIndex) {
        // Arity 2 counts the lambda's single parameter plus the continuation that Function2 passes
        // as its second argument.
        super(2, completion);
        this.caseIndex = caseIndex;
        this.arg = arg;
        this.capture = capture;
    }

    /**
     * Used for cases where arg is the lambda's parameter. arg stays null here, and create fills it
     * right after construction.
     */
    public TaskContinuation(Object capture, kotlin.coroutines.Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.capture = capture;
    }

    // Renders the text as a QR code PNG into the target file and returns the file URI.
    private final Object encodeQrToFile(Object result) throws WriterException, IOException {
        // The output File comes from capture and the text from arg. An empty text throws before
        // any file is opened.
        File outFile = (File) this.capture;
        pf.a_2.e(result);
        Integer defaultMargin = Integer.valueOf(3);
        // The hint map holds only MARGIN set to 3. The lookups below for error correction,
        // character set, GS1, version and mask therefore all take their default branches: level L,
        // ISO-8859-1 with no ECI header, automatic version and automatic mask.
        Map hints = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(EncodeHintType.MARGIN, defaultMargin));
        String contents = (String) this.arg;
        new QRCodeWriter();
        int[] alphanumericTable = d8.b_2.a;
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        EncodeHintType errorCorrectionKey = EncodeHintType.ERROR_CORRECTION;
        int errorCorrectionLevel;
        // errorCorrectionLevel runs from 1 to 4 for L, M, Q and H. It is later turned back into an
        // enum with values()[level - 1], which relies on zxing declaring ErrorCorrectionLevel in
        // that order. A name other than those four throws.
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
        EncodeHintType marginKey = EncodeHintType.MARGIN;
        int margin;
        if (hints.containsKey(marginKey)) {
            // The margin hint is parsed from its string form, so the Integer 3 here becomes 3;
            // without the hint it would be 4. It later sets the quiet zone used when scaling.
            margin = Integer.parseInt(hints.get(marginKey).toString());
        } else {
            margin = 4;
        }
        EncodeHintType charsetKey = EncodeHintType.CHARACTER_SET;
        boolean hasCharset = hints.containsKey(charsetKey);
        String encoding;
        if (hasCharset) {
            // hasCharset is kept because the ECI header below is written only when a charset was
            // given explicitly. It is never written for the ISO-8859-1 fallback.
            encoding = hints.get(charsetKey).toString();
        } else {
            encoding = "ISO-8859-1";
        }
        boolean shiftJis = "Shift_JIS".equals(encoding);
        Mode byteMode = Mode.BYTE;
        Mode mode;
        // The mode is picked in order. KANJI comes first, tried only with Shift_JIS. Otherwise a
        // character scan settles on ALPHANUMERIC, NUMERIC or BYTE. Breaking out of onlyKanji falls
        // through to that scan.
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
                    // Kanji needs an even byte count, and every lead byte, at even offsets only,
                    // must lie within 129 to 159 or 224 to 235. An odd length, or one lead byte
                    // outside those ranges, drops to the scan.
                    if (length % 2 == 0) {
                        for (int i = 0; i < length; i += 2) {
                            int leadByte = bytes[i] & 0xff;
                            if ((leadByte < 129 || leadByte > 159) && (leadByte < 224 || leadByte > 235)) {
                                break onlyKanji;
                            }
                        }
                        mode = Mode.KANJI;
                        break chooseMode;
                    }
                }
            }
            boolean hasNumeric = false;
            boolean hasAlphanumeric = false;
            // A digit sets hasNumeric. A character below '`' whose table entry is not -1 sets
            // hasAlphanumeric. The first character in neither group fixes BYTE at once. Digits
            // alone give NUMERIC, and any table character makes the whole text ALPHANUMERIC. Empty
            // text never reaches here.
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
                mode = Mode.ALPHANUMERIC;
            } else if (hasNumeric) {
                mode = Mode.NUMERIC;
            } else {
                mode = byteMode;
            }
        }
        // Holds the chosen mode's character-count widths for three version ranges. Index 0 serves
        // versions 1 to 9, index 1 serves 10 to 26 and index 2 serves 27 to 40. The same ternary
        // picks the index wherever a version is known.
        int[] countBitsTable = {mode.getCharacterCountBits(Version.getVersionForNumber(1)), mode.getCharacterCountBits(Version.getVersionForNumber(10)), mode.getCharacterCountBits(Version.getVersionForNumber(27))};
        BitArray headerBits = new BitArray();
        // In BYTE mode with an explicit charset that CharacterSetECI knows, a 4-bit ECI indicator
        // 7 and an 8-bit assignment value go before the mode. An unknown charset name adds
        // nothing.
        if (mode == byteMode && hasCharset) {
            CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByName(encoding);
            if (eci != null) {
                headerBits.appendBits(7, 4);
                headerBits.appendBits(eci.getValue(), 8);
            }
        }
        EncodeHintType gs1Key = EncodeHintType.GS1_FORMAT;
        // The GS1 hint puts the 4-bit indicator 5 ahead of the mode bits. Here the hint is absent.
        if (hints.containsKey(gs1Key) && Boolean.parseBoolean(hints.get(gs1Key).toString())) {
            headerBits.appendBits(5, 4);
        }
        // The 4-bit mode indicator always ends the header. The character count is not added yet,
        // because its width depends on the version chosen below.
        headerBits.appendBits(mode.getBits(), 4);
        BitArray dataBits = new BitArray();
        // Ordinals 1, 2, 4 and 6 are NUMERIC, ALPHANUMERIC, BYTE and KANJI in zxing's Mode enum.
        // Every mode the choice above can produce has a branch here.
        switch (mode.ordinal()) {
            case 1: {
                int length = contents.length();
                int i = 0;
                while (i < length) {
                    // Digits go in groups of three as 10 bits. For "123", first is 1 and the group
                    // value is 2*10 + 1*100 + 3 = 123. A trailing pair takes 7 bits ("45" gives
                    // 45), and a trailing single digit takes 4 bits.
                    int first = contents.charAt(i) - 48;
                    int third = i + 2;
                    if (third < length) {
                        dataBits.appendBits((contents.charAt(i + 1) - 48) * 10 + first * 100 + (contents.charAt(third) - 48), 10);
                        i += 3;
                        continue;
                    }
                    // The pre-increment moves i to the second digit. After a pair, i jumps to
                    // third, past both digits. After a single digit, i already equals length,
                    // which ends the loop.
                    if (++i < length) {
                        dataBits.appendBits(first * 10 + (contents.charAt(i) - 48), 7);
                        i = third;
                        continue;
                    }
                    dataBits.appendBits(first, 4);
                }
                break;
            }
            case 2: {
                int length = contents.length();
                int i = 0;
                // Characters go in pairs as 11 bits: the first value times 45, plus the second.
                // Values 10 and 20 give 470. An odd last character takes 6 bits.
                while (i < length) {
                    char charAt = contents.charAt(i);
                    int value = charAt < '`' ? alphanumericTable[charAt] : -1;
                    if (value == -1) {
                        throw new WriterException();
                    }
                    int next = i + 1;
                    if (next < length) {
                        char charAt2 = contents.charAt(next);
                        int value2 = charAt2 < '`' ? alphanumericTable[charAt2] : -1;
                        if (value2 == -1) {
                            throw new WriterException();
                        }
                        dataBits.appendBits(value * 45 + value2, 11);
                        i += 2;
                        continue;
                    }
                    dataBits.appendBits(value, 6);
                    i = next;
                }
                break;
            }
            case 4: {
                byte[] bytes;
                try {
                    // Each byte of the text in the chosen encoding is appended as 8 bits. zxing's
                    // appendBits keeps only the low bits, so a negative byte such as -1 adds eight
                    // ones. An unsupported encoding name becomes a WriterException.
                    bytes = contents.getBytes(encoding);
                } catch (UnsupportedEncodingException e) {
                    throw new WriterException(e);
                }
                for (byte bt : bytes) {
                    dataBits.appendBits(bt, 8);
                }
                break;
            }
            case 6: {
                byte[] bytes;
                try {
                    bytes = contents.getBytes("Shift_JIS");
                } catch (UnsupportedEncodingException e) {
                    throw new WriterException(e);
                }
                // The Shift_JIS form must split into two-byte characters, so an odd byte count
                // throws.
                if (bytes.length % 2 != 0) {
                    throw new WriterException("Kanji byte size not even");
                }
                int maxI = bytes.length - 1;
                for (int i = 0; i < maxI; i += 2) {
                    // Each two-byte value is shifted down by the offset for its range, then packed
                    // into 13 bits as high byte times 192 plus low byte. Trace: bytes 0x93 0x5F
                    // give 37727; minus 33088 is 4639, whose high byte 18 times 192 plus low byte
                    // 31 gives 3487. Values outside both ranges throw.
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
                        throw new WriterException("Invalid byte sequence");
                    }
                    dataBits.appendBits((subtracted >> 8) * 192 + (subtracted & 0xff), 13);
                }
                break;
            }
            default:
                throw new WriterException("Invalid mode: ".concat(String.valueOf(mode)));
        }
        EncodeHintType versionKey = EncodeHintType.QR_VERSION;
        Version version;
        if (!hints.containsKey(versionKey)) {
            // First size the data with version 1 count bits, then again with the provisional version.
            Version firstVersion = Version.getVersionForNumber(1);
            int firstNumber = firstVersion.getVersionNumber();
            // The provisional size uses version 1's count width, index 0. Trace for "45" in
            // NUMERIC: 4 header bits, 7 data bits and a width of 10 give 21 bits.
            int provisionalBits = countBitsTable[firstNumber <= 9 ? 0 : firstNumber <= 26 ? 1 : 2] + headerBits.getSize() + dataBits.getSize();
            chooseVersion:
            for (int provisionalNumber = 1; ; provisionalNumber++) {
                if (provisionalNumber > 40) {
                    throw new WriterException("Data too big");
                }
                Version provisional = Version.getVersionForNumber(provisionalNumber);
                int provisionalTotal = provisional.getTotalCodewords();
                Version.ECBlocks provisionalBlocks = provisional.getECBlocksForLevel(ErrorCorrectionLevel.values()[errorCorrectionLevel - 1]);
                int provisionalEcPerBlock = provisionalBlocks.getECCodewordsPerBlock();
                int provisionalBlockCount = 0;
                for (Version.ECB block : provisionalBlocks.getECBlocks()) {
                    provisionalBlockCount += block.getCount();
                }
                // (bits + 7) / 8 rounds up to whole bytes: 21 bits need 3 bytes and 152 bits need
                // 19. For version 1 at level L, 26 codewords minus 1 block of 7 EC codewords leave
                // 19 data bytes.
                if (provisionalTotal - provisionalBlockCount * provisionalEcPerBlock >= (provisionalBits + 7) / 8) {
                    int provisionalVersionNumber = provisional.getVersionNumber();
                    // Once a provisional version fits, the size is recomputed with that version's
                    // count width, which grows for versions 10 and up. Versions are then scanned
                    // again from 1, and the first fit ends chooseVersion with version set.
                    int bitsNeeded = countBitsTable[provisionalVersionNumber <= 9 ? 0 : provisionalVersionNumber <= 26 ? 1 : 2]
                            + headerBits.getSize() + dataBits.getSize();
                    for (int versionNumber = 1; versionNumber <= 40; versionNumber++) {
                        version = Version.getVersionForNumber(versionNumber);
                        int totalCodewords = version.getTotalCodewords();
                        Version.ECBlocks ecBlocks = version.getECBlocksForLevel(ErrorCorrectionLevel.values()[errorCorrectionLevel - 1]);
                        int ecPerBlock = ecBlocks.getECCodewordsPerBlock();
                        int blockCount = 0;
                        for (Version.ECB block : ecBlocks.getECBlocks()) {
                            blockCount += block.getCount();
                        }
                        if (totalCodewords - blockCount * ecPerBlock >= (bitsNeeded + 7) / 8) {
                            break chooseVersion;
                        }
                    }
                    // Reached only when the recomputed size fits no version from 1 to 40.
                    throw new WriterException("Data too big");
                }
            }
        } else {
            // With a requested version, the size is checked once against that version and no other
            // version is tried.
            version = Version.getVersionForNumber(Integer.parseInt(hints.get(versionKey).toString()));
            int requestedNumber = version.getVersionNumber();
            int bitsNeeded = countBitsTable[requestedNumber <= 9 ? 0 : requestedNumber <= 26 ? 1 : 2] + headerBits.getSize() + dataBits.getSize();
            int totalCodewords = version.getTotalCodewords();
            Version.ECBlocks ecBlocks = version.getECBlocksForLevel(ErrorCorrectionLevel.values()[errorCorrectionLevel - 1]);
            int ecPerBlock = ecBlocks.getECCodewordsPerBlock();
            int blockCount = 0;
            for (Version.ECB block : ecBlocks.getECBlocks()) {
                blockCount += block.getCount();
            }
            if (!(totalCodewords - blockCount * ecPerBlock >= (bitsNeeded + 7) / 8)) {
                throw new WriterException("Data too big for requested version");
            }
        }
        int versionNumber = version.getVersionNumber();
        int totalBytes = version.getTotalCodewords();
        BitArray finalBits = new BitArray();
        int headerSize = headerBits.getSize();
        for (int i = 0; i < headerSize; i++) {
            finalBits.appendBit(headerBits.get(i));
        }
        int numLetters;
        // The count field holds bytes in BYTE mode and characters otherwise. In BYTE mode every
        // byte adds exactly 8 bits, so dataBits' size in bytes equals the encoded byte count.
        if (mode == byteMode) {
            numLetters = dataBits.getSizeInBytes();
        } else {
            numLetters = contents.length();
        }
        int countBits = countBitsTable[versionNumber <= 9 ? 0 : versionNumber <= 26 ? 1 : 2];
        int maxValue = 1 << countBits;
        // A count that needs more than countBits bits throws. With a width of 8, at most 255 fits
        // and 256 is rejected.
        if (numLetters >= maxValue) {
            throw new WriterException(numLetters + " is bigger than " + (maxValue - 1));
        }
        finalBits.appendBits(numLetters, countBits);
        int dataSize = dataBits.getSize();
        for (int i = 0; i < dataSize; i++) {
            finalBits.appendBit(dataBits.get(i));
        }
        Version.ECBlocks ecBlocks = version.getECBlocksForLevel(ErrorCorrectionLevel.values()[errorCorrectionLevel - 1]);
        int ecCodewordsPerBlock = ecBlocks.getECCodewordsPerBlock();
        Version.ECB[] blockGroups = ecBlocks.getECBlocks();
        int blockCount = 0;
        for (Version.ECB block : blockGroups) {
            blockCount += block.getCount();
        }
        // numDataBytes is the capacity left after error correction. All later padding and block
        // splitting must add up to it exactly.
        int numDataBytes = totalBytes - blockCount * ecCodewordsPerBlock;
        int dataBitsAvailable = numDataBytes << 3;
        if (finalBits.getSize() > dataBitsAvailable) {
            throw new WriterException("data bits cannot fit in the QR Code" + finalBits.getSize() + " > " + dataBitsAvailable);
        }
        // Terminator: up to four zero bits, fewer when capacity is reached first. With 150 of 152
        // bits used, only two are added.
        for (int i = 0; i < 4 && finalBits.getSize() < dataBitsAvailable; i++) {
            finalBits.appendBit(false);
        }
        // Pads to a byte boundary. At 86 bits, 86 & 7 is 6, so two zero bits bring the size to 88.
        int partialBits = finalBits.getSize() & 7;
        if (partialBits > 0) {
            for (; partialBits < 8; partialBits++) {
                finalBits.appendBit(false);
            }
        }
        // Fills the remaining data bytes with alternating 236 and 17, starting with 236. With 19
        // data bytes and 11 used, eight pad bytes are added, ending with 17.
        int paddingBytes = numDataBytes - finalBits.getSizeInBytes();
        for (int i = 0; i < paddingBytes; i++) {
            finalBits.appendBits((i & 1) == 0 ? 236 : 17, 8);
        }
        // This check and the byte-count check below confirm that the stream fills the data
        // capacity exactly before it is cut into blocks.
        if (finalBits.getSize() != dataBitsAvailable) {
            throw new WriterException("Bits size does not equal capacity");
        }
        int numRsBlocks = 0;
        for (Version.ECB block : blockGroups) {
            numRsBlocks += block.getCount();
        }
        if (finalBits.getSizeInBytes() != numDataBytes) {
            throw new WriterException("Number of bits and data bytes does not match");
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
                throw new WriterException("Block ID too large");
            }
            // Blocks split into two groups whose data sizes differ by one byte but share one EC
            // count. Trace: 134 total bytes, 62 data bytes and 4 blocks give 2 blocks per group,
            // 33 bytes per group-1 block, 15 and 16 data bytes, and 18 EC bytes each, summing back
            // to 134. These values don't depend on blockId, and any mismatch throws.
            int numRsBlocksInGroup2 = totalBytes % numRsBlocks;
            int numRsBlocksInGroup1 = numRsBlocks - numRsBlocksInGroup2;
            int numTotalBytesInGroup1 = totalBytes / numRsBlocks;
            int numDataBytesInGroup1 = numDataBytes / numRsBlocks;
            int numDataBytesInGroup2 = numDataBytesInGroup1 + 1;
            int numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1;
            int numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - numDataBytesInGroup2;
            if (numEcBytesInGroup1 != numEcBytesInGroup2) {
                throw new WriterException("EC bytes mismatch");
            }
            if (numRsBlocks != numRsBlocksInGroup1 + numRsBlocksInGroup2) {
                throw new WriterException("RS blocks mismatch");
            }
            if (totalBytes != (numDataBytesInGroup2 + numEcBytesInGroup2) * numRsBlocksInGroup2
                    + (numDataBytesInGroup1 + numEcBytesInGroup1) * numRsBlocksInGroup1) {
                throw new WriterException("Total bytes mismatch");
            }
            // The first numRsBlocksInGroup1 blocks take the smaller data size, so the longer
            // blocks come last.
            if (blockId < numRsBlocksInGroup1) {
                numDataBytesInBlock[0] = numDataBytesInGroup1;
                numEcBytesInBlock[0] = numEcBytesInGroup1;
            } else {
                numDataBytesInBlock[0] = numDataBytesInGroup2;
                numEcBytesInBlock[0] = numEcBytesInGroup2;
            }
            int blockDataSize = numDataBytesInBlock[0];
            byte[] dataBytes = new byte[blockDataSize];
            // This block's bytes start dataBytesOffset bytes into the stream. Each byte is read
            // most significant bit first, so bit 0 sets the mask 1 << 7.
            int bitOffset = dataBytesOffset << 3;
            for (int i = 0; i < blockDataSize; i++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    if (finalBits.get(bitOffset)) {
                        value = 1 << 7 - bit | value;
                    }
                    bitOffset++;
                }
                dataBytes[i] = (byte) value;
            }
            int numEcBytes = numEcBytesInBlock[0];
            // The data fill the front of toEncode. The encoder overwrites the tail of numEcBytes
            // zeros with the error correction codewords, which are then copied out into ecBytes.
            int[] toEncode = new int[blockDataSize + numEcBytes];
            for (int i = 0; i < blockDataSize; i++) {
                toEncode[i] = dataBytes[i] & 0xff;
            }
            ReedSolomonEncoder encoder = new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256);
            if (numEcBytes == 0) {
                throw new IllegalArgumentException("No error correction bytes");
            }
            int dataBytesCount = toEncode.length - numEcBytes;
            if (dataBytesCount <= 0) {
                throw new IllegalArgumentException("No data bytes provided");
            }
            encoder.encode(toEncode, numEcBytes);
            byte[] ecBytes = new byte[numEcBytes];
            for (int i = 0; i < numEcBytes; i++) {
                ecBytes[i] = (byte) toEncode[blockDataSize + i];
            }
            blocks.add(new d8.a_2(dataBytes, ecBytes));
            maxNumDataBytes = Math.max(maxNumDataBytes, blockDataSize);
            maxNumEcBytes = Math.max(maxNumEcBytes, numEcBytes);
            // The offset advances by each block's data size. After the loop it must equal
            // numDataBytes, which is checked below.
            dataBytesOffset += numDataBytesInBlock[0];
            blockId++;
        }
        if (numDataBytes != dataBytesOffset) {
            throw new WriterException("Data bytes does not match offset");
        }
        BitArray interleaved = new BitArray();
        // Interleaves byte i of every block in turn, then EC byte i of every block. Blocks shorter
        // than i are skipped, so with data sizes 15, 15, 16 and 16 the last data round takes only
        // the two longer blocks.
        for (int i = 0; i < maxNumDataBytes; i++) {
            for (d8.a_2 block : blocks) {
                byte[] blockData = block.a;
                if (i < blockData.length) {
                    interleaved.appendBits(blockData[i], 8);
                }
            }
        }
        for (int i = 0; i < maxNumEcBytes; i++) {
            for (d8.a_2 block : blocks) {
                byte[] blockEc = block.b;
                if (i < blockEc.length) {
                    interleaved.appendBits(blockEc[i], 8);
                }
            }
        }
        if (totalBytes != interleaved.getSizeInBytes()) {
            throw new WriterException("Interleaving error: " + totalBytes + " and " + interleaved.getSizeInBytes() + " differ.");
        }
        // The side length grows by 4 modules per version: version 1 gives 21 and version 40 gives
        // 177.
        int dimension = versionNumber * 4 + 17;
        ByteMatrix matrix = new ByteMatrix(dimension, dimension);
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        EncodeHintType maskKey = EncodeHintType.QR_MASK_PATTERN;
        int maskPattern;
        // A mask hint outside 0 to 7 is replaced by -1, which means all eight masks are scored.
        // Here no mask hint exists.
        if (hints.containsKey(maskKey)) {
            maskPattern = Integer.parseInt(hints.get(maskKey).toString());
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
            // Each candidate mask is passed to d8.b_2.b together with the interleaved bits and the
            // matrix, and the cells are then scored. The two d8.b_2.a results, with true and with
            // false, form the first part of the penalty.
            for (int candidate = 0; candidate < 8; candidate++) {
                d8.b_2.b(interleaved, errorCorrectionLevel, version, candidate, matrix);
                int horizontalPenalty = d8.b_2.a(matrix, true);
                int penalty = d8.b_2.a(matrix, false) + horizontalPenalty;
                byte[][] cells = matrix.getArray();
                int blocks2x2 = 0;
                // Every 2x2 square of a single colour adds 3. Overlapping squares count
                // separately, so a 3x3 area of one colour holds four squares worth 12 points.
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
                penalty = blocks2x2 * 3 + penalty;
                int finderPatterns = 0;
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        byte[] row = cells[y];
                        int endX = x + 6;
                        // Looks for the run dark, light, dark, dark, dark, light, dark starting at
                        // x, along the row here and down the column below.
                        if (endX < width && (row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1
                                && row[x + 4] == 1 && row[x + 5] == 0 && row[endX] == 1)) {
                            boolean whiteBefore = true;
                            // Checks up to four cells before the run for a dark one. Near the left
                            // edge the window is shorter, and at x 0 it is empty, so the run
                            // counts.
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
                                // Cells x+7 to x+10, clipped to the row end, are checked only when
                                // the cells before the run held a dark one. A run therefore counts
                                // at most once per direction.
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
                        // Same test down column x, with y and the row index taking the roles of x
                        // and the column index.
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
                // Each counted run adds 40.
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
                // Dark balance: the distance of twice the dark count from the total, times 10,
                // divided by the total with integer division, then times 10. Trace for 21 by 21:
                // 441 cells with 250 dark give |500 - 441| = 59, and 590 / 441 = 1, so 10 points.
                int totalPenalty = Math.abs((darkCells << 1) - cellCount) * 10 / cellCount * 10 + penalty;
                // The strict less-than keeps the lowest-numbered mask on a tie.
                if (totalPenalty < minPenalty) {
                    minPenalty = totalPenalty;
                    bestMaskPattern = candidate;
                }
            }
            maskPattern = bestMaskPattern;
        }
        // Runs once more with the chosen mask, because the loop's last call passed candidate 7
        // rather than the winner.
        d8.b_2.b(interleaved, errorCorrectionLevel, version, maskPattern, matrix);
        // Scaling trace for version 1 with margin 3: quietZone is 6 and the input is 27 by 27. The
        // output is raised to 512 by 512, multiple is 512 / 27 = 18, and padding is (512 - 21 *
        // 18) / 2 = 67 on the left and the top. The margin sets the minimum border, and the actual
        // border is whatever the integer multiple leaves.
        int quietZone = margin << 1;
        int inputWidth = width + quietZone;
        int inputHeight = quietZone + height;
        int outputWidth = Math.max(512, inputWidth);
        int outputHeight = Math.max(512, inputHeight);
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - width * multiple) / 2;
        int topPadding = (outputHeight - height * multiple) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int inputY = 0;
        int outputY = topPadding;
        while (inputY < height) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < width) {
                // Each dark module becomes a multiple-sized square of set bits at the current
                // output position. Light modules leave their area unset.
                if (matrix.get(inputX, inputY) == 1) {
                    if (outputY < 0 || outputX < 0) {
                        throw new IllegalArgumentException("Left and top must be nonnegative");
                    }
                    if (multiple <= 0 || multiple <= 0) {
                        throw new IllegalArgumentException("Height and width must be at least 1");
                    }
                    // The region bounds are checked before filling, with right and bottom
                    // exclusive.
                    int right = outputX + multiple;
                    int bottom = outputY + multiple;
                    if (bottom > output.getHeight() || right > output.getWidth()) {
                        throw new IllegalArgumentException("The region must fit inside the matrix");
                    }
                    for (int y = outputY; y < bottom; y++) {
                        int rowOffset = output.getRowSize() * y;
                        for (int x = outputX; x < right; x++) {
                            int index = x / 32 + rowOffset;
                            output.set(x, y);
                        }
                    }
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            outputY += multiple;
        }
        int bitmapWidth = output.getWidth();
        int bitmapHeight = output.getHeight();
        int[] pixels = new int[bitmapWidth * bitmapHeight];
        // Set bits become opaque black (-16777216 is 0xFF000000 in ARGB) and unset bits become
        // opaque white (-1).
        for (int y = 0; y < bitmapHeight; y++) {
            int rowOffset = y * bitmapWidth;
            for (int x = 0; x < bitmapWidth; x++) {
                pixels[rowOffset + x] = output.get(x, y) ? -16777216 : -1;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // The PNG goes straight into the target file. On a failure, the stream is closed with the
        // failure attached and the failure is rethrown, so no URI is returned.
        FileOutputStream stream = new FileOutputStream(outFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(stream, e);
            }
        }
        stream.close();
        // Returns a file-scheme URI string for the written file, the value that invoke hands back.
        return Uri.fromFile(outFile).toString();
    }

    /**
     * Builds a fresh instance with the same caseIndex and captures. Where arg is a second captured
     * object it is copied across. Where arg is the lambda parameter, the new instance gets value
     * instead.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        switch (caseIndex) {
            case 0:
                // Case 0 copies arg and capture. value, the CoroutineScope, is not kept because
                // the body never reads it.
                return new TaskContinuation((DecodeContinuation) this.arg, (byte[]) this.capture, completion, 0);
            case 1: {
                TaskContinuation continuation = new TaskContinuation((AppAdapter) this.capture, completion, 1);
                // The flow element or scope passed in as value becomes arg, which invokeSuspend
                // then reads.
                continuation.arg = value;
                return continuation;
            }
            case 2:
                return new TaskContinuation((MenuFragment) this.arg, (Context) this.capture, completion, 2);
            case 3: {
                TaskContinuation continuation = new TaskContinuation((androidx.lifecycle.LifecycleCoroutineScopeImpl) this.capture, completion, 3);
                continuation.arg = value;
                return continuation;
            }
            case 4: {
                TaskContinuation continuation = new TaskContinuation((OverlayDownloadFragment) this.capture, completion, 4);
                continuation.arg = value;
                return continuation;
            }
            case 5: {
                TaskContinuation continuation = new TaskContinuation((DownloadOverlayFragment) this.capture, completion, 5);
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
                TaskContinuation continuation = new TaskContinuation((State) this.capture, completion, 10);
                continuation.arg = value;
                return continuation;
            }
            case 11: {
                TaskContinuation continuation = new TaskContinuation((kotlin.jvm.functions.Function0) this.capture, completion, 11);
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
            // Every index not listed lands here and is rebuilt as 21, so index 21 keeps using this
            // branch.
            default: {
                TaskContinuation continuation = new TaskContinuation((DownloadOverlayFragment) this.capture, completion, 21);
                continuation.arg = value;
                return continuation;
            }
        }
    }

    /**
     * Runs the lambda once, with obj as the first argument and obj2 as the continuation. Each call
     * works on a new instance from create, so this instance's own arg is never overwritten.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                // Value-producing cases return invokeSuspend's result. The other cases discard
                // that result and return Unit, so their callers always see Unit.
                return ((TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1: {
                TaskContinuation continuation = (TaskContinuation) create((List) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 2:
                return ((TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 3: {
                TaskContinuation continuation = (TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                TaskContinuation continuation = (TaskContinuation) create((UpdateState) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                TaskContinuation continuation = (TaskContinuation) create((DownloadProgress) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 6:
                return ((TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 7: {
                TaskContinuation continuation = (TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                TaskContinuation continuation = (TaskContinuation) create((ConnectionState) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 9:
                return ((TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 10:
                return ((TaskContinuation) create((State) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 11:
                return ((TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 12: {
                TaskContinuation continuation = (TaskContinuation) create((Schema) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 13:
                return ((TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 14:
                return ((TaskContinuation) create((androidx.datastore.preferences.core.Preferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 15: {
                TaskContinuation continuation = (TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 16: {
                TaskContinuation continuation = (TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 17:
                return ((TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 18:
                return ((TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 19: {
                TaskContinuation continuation = (TaskContinuation) create((File) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 20: {
                TaskContinuation continuation = (TaskContinuation) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            default: {
                TaskContinuation continuation = (TaskContinuation) create((DownloadProgress) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * result is the resume value, which invoke passes as Unit. Every branch finishes without
     * suspending and returns either Unit or its computed value, boxed where it is a primitive.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // The single try catches everything, including checked exceptions from file and encoder
        // calls, and hands it to rethrow.
        try {
            switch (caseIndex) {
                case 0: {
                    // Writes the bytes to the temp file, then renames it over the target file.
                    pf.a_2.e(result);
                    // store supplies a lazily created temp file and the final target through
                    // file(). Every getValue call after the first returns the same File.
                    DecodeContinuation store = (DecodeContinuation) this.arg;
                    kotlin.Lazy tempFile = store.tempFile;
                    FileOutputStream stream;
                    byte[] bytes;
                    try {
                        File target = (File) tempFile.getValue();
                        // If opening the temp file fails, the temp file is deleted before the
                        // exception is rethrown.
                        stream = new FileOutputStream(target);
                        bytes = (byte[]) this.capture;
                    } catch (Exception e) {
                        ((File) tempFile.getValue()).delete();
                        throw e;
                    }
                    try {
                        // Flush and then fsync push the bytes to storage before the rename, so the
                        // data are on disk before the target is replaced.
                        stream.write(bytes);
                        stream.flush();
                        stream.getFD().sync();
                    } catch (Throwable e) {
                        try {
                            CloseableKt.closeFinally(stream, e);
                            throw e;
                        } catch (Exception failure) {
                            ((File) tempFile.getValue()).delete();
                            throw failure;
                        }
                    }
                    boolean renamed;
                    try {
                        stream.close();
                        // renameTo can refuse when the target exists, so the target is deleted and
                        // the rename is tried once more. The last attempt's result is returned,
                        // and if both attempts fail the temp file stays in place.
                        renamed = ((File) tempFile.getValue()).renameTo(store.file());
                        if (!renamed) {
                            store.file().delete();
                            renamed = ((File) tempFile.getValue()).renameTo(store.file());
                        }
                    } catch (Exception e) {
                        ((File) tempFile.getValue()).delete();
                        throw e;
                    }
                    return renamed;
                }
                case 1: {
                    // arg is the latest app list passed to the collector. The adapter takes the
                    // list whole and redraws every row, without per-item change events.
                    List apps = (List) this.arg;
                    pf.a_2.e(result);
                    AppAdapter appAdapter = (AppAdapter) this.capture;
                    appAdapter.setApps(apps);
                    appAdapter.notifyDataSetChanged();
                    return kotlin.Unit.INSTANCE;
                }
                case 2: {
                    // True when none of the setup checks is met.
                    pf.a_2.e(result);
                    MenuFragment fragment = (MenuFragment) this.arg;
                    // Builds the two setup steps in order, an AdbSetupStep and a SetupStep. Both
                    // share the one AdbService held by the fragment's lazy.
                    List checks = kotlin.collections.CollectionsKt.createListBuilder();
                    AppInfoProvider appInfoProvider = (AppInfoProvider) ((kotlin.Lazy) fragment.sourceRepository).getValue();
                    Object adbServiceLazy = fragment.updateRepository;
                    AdbService adbService = (AdbService) ((kotlin.Lazy) adbServiceLazy).getValue();
                    checks.add(new AdbSetupStep(appInfoProvider, adbService));
                    AdbService stepAdbService = (AdbService) ((kotlin.Lazy) adbServiceLazy).getValue();
                    checks.add(new SetupStep(stepAdbService));
                    List builtChecks = kotlin.collections.CollectionsKt.build(checks);
                    // Walks the steps and returns false at the first whose isNeeded is true. If
                    // none is needed, or the list is empty, it returns true.
                    if (builtChecks == null || !builtChecks.isEmpty()) {
                        ListIterator iterator = builtChecks.listIterator(0);
                        ListIterator checkIterator;
                        do {
                            checkIterator = (ListIterator) iterator;
                            if (!checkIterator.hasNext()) {
                                return true;
                            }
                        } while (!((WizardStep) checkIterator.next()).isNeeded());
                        return false;
                    }
                    return true;
                }
                case 3: {
                    pf.a_2.e(result);
                    CoroutineScope scope = (CoroutineScope) this.arg;
                    // At INITIALIZED or later, the scope registers as an observer of its
                    // lifecycle. Below INITIALIZED, which in Lifecycle.State ordering is only
                    // DESTROYED, the job of the collecting scope is cancelled instead.
                    androidx.lifecycle.LifecycleCoroutineScopeImpl lifecycleScope = (androidx.lifecycle.LifecycleCoroutineScopeImpl) this.capture;
                    androidx.lifecycle.Lifecycle lifecycle = lifecycleScope.getLifecycle$lifecycle_common();
                    if (lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.INITIALIZED) >= 0) {
                        lifecycle.addObserver(lifecycleScope);
                    } else {
                        // The Job is looked up in the scope's context. A context without a Job
                        // leaves nothing to cancel.
                        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
                        if (job != null) {
                            job.cancel((CancellationException) null);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 4: {
                    BindingFragment fragment = (OverlayDownloadFragment) this.capture;
                    UpdateState state = (UpdateState) this.arg;
                    pf.a_2.e(result);
                    // Downloading makes the text visible (0 is VISIBLE) and shows determinate
                    // progress as the fraction times 100, truncated by the int cast, so 0.427
                    // becomes 42.
                    if (state instanceof UpdateDownloading) {
                        ((ProgressOverlayBinding) fragment.getBinding()).statusText.setVisibility(0);
                        ((ProgressOverlayBinding) fragment.getBinding()).statusText.setText(R.string.update_downloading);
                        ((ProgressOverlayBinding) fragment.getBinding()).progress.setIndeterminate(false);
                        ((ProgressOverlayBinding) fragment.getBinding()).progress
                                .setProgress((int) (((UpdateDownloading) state).progress * 100));
                    } else {
                        UpdateTransferring transferring = UpdateTransferring.INSTANCE;
                        // The transferring and installing states share the last branch: visible
                        // text chosen by state and an indeterminate bar.
                        if (!fg.k_2.b(state, transferring) && !fg.k_2.b(state, UpdateInstalling.INSTANCE)) {
                            // A failure resets the bar to a determinate 0 and shows the failed
                            // text.
                            if (state instanceof UpdateFailed) {
                                ((ProgressOverlayBinding) fragment.getBinding()).progress.setIndeterminate(false);
                                ((ProgressOverlayBinding) fragment.getBinding()).progress.setProgress(0);
                                ((ProgressOverlayBinding) fragment.getBinding()).statusText.setVisibility(0);
                                ((ProgressOverlayBinding) fragment.getBinding()).statusText.setText(R.string.update_failed);
                            } else {
                                // Done hides the status text with visibility 8 (GONE) and leaves
                                // the bar as it was. Any other state throws
                                // NoWhenBranchMatchedException.
                                if (!fg.k_2.b(state, UpdateDone.INSTANCE)) {
                                    throw new kotlin.NoWhenBranchMatchedException();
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
                    return kotlin.Unit.INSTANCE;
                }
                case 5: {
                    DownloadProgress progress = (DownloadProgress) this.arg;
                    pf.a_2.e(result);
                    DownloadOverlayFragment fragment = (DownloadOverlayFragment) this.capture;
                    ByteSize total = progress.total;
                    int percentage = progress.percent;
                    ByteSize current = progress.downloaded;
                    // While the total is 0 bytes nothing is updated, so the views keep their
                    // previous content. Otherwise the text shows current and total as value plus
                    // unit, and the bar and percent text take percent.
                    if (total.getBytes() != 0L) {
                        ((FragmentOverlayDownloadBinding) fragment.getBinding()).progressText
                                .setText(fragment.getString(R.string.overlay_download_progress, Float.valueOf(current.getValue()),
                                current.getUnit(), Float.valueOf(total.getValue()), total.getUnit()));
                        ((FragmentOverlayDownloadBinding) fragment.getBinding()).progress.setProgress(percentage);
                        ((FragmentOverlayDownloadBinding) fragment.getBinding()).percentText
                                .setText(fragment.getString(R.string.percent, Integer.valueOf(percentage)));
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 6: {
                    // Checks whether the cached content of the item is complete.
                    pf.a_2.e(result);
                    ContentSource source = (ContentSource) this.arg;
                    ContentItem item = (ContentItem) this.capture;
                    // Returns true only for a usable cached copy. The widget branch and the web
                    // branch use different tests.
                    File cacheDir = source.cacheDirFor(item);
                    WidgetSnapshots snapshots = WidgetSnapshots.lock;
                    boolean complete;
                    if (WidgetSnapshots.isWidgetUrl(item.getUrl())) {
                        // A widget URL counts as complete when openSnapshot returns a snapshot for
                        // it rather than null.
                        complete = snapshots.openSnapshot(cacheDir, item.getUrl(), true) != null;
                    } else {
                        boolean cached = false;
                        check: {
                            ContentFile entry;
                            try {
                                // Any one of these leaves cached false: a marker file named
                                // .nx-web-incomplete in the cache directory, an entry file of
                                // length 0 (which includes a missing file), or an IO or security
                                // error.
                                if (kotlin.io.FilesKt.resolve(cacheDir, ".nx-web-incomplete").exists()) {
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
                                // The entry must also open. A null result or an exception counts
                                // as unreadable, and an opened file is closed at once.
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
                        // Each miss is logged with the content id before false is returned.
                        if (!cached) {
                            LogUtil.infoWithTag("ContentInventory",
                                    "Incomplete web cache contentId=" + item.getId() + "; download required");
                        }
                        complete = cached;
                    }
                    return complete;
                }
                case 7: {
                    // Rewrites the retained widget snapshot keys of every content directory.
                    pf.a_2.e(result);
                    // Keeps only items with widget URLs and groups them by id in first-seen order,
                    // so one id can carry several URLs.
                    Iterable items = (List) this.arg;
                    ArrayList widgetItems = new ArrayList<>();
                    for (Object element : items) {
                        ContentItem contentItem = (ContentItem) element;
                        WidgetSnapshots snapshots = WidgetSnapshots.lock;
                        if (WidgetSnapshots.isWidgetUrl(contentItem.getUrl())) {
                            widgetItems.add(element);
                        }
                    }
                    LinkedHashMap itemsById = new LinkedHashMap<>();
                    for (Object element : widgetItems) {
                        int id = ((ContentItem) element).getId();
                        Integer key = Integer.valueOf(id);
                        Object group = itemsById.get(key);
                        if (group == null) {
                            group = new ArrayList<>();
                            itemsById.put(key, group);
                        }
                        ((List) group).add(element);
                    }
                    // Content directories are the subdirectories of rootDir whose names parse as
                    // an Int. A missing or unreadable rootDir gives null from listFiles, which is
                    // treated as no directories.
                    File[] files = ((ContentSource) this.capture).rootDir().listFiles();
                    if (files == null) {
                        files = new File[0];
                    }
                    ArrayList contentDirs = new ArrayList<>();
                    for (File file : files) {
                        if (file.isDirectory()) {
                            String name = file.getName();
                            if (kotlin.text.StringsKt.toIntOrNull(name) != null) {
                                contentDirs.add(file);
                            }
                        }
                    }
                    Set ids = itemsById.keySet();
                    ArrayList dirIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contentDirs, 10));
                    for (File file : (ArrayList<File>) contentDirs) {
                        String name = file.getName();
                        dirIds.add(Integer.valueOf(Integer.parseInt(name)));
                    }
                    // Visits the union of item ids and directory ids once each. A directory whose
                    // id has no widget items is processed with an empty URL set when its retention
                    // directory exists.
                    Iterator iterator = kotlin.collections.SetsKt.plus(ids, dirIds).iterator();
                    while (iterator.hasNext()) {
                        int contentId = ((Number) iterator.next()).intValue();
                        WidgetSnapshots snapshots = WidgetSnapshots.lock;
                        File contentDir = kotlin.io.FilesKt.resolve(((ContentSource) this.capture).rootDir(), String.valueOf(contentId));
                        Iterable group = (List) itemsById.get(Integer.valueOf(contentId));
                        if (group == null) {
                            group = kotlin.collections.CollectionsKt.emptyList();
                        }
                        ArrayList urls = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(group, 10));
                        for (ContentItem contentItem : (Iterable<ContentItem>) group) {
                            urls.add(contentItem.getUrl());
                        }
                        Set validUrls = kotlin.collections.CollectionsKt.toSet(urls);
                        // Every retention read and write for a directory happens under the
                        // WidgetSnapshots.lock monitor. continue leaves the synchronized block and
                        // releases the monitor.
                        synchronized (snapshots) {
                            File retentionDir = kotlin.io.FilesKt.resolve(contentDir, ".nx-widget-snapshots-v1");
                            // An id with no widget URLs and no retention directory is skipped
                            // without creating anything.
                            if (validUrls.isEmpty() && !retentionDir.exists()) {
                                continue;
                            }
                            // The retention directory is created on demand. Failing to create it
                            // throws IOException, which ends the whole pass.
                            if (!retentionDir.isDirectory() && !retentionDir.mkdirs()) {
                                throw new IOException("Cannot create widget retention store");
                            }
                            ArrayList keys = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(validUrls, 10));
                            Iterator urlIterator = validUrls.iterator();
                            while (urlIterator.hasNext()) {
                                // Each URL is reduced to its key with urlKey, and equal keys merge
                                // in validKeys.
                                keys.add(WidgetSnapshots.urlKey((String) urlIterator.next()));
                            }
                            Set validKeys = kotlin.collections.CollectionsKt.toSet(keys);
                            kotlin.Pair retained = WidgetSnapshots.readRetention(retentionDir);
                            Set previousKeys;
                            // previous is empty when there are no valid keys, or when no record,
                            // or no stored current set, exists. When the stored current set passes
                            // the fg.k_2.b test against validKeys, the stored previous set is
                            // kept. Otherwise the stored current set becomes previous.
                            if (validKeys.isEmpty()) {
                                previousKeys = kotlin.collections.SetsKt.emptySet();
                            } else if (fg.k_2.b(retained != null ? (Set) retained.getFirst() : null, validKeys)) {
                                previousKeys = (Set) retained.getSecond();
                            } else if (retained != null) {
                                previousKeys = (Set) retained.getFirst();
                                if (previousKeys == null) {
                                    previousKeys = kotlin.collections.SetsKt.emptySet();
                                }
                            } else {
                                previousKeys = kotlin.collections.SetsKt.emptySet();
                            }
                            // Both sets are written sorted and comma-joined under the keys current
                            // and previous, so the same sets always produce the same text.
                            Properties properties = new Properties();
                            properties.setProperty("current", kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.sorted(validKeys), ",", "", "", -1, "...", null));
                            properties.setProperty("previous", kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.sorted(previousKeys), ",", "", "", -1, "...", null));
                            // The new record is built in a temp file inside the retention
                            // directory, so the move below stays within that directory.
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
                                // fsync puts the properties on disk before the move. A failure
                                // closes the stream with the failure attached and deletes the temp
                                // file.
                                stream.getFD().sync();
                            } catch (Throwable e) {
                                try {
                                    CloseableKt.closeFinally(stream, e);
                                    throw e;
                                } catch (Throwable failure) {
                                    tempFile.delete();
                                    throw failure;
                                }
                            }
                            try {
                                stream.close();
                                Object[] properties2 = ReceiptFiles.PROPERTIES;
                                // ReceiptFiles.moveAtomically puts the temp file in place as
                                // retained-v1. A failure there deletes the temp file and rethrows.
                                ReceiptFiles.moveAtomically(tempFile, kotlin.io.FilesKt.resolve(retentionDir, "retained-v1"));
                            } catch (Throwable e) {
                                tempFile.delete();
                                throw e;
                            }
                            // Clears the part file whenever it still exists at its path.
                            // pruneObsolete then runs on the content directory with the new record
                            // in place.
                            tempFile.delete();
                            snapshots.pruneObsolete(contentDir);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 8: {
                    ConnectionState state = (ConnectionState) this.arg;
                    pf.a_2.e(result);
                    SetupAdbFragment fragment = (SetupAdbFragment) this.capture;
                    // While Checking, the button is disabled and shows the checking text. Every
                    // other state enables it with the action text.
                    TvButton actionButton = ((SetupAdbBinding) fragment.getBinding()).actionButton;
                    ConnectionState checking = ConnectionState.Checking;
                    actionButton.setEnabled(state != checking);
                    ((SetupAdbBinding) fragment.getBinding()).actionButton
                            .setText(state == checking ? R.string.setup_adb_checking : R.string.setup_adb_action);
                    // Failed replaces the description with the verification-failed text. Other
                    // states restore the rich text with its link handler.
                    if (state == ConnectionState.Failed) {
                        ((SetupAdbBinding) fragment.getBinding()).descriptionText.setText(R.string.setup_adb_verification_failed);
                    } else {
                        RichTextFormatter.setRichText(((SetupAdbBinding) fragment.getBinding()).descriptionText,
                                R.string.setup_adb_text, new SetupLinkHandler(fragment, 1));
                    }
                    // Ready posts ViewRunnable 5 to the fragment's view, so it runs later on the
                    // UI thread. With no view, nothing is posted.
                    if (state == ConnectionState.Ready) {
                        View view = fragment.getView();
                        if (view != null) {
                            view.post(new ViewRunnable(5, fragment));
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 9: {
                    // Lists launchable apps other than this one.
                    PackageManager launchPackageManager = (PackageManager) this.capture;
                    pf.a_2.e(result);
                    AppContextProvider provider = (AppContextProvider) this.arg;
                    // The query uses the provider's package manager, while launch intents and
                    // labels come from the captured one.
                    PackageManager packageManager = provider.context.getPackageManager();
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // Every matching launcher activity is returned with MATCH_ALL, so an app with
                    // two launcher activities adds two entries.
                    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
                    ArrayList installedApps = new ArrayList<>();
                    for (ResolveInfo info : resolveInfos) {
                        ApplicationInfo appInfo = info.activityInfo.applicationInfo;
                        String packageName = appInfo.packageName;
                        // The app's own package is left out, and so is any package without a
                        // launch intent.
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
                    State state = (State) this.arg;
                    // True only for a Data state whose version is at most the captured state's:
                    // version 3 against 5 gives true, and 6 against 5 gives false. Any other state
                    // type gives false.
                    return state instanceof androidx.datastore.core.Data && state.getVersion() <= ((State) this.capture).getVersion();
                }
                case 11: {
                    // Runs the block on a blocking event loop within the scope's context.
                    pf.a_2.e(result);
                    kotlin.coroutines.CoroutineContext context = ((CoroutineScope) this.arg).getCoroutineContext();
                    kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) this.capture;
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // kotlinx.coroutines.ThreadState is not public: the interrupt on cancellation is left out.
                        while (true) {
                            try {
                                // The loop body returns the block's value on the first pass. An
                                // exception from the block passes through to rethrow.
                                return block.invoke();
                            } finally {
                            }
                        }
                    } catch (InterruptedException e) {
                        // An InterruptedException is turned into a CancellationException with the
                        // interrupt as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 12: {
                    AlarmScheduler scheduler = (AlarmScheduler) this.capture;
                    Schema schema = (Schema) this.arg;
                    pf.a_2.e(result);
                    // A null schema changes nothing. Otherwise the action depends on the ordinal
                    // of the current ActivationPhase.
                    if (schema != null) {
                        int phase = ((ActivationPhase) scheduler.modeState.getValue()).ordinal();
                        // For ordinals 1 to 3 with an active alarm, the alarm with the same id is
                        // looked up in the new schema. Ordinals above 3, or no active alarm, do
                        // nothing.
                        if (phase != 0) {
                            if (phase == 1 || phase == 2 || phase == 3) {
                                Alarm activeAlarm = scheduler.activeAlarm;
                                if (activeAlarm != null) {
                                    int alarmId = activeAlarm.id;
                                    Object match = null;
                                    for (Object candidate : schema.alarms) {
                                        if (((Alarm) candidate).id == alarmId) {
                                            match = candidate;
                                            break;
                                        }
                                    }
                                    Alarm updatedAlarm = (Alarm) match;
                                    // Restarts the alarm without its starter only when the schema
                                    // still lists that id and the listed entry differs from the
                                    // active one. An alarm no longer listed gets no action here.
                                    if (updatedAlarm != null && !updatedAlarm.equals(scheduler.activeAlarm)) {
                                        LogUtil.infoWithTag("AlarmScheduler",
                                                "Refresh alarm content without replaying starter");
                                        scheduler.startAlarm(alarmId, false);
                                    }
                                }
                            }
                        } else {
                            int pendingAlarmId = scheduler.alarmId;
                            // For ordinal 0, a pending alarm id other than 0 is requested again
                            // when canStartAlarm allows it. Id 0 is skipped.
                            if (pendingAlarmId != 0 && scheduler.canStartAlarm(pendingAlarmId)) {
                                LogUtil.infoWithTag("AlarmScheduler", "Schema updated so trying to start alarm " + scheduler.alarmId);
                                scheduler.requestAlarm(scheduler.alarmId);
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 13: {
                    pf.a_2.e(result);
                    // Returns the item's position in the current content list, or -1 when the list
                    // does not hold it.
                    int index = ((List) ((VideoScheduler) this.arg).currentContentFlow.getValue()).indexOf((PlaylistItem) this.capture);
                    return Integer.valueOf(index);
                }
                case 14: {
                    // True when some expected key is not stored yet.
                    pf.a_2.e(result);
                    Iterable keys = ((androidx.datastore.preferences.core.Preferences) this.arg).asMap().keySet();
                    ArrayList currentNames = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(keys, 10));
                    for (androidx.datastore.preferences.core.Preferences.Key key : (Iterable<androidx.datastore.preferences.core.Preferences.Key>) keys) {
                        currentNames.add(key.getName());
                    }
                    Set expected = (Set) this.capture;
                    boolean missing = false;
                    // The MIGRATE_ALL_KEYS set, compared by identity, always asks for migration.
                    if (expected != androidx.datastore.preferences.SharedPreferencesMigrationKt.getMIGRATE_ALL_KEYS()) {
                        // An empty key set needs nothing and returns false. Otherwise the loop
                        // returns false when every expected name is stored and true at the first
                        // missing one. Trace: expected a and b with only a stored gives true.
                        if (expected == null || !expected.isEmpty()) {
                            Iterator iterator = expected.iterator();
                            do {
                                if (!iterator.hasNext()) {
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
                    LogUtil.infoWithTag("BootReceiver", "Starting main activity");
                    Context context = (Context) this.arg;
                    int launchMode = MainActivity.LAUNCH_MODE;
                    // Starts the main activity from the receiver's context, then finishes the
                    // pending result, which releases the broadcast held open by goAsync for this
                    // work.
                    context.startActivity(LaunchIntents.mainActivity(context));
                    ((BroadcastReceiver.PendingResult) this.capture).finish();
                    return kotlin.Unit.INSTANCE;
                }
                case 16: {
                    // Concatenates the sorted files of the directory into the target file.
                    pf.a_2.e(result);
                    // The source directory's files are sorted with FileNameComparator(10). A
                    // missing directory gives an empty list, and the target is still truncated to
                    // empty.
                    File[] sourceFiles = ((File) this.arg).listFiles();
                    Iterable sortedFiles = sourceFiles != null ? kotlin.collections.ArraysKt.sortedWith(sourceFiles, new FileNameComparator(10)) : kotlin.collections.CollectionsKt.emptyList();
                    File outFile = (File) this.capture;
                    // With append set to false, every run rewrites the target from scratch.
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
                                    // Copies in 8192-character chunks until read returns -1 at the
                                    // end of each file.
                                    writer.write(buffer, 0, read);
                                }
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(reader, e);
                                throw e;
                            }
                            reader.close();
                            // A line break follows each file's content, including the last file's.
                            writer.newLine();
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(writer, e);
                        }
                    }
                    writer.close();
                    return kotlin.Unit.INSTANCE;
                }
                case 17:
                    return encodeQrToFile(result);
                case 18: {
                    // Writes the bytes to the temp file, then renames it over the target file.
                    pf.a_2.e(result);
                    // Same temp-write, fsync and rename steps as case 0, with AtomicFile supplying
                    // tempFile and file directly instead of through a lazy.
                    AtomicFile atomicFile = (AtomicFile) this.arg;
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
                        stream.getFD().sync();
                    } catch (Throwable e) {
                        try {
                            CloseableKt.closeFinally(stream, e);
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
                        if (!renamed) {
                            atomicFile.file.delete();
                            renamed = atomicFile.tempFile.renameTo(atomicFile.file);
                        }
                    } catch (Exception e) {
                        atomicFile.tempFile.delete();
                        throw e;
                    }
                    return renamed;
                }
                case 19: {
                    // Appends the bytes while the file is below 20 MiB.
                    pf.a_2.e(result);
                    CacheEntryImpl entry = (CacheEntryImpl) this.arg;
                    // 20971520 is 20 × 1024 × 1024. The size is checked before writing, so a file
                    // just under the limit can end above it: 20971000 bytes plus a 2000-byte write
                    // gives 20973000. At or above the limit, the bytes are dropped.
                    if (entry.file.length() < 20971520L) {
                        File file = entry.file;
                        byte[] bytes = (byte[]) this.capture;
                        // true opens the file for append, so earlier content stays.
                        FileOutputStream stream = new FileOutputStream(file, true);
                        try {
                            stream.write(bytes);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(stream, e);
                            }
                        }
                        stream.close();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 20: {
                    pf.a_2.e(result);
                    Iterable ids = (Set) this.arg;
                    ScreenshotSchedule schedule = (ScreenshotSchedule) this.capture;
                    for (Number number : (Iterable<Number>) ids) {
                        long id = number.longValue();
                        // Each id names a file <id>.jpeg in the schedule's directory. Deleting a
                        // file that isn't there returns false, and the result is ignored.
                        kotlin.io.FilesKt.resolve(schedule.directory, id + ".jpeg").delete();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    DownloadProgress progress = (DownloadProgress) this.arg;
                    pf.a_2.e(result);
                    BindingFragment fragment = (DownloadOverlayFragment) this.capture;
                    // Same zero-total guard as case 5, but only the bar is updated.
                    if (progress.total.getBytes() != 0L) {
                        ((FragmentOverlayDownloadBinding) fragment.getBinding()).progress.setProgress(progress.percent);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrow throws the original throwable itself, so this throw statement is never
            // reached. It only lets the method end without a return after the call.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so no cast happens at run time and checked exceptions
        // leave a method that does not declare them.
        throw (T) thrown;
    }
}
