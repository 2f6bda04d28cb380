package app.devices;

import compare.CompareChain;
import compare.CompareChains;
import compare.SortOrder;

import entries.FormatEntry;
import entries.TimestampEntry;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import labels.NamedEntry;

import nodes.NamedNode;
import nodes.Node;

import priority.PriorityEntry;

import ranking.RankedItem;

import runtime.Intrinsics;

import selection.RankedTrack;
import selection.ScoredTrack;
import selection.TrackCandidate;
import selection.TrackGroupEntry;
import selection.TrackOrderings;

import stats.SampleEntry;

import storage.NameLimits;

import weights.WeightedItem;

/**
 * One comparator multiplexed by kind; each kind casts to its own element type and throws
 * ClassCastException on others.
 */
public final class OrderedComparator implements Comparator {
    /** Selects which of the comparisons in {@link #compare} is performed. */
    public final int kind;

    public OrderedComparator(int kind) {
        this.kind = kind;
    }

    /**
     * The manager argument is ignored; this always builds the device ordering.
     */
    public OrderedComparator(TimeSyncManager timeSyncManager) {
        this.kind = 0;
    }


    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 0:
                {
                    // Device ranking: rtc first, then higher source priority, newer trusted sync,
                    // lower uncertainty, then id.
                    NtpDeviceInfo left = (NtpDeviceInfo) o1;
                    NtpDeviceInfo right = (NtpDeviceInfo) o2;

                    if (left.rtc != right.rtc) return left.rtc ? -1 : 1;
                    // Arguments are swapped so a higher priority sorts first.
                    var prio = Intrinsics.compare(TimeSyncManager.priorityOf(right.source), TimeSyncManager.priorityOf(left.source));
                    if (prio != 0) return prio;
                    var trusted = Intrinsics.compare(right.lastTrustedSyncUtcMillis, left.lastTrustedSyncUtcMillis);
                    if (trusted != 0) return trusted;
                    var uncertainty = Intrinsics.compare(left.uncertaintyMillis, right.uncertaintyMillis);
                    if (uncertainty != 0) return uncertainty;
                    return left.id.compareTo(right.id);
                }
            case 1:
                {
                    WeightedItem left = (WeightedItem) o1;
                    // Descending by weight.
                    return Integer.compare(((WeightedItem) o2).weight, left.weight);
                }
            case 2:
                {
                    Integer left = (Integer) o1;
                    Integer right = (Integer) o2;
                    int leftValue = left;
                    // Otherwise ascending by subtraction, e.g. 3 vs 7 gives -4; differences beyond
                    // int range wrap.
                    int result = -1;
                    // -1 sorts before every other value
                    if (leftValue == -1) {
                        if (right.intValue() == -1) {
                            result = 0;
                        }
                    } else {
                        result = right.intValue() == -1 ? 1 : left.intValue() - right.intValue();
                    }
                    return result;
                }
            case 3:
                {
                    List left = (List) o1;
                    List right = (List) o2;
                    // Orders groups by their first entry's position; an empty list throws
                    // IndexOutOfBoundsException.
                    TrackGroupEntry first = (TrackGroupEntry) left.get(0);
                    TrackGroupEntry second = (TrackGroupEntry) right.get(0);
                    return Integer.compare(first.position, second.position);
                }
            case 4:
                {
                    List left = (List) o1;
                    List right = (List) o2;
                    // Compares each list's best candidate by kind 7, then list size, then best by
                    // kind 8; empty lists make Collections.max throw.
                    return CompareChains.fromResult(TrackCandidate.compareCandidates(
                            (TrackCandidate) Collections.max(left, new OrderedComparator(7)),
                            (TrackCandidate) Collections.max(right, new OrderedComparator(7))))
                            .compareInts(left.size(), right.size())
                            .compareWith((TrackCandidate) Collections.max(left, new OrderedComparator(8)),
                            (TrackCandidate) Collections.max(right, new OrderedComparator(8)),
                            new OrderedComparator(8)).result();
                }
            case 5:
                {
                    List left = (List) o1;
                    List right = (List) o2;
                    // Natural-order maximum of each list, so elements must be mutually Comparable.
                    return ((ScoredTrack) Collections.max(left)).compareWith((ScoredTrack) Collections.max(right));
                }
            case 6:
                {
                    List left = (List) o1;
                    List right = (List) o2;
                    return ((RankedTrack) left.get(0)).compareWith((RankedTrack) right.get(0));
                }
            case 7:
                return TrackCandidate.compareCandidates((TrackCandidate) o1, (TrackCandidate) o2);
            case 8:
                {
                    TrackCandidate first = (TrackCandidate) o1;
                    TrackCandidate second = (TrackCandidate) o2;
                    boolean limitsMet = first.limitsMet;
                    int rate = first.rate;
                    SortOrder order;
                    // The order for size and rate is picked from first's flags alone.
                    if (limitsMet && first.capabilitiesMet) {
                        order = TrackOrderings.NATURAL;
                    } else {
                        order = TrackOrderings.NATURAL.reversed();
                    }
                    boolean preferred = first.preferred;
                    boolean otherPreferred = second.preferred;
                    CompareChain chain = CompareChain.START.compareFlags(preferred, otherPreferred)
                            .compareWith(first.size, second.size, order);
                    // rank is compared only when first has both rankEnabled and rankSupported.
                    return (first.rankEnabled && first.rankSupported ? chain.compareInts(first.rank, second.rank) : chain)
                            .compareFlags(first.matchesPreference, second.matchesPreference)
                            .compareWith(rate, second.rate, order).result();
                }
            case 9:
                {
                    SampleEntry first = (SampleEntry) o1;
                    SampleEntry second = (SampleEntry) o2;
                    // Ascending by index via subtraction.
                    return first.index - second.index;
                }
            case 10:
                {
                    SampleEntry first = (SampleEntry) o1;
                    SampleEntry second = (SampleEntry) o2;
                    // Float.compare puts NaN above every value and -0.0 below 0.0.
                    return Float.compare(first.value, second.value);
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
                                // Bytes are signed, so 0x80 to 0xFF sort before 0x00; e.g. -1 vs 1
                                // gives -2.
                                return leftByte - rightByte;
                            }
                        }
                        return result;
                    }
                    result = left.length - right.length;
                    return result;
                }
            case 12:
                {
                    RankedItem left = (RankedItem) o1;
                    // Descending by score.
                    return Integer.compare(((RankedItem) o2).score, left.score);
                }
            case 13:
                {
                    Integer left = (Integer) o1;
                    // More set bits first; e.g. 7, with three bits, precedes 8, with one.
                    return Integer.bitCount((Integer) o2) - Integer.bitCount(left);
                }
            case 14:
                {
                    PriorityEntry left = (PriorityEntry) o1;
                    PriorityEntry right = (PriorityEntry) o2;
                    int compare = Integer.compare(left.priority, right.priority);
                    // key breaks ties between equal priorities.
                    return compare == 0 ? left.key.compareTo(right.key) : compare;
                }
            case 15:
                {
                    FormatEntry left = (FormatEntry) o1;
                    FormatEntry right = (FormatEntry) o2;
                    return Integer.compare(left.format.order, right.format.order);
                }
            case 16:
                {
                    TimestampEntry left = (TimestampEntry) o1;
                    TimestampEntry right = (TimestampEntry) o2;
                    return Long.compare(left.timestamp, right.timestamp);
                }
            case 17:
                {
                    String left = (String) o1;
                    // Longest strings first; e.g. "abc" vs "a" gives -2.
                    return ((String) o2).length() - left.length();
                }
            case 18:
                {
                    File left = (File) o1;
                    // Newest first; lastModified returns 0 for a missing file, so such files sort
                    // last.
                    return Long.compare(((File) o2).lastModified(), left.lastModified());
                }
            case 19:
                {
                    Node left = (Node) o1;
                    Node right = (Node) o2;
                    return ((NamedNode) left).name.compareTo(((NamedNode) right).name);
                }
            case 20:
                {
                    NamedEntry left = (NamedEntry) o1;
                    NamedEntry right = (NamedEntry) o2;
                    return left.name.compareTo(right.name);
                }
            case 21:
                {
                    File left = (File) o1;
                    // Reverse name order.
                    return ((File) o2).getName().compareTo(left.getName());
                }
            default:
                {
                    File left = (File) o1;
                    File right = (File) o2;
                    // Compares only the first NameLimits.prefixLength characters; a shorter name
                    // makes substring throw.
                    String name = left.getName();
                    int prefixLength = NameLimits.prefixLength;
                    return name.substring(0, prefixLength).compareTo(right.getName().substring(0, prefixLength));
                }
        }
    }
}
