package storage

/** Settings store the device controller takes (ModuleFactory kind 13; a dependency type only). */
interface SettingsStore
