/*
 * Decides when the watchdog may go from app restarts to a single Android reboot, and keeps that
 * decision state as JSON in SharedPreferences across process restarts. tryReserveReboot latches
 * and saves a reboot before sending it over ADB. checkRebootOutcome later settles the pending
 * outcome from Settings.Global BOOT_COUNT and elapsed realtime. refreshWindow, after a minute of
 * health, zeroes the restart count and may clear the latch once a day has passed. Each change goes
 * into stateHolder first and is then saved by persistState; a failed read or save sets
 * rebootDisabled, which blocks further reservations.
 */
package watchdog

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.provider.Settings
import app.adb.AdbService
import kotlinx.serialization.json.Json
import app.telemetry2.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchdogRebootEscalation(
    private val context: Context,
    private val device: AdbService,
    private val scope: CoroutineScope
) {
    /** The ADB access, as the reboot block (CssContinuation 9) reads it. */
    val adb: AdbService get() = device

    /**
     * One private preferences file holds the whole state under the key state_v1.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(
            "watchdog_reboot_escalation",
            Context.MODE_PRIVATE
        )
    private val json = Json { ignoreUnknownKeys = true }
    internal val stateHolder = EscalationState()
    /**
     * Only ever set to true in this class, so once set it stays for the object's lifetime.
     */
    internal var rebootDisabled = false

    init {
        stateHolder.state =
            try {
                prefs.getString("state_v1", null)
                    ?.let { json.decodeFromString(AutomaticRebootState.serializer(), it) }
                    ?: AutomaticRebootState()
            } catch (e: Exception) {
                // If the saved state cannot be read, automatic reboot is disabled for this
                // instance, and the default state is used only in memory.
                rebootDisabled = true
                LogUtil.errorWithException(
                    TAG,
                    "watchdog.reboot_escalation",
                    "Automatic reboot disabled: cannot read safety state",
                    e
                )
                AutomaticRebootState()
            }
    }

    suspend fun checkRebootOutcome() {
        if (rebootDisabled) return
        val previous = stateHolder.state
        val clock = readBootSnapshot()
        // For example, a reboot reserved at BOOT_COUNT 7 resolves as BOOT_OBSERVED once the count
        // reads 8. If the count still reads 7 at 360 s of elapsed time after the reservation, the
        // outcome is UNCONFIRMED. A count of -1 matches neither case, so the outcome stays
        // pending.
        val outcome = when {
            !previous.outcomePending -> null
            clock.bootCount > previous.rebootBoot && previous.rebootBoot >= 0 ->
                BootStatus.BOOT_OBSERVED
            clock.bootCount == previous.rebootBoot &&
                clock.elapsedMs - previous.rebootElapsed >= BOOT_CONFIRM_TIMEOUT_MS ->
                BootStatus.UNCONFIRMED
            else -> null
        } ?: return
        // The pending flag is cleared in memory first, and the outcome is logged only if the save
        // succeeds; a failed save sets rebootDisabled instead.
        stateHolder.state = previous.copy(outcomePending = false)
        if (persistState(previous)) {
            when (outcome) {
                BootStatus.BOOT_OBSERVED ->
                    LogUtil.logResolved(
                        TAG,
                        "watchdog.reboot_escalation",
                        "Android boot observed after automatic reboot attempt: BOOT_COUNT ${previous.rebootBoot} -> ${clock.bootCount}; player recovery checked separately"
                    )

                BootStatus.UNCONFIRMED ->
                    LogUtil.errorWithException(
                        TAG,
                        "watchdog.reboot_escalation",
                        "No Android boot confirmed within ${BOOT_CONFIRM_TIMEOUT_MS / 1_000}s of automatic reboot attempt; no retry; ${device.diagnose()}",
                        null
                    )
            }
        }
    }

    suspend fun refreshWindow(): Boolean {
        val previous = stateHolder.state
        val clock = readBootSnapshot()
        val elapsed = clock.elapsedMs
        // The healthy period starts at the first call after tryReserveReboot cleared refreshedAt;
        // a stored start later than the current elapsed time is replaced by it.
        val lastHealthy = stateHolder.refreshedAt?.takeIf { it <= elapsed } ?: elapsed.also {
            stateHolder.refreshedAt = it
        }
        // For example, with a start at 10000 ms, a call at 69000 ms returns false and a call at
        // 70000 ms goes on.
        if (elapsed - lastHealthy < HEALTH_DEADLINE_MS) return false
        val current = stateHolder.state
        // An unreadable count (-1) is never the same boot, and it also fails the other-boot check,
        // so the latch cannot clear then.
        val sameBoot = clock.bootCount >= 0 && clock.bootCount == current.rebootBoot
        val sameBootWindowPassed =
            sameBoot && elapsed - current.rebootElapsed >= RECOVERY_WINDOW_MS
        // On another boot, elapsed time cannot be compared with rebootElapsed, so both this boot's
        // uptime and the wall-clock gap since the reservation must reach a day; a wall clock
        // behind rebootWall blocks clearing.
        val unknownBootWindowPassed =
            !sameBoot && clock.bootCount >= 0 && elapsed >= RECOVERY_WINDOW_MS &&
                (clock.wallMs >= current.rebootWall &&
                    clock.wallMs - current.rebootWall >= RECOVERY_WINDOW_MS)
        // A latch whose outcome is still pending stays set even after the window has passed.
        val allowAnotherBoot = sameBootWindowPassed || unknownBootWindowPassed
        // Restart count resets; the reboot latch clears only after a full recovery window.
        stateHolder.state =
            current.copy(
                appRestarts = 0,
                rebootLatched = current.rebootLatched &&
                    (!allowAnotherBoot || current.outcomePending)
            )
        // Returns true whether or not this save succeeds; a failed save still sets rebootDisabled.
        persistState(previous)
        return true
    }

    internal fun readBootSnapshot(): RecoveryClock {
        val bootCount = try {
            // A missing or unreadable BOOT_COUNT becomes -1, which callers treat as an unknown
            // boot.
            Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, -1)
        } catch (_: Exception) {
            -1
        }
        return RecoveryClock(
            bootCount,
            SystemClock.elapsedRealtime(),
            System.currentTimeMillis()
        )
    }

    internal suspend fun persistState(previous: AutomaticRebootState): Boolean =
        if (rebootDisabled) false
        else if (previous == stateHolder.state) true else try {
            // commit rather than apply, so the write has finished and its result is known before
            // the caller acts, for example before the reboot command is sent.
            val saved = withContext(Dispatchers.IO) {
                prefs.edit()
                    .putString(
                        "state_v1",
                        json.encodeToString(AutomaticRebootState.serializer(), stateHolder.state)
                    )
                    .commit()
            }
            // A false commit becomes an IllegalStateException and is handled by the catch below
            // like any other write error.
            check(saved) { "SharedPreferences commit failed" }
            true
        } catch (e: CancellationException) {
            // Cancellation passes through without disabling automatic reboot.
            throw e
        } catch (e: Exception) {
            rebootDisabled = true
            LogUtil.errorWithException(
                TAG,
                "watchdog.reboot_escalation",
                "Automatic reboot disabled: safety state was not saved",
                e
            )
            false
        }

    suspend fun tryReserveReboot(): Boolean {
        if (rebootDisabled) return false
        val previous = stateHolder.state
        val clock = readBootSnapshot()
        // Require a fresh healthy period before the next refresh.
        stateHolder.refreshedAt = null
        val current = stateHolder.state
        // Needs no latch and at least 3 restarts; with 2 restarts nothing is reserved.
        if (current.rebootLatched || current.appRestarts < MAX_APP_RESTARTS_PER_WINDOW) return false
        val bootCount = clock.bootCount
        // The restarts must have been counted on the current boot, so counts from an earlier boot,
        // or an unreadable count, never lead to a reboot.
        if (bootCount < 0 || current.restartBoot != bootCount) return false
        val elapsed = clock.elapsedMs
        // The last restart must be at least 120 s old; for example, restartElapsed 500000 and now
        // 600000 gives 100000 ms, which is too soon.
        if (elapsed - current.restartElapsed < APP_STABILITY_DELAY_MS) return false
        // The latch is saved before the command is sent, so after the reboot the next instance
        // reads outcomePending and checkRebootOutcome can settle it.
        stateHolder.state = current.copy(
            rebootLatched = true,
            rebootBoot = bootCount,
            rebootElapsed = elapsed,
            rebootWall = clock.wallMs,
            outcomePending = true
        )
        if (persistState(previous)) {
            LogUtil.errorWithException(
                TAG,
                "watchdog.reboot_escalation",
                "Three app restarts did not restore health; one automatic Android reboot attempt reserved",
                null
            )
            // The command runs in a separate IO coroutine and is not awaited; true means reserved
            // and launched.
            scope.launch(Dispatchers.IO) {
                device.runCommand("reboot")
            }
            return true
        }
        return false
    }

    /** A reserved reboot whose outcome has not been seen yet; no app restart is tried meanwhile. */
    internal fun isRebootPending(): Boolean = stateHolder.state.outcomePending

    companion object {
        private const val TAG = "WatchdogRebootEscalation"
        private const val HEALTH_DEADLINE_MS = 60_000L
        /**
         * How long a reservation may go without a higher BOOT_COUNT before it is marked
         * UNCONFIRMED (360 s).
         */
        private const val BOOT_CONFIRM_TIMEOUT_MS = 360_000L
        /**
         * One day in ms, used for both elapsed-time and wall-clock windows.
         */
        private const val RECOVERY_WINDOW_MS = 86_400_000L
        private const val MAX_APP_RESTARTS_PER_WINDOW = 3
        private const val APP_STABILITY_DELAY_MS = 120_000L
    }

}

/** The escalation state in memory and the start of the current healthy period (elapsed ms). */
internal class EscalationState(
    var state: AutomaticRebootState = AutomaticRebootState(),
    var refreshedAt: Long? = null
)
