package update

/** Status of the self-update, as UpdateRepository publishes it. */
sealed interface UpdateState

/** No update running. */
object PendingIncident : UpdateState

/** Downloading the given version; progress 0..1. */
data class DownloadProgress(val version: String, val progress: Float) : UpdateState

/** Handing the downloaded APK to the installer. */
object BaseFragment : UpdateState

/** The last run failed with this message. */
data class UpdateFailure(val message: String) : UpdateState
