package app.di

/** Service definitions the device controller takes (ModuleFactory kind 13; a dependency type only). */
interface ServiceDefinition
