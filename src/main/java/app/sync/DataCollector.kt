package app.sync

import kotlinx.coroutines.flow.MutableStateFlow
import repo.Repository
import repo.RepositoryEmpty
import repo.RepositoryState

/** The content repository: its state starts empty until content is downloaded. */
class DataCollector : Repository {
    @JvmField
    val stateFlow: MutableStateFlow<RepositoryState> = MutableStateFlow(RepositoryEmpty.INSTANCE)
}
