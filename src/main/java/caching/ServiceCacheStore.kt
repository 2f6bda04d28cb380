package caching

import app.di.ViewModelHolder
import cache.ServiceCache
import kotlinx.coroutines.flow.MutableStateFlow

/** The default image: state holds its URL from the device config, null while there is none. */
class ServiceCacheStore(private val holder: ViewModelHolder) : ServiceCache {
    @JvmField
    val state: MutableStateFlow<String?> = MutableStateFlow(null)

    // Follows the config for as long as the caller's scope lives.
    override suspend fun load() {
        holder.pendingFlow.collect { config -> state.value = config?.defaultImageUrl?.takeIf { it.isNotEmpty() } }
    }
}
