package app.di

import app.download2.NetworkMonitor
import app.schedule.DailyRebootScheduler
import app.schedule.HibernateManager
import app.time2.TimeManager
import app.wifi.WifiRecoveryController

// The names CssContinuation's blocks read on their targets.

/** The connectivity monitor the Wi-Fi recovery supervisor (kind 16) watches. */
internal val WifiRecoveryController.monitor: NetworkMonitor get() = connectivityState

/** Any active network (kind 16's first flow). */
internal val NetworkMonitor.connection get() = networkAvailable

/** A wired link (kind 16's second flow; WifiRecoveryLoop.run's ethernetConnected). */
internal val NetworkMonitor.wifi get() = lanReachable

/** The clock whose status kind 20 follows; DailyRebootScheduler gets the TimeManager as its TimeProvider. */
internal val DailyRebootScheduler.timeManager: TimeManager get() = settings as TimeManager

/** The clock whose status kind 21 follows. */
internal val HibernateManager.timeManager: TimeManager get() = clock as TimeManager

/** The update overlay's view model (kind 6), resolved through its lazy controller delegate. */
internal val ui.overlay.OverlayDownloadFragment.viewModel: ui.overlay.SettingsViewModel
    get() = (`controller$delegate` as Lazy<*>).value as ui.overlay.SettingsViewModel
