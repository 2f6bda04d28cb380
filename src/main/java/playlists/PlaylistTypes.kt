package playlists

/** The video scheduler PlaylistViewModel plays from, as ModuleFactory names it. */
typealias PlaylistRepository = alarm.schedule.VideoScheduler

/** Playlist downloader the device controller takes (ModuleFactory kind 13; a dependency type only). */
interface PlaylistDownloader

/** Playlist cache the device controller takes (ModuleFactory kind 13; a dependency type only). */
interface PlaylistCache
