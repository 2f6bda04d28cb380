package integrity

/** Media integrity check the alarm scheduler takes (ModuleFactory kind 7; a dependency type only). */
interface MediaIntegrity
