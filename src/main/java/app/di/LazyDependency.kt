package app.di

import app.diagnostics.TelemetryQueryApi
import org.koin.core.scope.Scope

/**
 * R8-merged Function0 over a Koin scope, handed to `lazy`; kind 12 (ServiceDefinitions 11, the
 * log upload) resolves TelemetryQueryApi. ModuleFactory calls the same class ScopedResolver
 * (kinds 10 and 11).
 */
class LazyDependency(
    private val scope: Scope,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = scope.get<TelemetryQueryApi>(TelemetryQueryApi::class, null, null)
}
