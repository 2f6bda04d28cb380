package app.di

/** ModuleFactory's name for the scope-resolving lambda LazyDependency. */
typealias ScopedResolver = LazyDependency
