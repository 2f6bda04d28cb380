package uistate

/** View state store of ModuleFactory kind 6 (no module registers this kind). */
class ViewStateStore
