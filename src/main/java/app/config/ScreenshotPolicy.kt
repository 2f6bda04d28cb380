package app.config

/** When screenshots are taken; NONE takes none. */
enum class ScreenshotPolicy { NONE, INTERVAL }
