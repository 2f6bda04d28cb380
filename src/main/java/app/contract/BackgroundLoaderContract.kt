package app.contract

/** The pairing loader (app.storage.BackgroundLoader) as its users take it. */
interface BackgroundLoaderContract {
    suspend fun loadInBackground(): Any
}
