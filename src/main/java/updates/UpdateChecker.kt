package updates

/** The update repository, as ModuleFactory kind 13 names it. */
typealias UpdateChecker = update.UpdateRepository
