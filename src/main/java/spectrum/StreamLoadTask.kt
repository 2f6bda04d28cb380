package spectrum

import app.telemetry2.LogUtil
import app.urlcheck.UrlChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import render.RenderStream

/**
 * The load job of SpectrumPlayer.loadContent for a stream: tries the URLs in list order and plays
 * the first that answers within the stream's timeout; result then holds that URL. resolver and
 * completion come from the caller's frame and are not read here.
 */
class StreamLoadTask(
    private val urls: List<String>,
    private val stream: RenderStream,
    private val result: Ref.ObjectRef<String?>,
    resolver: Ref.ObjectRef<Any?>,
    private val player: SpectrumPlayer,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (url in urls) {
            if (!UrlChecker.checkUrl(url, stream.timeout)) continue
            result.element = url
            withContext(Dispatchers.Main) {
                player.requestPlayback(stream.streamId, url, "audio_stream")
                player.readyListener?.onContent(stream, url)
            }
            return
        }
        LogUtil.warn("ExoAudioPlayer", "No URL of stream #${stream.streamId} answers", null)
    }
}
