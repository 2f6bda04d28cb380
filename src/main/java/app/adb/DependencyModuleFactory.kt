/*
 * Acts as the function object behind many Koin definitions, with each instance fixed to one kind
 * when it is built. Koin passes the resolving Scope and the definition parameters. Each
 * constructor argument is fetched from the scope by type with get, which fails when no definition
 * for that type is registered. The kinds therefore depend on each other. Kind 3 needs the types
 * that kinds 0, 1 and 2 build, 16 needs the StorageInfoProvider of kind 13, and 17 needs the
 * ElevatorFloorStore of kind 16.
 */
package app.adb

import adb.AdbDeviceHandler
import adb.ContentUriHandler
import adb.LaunchConfigContinuation
import alarm.PlaybackHost
import alarm.schedule.AlarmScheduler
import alarm.schedule.AudioScheduler
import alarm.schedule.TriggerScheduler
import alarm.schedule.VideoScheduler
import android.content.Context
import app.di.ViewModelHolder
import app.download2.NetworkMonitor
import app.elevator.ElevatorController
import app.elevator.ElevatorFloorStore
import app.format.TimeFormatter
import app.gesture.Binding
import app.gesture.Session
import app.mqtt.MqttClientApi
import app.ntp.NetworkSourceProvider
import app.playlist3.ContentMapper
import app.prefs.PrefsFactory
import app.schedule.HibernateManager
import app.time.FragmentHost
import app.time.TimeClock
import app.time.TimeProvider
import app.time2.AndroidClock
import app.time2.TimeManager
import app.time2.WallClock
import app.wifi.TimeTracker
import apps.AppContextProvider
import device.AppInfo
import device.NetworkAddressProvider
import device.StateHolder
import device.StorageInfoProvider
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import mapping.IdMapping
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import render.ContentRepository
import resources.ResourceSource
import scopes.SessionScope
import storage.ContentSource
import widget.cache.MediaDownloader
import xl.PlayHistory

/**
 * Koin definitions selected by [kind]: each takes (Scope, ParametersHolder) and builds one
 * dependency; kind 29 and any kind not listed build the TimeTracker. Kind 11 instead takes
 * (HttpMethod, Int) and returns the char of the method name at that index.
 */
class DependencyModuleFactory(
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Checked before the Scope cast because kind 11 gets an HttpMethod and an Int instead. For
        // example, HttpMethod.Post with index 1 returns 'O' from "POST". An index past the end of
        // the name throws StringIndexOutOfBoundsException.
        if (kind == 11) {
            return (p1 as HttpMethod).value[p2 as Int]
        }
        val scope = p1 as Scope
        // Only cast: p2 must be a ParametersHolder or a ClassCastException is thrown, though no
        // kind below reads it.
        p2 as ParametersHolder
        // Kinds 5 to 7, 10 and 19 to 21 have no branch of their own, so like 29 they reach the
        // else branch.
        return when (kind) {
            // Kinds 0 and 14 take nothing from the scope, so they resolve with no other
            // definitions present.
            0 -> AdbDeviceHandler()
            1 -> LaunchConfigContinuation(scope.get<Context>())
            2 -> ContentUriHandler(scope.get<Context>())
            // The service launches its ADB check in its constructor, so resolving this definition
            // starts a coroutine on the CoroutineScope taken from the Koin scope.
            3 -> AdbServiceImpl(scope.get<AdbDeviceHandler>(), scope.get<LaunchConfigContinuation>(), scope.get<ContentUriHandler>(), scope.get<CoroutineScope>())
            4 -> AdbController(scope.get<DeviceStatusSource>())
            8 -> PrefsFactory(scope.get<Context>())
            9 -> AppContextProvider(scope.get<Context>())
            12 -> AppInfo(scope.get<Context>())
            13 -> StorageInfoProvider(scope.get<Context>())
            14 -> StateHolder()
            15 -> NetworkAddressProvider(scope.get<Context>())
            16 -> ElevatorFloorStore(scope.get<StorageInfoProvider>())
            17 -> ElevatorController(scope.get<CoroutineScope>(), scope.get<ElevatorFloorStore>())
            18 -> Session(scope.get<SessionScope>(), scope.get<Binding>())
            // Nine lookups, and each must succeed before the scheduler is constructed; a missing
            // definition for any one of them makes this kind fail.
            22 -> AlarmScheduler(
                scope.get<CoroutineScope>(), scope.get<ViewModelHolder>(), scope.get<ContentMapper>(),
                scope.get<PlaybackHost>(), scope.get<HibernateManager>(), scope.get<PrefsFactory>(),
                scope.get<MqttClientApi>(), scope.get<ResourceSource>(), scope.get<TimeProvider>(),
            )
            // Takes the VideoScheduler that kind 25 builds, so kind 25 must resolve in the same
            // scope.
            23 -> AudioScheduler(
                scope.get<CoroutineScope>(), scope.get<ViewModelHolder>(), scope.get<TimeProvider>(),
                scope.get<ContentRepository>(), scope.get<VideoScheduler>(), scope.get<PlayHistory>(),
                scope.get<ContentMapper>(),
            )
            24 -> TriggerScheduler(
                scope.get<CoroutineScope>(), scope.get<ViewModelHolder>(), scope.get<ContentMapper>(),
                scope.get<TimeProvider>(), scope.get<PlaybackHost>(),
            )
            25 -> VideoScheduler(
                scope.get<CoroutineScope>(), scope.get<TimeProvider>(), scope.get<ViewModelHolder>(),
                scope.get<ContentMapper>(), scope.get<MediaDownloader>(), scope.get<ContentSource>(),
                scope.get<IdMapping>(),
            )
            26 -> AndroidClock(scope.get<Context>())
            27 -> WallClock(scope.get<TimeClock>())
            28 -> TimeManager(scope.get<TimeClock>(), scope.get<NetworkSourceProvider>(), scope.get<FragmentHost>(), scope.get<TimeFormatter>())
            else -> TimeTracker(scope.get<TimeClock>(), scope.get<ViewModelHolder>(), scope.get<NetworkMonitor>(), scope.get<CoroutineScope>(), scope.get<AdbService>())
        }
    }
}
