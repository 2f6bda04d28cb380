package update

/** Starts self-updates when a newer version is announced. */
interface UpdateController {
    fun startIfIdle()

    fun onUpdateAvailable(update: UpdateInfo)
}
