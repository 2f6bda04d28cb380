package app.di

import app.download2.FileDownloader
import org.koin.core.scope.Scope

/**
 * R8-merged Function0 over a Koin scope that ModuleFactory hands to `lazy` (the class app.di.LazyDependency
 * is, kind 12). Kind 11 (UpdateRepository) resolves the FileDownloader. Kind 10 (DeviceController, which no
 * module registers) names no type in the tree, so it asks the scope for the type the controller declares.
 */
class ScopedResolver(
    private val scope: Scope,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        11 -> scope.get<FileDownloader>()
        else -> scope.get<Any>()
    }
}
