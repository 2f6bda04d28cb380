/*
 * Bundles many unrelated callbacks and helpers into one class. The integer kind chosen at
 * construction decides what target holds, and every instance method casts target to the type it
 * needs, so calling a method on an instance of the wrong kind fails with a cast exception. The
 * roles include a size-limited crawler that stages a widget page and its linked resources for
 * WidgetSnapshots.commit, and element handlers for a Matroska/WebM parser. Others are an id-range
 * list, NTP timestamp packing, reading and parsing a settings file, loader callbacks for a
 * steering tracker, and small latch, task and health-status helpers.
 */
package app.widget.snapshot

import android.net.Uri
import android.util.Log
import common.IoUtils
import core.ValueCallback
import app.background.ResourceRef
import download.Downloader
import download.FileDigests
import health.Available
import health.HealthStatus
import health.StatusDetail
import health.Unavailable
import html.HtmlParser
import ids.IdRangeNode
import kotlinx.coroutines.ensureActive
import loader.ErrorAction
import loader.LoadData
import loader.LoadListener
import loader.Loadable
import loader.Loader
import logging.AppLog
import media.common.ColorMapping
import media.common.ParserException
import media.extractor.DataBlock
import media.extractor.ExtractorInput
import media.extractor.UnseekableMap
import media.matroska.MkvChapter
import media.matroska.MkvParser
import media.matroska.MkvTrack
import media.util.MediaUtil
import mime.MediaType
import mime.MediaTypeMatcher
import monitor.DeviceCountObserver
import net.InvalidResponseCodeException
import org.json.JSONException
import org.json.JSONObject
import parsing.ContentTransform
import reports.ReportSink
import settings.FeatureFlags
import settings.SessionSettings
import settings.Settings
import shared.ListenerEvent
import snapshots.ResourceRecord
import widget.cache.WidgetSnapshots
import state.StateHolder
import steering.ErrorEvent
import steering.ReloadTask
import steering.SteeringConfig
import steering.SteeringTracker
import storage.FileStore
import tasks.CancelListener
import tasks.FailureListener
import tasks.ResultListener
import tasks.TaskImpl
import tasks.TaskSource
import time.Clock
import timesync.RpcDeviceRegistry
import timesync.TimePeer
import app.devices.TimeSyncManager
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

class WidgetDispatcher : ValueCallback, ResultListener<Any?>, CancelListener, FailureListener,
    LoadListener<Loadable>, ReportSink, MediaTypeMatcher {

    /**
     * Fixed at construction. Only onResult branches on it directly: kind 10 completes a task, and
     * any other kind counts down a latch.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable after construction. evaluate stores its first timestamp here, and releaseId replaces
     * it with a new head node when an id far below the first range is freed, so callers should not
     * cache the value they read from it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Pairs any kind with a caller-supplied target. Nothing checks that the target's type fits the
     * methods later called on this instance.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null. evaluate accepts that and treats it as not yet started, replacing it
     * with the first nowMs it sees.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Builds a kind 10 relay. onResult reaches through source to its target, which must be a
     * TaskSource, and completes that source's task.
     */
    constructor(owner: WidgetDispatcher, source: WidgetDispatcher) {
        kind = 10
        target = source
        Objects.requireNonNull(owner)
    }

    /**
     * Kind 14 holds the downloader that cacheWidgetResources uses for every fetch.
     */
    constructor(downloader: Downloader) {
        kind = 14
        target = downloader
    }

    /**
     * Kind 19 starts the id ranges as one node covering minId through maxId with an exclusive end.
     * For example, minId 1 and maxId 10 give start 1 and end 11. ensureMaxId and releaseId both
     * walk the list from this node.
     */
    constructor(minId: Int, maxId: Int) {
        kind = 19
        val node = IdRangeNode(2)
        node.start = minId
        node.end = maxId + 1
        target = node
    }

    /**
     * Kinds with a built-in target: 4 gets an empty AtomicReference, 8 a StateHolder, 9 another
     * dispatcher of kind 12, 11 a latch of count one, 12 a fresh TaskImpl, 21 a
     * CopyOnWriteArrayList and 28 a HashMap. Every other kind gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            4 -> AtomicReference<Any?>(null)
            8 -> StateHolder(9, false)
            9 -> WidgetDispatcher(12)
            11 -> CountDownLatch(1)
            12 -> TaskImpl()
            21 -> CopyOnWriteArrayList<Any?>()
            28 -> HashMap<Any?, Any?>()
            else -> HashSet<Any?>()
        }
    }

    /**
     * Kind 1 points target at a settings JSON file directly inside the store root, which
     * readCachedSettings reads. The root must be a File or the cast fails here.
     */
    constructor(store: FileStore) {
        kind = 1
        target = File(store.root as File, "com.crashlytics.settings.json")
    }

    /**
     * Kind 17 keeps the UUID as its target.
     */
    constructor(uuid: UUID, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        kind = 17
        target = uuid
    }

    companion object {
        /**
         * Volatile, so an instance published by one thread is seen by other threads without
         * locking.
         */
        @Volatile
        @JvmField
        var sharedInstance: WidgetDispatcher? = null

        /**
         * Adds one URL to the crawl queue and enforces the crawl's limits. Order matters: the
         * frame check and the depth check run before the duplicate check, so an already-queued URL
         * at depth 3 still throws. The seen set serves both as the duplicate filter and as the
         * counter for the resource cap.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun enqueueResource(
            seen: LinkedHashSet<String>,
            queue: ArrayDeque<ResourceRef>,
            url: String,
            isWidgetFrame: Boolean = false,
            depth: Int = 0
        ) {
            // A URL containing a fragment marker is skipped entirely, not trimmed. Data URLs and
            // about:blank are also dropped without error.
            if (!url.startsWith("data:") &&
                !url.contains('#') &&
                url != "about:blank"
            ) {
                // The canonical form is what gets checked, stored and fetched, so two spellings of
                // one resource are downloaded only once.
                val next = WidgetSnapshots.canonicalUrl(url)
                if (isWidgetFrame && !WidgetSnapshots.isWidgetUrl(next)) {
                    throw IOException("Unexpected widget frame URL")
                }
                // The top page is depth 0 and each iframe adds one, so frames at depths 0, 1 and 2
                // are allowed and a frame at depth 3 aborts the crawl.
                if (depth > 2) {
                    throw IOException("Widget frame nesting exceeds limit")
                }
                if (seen.add(next)) {
                    // Checked after the add, so 256 distinct URLs are allowed and the 257th
                    // throws.
                    if (seen.size > 256) {
                        throw IOException("Too many widget resources")
                    }
                    queue.add(ResourceRef(next, isWidgetFrame, depth))
                }
            }
        }

        /** Reads four bytes as a big-endian unsigned 32-bit value. */
        @JvmStatic
        fun readUnsignedInt32(bytes: ByteArray, offset: Int): Long {
            // Each byte is masked to 0..255 before shifting, so sign extension of a negative byte
            // cannot leak into higher bits. For example, bytes 0x80 0 0 1 give 2147483649.
            return ((bytes[offset].toLong() and 0xff) shl 24) +
                ((bytes[offset + 1].toLong() and 0xff) shl 16) +
                ((bytes[offset + 2].toLong() and 0xff) shl 8) +
                (bytes[offset + 3].toLong() and 0xff)
        }

        /** Converts an NTP timestamp (seconds since 1900 plus fraction) to epoch milliseconds. */
        @JvmStatic
        fun readTimestamp(bytes: ByteArray, offset: Int): Long {
            val seconds = readUnsignedInt32(bytes, offset)
            // The second word is a fraction in units of 2^32 per second; multiplying by 1000
            // before dividing keeps whole milliseconds, so a fraction of 2147483648 adds 500 ms.
            // Both terms fit easily in a Long.
            return readUnsignedInt32(bytes, offset + 4) * 1000L / 4294967296L + (seconds - 2208988800L) * 1000L
        }

        /**
         * One step of releaseId for a single range. It returns null when the id was absorbed,
         * either by lowering start by one or by raising end by one. It returns the next node when
         * the id lies beyond this range and must be tried there. It throws when the id is already
         * inside [start, end) or lies past the last range.
         */
        @JvmStatic
        fun mergeReleasedId(node: IdRangeNode, id: Int): IdRangeNode? {
            val next = node.next as IdRangeNode?
            if (id == node.start - 1) {
                node.start = id
                return null
            }
            var end = node.end
            if (id < end) {
                throw IllegalStateException("The id was already returned. This must not happen and is a bug.")
            }
            // Note that an id equal to the last range's end is rejected, so that end acts as the
            // upper boundary of the list.
            if (id == end) {
                if (next == null) {
                    throw IllegalStateException("The id is greater than maxId. This must not happen and is a bug.")
                }
                end++
                node.end = end
                // Closing the gap merges the following node into this one. For example, [3,5) plus
                // id 5 with next [6,9) becomes [3,9), and next's successor becomes this node's
                // next.
                if (end == next.start) {
                    node.end = next.end
                    node.next = next.next
                }
                return null
            }
            if (next == null) {
                throw IllegalStateException("The id is greater than maxId. This must not happen and is a bug.")
            }
            return next
        }

        /** Writes the transmit timestamp of an NTP packet; the last byte is randomized. */
        @JvmStatic
        fun writeTimestamp(timeMs: Long, buffer: ByteArray) {
            // Only bytes 40..47 are written, so the buffer must hold at least 48 bytes. Seconds
            // are stored as the low 32 bits of the 1900-based count.
            val seconds = timeMs / 1000L
            val ntpSeconds = seconds + 2208988800L
            buffer[40] = (ntpSeconds shr 24).toInt().toByte()
            buffer[41] = (ntpSeconds shr 16).toInt().toByte()
            buffer[42] = (ntpSeconds shr 8).toInt().toByte()
            buffer[43] = ntpSeconds.toInt().toByte()
            // Scales the milliseconds within the second to 2^32 units. For example, 250 ms gives
            // 250 * 4294967296 / 1000 = 1073741824. Only the top three bytes are kept, because
            // byte 47 is replaced.
            val fraction = (timeMs - seconds * 1000L) * 4294967296L / 1000L
            buffer[44] = (fraction shr 24).toInt().toByte()
            buffer[45] = (fraction shr 16).toInt().toByte()
            buffer[46] = (fraction shr 8).toInt().toByte()
            // Math.random() * 255 truncates to a value from 0 to 254.
            buffer[47] = (Math.random() * 255.0).toInt().toByte()
        }
    }

    /**
     * Every kind except 10 treats target as a latch. The result, cancel and failure callbacks
     * therefore all release a waiting thread in the same way, and the waiter must inspect the
     * outcome itself.
     */
    override fun onResult(value: Any?) {
        when (kind) {
            10 -> ((target as WidgetDispatcher).target as TaskSource).task.complete()
            else -> (target as CountDownLatch).countDown()
        }
    }

    /**
     * Calls match on the incoming type with the stored type as the argument; target must be a
     * MediaType.
     */
    override fun matches(contentType: MediaType): Boolean {
        return contentType.match(target as MediaType)
    }

    /**
     * Same release as onResult, so a waiter resumes after cancellation as well.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Same release again on failure; the exception itself is not kept here.
     */
    override fun onFailure(error: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Handles binary element payloads for the parser held in target. Ids 161 and 163 carry sample
     * blocks that are read in stages tracked by blockState: 0 reads the track number, 1 reads the
     * header and the lacing sizes, and 2 writes the samples. Id 165 carries extra data for the
     * current block. The other listed ids store per-track bytes, and any unlisted id throws.
     */
    @Throws(ParserException::class)
    fun binaryElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val parser = target as MkvParser
        val varintReader = parser.varintReader
        val tracks = parser.tracks
        val seekEntryIdBytes = parser.seekEntryIdBytes
        val scratch = parser.scratch
        if (id == 161 || id == 163) {
            // State 0 means a new block. The track-number varint (at most 8 bytes) is read and its
            // length remembered, because every later size calculation subtracts those bytes.
            // blockDurationUs is reset to the unset sentinel.
            if (parser.blockState == 0) {
                parser.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                scratch.reset(0)
            }
            // A block for a track missing from the table is skipped whole. The track-number bytes
            // are already consumed, so only the rest is skipped, and the state returns to 0.
            val track = tracks.get(parser.blockTrackNumber) as MkvTrack?
            if (track == null) {
                input.skipFully(contentSize - parser.blockTrackNumberLength)
                parser.blockState = 0
                return
            }
            checkNotNull(track.output)
            // Reads three header bytes into scratch: bytes 0-1 hold the relative timecode and byte
            // 2 holds flags. Bits 1-2 of byte 2 select the lacing: 0 none, 1 Xiph, 2 fixed and 3
            // EBML, as the branches below show.
            if (parser.blockState == 1) {
                parser.readScratch(input, 3)
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // Without lacing the block holds one sample, sized as the content minus the
                // track-number bytes and the three header bytes. For example, contentSize 100 with
                // a 1-byte track number gives 96.
                if (lacing == 0) {
                    parser.blockSampleCount = 1
                    var sizes = parser.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    parser.blockSampleSizes = sizes
                    sizes[0] = contentSize - parser.blockTrackNumberLength - 3
                } else {
                    // A laced block has a fourth header byte holding the sample count minus one,
                    // so values 0..255 mean 1..256 samples.
                    parser.readScratch(input, 4)
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    parser.blockSampleCount = sampleCount
                    // The sizes array is reused across blocks and reallocated only when too small,
                    // at least doubling. Entries past blockSampleCount are leftovers from earlier
                    // blocks.
                    var sizes = parser.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    parser.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255s terminated by a smaller byte.
                            var sampleIndex = 0
                            var totalSize = 0
                            // headerSize counts the block bytes already pulled into scratch, so it
                            // is also the offset of the next size byte.
                            var headerSize = 4
                            var lastIndex: Int
                            while (true) {
                                lastIndex = parser.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                parser.blockSampleSizes!![sampleIndex] = 0
                                while (true) {
                                    // Size bytes are summed until one is below 255. For example,
                                    // bytes 255, 255, 10 give a sample size of 520.
                                    val nextHeaderSize = headerSize + 1
                                    parser.readScratch(input, nextHeaderSize)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    parser.blockSampleSizes!![sampleIndex] += byteValue
                                    val sampleSize = parser.blockSampleSizes!![sampleIndex]
                                    if (byteValue != 255) {
                                        totalSize += sampleSize
                                        sampleIndex++
                                        headerSize = nextHeaderSize
                                        break
                                    }
                                    headerSize = nextHeaderSize
                                }
                            }
                            // The last sample takes whatever remains. For example, contentSize
                            // 1000, a 1-byte track number, a header now 7 bytes long and earlier
                            // samples totalling 600 give 1000 - 1 - 7 - 600 = 392.
                            parser.blockSampleSizes!![lastIndex] =
                                contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.malformed(null, "Unexpected lacing value: $lacing")
                            }
                            // EBML lacing: first size is a varint, later ones are signed differences.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex: Int
                            while (true) {
                                lastIndex = parser.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                parser.blockSampleSizes!![sampleIndex] = 0
                                var readPosition = headerSize + 1
                                parser.readScratch(input, readPosition)
                                // A zero first byte has no marker bit, so the varint length cannot
                                // be found.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.malformed(null, "No valid varint length mask found")
                                }
                                var maskIndex = 0
                                var endPosition: Int
                                var value: Long
                                while (true) {
                                    if (maskIndex >= 8) {
                                        value = 0L
                                        endPosition = readPosition
                                        break
                                    }
                                    // The highest set bit marks the length: a marker at maskIndex
                                    // k means k more bytes follow. That marker bit is cleared, and
                                    // the following bytes are appended big-endian.
                                    val lengthMask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and lengthMask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    endPosition = readPosition + maskIndex
                                    parser.readScratch(input, endPosition)
                                    value = (lengthMask.inv() and (scratch.data[headerSize].toInt() and 0xff)).toLong()
                                    while (readPosition < endPosition) {
                                        value = (value shl 8) or (scratch.data[readPosition].toLong() and 0xff)
                                        readPosition++
                                    }
                                    // Sizes after the first are signed differences stored with a
                                    // bias of 2^(7k+6) - 1. For a one-byte value (k = 0) the bias
                                    // is 63, so a raw 60 means -3.
                                    if (sampleIndex > 0) {
                                        value -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The range check runs before narrowing to Int, so an oversized
                                // value is rejected instead of wrapping.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw ParserException.malformed(null, "EBML lacing sample size out of range.")
                                }
                                var sampleSize = value.toInt()
                                val blockSizes = parser.blockSampleSizes!!
                                // A difference is added to the previous sample's size. For
                                // example, a previous size of 500 and a raw difference of -3 give
                                // 497.
                                if (sampleIndex != 0) {
                                    sampleSize += blockSizes[sampleIndex - 1]
                                }
                                blockSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = endPosition
                            }
                            parser.blockSampleSizes!![lastIndex] =
                                contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing: all samples share the remaining size equally.
                        val remaining = contentSize - parser.blockTrackNumberLength - 4
                        // remaining already excludes the four header bytes. The split uses integer
                        // division, so 1000 bytes over 4 samples gives 250 each.
                        val count = parser.blockSampleCount
                        Arrays.fill(sizes, 0, count, remaining / count)
                    }
                }
                // The relative timecode is signed 16-bit. The high byte is shifted without
                // masking, so it keeps its sign, while the low byte is masked; bytes 0xFF 0xFE
                // give -2. The scaled result is added to the cluster time.
                val data = scratch.data
                val highByte = data[0].toInt() shl 8
                val relativeTimecode = (data[1].toInt() and 0xff) or highByte
                val clusterTimecodeUs = parser.clusterTimecodeUs
                parser.blockTimeUs = parser.scaleTimecodeToUs(relativeTimecode.toLong()) + clusterTimecodeUs
                // blockFlags is 1 when the track's type is 1, or when the id is 163 and flag bit
                // 0x80 is set; otherwise it is 0.
                parser.blockFlags =
                    if (track.type != 1 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                // A block stays in state 2 while samples are written. For id 161 it remains 2
                // afterwards, which lets a following id 165 element attach data to this block.
                parser.blockState = 2
                parser.blockSampleIndex = 0
            }
            // For id 163 each sample is written and committed at once, and the state then returns
            // to 0. Sample i is timed at blockTimeUs plus i times the track's default duration
            // converted from ns to µs. For example, three samples at 20,000,000 ns land at +0,
            // +20,000 and +40,000 µs.
            if (id == 163) {
                while (true) {
                    val sampleIndex = parser.blockSampleIndex
                    if (sampleIndex >= parser.blockSampleCount) {
                        break
                    }
                    val written = parser.writeSampleData(input, track, parser.blockSampleSizes!![sampleIndex], false)
                    val blockTimeUs = parser.blockTimeUs
                    parser.commitSampleToOutput(
                        track,
                        parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                        parser.blockFlags,
                        written,
                        0
                    )
                    parser.blockSampleIndex++
                }
                parser.blockState = 0
                return
            }
            // For id 161 the samples are only written, with the byte count returned by
            // writeSampleData stored back as the sample's size. Nothing is committed in this
            // method.
            while (true) {
                val sampleIndex = parser.blockSampleIndex
                if (sampleIndex >= parser.blockSampleCount) {
                    return
                }
                val sizes = parser.blockSampleSizes!!
                sizes[sampleIndex] = parser.writeSampleData(input, track, sizes[sampleIndex], true)
                parser.blockSampleIndex++
            }
        }
        if (id != 165) {
            when (id) {
                16877 -> {
                    parser.assertInTrackEntry(id)
                    val track = parser.currentTrack!!
                    val addIdType = track.blockAddIdType
                    // Only two block-add-id types keep these bytes; any other type skips the
                    // payload without storing it.
                    if (addIdType != 1685485123 && addIdType != 1685480259) {
                        input.skipFully(contentSize)
                        return
                    }
                    val bytes = ByteArray(contentSize)
                    track.dolbyVisionConfigBytes = bytes
                    input.readFully(bytes, 0, contentSize)
                }
                16981 -> {
                    parser.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    parser.currentTrack!!.sampleStrippedBytes = bytes
                    input.readFully(bytes, 0, contentSize)
                }
                // Unlike the neighbouring cases, the payload is read before the track-entry check,
                // so the bytes are consumed even when that check throws.
                18402 -> {
                    val bytes = ByteArray(contentSize)
                    input.readFully(bytes, 0, contentSize)
                    parser.assertInTrackEntry(id)
                    parser.currentTrack!!.cryptoData = DataBlock(1, bytes, 0, 0)
                }
                // A seek id of up to 4 bytes is right-aligned in a zeroed 4-byte buffer and read
                // as one unsigned big-endian int. For example, the 2-byte id 0x12 0x34 becomes
                // 0x00001234, which is 4660.
                21419 -> {
                    if (contentSize < 0 || contentSize > 4) {
                        throw ParserException.malformed(null, "Invalid SeekID size: $contentSize")
                    }
                    Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                    input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize)
                    seekEntryIdBytes.setPosition(0)
                    parser.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
                }
                25506 -> {
                    parser.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    parser.currentTrack!!.codecPrivate = bytes
                    input.readFully(bytes, 0, contentSize)
                }
                30322 -> {
                    parser.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    parser.currentTrack!!.projectionData = bytes
                    input.readFully(bytes, 0, contentSize)
                }
                else -> throw ParserException.malformed(null, "Unexpected id: $id")
            }
            return
        }
        // Id 165 data is read only while a block is in state 2; outside that state this method
        // reads nothing from input.
        if (parser.blockState == 2) {
            val track = tracks.get(parser.blockTrackNumber) as MkvTrack?
            val additionalId = parser.blockAdditionalId
            val supplementalData = parser.supplementalData
            // The data is kept only when the block-addition id is 4 and the block's track codec is
            // V_VP9. Any other block-addition data is skipped.
            if (additionalId == 4 && "V_VP9" == track!!.codecId) {
                supplementalData.reset(contentSize)
                input.readFully(supplementalData.data, 0, contentSize)
                return
            }
            input.skipFully(contentSize)
        }
    }

    /**
     * Crawls a widget page and everything it links into a fresh stage directory, then hands the
     * records to WidgetSnapshots.commit. Creating the stage runs under the WidgetSnapshots lock,
     * after a sweep and a storage check. The crawl itself runs unlocked and breadth-first from the
     * queue. Any throw, including cancellation, unregisters the stage, deletes it and rethrows.
     */
    suspend fun cacheWidgetResources(base: File, url: String, progress: (Long, Long) -> Unit) {
        val stage = synchronized(WidgetSnapshots) {
            val parent = base.resolve(".nx-widget-snapshots-v1")
            if (!parent.isDirectory && !parent.mkdirs()) {
                throw IOException("Cannot create widget snapshot store")
            }
            // The sweep runs before measuring, so the budget counts only what remains afterwards.
            WidgetSnapshots.sweep(base)
            var totalBytes = 0L
            for (file in parent.walkTopDown().filter { it.isFile }) {
                totalBytes += file.length()
            }
            // Existing files plus 70254592 bytes must fit within 268435456 bytes. A store already
            // holding more than 198180864 bytes therefore refuses a new crawl, and the previous
            // snapshot stays.
            if (totalBytes + 70254592L > 268435456L) {
                throw IOException("Widget snapshot storage limit; previous version retained")
            }
            // A random UUID name keeps concurrent crawls apart. The stage enters activeStages
            // before the lock is released, and the failure path removes it again.
            val newStage = parent.resolve("g-" + UUID.randomUUID())
            if (!newStage.mkdir()) {
                throw IOException("Cannot stage widget snapshot")
            }
            WidgetSnapshots.activeStages.add(newStage.canonicalPath)
            newStage
        }
        try {
            val queue = ArrayDeque<ResourceRef>()
            val seen = LinkedHashSet<String>()
            val records = ArrayList<ResourceRecord>()
            var downloadedBytes = 0L
            var snapshotBytes = 0L
            // The entry URL is enqueued as a frame at depth 0. It must therefore canonicalize to a
            // widget URL and must turn out to be HTML.
            enqueueResource(seen, queue, url, true)
            while (queue.isNotEmpty()) {
                // Cancellation is checked once per resource. A cancelled coroutine throws here,
                // and the catch block then deletes the stage.
                coroutineContext.ensureActive()
                val ref = queue.removeFirst()
                val entry = WidgetSnapshots.targetFor(stage, ref.url)
                val downloader = target as Downloader
                // Each callback's read value is added to downloadedBytes, which spans every
                // resource in this crawl, and is passed along with that callback's own total.
                downloader.download(ref.url, entry.file, { read: Long, total: Long ->
                    downloadedBytes += read
                    progress(downloadedBytes, total)
                }, entry = entry)

                val mime = entry.mimeType ?: throw IOException("Missing widget resource MIME")
                val stats = FileDigests.measure(entry.file)
                val size = stats.size
                // Each file must be between 1 byte and 67108864 bytes. The running total uses the
                // same cap, so a 40 MiB image followed by a 30 MiB script fails on the script.
                if (size <= 0L || size > 67108864L) {
                    throw IOException("Empty or oversized widget resource")
                }
                snapshotBytes += size
                if (snapshotBytes > 67108864L) {
                    throw IOException("Widget snapshot exceeds reserved storage")
                }
                // The record is added before the HTML checks, but any throw discards the records
                // together with the stage.
                records.add(ResourceRecord(ref.url, size, stats.sha256, mime, entry.baseUrl))
                // Only frame references may resolve to HTML. An HTML file reached through img,
                // script or link aborts the whole crawl.
                if (!ref.isWidgetFrame && mime == "text/html") {
                    throw IOException("Unexpected HTML resource")
                }
                if (ref.isWidgetFrame) {
                    if (mime != "text/html") {
                        throw IOException("Widget document is not HTML")
                    }
                    // The page is parsed as UTF-8. If it contains any listed element, the crawl is
                    // rejected outright rather than the element being stripped.
                    val document = HtmlParser.parse("UTF-8", ref.url, entry.file)
                    if (document.select("form,base,object,embed,video,audio").isNotEmpty()) {
                        throw IOException("Unsupported widget document element")
                    }
                    // iframes go one level deeper and are enqueued as frames, so they must be
                    // widget URLs. Images, scripts and link targets stay at the frame's depth as
                    // plain resources.
                    for (element in document.select("iframe[src]")) {
                        enqueueResource(seen, queue, element.absUrl("src"), true, ref.depth + 1)
                    }
                    for (element in document.select("img[src],script[src]")) {
                        enqueueResource(seen, queue, element.absUrl("src"), depth = ref.depth)
                    }
                    for (element in document.select("link[href]")) {
                        enqueueResource(seen, queue, element.absUrl("href"), depth = ref.depth)
                    }
                    // style element bodies and style attributes are joined and scanned only when
                    // they mention url( or @import, ignoring case.
                    val styleBlocks = document.select("style").joinToString("\n") { it.data() }
                    val inlineCss = styleBlocks + document.select("[style]").joinToString("\n") { it.attr("style") }
                    if (inlineCss.contains("url(", ignoreCase = true) ||
                        inlineCss.contains("@import", ignoreCase = true)
                    ) {
                        // Inline styles are written to a temporary file so the CSS scanner can read them.
                        val inlineFile = stage.resolve("inline-css")
                        // The temporary file lives inside this crawl's stage, so its fixed name
                        // cannot clash with another crawl. It is deleted in finally even when
                        // scanning throws.
                        try {
                            inlineFile.writeText(inlineCss, Charsets.UTF_8)
                            for (found in ContentTransform(21).extractUrls(inlineFile, ref.url)) {
                                enqueueResource(seen, queue, found, depth = ref.depth)
                            }
                        } finally {
                            inlineFile.delete()
                        }
                    }
                } else if (mime == "text/css") {
                    // Stylesheets are scanned for referenced URLs, which are fetched at the same
                    // depth. Other types are stored without scanning.
                    val scanner = ContentTransform(21)
                    for (found in scanner.extractUrls(entry.file, ref.url)) {
                        enqueueResource(seen, queue, found, depth = ref.depth)
                    }
                }
            }
            // A last cancellation check before committing. The queue is empty at this point, so
            // every reachable resource has passed the limits.
            coroutineContext.ensureActive()
            WidgetSnapshots.commit(base, stage, url, records)
        } catch (e: Throwable) {
            // The stage is always unregistered. deleteRecursively runs only when the parent is the
            // snapshot directory and the name matches the stage pattern. The original exception is
            // then rethrown.
            synchronized(WidgetSnapshots) {
                WidgetSnapshots.activeStages.remove(stage.canonicalPath)
                if (stage.parentFile.name == ".nx-widget-snapshots-v1") {
                    if (WidgetSnapshots.stageNamePattern.matches(stage.name)) {
                        stage.deleteRecursively()
                    }
                }
            }
            throw e
        }
    }

    /**
     * Routes integer elements into parser state. Track fields require an open track entry, chapter
     * fields go through requireChapter, and cue fields are ignored once the seek map has been
     * sent. Several ids only validate a value, and unlisted ids are ignored.
     */
    @Throws(ParserException::class)
    fun integerElement(id: Int, value: Long) {
        val parser = target as MkvParser
        when (id) {
            136 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.flagDefault = value == 1L
            }
            137 -> parser.requireChapter(id).trackNumber = value
            145 -> parser.requireChapter(id).startTime = value
            146 -> parser.requireChapter(id).endTime = value
            // Only the first relative and cluster positions in a cue point are kept.
            // startMasterElement resets both to -1 for each new point, and later values are
            // ignored.
            240 -> if (!parser.sentSeekMap) {
                parser.assertInCues(id)
                if (parser.cueRelativePosition == -1L) {
                    parser.cueRelativePosition = value
                }
            }
            241 -> if (!parser.sentSeekMap) {
                parser.assertInCues(id)
                if (parser.cueClusterPosition == -1L) {
                    parser.cueClusterPosition = value
                }
            }
            // Validation-only ids accept exactly one value (17029 accepts 1 or 2) and throw
            // ParserException for anything else.
            20529 -> if (value != 0L) {
                throw ParserException.malformed(null, "ContentEncodingOrder $value not supported")
            }
            20530 -> if (value != 1L) {
                throw ParserException.malformed(null, "ContentEncodingScope $value not supported")
            }
            29636 -> parser.requireChapter(id).uid = value
            29637 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.uid = value
            }
            // The value is remapped to the parser's own track-type codes, and unknown values
            // become -1.
            131 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.type = when (value.toInt()) {
                    1 -> 2
                    2 -> 1
                    17 -> 3
                    33 -> 5
                    else -> -1
                }
            }
            152 -> parser.requireChapter(id).hidden = value == 1L
            // Timecode values go through scaleTimecodeToUs, so the result depends on the
            // timecodeScale in effect at that moment, which id 2807729 sets.
            155 -> parser.blockDurationUs = parser.scaleTimecodeToUs(value)
            159 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.channelCount = value.toInt()
            }
            176 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.width = value.toInt()
            }
            179 -> if (!parser.sentSeekMap) {
                parser.assertInCues(id)
                parser.cueTimeUs = parser.scaleTimecodeToUs(value)
            }
            186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.height = value.toInt()
            }
            215 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.number = value.toInt()
            }
            231 -> parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
            238 -> parser.blockAdditionalId = value.toInt()
            247 -> if (!parser.sentSeekMap) {
                parser.assertInCues(id)
                parser.cueTrackNumber = value.toInt()
            }
            // Only the element's presence matters; the value is ignored. startMasterElement clears
            // the flag for each new group.
            251 -> parser.blockHasReferenceBlock = true
            16871 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw ParserException.malformed(null, "ContentCompAlgo $value not supported")
            }
            17029 -> if (value < 1L || value > 2L) {
                throw ParserException.malformed(null, "DocTypeReadVersion $value not supported")
            }
            17143 -> if (value != 1L) {
                throw ParserException.malformed(null, "EBMLReadVersion $value not supported")
            }
            18401 -> if (value != 5L) {
                throw ParserException.malformed(null, "ContentEncAlgo $value not supported")
            }
            18408 -> if (value != 1L) {
                throw ParserException.malformed(null, "AESSettingsCipherMode $value not supported")
            }
            // Adds the segmentContentPosition recorded when id 408125543 started, turning a
            // segment-relative value into an absolute one.
            21420 -> parser.seekEntryPosition = value + parser.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                parser.assertInTrackEntry(id)
                // Values without a case leave stereoMode at the track default of -1 set in
                // startMasterElement.
                when (mode) {
                    0 -> parser.currentTrack!!.stereoMode = 0
                    1 -> parser.currentTrack!!.stereoMode = 2
                    3 -> parser.currentTrack!!.stereoMode = 1
                    15 -> parser.currentTrack!!.stereoMode = 3
                }
            }
            21680 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.displayWidth = value.toInt()
            }
            21682 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.displayUnit = value.toInt()
            }
            21690 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.displayHeight = value.toInt()
            }
            21930 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.flagForced = value == 1L
            }
            21938 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.bitsPerChannel = value.toInt()
            }
            21998 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.codecDelayNs = value
            }
            22203 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.seekPreRollNs = value
            }
            25188 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.audioBitDepth = value.toInt()
            }
            30114 -> parser.blockGroupDiscardPaddingNs = value
            30321 -> {
                parser.assertInTrackEntry(id)
                // Values 0 to 3 are copied as they are; any other value keeps projectionType at
                // its default of -1.
                when (value.toInt()) {
                    0 -> parser.currentTrack!!.projectionType = 0
                    1 -> parser.currentTrack!!.projectionType = 1
                    2 -> parser.currentTrack!!.projectionType = 2
                    3 -> parser.currentTrack!!.projectionType = 3
                }
            }
            2352003 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> parser.timecodeScale = value
            21945 -> {
                parser.assertInTrackEntry(id)
                // Values 1 and 2 are swapped into the parser's codes; any other value keeps
                // colorRange at -1.
                when (value.toInt()) {
                    1 -> parser.currentTrack!!.colorRange = 2
                    2 -> parser.currentTrack!!.colorRange = 1
                }
            }
            21946 -> {
                parser.assertInTrackEntry(id)
                // A -1 result from ColorMapping is skipped, leaving the track's default in place.
                // The color-space case below works the same way.
                val colorTransfer = ColorMapping.transferFromIso(value.toInt())
                if (colorTransfer != -1) {
                    parser.currentTrack!!.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                parser.assertInTrackEntry(id)
                val colorSpace = ColorMapping.colorSpaceFromIso(value.toInt())
                if (colorSpace != -1) {
                    parser.currentTrack!!.colorSpace = colorSpace
                }
            }
            21948 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.maxContentLuminance = value.toInt()
            }
            21949 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    /**
     * Registers a discovered peer only when a non-blank auth token is set and equals the peer's
     * fingerprint. A blank token therefore ignores every peer.
     */
    fun onPeerFound(peer: TimePeer) {
        val manager = target as TimeSyncManager
        if (!manager.authToken.isBlank() && peer.fingerprint == manager.authToken) {
            AppLog.info("TimeSyncManager", "Found authenticated time peer $peer")
            val registry = manager.registry as RpcDeviceRegistry
            val devices = registry.devices
            // Entries are keyed by peer.id. The count observer is told the new size before
            // manager.onPeerAdded runs.
            devices.put(peer.id, peer)
            val values = devices.values
            AppLog.info("RpcDeviceRegistry", "Added $peer; Devices: $values")
            (registry.listener as DeviceCountObserver).sink.onCountChanged(devices.size)
            manager.onPeerAdded()
        }
    }

    /**
     * Builds Settings from a settings JSON object. Version 3 is read field by field, with defaults
     * for missing keys. Any other version is logged and replaced by the default settings for the
     * Clock in target. getInt throws JSONException when settings_version is missing, and the
     * version 3 path also requires a features object.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        val version = json.getInt("settings_version")
        val transform: ContentTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = ContentTransform(2)
        } else {
            transform = ContentTransform(3)
        }
        val clock = target as Clock
        val settings: Settings
        when (transform.kind) {
            2 -> settings = ContentTransform.defaultSettings(clock)
            else -> {
                json.optInt("settings_version", 0)
                val cacheDuration = json.optInt("cache_duration", 3600)
                val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
                val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
                val backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60)
                val session: SessionSettings
                // Without a session object the limit falls back to 8 through an empty JSONObject.
                // That is the same default as a session object that lacks the key.
                if (json.has("session")) {
                    val maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8)
                    session = SessionSettings(maxEvents)
                } else {
                    val maxEvents = JSONObject().optInt("max_custom_exception_events", 8)
                    session = SessionSettings(maxEvents)
                }
                val features = json.getJSONObject("features")
                val collectReports = features.optBoolean("collect_reports", true)
                val collectAnrs = features.optBoolean("collect_anrs", false)
                val collectBuildIds = features.optBoolean("collect_build_ids", false)
                val flags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
                // expires_at is used as given when present. Otherwise expiry is the system time
                // plus cache_duration seconds, so the default 3600 gives one hour. The Clock in
                // target is not consulted here.
                val expiresAt = if (json.has("expires_at")) json.optLong("expires_at")
                else System.currentTimeMillis() + cacheDuration * 1000L
                settings = Settings(expiresAt, session, flags, uploadRate, backoffBase, backoffStep)
            }
        }
        return settings
    }

    /**
     * Always answers DONT_RETRY; the tracker schedules its own reload instead. A 410 response
     * releases the loader, clears the scheduler and stops. A 429 waits for Retry-After seconds
     * when that value parses. Other errors use the config's reload interval when set, and
     * otherwise 300000 ms. Nothing is reported while the tracker is disabled.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): ErrorAction {
        val data = loadable as LoadData
        val tracker = target as SteeringTracker
        val enabled = tracker.enabled
        val action = Loader.DONT_RETRY
        if (!enabled) {
            return action
        }
        // Failures without an HTTP code get Int.MAX_VALUE, which matches neither 410 nor 429 and
        // so takes the reload-interval path.
        val responseCode = if (error is InvalidResponseCodeException) {
            error.responseCode
        } else {
            Int.MAX_VALUE
        }
        var stopped = false
        var delayMs: Long
        if (responseCode == 410) {
            val loader = checkNotNull(tracker.loader)
            loader.release(null)
            val scheduler = checkNotNull(tracker.scheduler)
            scheduler.clear()
            delayMs = -9223372036854775807L
        } else {
            delayMs = 300000L
            if (responseCode == 429) {
                // Only the first Retry-After value is read, and it is taken as whole seconds: 30
                // gives 30000 ms. A value that does not parse logs a warning and keeps 300000.
                val retryAfter = data.dataSource.responseHeaders.get("Retry-After") as List<*>?
                if (retryAfter != null) {
                    try {
                        delayMs = (retryAfter[0] as String).toLong() * 1000L
                    } catch (e: NumberFormatException) {
                        MediaUtil.warn(
                            "SteeringManifestTracker",
                            "Retry-After header string doesn't contain a parsable long"
                        )
                    }
                }
            } else {
                val config = tracker.config
                if (config != null) {
                    val reloadIntervalMs = config.reloadIntervalMs
                    if (reloadIntervalMs != -9223372036854775807L) {
                        delayMs = reloadIntervalMs
                    }
                }
            }
        }
        // The unset sentinel doubles as the stop marker. Only the 410 path sets it, so stopped is
        // true exactly then and no reload is posted.
        if (delayMs != -9223372036854775807L) {
            val scheduler = checkNotNull(tracker.scheduler)
            val reload = ReloadTask(tracker, 1)
            scheduler.handler.postDelayed(reload, delayMs)
        }
        if (delayMs == -9223372036854775807L) {
            stopped = true
        }
        // Listeners receive this dispatcher as the event source, and the sink receives the same
        // stopped flag.
        tracker.listeners.dispatch(ErrorEvent(this, error, stopped))
        val event = SteeringTracker.loadEvent(data, elapsedRealtimeMs, loadDurationMs)
        val sink = checkNotNull(tracker.eventSink)
        sink.loadError(event, 8, error, stopped)
        return action
    }

    /**
     * Returns the parsed settings file in target, or null when the file is missing or reading or
     * parsing fails. Failures are logged, not thrown, and closeOrLog runs in finally even when no
     * stream was opened.
     */
    fun readCachedSettings(): JSONObject? {
        val loggable = Log.isLoggable("FirebaseCrashlytics", 3)
        var stream: FileInputStream? = null
        if (loggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var json: JSONObject? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                stream = FileInputStream(file)
                val text = IoUtils.readText(stream)
                json = JSONObject(text)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            IoUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return json
    }

    /**
     * Walks to the first range whose end is above id. If there is none, the last range's end
     * becomes id + 1, so [5,10) with id 20 gives [5,21). Otherwise it counts the ids missing
     * between id + 1 and the last range: the gap before the found range, clamped at zero, plus
     * every later gap. Only when that count is zero is the last range's end cut to id + 1.
     */
    fun ensureMaxId(id: Int) {
        var node = target as IdRangeNode
        while (node.end <= id) {
            val next = node.next as IdRangeNode?
            if (next == null) {
                node.end = id + 1
                return
            }
            node = next
        }
        val newEnd = id + 1
        var free = node.start - newEnd
        if (free < 0) {
            free = 0
        }
        // After this loop node is the last range, not the one found above. For example, a single
        // range [0,100) with id 50 becomes [0,51), while [0,60),[70,100) with id 50 has a gap of
        // 10 and stays unchanged.
        while (true) {
            val next = node.next as IdRangeNode? ?: break
            free += next.start - node.end
            node = next
        }
        if (free == 0) {
            node.end = newEnd
        }
    }

    /**
     * Returns id to the ranges. An id more than one below the first range becomes a new single-id
     * head and replaces target. Otherwise mergeReleasedId tries each range in turn. When the id
     * lies more than one below the next range, a single-id node is linked between the two.
     */
    fun releaseId(id: Int) {
        var node = target as IdRangeNode
        if (id < node.start - 1) {
            target = IdRangeNode(node, id, id + 1, 2)
            return
        }
        var next = mergeReleasedId(node, id)
        while (true) {
            val previous = node
            node = next ?: return
            // With ranges [5,8) and [12,20), releasing 10 passes [5,8) and lands here, inserting a
            // node for 10 alone between them. Releasing 8 instead extends the first range to
            // [5,9).
            if (id < node.start - 1) {
                previous.next = IdRangeNode(node, id, id + 1, 2)
                return
            }
            next = mergeReleasedId(node, id)
        }
    }

    /**
     * Reports only while the tracker is enabled, passing the same constant 8 as the other load
     * callbacks.
     */
    override fun onLoadStarted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
        val data = loadable as LoadData
        val tracker = target as SteeringTracker
        if (!tracker.enabled) {
            return
        }
        val event = SteeringTracker.loadEvent(data, elapsedRealtimeMs, loadDurationMs)
        val sink = checkNotNull(tracker.eventSink)
        sink.loadStarted(event, 8, retryCount)
    }

    /**
     * Same enabled check and constant as onLoadStarted. A cancel neither stores a config nor
     * schedules a reload.
     */
    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val data = loadable as LoadData
        val tracker = target as SteeringTracker
        if (!tracker.enabled) {
            return
        }
        val event = SteeringTracker.loadEvent(data, elapsedRealtimeMs, loadDurationMs)
        val sink = checkNotNull(tracker.eventSink)
        sink.loadCanceled(event, 8)
    }

    /**
     * Resets parser state when a master element opens. A new track entry gets defaults that later
     * elements overwrite, a new chapter gets unset times, a cue point clears its fields, and
     * segment and later starts manage the seek map. The parser's output must already be set, or
     * checkNotNull throws.
     */
    @Throws(ParserException::class)
    fun startMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        val parser = target as MkvParser
        checkNotNull(parser.output)
        when (id) {
            128 -> {
                parser.requireChapter(id).title = null
                parser.requireChapter(id).language = null
            }
            160 -> {
                parser.blockHasReferenceBlock = false
                parser.blockGroupDiscardPaddingNs = 0L
            }
            // In these defaults -1 marks numeric fields that were not given. The luminance maxima
            // default to 1000 and 200, and audio defaults to one channel at 8000 Hz. The language
            // defaults to eng, and the track starts as default.
            174 -> {
                val track = MkvTrack()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.pcmEncoding = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.finished = false
                track.flagDefault = true
                track.language = "eng"
                parser.currentTrack = track
                // isWebm is copied when the entry starts, so the DocType string (id 17026) must
                // have been read before this entry for it to count.
                track.isWebm = parser.isWebm
            }
            187 -> if (!parser.sentSeekMap) {
                parser.assertInCues(id)
                parser.cueTimeUs = -9223372036854775807L
            }
            19899 -> {
                parser.seekEntryId = -1
                parser.seekEntryPosition = -1L
            }
            20533 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.hasContentEncryption = true
            }
            // Only one segment is allowed. A second start at a different position throws, while
            // the same position again is accepted.
            408125543 -> {
                val segmentPosition = parser.segmentContentPosition
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException.malformed(null, "Multiple Segment elements not supported")
                }
                parser.segmentContentPosition = contentPosition
                parser.segmentContentSize = contentSize
            }
            475249515 -> if (!parser.sentSeekMap) {
                parser.seenCues = true
            }
            // A pending seek that has not been handled sets seekRequested on every start of this
            // element.
            524531317 -> {
                if (parser.pendingSeekPosition != -1L && !parser.pendingSeekHandled) {
                    parser.seekRequested = true
                }
                // The seek map is sent once. If seeking for cues is enabled and their position is
                // known, the method sets seekForCues and returns without sending a map; otherwise
                // it sends an unseekable map with the known duration.
                if (!parser.sentSeekMap) {
                    if (parser.seekForCuesEnabled && parser.cuesContentPosition != -1L) {
                        parser.seekForCues = true
                        return
                    }
                    parser.output!!.seekMap(UnseekableMap(parser.durationUs))
                    parser.sentSeekMap = true
                }
            }
            // Start and end times begin as the unset sentinel until integerElement supplies them.
            182 -> {
                val chapter = MkvChapter()
                chapter.startTime = -9223372036854775807L
                chapter.endTime = -9223372036854775807L
                parser.currentChapter = chapter
            }
            // Cue fields are reset to -1 so that integerElement keeps only the first value of each
            // within this point.
            183 -> if (!parser.sentSeekMap) {
                parser.assertInCues(id)
                parser.cueTrackNumber = -1
                parser.cueClusterPosition = -1L
                parser.cueRelativePosition = -1L
            }
        }
    }

    /**
     * Stores string elements into the track, the chapter or the parser; unlisted ids are ignored.
     */
    @Throws(ParserException::class)
    fun stringElement(id: Int, value: String) {
        val parser = target as MkvParser
        when (id) {
            133 -> parser.requireChapter(id).title = value
            134 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.codecId = value
            }
            // Any DocType other than webm or matroska throws. isWebm is then copied into each
            // track entry started afterwards.
            17026 -> {
                if ("webm" != value && "matroska" != value) {
                    throw ParserException.malformed(null, "DocType $value not supported")
                }
                parser.isWebm = value == "webm"
            }
            17276 -> parser.requireChapter(id).language = value
            21358 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.name = value
            }
            2274716 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.language = value
            }
        }
    }

    /**
     * Health check with its start time kept in target: the first call records nowMs, and later
     * calls measure from it. Nothing in this method resets that start time.
     */
    fun evaluate(nowMs: Long, reason: String, detail: StatusDetail): HealthStatus {
        val since = target as Long?
        val startedMs: Long
        if (since != null) {
            startedMs = since
        } else {
            target = nowMs
            startedMs = nowMs
        }
        // A clock going backwards counts as zero elapsed time rather than a negative one.
        var elapsedMs = nowMs - startedMs
        if (elapsedMs < 0L) {
            elapsedMs = 0L
        }
        // From 60000 ms on the status is Unavailable. For example, a start at 10,000 and now
        // 75,500 give 65,500 ms and the text unavailable for 65s.
        if (elapsedMs >= 60000L) {
            return Unavailable("unavailable for " + elapsedMs / 1000 + "s (" + reason + ")", detail)
        }
        return Available(reason)
    }

    /**
     * Stores the fetched steering config on the tracker, notifies listeners, updates the base URI,
     * schedules the next reload and reports completion, in that order. Nothing runs while the
     * tracker is disabled.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val data = loadable as LoadData
        if (!(target as SteeringTracker).enabled) {
            return
        }
        // A completed load must carry a non-null SteeringConfig, or checkNotNull throws before any
        // state changes.
        val config = checkNotNull(data.result as SteeringConfig?)
        val tracker = target as SteeringTracker
        tracker.config = config
        tracker.listeners.dispatch(ListenerEvent(5, this, config))
        val current = target as SteeringTracker
        var baseUri: Uri = checkNotNull(current.baseUri)
        val pathwayUri = config.uri
        if (pathwayUri != null) {
            val text = pathwayUri.toString()
            // A non-negative first index from uriIndices makes the config URI replace the base
            // outright. Otherwise the config URI is resolved against the current base.
            if (text != null && MediaUtil.uriIndices(text)[0] != -1) {
                baseUri = pathwayUri
            } else {
                baseUri = MediaUtil.resolve(baseUri.toString(), pathwayUri.toString())
            }
        }
        current.baseUri = baseUri
        val reloadIntervalMs = config.reloadIntervalMs
        // A config without an interval (the unset sentinel) reloads after 300000 ms, which is five
        // minutes.
        val delayMs = if (reloadIntervalMs == -9223372036854775807L) 300000L else reloadIntervalMs
        val scheduler = checkNotNull((target as SteeringTracker).scheduler)
        val reload = ReloadTask(target as SteeringTracker, 0)
        scheduler.handler.postDelayed(reload, delayMs)
        val event = SteeringTracker.loadEvent(data, elapsedRealtimeMs, loadDurationMs)
        val sink = checkNotNull((target as SteeringTracker).eventSink)
        sink.loadCompleted(event, 8)
    }
}
