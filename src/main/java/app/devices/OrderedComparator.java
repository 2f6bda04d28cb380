/*
 * One Comparator whose kind picks an ordering. Kind 0 ranks devices for time sync. Kind 2 orders
 * integers with -1 first. Kind 11 orders byte arrays by length, then by content. Kind 13 orders
 * integers by descending bit count, and kind 17 orders strings by descending length. Kind 18 puts
 * the newest file first, and any other kind orders files by reverse name. The TimeSyncManager
 * constructor always selects the device ranking.
 */
package app.devices;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class OrderedComparator implements Comparator {
    /** Selects which of the comparisons in {@link #compare} is performed. */
    public final int kind;

    public OrderedComparator(int kind) {
        this.kind = kind;
    }

    public OrderedComparator(TimeSyncManager timeSyncManager) {
        // The manager argument is not stored; it only selects kind 0.
        this.kind = 0;
    }


    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 0:
                {
                    NtpDeviceInfo left = (NtpDeviceInfo) o1;
                    NtpDeviceInfo right = (NtpDeviceInfo) o2;

                    // Devices with rtc set sort first: true against false returns -1.
                    if (left.rtc != right.rtc) return left.rtc ? -1 : 1;
                    // The arguments are swapped, so a source with a higher priorityOf value sorts
                    // earlier.
                    var prio = Intrinsics.compare(TimeSyncManager.priorityOf(right.source), TimeSyncManager.priorityOf(left.source));
                    if (prio != 0) return prio;
                    // Swapped again, so the more recent trusted sync comes first; for example,
                    // 2000 sorts before 1000.
                    var trusted = Intrinsics.compare(right.lastTrustedSyncUtcMillis, left.lastTrustedSyncUtcMillis);
                    if (trusted != 0) return trusted;
                    // Not swapped, so lower uncertainty sorts first.
                    var uncertainty = Intrinsics.compare(left.uncertaintyMillis, right.uncertaintyMillis);
                    if (uncertainty != 0) return uncertainty;
                    // The id decides any remaining tie, so devices with distinct ids never compare
                    // equal and the order is deterministic.
                    return left.id.compareTo(right.id);
                }
            case 2:
                {
                    Integer left = (Integer) o1;
                    Integer right = (Integer) o2;
                    int leftValue = left;
                    int result = -1;
                    // -1 sorts before every other value
                    if (leftValue == -1) {
                        if (right.intValue() == -1) {
                            result = 0;
                        }
                    } else {
                        // Values other than -1 ascend by subtraction; for example, 3 against 7
                        // gives -4. A right-hand -1 returns 1, which puts the left value after it.
                        result = right.intValue() == -1 ? 1 : left.intValue() - right.intValue();
                    }
                    return result;
                }
            case 11:
                {
                    byte[] left = (byte[]) o1;
                    byte[] right = (byte[]) o2;
                    int result;
                    // shorter arrays first, then byte by byte
                    if (left.length == right.length) {
                        result = 0;
                        for (int index = 0; index < left.length; index++) {
                            byte leftByte = left[index];
                            byte rightByte = right[index];
                            if (leftByte != rightByte) {
                                // Bytes compare as signed values, so -128 sorts before 1.
                                return leftByte - rightByte;
                            }
                        }
                        return result;
                    }
                    // Differing lengths decide alone; for example, a 2-byte array sorts before a
                    // 5-byte array whatever their contents.
                    result = left.length - right.length;
                    return result;
                }
            case 13:
                {
                    Integer left = (Integer) o1;
                    // Subtracting o1's count from o2's orders by descending set bits; for example,
                    // 7 (three bits) sorts before 8 (one bit).
                    return Integer.bitCount((Integer) o2) - Integer.bitCount(left);
                }
            case 17:
                {
                    String left = (String) o1;
                    return ((String) o2).length() - left.length();
                }
            case 18:
                {
                    File left = (File) o1;
                    // The reversed arguments put the most recently modified file first.
                    return Long.compare(((File) o2).lastModified(), left.lastModified());
                }
            default:
                {
                    File left = (File) o1;
                    // Comparing o2's name to o1's gives reverse lexicographic order; every kind
                    // not matched above, including 1, lands here.
                    return ((File) o2).getName().compareTo(left.getName());
                }
        }
    }
}
