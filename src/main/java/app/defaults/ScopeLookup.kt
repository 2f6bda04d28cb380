package app.defaults

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Koin's Scope.get in the argument order (qualifier, class, parameters) of R8's lookup, as the
// definitions in ModuleFactory call it; one line over the library call, kept because it spares
// more than twenty changed lines there.
internal fun Scope.get(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any? = get<Any?>(clazz, qualifier, parameters)
