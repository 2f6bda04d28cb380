package config

/** API settings the sync coordinator takes (ModuleFactory kind 12; a dependency type only). */
interface ApiConfig
