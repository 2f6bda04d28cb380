package media

/** Media defaults of ModuleFactory kind 19 (no module registers this kind). */
class MediaDefaults
