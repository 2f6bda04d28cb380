package playlists

/** The content source PlaylistViewModel plays from, as ModuleFactory names it. */
typealias PlaylistRepository = app.alarm.ContentSource

/** Playlist downloader the device controller takes (ModuleFactory kind 13; a dependency type only). */
interface PlaylistDownloader

/** Playlist cache the device controller takes (ModuleFactory kind 13; a dependency type only). */
interface PlaylistCache
