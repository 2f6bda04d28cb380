/*
 * Loads the injected lazy value off the main thread. loadInBackground reads it on Dispatchers.IO,
 * and the lazyState delegate resolves it only once, so later calls return the same object.
 */
package app.storage

import app.contract.BackgroundLoaderContract
import app.device.AppInfoProvider
import device.StorageInfoProvider
import app.repository.RepositoryApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class BackgroundLoader(private val config: StorageInfoProvider, private val repository: RepositoryApi, private val deviceInfo: AppInfoProvider, private val context: Lazy<Any>
) : BackgroundLoaderContract {
    private val lazyState by lazy { context.value }
    @JvmField val isRunning = MutableStateFlow(false)

    override suspend fun loadInBackground(): Any = withContext(Dispatchers.IO) { lazyState }
}
