/*
 * Each callback sets the repository's status flow to a DownloadProgress with the version as text,
 * then reports the same fraction under "Downloading"; the value is passed through unchecked.
 */
package update

import kotlin.coroutines.Continuation

/** Publishes the download progress of one update run. */
class DownloadProgressHandler(
    private val repository: UpdateRepository,
    private val update: UpdateInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Float) -> Unit {
    override suspend fun invoke(progress: Float) {
        repository.statusFlow.value = DownloadProgress(update.version.toString(), progress)
        repository.progress.report("Downloading", progress)
    }
}
