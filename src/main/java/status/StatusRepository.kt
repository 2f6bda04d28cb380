package status

/** Status repository of the status screen (ModuleFactory kinds 0 and 13; a dependency type only). */
interface StatusRepository
