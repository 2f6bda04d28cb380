/*
 * Streams an HTTP 200 response body into a destination file while hashing it with SHA-256,
 * counting bytes and reporting progress. It then checks the byte count against the expected size
 * and Content-Length, rejects empty or all-zero bodies, and, for archives, re-reads every ZIP
 * entry to check its size and CRC. Only after these checks does it build a DownloadCommit from the
 * fingerprint and commit it. When a cache entry is given, the commit runs while holding the
 * monitor of cacheEntry.lock(), and an extensionless entry also gets its normalized MIME type
 * written to a synced temp file that is moved into place after the commit.
 */
package app.download2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.readRemaining
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.zip.CRC32
import java.util.zip.ZipFile
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.io.readByteArray
import app.telemetry2.LogUtil
import mime.normalizeMimeType
import media.integrity.ContentFile
import media.integrity.Fingerprint
import media.integrity.ReceiptFiles.moveAtomically
import media.integrity.ReceiptFiles.toHex

/**
 * Each invoke call truncates destination and rewrites it from the response.
 */
internal class DownloadBodyCopier(
    private val expectedSize: Long?,
    private val destination: File,
    private val isZipArchive: Boolean,
    private val cacheEntry: ContentFile?,
    private val originalFile: File,
    private val delegate: suspend (Long) -> Unit,
    private val progressCallback: suspend (Long, Long?) -> Unit,
    private val url: String,
) {
    suspend operator fun invoke(call: HttpResponse): String? {
        val status = call.status.value
        if (status != 200) throw BadStatusException(status)
        // Content-Length is used only for an unencoded body, because an encoded length would not
        // match the decoded byte count; a gzip response makes it null and skips both checks that
        // rely on it.
        val declaredLength = call.headers["Content-Length"]?.toLongOrNull()?.takeIf {
            call.headers["Content-Encoding"].let { e -> e == null || e == "identity" }
        }
        // A zero or negative expectedSize counts as unknown here, which disables the size limits.
        val expected = expectedSize?.takeIf { it > 0 }
        // Fails before any byte is written when both lengths are known and disagree.
        if (expected != null && declaredLength != null && expected != declaredLength) {
            throw IOException("Download size differs from scenario")
        }

        val body = call.bodyAsChannel()
        val digest = MessageDigest.getInstance("SHA-256")
        var total = 0L
        var hasNonZeroByte = false
        destination.outputStream().use { output ->
            while (!body.isClosedForRead) {
                // Reads at most 16384 bytes per packet, until the channel closes.
                val packet = body.readRemaining(16384L)
                while (!packet.exhausted()) {
                    val bytes = packet.readByteArray()
                    total += bytes.size
                    // This is checked per chunk, so an oversized body aborts early: with expected
                    // 1000 and chunks of 800 and 400, it throws at total 1200 before the second
                    // chunk is written.
                    if (expected != null && total > expected) {
                        throw IOException("Download exceeds scenario size")
                    }
                    digest.update(bytes)
                    // Once a non-zero byte has been seen, later chunks skip the scan.
                    if (!hasNonZeroByte) {
                        hasNonZeroByte = bytes.any { it.toInt() != 0 }
                    }
                    output.write(bytes)
                    // delegate receives per-chunk byte counts, while progressCallback receives
                    // running totals, and only for archives.
                    delegate(bytes.size.toLong())
                    if (isZipArchive) {
                        progressCallback(total, declaredLength)
                    }
                }
            }
            // Catches a body shorter than either known length, such as one from a connection that
            // closed early.
            if ((expected != null && total != expected) || (declaredLength != null && total != declaredLength)) {
                throw IOException("Incomplete download")
            }
            // A body made only of zero bytes is treated as corrupted media.
            if ((expectedSize != null || isZipArchive) && (!hasNonZeroByte || total == 0L)) {
                throw IOException(
                    "Media integrity stage=receive_zero file=" + originalFile.name + " bytes=" + total +
                        " sha=" + toHex(digest.digest()) + " http=" + call.status.value
                )
            }
            // Forces the data to disk before the file is reopened as a ZIP and committed.
            output.fd.sync()
        }
        // Stops before the ZIP scan if the coroutine was cancelled during the copy.
        coroutineContext.ensureActive()
        if (isZipArchive) {
            // The archive must contain a manifest and every entry must match its recorded size and CRC.
            ZipFile(destination).use { zip ->
                val manifest = zip.getEntry("AndroidManifest.xml")
                if (manifest == null || manifest.isDirectory || manifest.size <= 0L) {
                    throw IOException("Downloaded update has no Android manifest")
                }
                val buffer = ByteArray(65536)
                val entries = zip.entries()
                while (entries.hasMoreElements()) {
                    coroutineContext.ensureActive()
                    val entry = entries.nextElement()
                    if (entry.isDirectory) continue
                    val crc = CRC32()
                    var size = 0L
                    // Reading each entry fully makes ZipFile inflate it, so size and CRC come from
                    // the actual data and are compared with the header values.
                    zip.getInputStream(entry).use { input ->
                        while (true) {
                            coroutineContext.ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            size += read.toLong()
                            crc.update(buffer, 0, read)
                        }
                    }
                    if (size != entry.size || crc.value != entry.crc) {
                        throw IOException("Downloaded update has a damaged ZIP entry")
                    }
                }
            }
        }
        val mime = normalizeMimeType(call.headers["Content-Type"])
        // The digest is still unconsumed here, because the earlier digest() call only happens on
        // the throwing path.
        val verified = Fingerprint(total, toHex(digest.digest()), hasNonZeroByte)
        val replace = DownloadCommit(destination, originalFile, verified, url, expectedSize, isZipArchive)
        if (cacheEntry != null) {
            if (cacheEntry.file.extension.isNotEmpty()) {
                synchronized(cacheEntry.lock()) { replace.commit() }
            } else {
                // An extensionless file depends on a stored MIME type, so a missing or invalid
                // Content-Type fails the download before the commit.
                val validMime = normalizeMimeType(mime)
                    ?: throw IOException("Missing or invalid Content-Type for extensionless web resource")
                if (cacheEntry.typeFile.exists() && !cacheEntry.typeFile.isFile) {
                    throw IOException("Web cache MIME path is not a file")
                }
                // The temp file is created in the type file's own directory and written and synced
                // outside the lock.
                val temporary = File.createTempFile(".nx-mime-", ".part", cacheEntry.typeFile.absoluteFile.parentFile)
                try {
                    temporary.outputStream().use {
                        it.write(validMime.toByteArray(Charsets.UTF_8))
                        it.fd.sync()
                    }
                    synchronized(cacheEntry.lock()) {
                        // The previous MIME file is removed before the commit, so a failed commit
                        // leaves no old type beside new content.
                        if (cacheEntry.typeFile.exists() && (!cacheEntry.typeFile.isFile || !cacheEntry.typeFile.delete())) {
                            throw IOException("Cannot invalidate previous web cache MIME")
                        }
                        replace.commit()
                        moveAtomically(temporary, cacheEntry.typeFile)
                    }
                } finally {
                    // Deletes the temp file if it is still present, for example after a failure.
                    temporary.delete()
                }
            }
        } else {
            replace.commit()
        }
        // Replaces the attributes with whichever of these three headers the response has; Ktor
        // header lookup ignores case.
        cacheEntry?.attributes = listOf("content-security-policy", "referrer-policy", "x-content-type-options")
            .mapNotNull { header ->
                call.headers[header]?.let { value -> header to value }
            }
            .toMap()
        LogUtil.infoWithTag("FileDownloader", "Verified download file=" + originalFile.name + " bytes=" + total)
        // Returns the normalized Content-Type, or null when it is missing or invalid.
        return mime
    }
}
