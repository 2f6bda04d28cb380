package app.devices

import android.net.nsd.NsdManager
import android.os.SystemClock
import app.download2.NetworkMonitor
import appinfo.AppInfoProvider
import app.nsd.NsdDiscoveryListener
import app.nsd.NsdRegistrar
import app.nsd.NsdTimeAdvertisement
import app.nsd.TimeNsdResolver
import app.sync.SyncMode
import app.telemetry2.LogUtil
import app.time.TimeSink
import app.time.TimeSourceKind
import app.time2.TimeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lordador.LordaDorConfig
import lordador.LordaDorSession
import reporting.DeviceCountReporter

/**
 * Picks and follows the LAN time leader.
 *
 * Clock measurement and correction stay in the clock; this class only decides which LAN peer to
 * believe and when outbound NTP probing should be enabled. A single leader is elected per group
 * and its identity is checked before its time is accepted.
 */
class TimeSyncManager(
    private val scope: CoroutineScope,
    private val clock: TimeSink,
    @JvmField val peers: DeviceRegistry,
    private val networkMonitor: NetworkMonitor,
    private val identity: AppInfoProvider,
    private val broadcaster: NsdRegistrar,
    private val discovery: TimeNsdResolver,
    config: LordaDorConfig,
    private val lanAuth: LordaDorSession,
) {
    private val syncLock = Mutex()
    var mode = SyncMode.REMOTE_ONLY
    var groupId = ""
    var groupKey = ""
    var preferLan = false
    var running = false
    private var lastProbeMillis = 0L
    private var remoteProbing = true

    /** The LAN time server's session (UDP 1124), as SettingsApplier names it. */
    val lordaDorServer: LordaDorSession get() = lanAuth
    val advertiser: NsdRegistrar get() = broadcaster
    val nsdResolver: TimeNsdResolver get() = discovery

    /** Whether this device has an RTC, so it may lead the LAN time group. */
    var hasRtc: Boolean
        get() = preferLan
        set(value) { preferLan = value }

    /** Set once a profile has configured the group; advertising waits for it. */
    var configured: Boolean
        get() = running
        set(value) { running = value }

    fun startAdvertising() = scheduleStateUpdate()

    fun refreshState() = startSyncLoop()

    fun publishStatus() = scheduleStateUpdate()

    init {
        // Network changes alter the candidate set and reachability predicate; re-evaluate them.
        scope.launch { networkMonitor.internetReachable.collect { startSyncLoop() } }
        scope.launch { networkMonitor.networkAvailable.collect { startSyncLoop() } }
        // A new local trusted sample means our own advertisement (if we are the leader) changed.
        scope.launch { clock.state.collect { scheduleStateUpdate() } }
        // Initial sync pass.
        scope.launch(Dispatchers.IO) {
            startSyncLoop()
        }
    }

    fun startSyncLoop() {
        scope.launch(Dispatchers.IO) {
            // Each call launches a new coroutine; the mutex keeps passes from the network, state
            // and initial triggers from overlapping.
            syncLock.withLock {
                startLanDiscovery()
                when (mode) {
                    SyncMode.REMOTE_ONLY -> {
                        enableRemoteProbing()
                    }
                    SyncMode.LAN_ONLY -> {
                        // LAN-only: the LAN leader is the only selected time authority.
                        disableRemoteProbing()
                        syncFromLanLeader()
                    }
                    SyncMode.AUTO -> {
                        enableRemoteProbing()
                        val status = clock.state.value
                        // The LAN leader is consulted only when remote sync looks unhealthy: no
                        // internet, three or more consecutive failures, or the clock already
                        // follows a LAN source.
                        val remoteHealthy = networkMonitor.internetReachable.value &&
                            status.consecutiveFailures < 3 &&
                            !(status.source == TimeSourceKind.LAN_RTC ||
                                status.source == TimeSourceKind.LAN_PEER)
                        if (!remoteHealthy) syncFromLanLeader()
                    }
                }
            }
        }
    }

    /** Elects the group's leader in OrderedComparator order and follows it unless it is this device. */
    private suspend fun syncFromLanLeader() {
        if (!networkMonitor.networkAvailable.value || groupId.isBlank() || groupKey.isBlank()) return
        val nowMillis = SystemClock.elapsedRealtime()
        // Elapsed realtime is monotonic, so wall-clock corrections cannot skip or repeat this 30 s
        // wait; the timestamp is taken before fetching, so failed attempts also wait.
        if (nowMillis - lastProbeMillis < 30_000L) return
        lastProbeMillis = nowMillis
        val status = clock.state.value
        val rtcAuthority = preferLan && (status.source != TimeSourceKind.SYSTEM || status.lastTrustedSyncUtcMillis > 0L)
        val devices = peers.devices.values
            .filter { it.group == groupId }
            .toMutableList()
        val local = app.devices.NtpDeviceInfo(
            identity.deviceId(), "", rtcAuthority,
            groupId, status.source,
            status.lastTrustedSyncUtcMillis,
            clock.currentUncertaintyMillis()
        )
        devices.add(local)
        // A single hierarchy path per group: highest RTC/source quality first, then deterministic id.
        val ordered = devices.sortedWith(OrderedComparator(this))

        val leader = ordered.firstOrNull() ?: return
        // The elected leader records no sample from peers.
        if (leader.id == identity.deviceId()) {
            LogUtil.infoWithTag(TAG, "This device is the elected LAN time leader")
            return
        }
        // Try the devices ranked above this one, in order, until one answers with its own identity.
        for (candidate in ordered) {
            // Reaching this device's own rank ends the search; lower-ranked peers are never
            // followed.
            if (candidate.id == identity.deviceId()) return
            val result = runCatching {
                val fetched = withContext(Dispatchers.IO) { lanAuth.fetch(groupId, groupKey, candidate.address) }
                // The mismatch throws inside runCatching, so it counts as a failed fetch and the
                // next candidate is tried.
                if (fetched.leaderId != candidate.id) {
                    throw SecurityException("LAN time identity mismatch: expected ${candidate.id}, got ${fetched.leaderId}")
                }
                fetched
            }
            val sample = result.getOrNull()
            if (sample == null) {
                LogUtil.warn(TAG, "Unable to authenticate LAN time peer ${candidate.id}: ${result.exceptionOrNull()?.message}", null)
                continue
            }
            clock.recordSample(
                sample.utcMillis,
                if (sample.leaderHasRtc) TimeSourceKind.LAN_RTC else TimeSourceKind.LAN_PEER,
                sample.leaderId,
                sample.uncertaintyMillis.coerceAtLeast(1)
            )
            LogUtil.infoWithTag(TAG, "Synchronized from authenticated LAN leader ${sample.leaderId}")
            return
        }
    }

    /** Re-enables outbound NTP probing against the default server. */
    private fun enableRemoteProbing() {
        // Both toggles are idempotent; remoteProbing starts true, so enabling before any disable
        // changes nothing.
        if (remoteProbing) return
        clock.useDefaultServer()
        clock.startSyncLoop()
        remoteProbing = true
        LogUtil.infoWithTag(TAG, "Remote NTP probing enabled")
    }

    /** Stop outbound internet probes when the selected network mode is local-only. */
    private fun disableRemoteProbing() {
        if (!remoteProbing) return
        // Requires the clock to be a TimeManager; any other TimeSink makes this cast throw
        // ClassCastException.
        val manager = clock as TimeManager
        manager.syncJob?.cancel()
        manager.syncJob = null
        remoteProbing = false
        LogUtil.infoWithTag(TAG, "Remote NTP probing disabled for local-only mode")
    }

    /**
     * Publishes this device's time state over NSD. A changed state replaces the current
     * registration after a short debounce.
     */
    fun scheduleStateUpdate() {
        if (!running || groupId.isBlank() || groupKey.isBlank()) return
        val status = clock.state.value
        val rtcAuthority = preferLan && (status.source != TimeSourceKind.SYSTEM ||
            status.lastTrustedSyncUtcMillis > 0L)
        // Uncertainty is advertised in whole seconds, at least one second; MAX_VALUE means unknown.
        val uncertaintyMillis = clock.currentUncertaintyMillis()
            .let { if (it == Long.MAX_VALUE) it else ((it / 1000L) * 1000L).coerceAtLeast(1000L) }
        val state = NsdTimeAdvertisement(
            status.lastTrustedSyncUtcMillis, uncertaintyMillis,
            groupId, status.source, rtcAuthority
        )
        val registrar = broadcaster
        val handler = registrar.handler
        // Registration is redone only when the advertised state differs or no registration
        // listener is present.
        if (registrar.advertisement != state || registrar.registrationListener == null) {
            registrar.advertisement = state
            // Dropping the queued registration collapses changes within 400 ms into one
            // registration of the latest state.
            registrar.pendingRegistration?.let { handler.removeCallbacks(it) }
            registrar.unregister()
            val pending = Runnable { registrar.register(state) }
            registrar.pendingRegistration = pending
            handler.postDelayed(pending, 400L)
        }
    }

    /** Starts NSD discovery of LAN time peers once the group id and key are set. */
    fun startLanDiscovery() {
        if (groupId.isBlank() || groupKey.isBlank()) return
        val resolver = discovery
        val lock = resolver.multicastLock
        // The discovering flag keeps repeated sync passes from starting a second discovery; the
        // multicast lock is held first and acquired only if not already held.
        if (!resolver.discovering) {
            if (!lock.isHeld) {
                lock.acquire()
            }
            val listener = NsdDiscoveryListener(resolver, this)
            resolver.listener = listener
            resolver.discovering = true
            resolver.nsdManager.discoverServices("_vision-time._udp.", NsdManager.PROTOCOL_DNS_SD, listener)
        }
    }

    /**
     * Adds a resolved peer of this group to the registry, reports the peer count and runs a sync
     * pass. Peers are keyed by id, so rediscovering a device replaces its earlier entry.
     */
    fun onTimePeerFound(peer: app.devices.NtpDeviceInfo) {
        if (groupId.isBlank() || peer.group != groupId) return
        LogUtil.infoWithTag(TAG, "Found authenticated time peer $peer")
        peers.devices[peer.id] = peer
        LogUtil.infoWithTag("RpcDeviceRegistry", "Added $peer; Devices: ${peers.devices.values}")
        (peers.listener as DeviceCountReporter).counter.value = peers.devices.size
        startSyncLoop()
    }

    companion object {
        const val TAG = "TimeSyncManager"

        /** Rank of a time source in the leader election; higher wins. */
        @JvmStatic
        fun priorityOf(source: TimeSourceKind): Int = when (source) {
            TimeSourceKind.LAN_RTC -> 6
            TimeSourceKind.LAN_PEER -> 5
            TimeSourceKind.RTC -> 4
            TimeSourceKind.REMOTE_NTP -> 3
            TimeSourceKind.SYSTEM -> 2
            TimeSourceKind.SAVED_ANCHOR -> 1
        }
    }
}
