package core.di

import app.defaults.ComponentHolder
import app.devices.DeviceComponentHolder
import app.diagnostics.ServiceHolder
import app.gesture.TypeRegistry
import app.schedule.ScheduleModule
import app.wifi.WifiModule
import injection.ServiceRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

/** The module App loads next to appModule (SwitchLambda 3): the module holders nothing else includes. */
val coreModule: Module = module {
    includes(
        ServiceHolder.instance, WifiModule.module, ScheduleModule.module, ServiceRegistry.registry,
        TypeRegistry.registry, ComponentHolder.defaults, DeviceComponentHolder.defaults
    )
}
