package cache

/** The default-image cache as the home screen takes it (caching.ServiceCacheStore). */
interface ServiceCache {
    suspend fun load()
}
