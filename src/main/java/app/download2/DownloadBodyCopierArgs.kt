package app.download2

import io.ktor.client.plugins.HttpTimeoutConfig

/** Request timeouts of a download: the APK download gets a 30 s socket timeout. */
internal class DownloadBodyCopierArgs(private val zipArchive: Boolean) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        if (zipArchive) config.socketTimeoutMillis = 30_000L
    }
}
