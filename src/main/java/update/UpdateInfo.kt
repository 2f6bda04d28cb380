package update

/** An announced app version and the URL of its APK. */
data class UpdateInfo(val version: Int, val url: String)
