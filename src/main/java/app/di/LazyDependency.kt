package app.di

import app.diagnostics.TelemetryQueryApi
import app.download2.FileDownloader
import org.koin.core.scope.Scope

/**
 * R8-merged Function0 over a Koin scope, handed to `lazy`; ModuleFactory calls it ScopedResolver.
 * Kind 12 (ServiceDefinitions 11, the log upload) resolves TelemetryQueryApi, kind 11 (UpdateRepository) the
 * FileDownloader. Kind 10 (DeviceController, which no module registers) names no type in the tree, so it asks
 * the scope for the type the controller declares.
 */
class LazyDependency(
    private val scope: Scope,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        12 -> scope.get<TelemetryQueryApi>(TelemetryQueryApi::class, null, null)
        11 -> scope.get<FileDownloader>()
        else -> scope.get<Any>()
    }
}
