/*
 * Maps each value from an upstream flow before passing it to the delegate collector, with the
 * integer mode choosing the mapping. A value whose type does not match the mode fails its cast.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(private val delegate: FlowCollector<Any?>, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> delegate.emit((value as CurrentLocale?)?.tag)
            // Mode 1 unwraps a p0.d1_2: p0.w0_2 rethrows its b, p0.c_2 emits its b, and p0.k0_2 or
            // p0.e1_2 end the flow with IllegalStateException.
            1 -> when (val state = value as p0.d1_2<*>) {
                is p0.w0_2<*> -> throw state.b
                is p0.c_2<*> -> delegate.emit(state.b)
                is p0.k0_2, is p0.e1_2<*> -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            }
            // Modes 2 and 3 both emit downloadedBytes; any mode not listed emits the ItemPage's
            // items, or an empty list for a null page.
            2 -> delegate.emit((value as DownloadProgress).downloadedBytes)
            3 -> delegate.emit((value as DownloadProgress).downloadedBytes)
            4 -> {
                val result = value as PlaybackTargetResult
                // Any result other than PlaybackTargetLoaded becomes a PlaybackTarget with
                // NoSource twice and 0.
                delegate.emit(
                    if (result is PlaybackTargetLoaded) result.target else PlaybackTarget(NoSource, NoSource, 0)
                )
            }
            else -> delegate.emit((value as ItemPage?)?.items ?: emptyList<Any>())
        }
    }
}
