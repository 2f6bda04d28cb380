package app.pairing.ui

import app.schedule.DailyRebootScheduler
import app.schedule.HibernateManager
import kotlinx.coroutines.flow.FlowCollector

/** Reschedules on each clock change: kind 2 the daily reboot, kind 3 the hibernate alarms. */
class StateCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 2) (target as DailyRebootScheduler).scheduleNextReboot() else (target as HibernateManager).updateAlarms()
    }
}
