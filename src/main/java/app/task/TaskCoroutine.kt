/*
 * Runs twenty-four unrelated suspending bodies through one SuspendLambda class, with caseIndex
 * choosing which one executes: byte-channel copies and request timeouts, download status reports,
 * device status and pairing updates, local video checks, WebView page loads, DataStore reads and
 * updates, file watching, flow sharing and combining, and observed-table syncing inside an SQLite
 * transaction. A caller invokes an instance with a receiver value and a Continuation; invoke
 * passes both to create, which builds a fresh instance carrying the same captured fields and
 * usually stores the receiver in attachment, then starts invokeSuspend on that copy. The fields
 * subject, attachment and scope hold the captured inputs and also keep locals a body needs after
 * it suspends, while label records the point to resume at. Resuming with a label the chosen body
 * never sets throws IllegalStateException.
 */
package app.task

import app.di.ProtoFileStore
import app.di.RepositoryTask
import app.di.StateCheckTask
import android.net.Uri
import android.os.SystemClock
import android.webkit.WebView
import app.download.DownloadProgress
import ck.DownloadingState
import app.sync.DataCollector
import eg.Function2
import fg.LongRef
import fg.ObjectRef
import app.adb.ConnectionState
import app.adb.DeviceStatus
import app.adb.StatusMonitor
import app.adb.StatusSource
import app.pairing.state.SchemaMigration
import app.pairing.ui.PairingViewModel
import app.screen.DisabledStatusSource
import app.screen.ProgressLambda
import app.stream.model.LegacySchema
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.k0_2
import io.ktor.utils.io.r0_2
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import media.integrity.VerifyFileTask
import app.playlist2.ScheduleTarget
import app.telemetry.ClientStatus
import app.telemetry.ClientStatusUpdate
import app.render.ExoVideoView
import app.render.PageLoadListener
import app.render.PlaybackRequest
import app.render.PlaybackState
import app.render.WebViewClientAdapter
import app.model.SceneConfig
import app.store.Data
import app.store.DataStoreImpl
import app.store.Final
import app.store.MulticastFileObserver
import app.store.ReadException
import app.store.State
import app.store.UnInitialized
import pf.ResultKt
import pf.Unit
import qg.CancellableContinuationImpl
import qg.CoroutineScope
import qg.CoroutineStart
import qg.Dispatchers
import qg.Job
import qg.a0_2
import device.AppDirectories
import device.PairingCodeSource
import alarm.schedule.VideoScheduler
import sg.BufferOverflow
import sg.Channel
import sg.ProducerCoroutine
import sg.ProducerScope
import sg.SendChannel
import app.time2.Clock
import app.time2.StateRefresher
import tf.Continuation
import tg.Flow
import tg.FlowCollector
import tg.StateFlowImpl
import tg.ThrowingCollector
import tg.q0
import tg.s0_2
import app.telemetry2.AppLog
import app.session.ChannelFlow
import app.session.SubscriptionCountStateFlow
import reports.DefaultStatusRepository
import app.ui.controller.CombineArrayLambda
import app.ui.controller.CombineLambda
import http.t1_2
import vf.SuspendLambda
import app.storage.PairingPayloadLoader
import logview.StatusPoller
import x3.ObserveOp
import x3.SQLiteTransactionType
import render.LocalVideo
import render.ScheduledItem
import render.VideoContent
import z3.SnapshotLoaded
import app.convert.SchemaConverter

/**
 * Coroutine bodies sharing one class; [caseIndex] selects the body that runs.
 */
class TaskCoroutine : SuspendLambda, Function2 {
    /** State machine position of the running body. */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction and never changed; create and invokeSuspend both switch on it, and any
     * value outside 0 to 22 reaches the snapshot-loading body, which the dedicated constructor
     * tags as 23.
     */
    @JvmField
    val caseIndex: Int

    /**
     * The main captured input of most bodies; some bodies reuse it to keep a local across a
     * suspension, as body 5 does with the SceneConfig and body 15 with the StateRefresher.
     */
    @JvmField
    var subject: Any? = null

    /**
     * In the bodies whose create stores the receiver value here, it holds that value (a
     * CoroutineScope, FlowCollector, ProducerScope, WriterScope and so on); several bodies set it
     * to null before suspending once they no longer need it.
     */
    @JvmField
    var attachment: Any? = null

    /**
     * Despite its name this is an untyped slot: it carries a Long timeout in body 2, a WebView in
     * body 8, a Flow in body 16 and an array of flows in bodies 17 and 18, and other bodies fill
     * it with locals before suspending.
     */
    @JvmField
    var scope: Any? = null

    /**
     * Builds the snapshot-loading body, whose result reference is filled with whatever the loader
     * returns.
     */
    constructor(result: ObjectRef, loader: SnapshotLoaded, completion: Continuation) : super(2, completion) {
        caseIndex = 23
        subject = result
        attachment = loader
    }

    /**
     * Used by bodies that capture three values and need no receiver, such as the timeout, video,
     * WebView, scheduling and sharing bodies.
     */
    constructor(
        scope: Any?,
        subject: Any?,
        attachment: Any?,
        completion: Continuation,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.scope = scope
        this.subject = subject
        this.attachment = attachment
    }

    /**
     * Used by bodies that capture two values and take their receiver later through create into
     * attachment.
     */
    constructor(scope: Any?, subject: Any?, completion: Continuation, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.scope = scope
        this.subject = subject
    }

    /**
     * Used by bodies that capture a single value in subject; create then stores the receiver in
     * attachment where the body uses one.
     */
    constructor(subject: Any?, completion: Continuation, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.subject = subject
    }

    /**
     * The marker argument is never read; it only gives this signature a shape distinct from the
     * one that fills subject, so the single value lands in attachment instead, as bodies 5 and 15
     * expect.
     */
    constructor(attachment: Any?, completion: Continuation, caseIndex: Int, marker: Boolean) : super(2, completion) {
        this.caseIndex = caseIndex
        this.attachment = attachment
    }

    /**
     * Fixes caseIndex to 11; the transform must be a SuspendLambda or the cast throws
     * ClassCastException.
     */
    constructor(store: DataStoreImpl, transform: Function2, completion: Continuation) : super(2, completion) {
        caseIndex = 11
        scope = store
        subject = transform as SuspendLambda
    }

    /**
     * Shared by the two combining bodies, which differ only in the transform type they cast back
     * from subject.
     */
    constructor(flows: Array<Flow>, completion: Continuation, transform: SuspendLambda, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        scope = flows
        subject = transform
    }

    /**
     * Each call returns a new instance, so every invocation gets its own label and field slots and
     * a finished or suspended copy never interferes with the next; bodies 2, 5, 7, 8, 13, 15, 16
     * and the snapshot body ignore the value, the others keep it in attachment.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        when (caseIndex) {
            0 -> {
                val task = TaskCoroutine(subject as Function2, completion, 0)
                task.attachment = value
                return task
            }
            1 -> {
                val task = TaskCoroutine(scope, subject as kd.c_2, completion, 1)
                task.attachment = value
                return task
            }
            // The Long is unboxed from scope here, so body 2 needs a non-null Long in that slot.
            2 -> return TaskCoroutine(scope as Long, subject as id.c_2, attachment as Job, completion, 2)
            3 -> {
                val task = TaskCoroutine(scope as DataCollector, subject as LongRef, completion, 3)
                task.attachment = value
                return task
            }
            4 -> {
                val task = TaskCoroutine(subject as StatusMonitor, completion, 4)
                task.attachment = value
                return task
            }
            5 -> return TaskCoroutine(attachment as SchemaMigration, completion, 5, false)
            6 -> {
                val task = TaskCoroutine(subject as PairingViewModel, completion, 6)
                task.attachment = value
                return task
            }
            7 -> return TaskCoroutine(
                scope as VideoContent,
                subject as ExoVideoView,
                attachment as PlaybackRequest,
                completion,
                7
            )
            8 -> return TaskCoroutine(scope as WebView, subject as String, attachment as PageLoadListener, completion, 8)
            9 -> {
                val task = TaskCoroutine(scope as ch.a_2, subject as r0_2, completion, 9)
                task.attachment = value
                return task
            }
            10 -> {
                val task = TaskCoroutine(subject as DataStoreImpl, completion, 10)
                task.attachment = value
                return task
            }
            11 -> {
                // Casts back through SuspendLambda to reach the Function2 overload, which fixes
                // caseIndex to 11 again.
                val task = TaskCoroutine(scope as DataStoreImpl, (subject as SuspendLambda) as Function2, completion)
                task.attachment = value
                return task
            }
            12 -> {
                val task = TaskCoroutine(subject as File, completion, 12)
                task.attachment = value
                return task
            }
            13 -> return TaskCoroutine(
                scope as VideoScheduler,
                subject as ScheduledItem,
                attachment as ScheduleTarget,
                completion,
                13
            )
            14 -> {
                // The element stays untyped because body 14 sends whatever object was captured.
                val task = TaskCoroutine(scope as SendChannel, subject, completion, 14)
                task.attachment = value
                return task
            }
            15 -> return TaskCoroutine(attachment as StateRefresher, completion, 15, false)
            // Passes the existing attachment through unchanged, since body 16 reads its start
            // strategy from there rather than from the receiver.
            16 -> return TaskCoroutine(scope as Flow, subject as StateFlowImpl, attachment, completion, 16)
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val task = TaskCoroutine(scope as Array<Flow>, completion, subject as CombineLambda, 17)
                task.attachment = value
                return task
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val task = TaskCoroutine(scope as Array<Flow>, completion, subject as CombineArrayLambda, 18)
                task.attachment = value
                return task
            }
            19 -> {
                val task = TaskCoroutine(scope as FlowCollector, subject as ChannelFlow, completion, 19)
                task.attachment = value
                return task
            }
            20 -> {
                val task = TaskCoroutine(scope as dd.q_2, subject as FlowCollector, completion, 20)
                task.attachment = value
                return task
            }
            21 -> {
                val task = TaskCoroutine(subject as StatusPoller, completion, 21)
                task.attachment = value
                return task
            }
            22 -> {
                val task = TaskCoroutine(subject as x3.e0_2, completion, 22)
                task.attachment = value
                return task
            }
            else -> return TaskCoroutine(subject as ObjectRef, attachment as SnapshotLoaded, completion)
        }
    }

    /**
     * The second argument must be a Continuation or the cast throws; because create always builds
     * a fresh copy, the same lambda can be invoked any number of times.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation) as TaskCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    /**
     * Every branch follows one shape: label 0 is the first entry, each higher label is a
     * resumption right after a particular suspension, and ResultKt.throwOnFailure rethrows a
     * failure delivered by the resumed call before any further work runs.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Body 0 awaits a call on the response held in attachment, passes that call's result
            // to the Function2 in subject, and returns whatever the block returns; at label 2 the
            // block has itself resumed, so its result is returned directly.
            0 -> {
                val response = attachment as kd.c_2?
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                val block: Function2
                val body: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    block = scope as Function2
                    ResultKt.throwOnFailure(result)
                    body = result
                } else {
                    ResultKt.throwOnFailure(result)
                    block = subject as Function2
                    attachment = null
                    // The block is kept in scope so that, on resumption at label 1, it is read
                    // from there rather than from subject.
                    scope = block
                    label = 1
                    body = a.a_2.b(response, this)
                    if (body === suspended) {
                        return suspended
                    }
                }
                // Both slots are cleared before the final call because nothing after it needs
                // them.
                attachment = null
                scope = null
                label = 2
                return block.invoke(body, this)
            }
            // Body 1 copies every byte from the ByteReadChannel in scope into the writer's
            // channel; whichever step fails, the response is cancelled before the error is
            // rethrown, with a CancellationException passed on unchanged and any other Throwable
            // wrapped as a CancellationException with the message "Receive failed" and the
            // original cause.
            1 -> {
                val response = subject as kd.c_2
                val writer = attachment as WriterScope?
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                // Holds the copy's return value, whether it arrived at once or on resumption.
                val copied: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    copied = try {
                        ResultKt.throwOnFailure(result)
                        result
                    } catch (e: CancellationException) {
                        a0_2.cancel(response, e)
                        throw e
                    } catch (e: Throwable) {
                        a0_2.cancel(response, a0_2.CancellationException("Receive failed", e))
                        throw e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    copied = try {
                        val source = scope as ByteReadChannel
                        val channel = writer!!.channel
                        attachment = null
                        label = 1
                        // Long.MAX_VALUE as the limit means the copy is not capped by count.
                        val copyResult = k0_2.copyTo(source, channel, Long.MAX_VALUE, this)
                        if (copyResult === suspended) {
                            return suspended
                        }
                        copyResult
                    } catch (e: CancellationException) {
                        a0_2.cancel(response, e)
                        throw e
                    } catch (e: Throwable) {
                        a0_2.cancel(response, a0_2.CancellationException("Receive failed", e))
                        throw e
                    }
                }
                // The count is converted to Long and then discarded; the conversion sits in the
                // same cancel-and-rethrow wrapping so a wrong result type still cancels the
                // response.
                try {
                    (copied as Number).toLong()
                } catch (e: CancellationException) {
                    a0_2.cancel(response, e)
                    throw e
                } catch (e: Throwable) {
                    a0_2.cancel(response, a0_2.CancellationException("Receive failed", e))
                    throw e
                }
                return Unit.INSTANCE
            }
            // Body 2 waits for the Long in scope, in milliseconds, then cancels the Job in
            // attachment with a message built from the request; if the Job finishes first and
            // cancels this body, the later steps never run.
            2 -> {
                val request = subject as id.c_2
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // A timeout of 0 still passes through the same call before the cancellation
                    // code runs.
                    val timeoutMillis = scope as Long
                    label = 1
                    if (a0_2.delay(timeoutMillis, this) === suspended) {
                        return suspended
                    }
                }
                val url = request.a
                val urlString = url.c()
                val capability = dd.i1_2.a
                // When the request has no capability map, or the map lacks this capability, the
                // configured timeout passed on below is null.
                val capabilities = request.f.e(ad.j_2.a) as Map<*, *>?
                val config = (if (capabilities != null) capabilities[capability] else null) as dd.j1_2?
                val timeout = if (config != null) config.a else null
                // Built from the URL text and the configured timeout, if any; its message becomes
                // the cancellation message.
                val exception: Throwable = dd.z0_2(urlString, timeout, null)
                val logger = dd.l1_2.a
                // The URL is logged only when trace logging is enabled, so the string is not built
                // otherwise.
                if (logger.isTraceEnabled()) {
                    logger.a("Request timeout: $url")
                }
                val job = attachment as Job
                // The built Throwable must carry a message, since !! throws NullPointerException
                // otherwise.
                val message = exception.message!!
                // The Throwable becomes the cause of the cancellation, so it is kept for anyone
                // inspecting why the Job ended.
                job.cancel(a0_2.CancellationException(message, exception))
                return Unit.INSTANCE
            }
            // Body 3 records the progress in the collector's download state on every call, then
            // sends a processing status with the percent to the server only if more than 30
            // seconds passed since the last send recorded in the shared LongRef.
            3 -> {
                val collector = scope as DataCollector?
                val progress = attachment as DownloadProgress?
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val downloadState = collector!!.downloadState
                    val downloading = DownloadingState(progress)
                    // The state update runs before the throttle check, so the local download state
                    // stays current even when no report goes out.
                    downloadState.updateState(null, downloading)
                    val now = (collector.clock as Clock).now()
                    val lastSent = subject as LongRef
                    // Status reports are sent at most every 30 seconds.
                    if (now - lastSent.element <= 30000L) {
                        return Unit.INSTANCE
                    }
                    // The timestamp is stored before sending, so a send that fails or suspends
                    // still counts as the latest report for the throttle.
                    lastSent.element = now
                    val sender = collector.statusSender
                    val builder = ClientStatusUpdate.newBuilder()
                    val status = ClientStatus.CLIENT_STATUS_PROCESSING
                    builder.c()
                    ClientStatusUpdate.setStatus(builder.g as ClientStatusUpdate, status)
                    // Progress must be non-null once a report is due, because !! dereferences it
                    // here.
                    val percent = progress!!.percent
                    builder.c()
                    ClientStatusUpdate.setProgress(builder.g as ClientStatusUpdate, percent)
                    val update = builder.a() as ClientStatusUpdate
                    // Progress is kept in attachment so the log line after resumption can still
                    // read its percent.
                    attachment = progress
                    label = 1
                    if (sender.send(update, this) === suspended) {
                        return suspended
                    }
                }
                // Reached only after a report was handed to the sender; throttled calls have
                // already returned.
                AppLog.info("DataCollector", "Sent download status to server (" + progress!!.percent + "%)")
                return Unit.INSTANCE
            }
            // Body 4 keeps the monitor's latest status fresh: unless the current source is a
            // DisabledStatusSource at first entry, it loops while the scope in attachment is
            // active, fetching a status, storing it in latestStatus and then waiting 10000 ms.
            4 -> {
                val done = Unit.INSTANCE
                val monitor = subject as StatusMonitor
                val statusSource = monitor.statusSource
                val coroutineScope = attachment as CoroutineScope?
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(result)
                    } else {
                        // On resumption after a fetch, the monitor saved in scope receives the
                        // fetched status before the next wait.
                        val target = scope as StatusMonitor
                        ResultKt.throwOnFailure(result)
                        target.latestStatus = result as DeviceStatus
                        attachment = coroutineScope
                        scope = null
                        label = 2
                        if (a0_2.delay(10000L, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // The disabled check happens only on first entry; a source swapped in later is
                    // not rechecked here.
                    if ((statusSource.value as StatusSource) is DisabledStatusSource) {
                        return done
                    }
                }
                // Refresh the status every 10 seconds while the scope is active.
                do {
                    // Checked at the top of each round, including the first, so a cancelled scope
                    // ends the loop with Unit rather than another fetch.
                    if (!a0_2.isActive(coroutineScope)) {
                        return done
                    }
                    // The source is read again every round, so a replacement source is used from
                    // the next fetch onward.
                    val source = statusSource.value as StatusSource
                    attachment = coroutineScope
                    scope = monitor
                    label = 1
                    val status = source.fetchStatus(this)
                    // A suspended fetch leaves the loop; the body resumes at label 1 with the
                    // status as result.
                    if (status === suspended) {
                        break
                    }
                    monitor.latestStatus = status as DeviceStatus
                    attachment = coroutineScope
                    scope = null
                    label = 2
                } while (a0_2.delay(10000L, this) !== suspended)
                // Reached only when the fetch or the wait suspended; the loop itself never ends
                // without suspending unless the scope is inactive.
                return suspended
            }
            // Body 5 migrates schema.json from the files directory: it decodes it as a
            // LegacySchema, writes a converted layout to one ProtoFileStore and a converted scene
            // config to another, and deletes the file only after both writes complete.
            5 -> {
                val migration = attachment as SchemaMigration
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                // Only labels 0, 1 and 2 are valid; other labels throw before the migration's
                // error handling is entered.
                if (label == 0) {
                    ResultKt.throwOnFailure(result)
                } else if (label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val schemaFile: File
                    if (label == 2) {
                        schemaFile = scope as File
                        ResultKt.throwOnFailure(result)
                    } else {
                        val sceneConfig: SceneConfig
                        if (label == 1) {
                            sceneConfig = subject as SceneConfig
                            schemaFile = scope as File
                            ResultKt.throwOnFailure(result)
                        } else {
                            schemaFile = (migration.directories as AppDirectories).filesDir().resolve("schema.json")
                            // Nothing to migrate without a usable old schema file.
                            if (!schemaFile.exists() || schemaFile.length() < 100L) {
                                return Unit.INSTANCE
                            }
                            val json = t1_2.b(fi.k_2(5))
                            val text = schemaFile.readText(Charsets.UTF_8)
                            // A decoding error is an Exception, so it is logged by the catch below
                            // and the body returns Unit with the file left in place.
                            val legacySchema = json.decodeFromString(
                                LegacySchema.Companion.serializer() as eh.a_2,
                                text
                            ) as LegacySchema
                            val layout = SchemaConverter.toLayout(legacySchema)
                            sceneConfig = SchemaConverter.toSceneConfig(legacySchema)
                            val layoutStore = migration.layoutStore
                            val layoutBytes = layout.toByteArray()
                            // The file and the scene config are kept in scope and subject so the
                            // second write and the delete can run after resumption.
                            scope = schemaFile
                            subject = sceneConfig
                            label = 1
                            if ((layoutStore as ProtoFileStore).write(layoutBytes, this) === suspended) {
                                return suspended
                            }
                        }
                        val sceneStore = migration.sceneStore
                        val sceneBytes = sceneConfig.toByteArray()
                        scope = schemaFile
                        // The scene config is dropped from subject once its bytes are taken, since
                        // nothing later reads it.
                        subject = null
                        label = 2
                        if ((sceneStore as ProtoFileStore).write(sceneBytes, this) === suspended) {
                            return suspended
                        }
                    }
                    // Deletion happens only after the layout and scene writes both succeed; the
                    // boolean result of delete is not checked.
                    schemaFile.delete()
                    AppLog.info("SchemaMigration", "Successfully migrated old schema")
                    return Unit.INSTANCE
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    AppLog.error("SchemaMigration", "Failed to migrate old schema", e)
                    return Unit.INSTANCE
                }
            }
            // Body 6 refreshes the pairing screen: it always clears the formatted code to an empty
            // string and the payload to null, and only when the connection state in attachment is
            // Ready does it fetch a code, format it and load a fresh payload.
            6 -> {
                val viewModel = subject as PairingViewModel
                var payload = viewModel.pairingPayload
                val formattedCode = viewModel.formattedCode
                val state = attachment as ConnectionState?
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resumption the payload flow comes from scope and receives the loaded
                    // value.
                    payload = scope as StateFlowImpl
                    ResultKt.throwOnFailure(result)
                    payload.setValue(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    formattedCode.updateState(null, "")
                    payload.setValue(null)
                    // Any state other than Ready leaves both values cleared.
                    if (state == ConnectionState.Ready) {
                        val code = (viewModel.codeSource as PairingCodeSource).getCode()
                        // Split the code into groups of three characters.
                        val length = code.length
                        // Example: an 8-character code gives chunkCount 2 and remainder 1, a
                        // capacity of 3, and chunks "ABC", "DEF" and "GH", shown as "ABC DEF GH";
                        // an empty code gives no chunks and an empty string.
                        val chunkCount = length / 3
                        val remainder = if (length % 3 == 0) 0 else 1
                        val chunks = ArrayList<String>(chunkCount + remainder)
                        var start = 0
                        // start >= 0 stops the loop should start + 3 overflow past Int.MAX_VALUE
                        // into a negative number.
                        while (start >= 0 && start < length) {
                            val end = start + 3
                            // The last chunk is cut at the code length, so a trailing group may
                            // hold one or two characters.
                            val chunk = code.subSequence(start, if (end >= 0 && end <= length) end else length)
                            chunks.add(chunk.toString())
                            start = end
                        }
                        formattedCode.setValue(chunks.joinToString(" "))
                        val loader = viewModel.payloadLoader
                        attachment = null
                        // The payload flow is kept in scope so the loaded value can be written
                        // after resumption.
                        scope = payload
                        label = 1
                        val loaded = (loader as PairingPayloadLoader).load(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        payload.setValue(loaded)
                    }
                }
                return Unit.INSTANCE
            }
            // Body 7 checks a local video before playing it: the URI must use the file scheme and
            // have a path, and the file is then verified on Dispatchers.IO against the expected
            // size and hash; any Exception from these steps or from starting playback marks the
            // video rejected for one minute instead of playing it.
            7 -> {
                val done = Unit.INSTANCE
                val request = attachment as PlaybackRequest?
                val video = scope as VideoContent?
                val view = subject as ExoVideoView
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                // Collects the first non-cancellation Exception from parsing, verification or
                // starting playback; cancellation is always rethrown, never recorded.
                var failure: Exception? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ResultKt.throwOnFailure(result)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    try {
                        val uri = Uri.parse((video as LocalVideo).uri)
                        if (uri.scheme != "file") {
                            // Example: a content: URI fails here and takes the rejection path.
                            throw IllegalArgumentException("Local video requires a file URI")
                        }
                        val path = uri.path ?: throw IllegalArgumentException("Required value was null.")
                        val file = File(path)
                        val expectedHash = video.expectedHash
                        val expectedSize = video.expectedSize
                        val verifier = ExoVideoView.fileVerifier(view)
                        label = 1
                        val progress = ProgressLambda(2, null, 5)
                        // Verification runs on Dispatchers.IO through withContext, so file reading
                        // happens away from the calling thread while this body waits.
                        val verified = a0_2.withContext(
                            Dispatchers.IO,
                            VerifyFileTask(expectedSize, file, expectedHash, verifier, progress, null),
                            this
                        )
                        if (verified === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        // The request is checked again after verification, so playback starts only
                        // if the view still reports this request as current.
                        if (view.isCurrentRequest(request)) {
                            view.startPlayback(request)
                        }
                        return done
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // A failure for a request the view no longer reports as current is dropped without
                // logging or state changes.
                if (view.isCurrentRequest(request)) {
                    view.currentVideo = video as LocalVideo
                    val rejectedUntil = view.rejectedUntil
                    val key = ExoVideoView.rejectionKey(video)
                    // Keep the rejected video out of playback for one minute.
                    val until = SystemClock.elapsedRealtime() + 60000L
                    rejectedUntil.put(key, until)
                    AppLog.error(
                        "ExoVideoView",
                        "Local video rejected before playback; content=" + video.content,
                        failure
                    )
                    // Clearing the pending playback and the preparing flag returns the view to
                    // idle for this request.
                    view.pendingPlayback = null
                    view.isPreparing = false
                    // The state is reset to NONE only when no player exists; with a player present
                    // the state is left unchanged.
                    if (view.player == null) {
                        view.state = PlaybackState.NONE
                        return done
                    }
                }
                return done
            }
            // Body 8 loads a URL in the WebView and waits on a cancellable continuation that the
            // installed WebViewClientAdapter resumes; the body returns whatever that continuation
            // yields.
            8 -> {
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val webView = scope as WebView
                    val url = subject as String
                    val listener = attachment as PageLoadListener
                    label = 1
                    // Suspends until the client resumes the continuation for the loaded page.
                    val continuation = CancellableContinuationImpl(1, t1_2.s(this))
                    continuation.initCancellability()
                    // The new client replaces any client the WebView already had, and receives
                    // both the continuation and the page listener.
                    webView.webViewClient = WebViewClientAdapter(1, continuation, listener)
                    // The cancellation handler is registered before loading starts, so a
                    // cancellation that arrives during the load reaches the handler built around
                    // this WebView.
                    continuation.invokeOnCancellation(ad.o_2(4, webView))
                    // Loading starts only after the client and handler are in place, so no
                    // callback from this load can miss the continuation.
                    webView.loadUrl(url)
                    // Either the value already delivered or COROUTINE_SUSPENDED, in which case the
                    // body resumes at label 1 with the value.
                    loaded = continuation.getResult()
                }
                return loaded
            }
            // Body 9 first copies from the captured input and source into the writer's channel,
            // then makes a second call on that channel at label 2 before finishing with Unit.
            9 -> {
                val writer = attachment as WriterScope?
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(result)
                        return Unit.INSTANCE
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val source = scope as ch.a_2
                    val input = subject as r0_2
                    val channel = writer!!.channel
                    // The writer stays in attachment across the first suspension because the
                    // second step reads its channel again.
                    attachment = writer
                    label = 1
                    if (io.ktor.utils.io.q_2(input, source, channel, 8193L).d(true, this) === suspended) {
                        return suspended
                    }
                }
                val channel = writer!!.channel
                // The writer is released before the final suspension, since nothing after it uses
                // the slot.
                attachment = null
                label = 2
                if ((channel as io.ktor.utils.io.m_2).h(this) === suspended) {
                    return suspended
                }
                return Unit.INSTANCE
            }
            // Body 10 serves DataStore data to the collector in attachment: it reads the current
            // state on the store's scope context, emits the value first when the state is Data,
            // and then collects a chain built over the in-memory cache's value into the same
            // collector.
            10 -> {
                val done = Unit.INSTANCE
                val store = subject as DataStoreImpl
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                val collector: FlowCollector
                val state: State
                if (label != 0 && label != 1) {
                    if (label != 2) {
                        if (label != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(result)
                        return done
                    }
                    state = scope as Data
                    collector = attachment as FlowCollector
                    ResultKt.throwOnFailure(result)
                } else {
                    val loaded: Any?
                    if (label != 0) {
                        collector = attachment as FlowCollector
                        ResultKt.throwOnFailure(result)
                        loaded = result
                    } else {
                        ResultKt.throwOnFailure(result)
                        collector = attachment as FlowCollector
                        attachment = collector
                        label = 1
                        // The read runs in the store's own coroutine context, so it follows that
                        // scope's dispatcher and job rather than the caller's.
                        loaded = a0_2.withContext(store.scope.coroutineContext, p0.k_2(store, null, 2), this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    state = loaded as State
                    // The current Data value reaches the collector before anything from the chain
                    // below.
                    if (state is Data) {
                        val value = state.value
                        attachment = collector
                        // The Data state is kept in scope so the StateCheckTask below can still be
                        // built from it after resumption at label 2.
                        scope = state
                        label = 2
                        if (collector.emit(value, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // An UnInitialized state here throws IllegalStateException, a
                        // ReadException state rethrows its stored exception, and a Final state
                        // ends the body without emitting anything.
                        if (state is UnInitialized) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is ReadException) {
                            throw state.readException
                        }
                        if (state is Final) {
                            return done
                        }
                    }
                }
                val cachedValue = store.inMemoryCache.cachedValue
                val onStart = p0.k_2(store, null, 0)
                val started = tg.q_2(0, onStart, cachedValue)
                val takeWhile = dd.e_2(2, null, 4)
                val taken = tg.q_2(3, started, takeWhile)
                // The chain includes a StateCheckTask built from the state read above, so later
                // stages depend on what was first emitted.
                val dropWhile = StateCheckTask(state, null, 10)
                val dropped = tg.q_2(2, taken, dropWhile)
                val mapped = p0.n_2(0, dropped)
                val onCompletion = p0.l_2(store, null)
                val data = tg.o_2(mapped, onCompletion)
                attachment = null
                scope = null
                label = 3
                // A ThrowingCollector's stored exception is thrown instead of starting collection.
                if (collector is ThrowingCollector) {
                    throw collector.e
                }
                if (data.a(collector, this) === suspended) {
                    return suspended
                }
                return done
            }
            // Body 11 updates the store: it queues a message holding the transform, an
            // acknowledgement object, the cache's current state and the caller's coroutine context
            // on the write actor's queue, then waits on the acknowledgement and returns its value
            // as the update result.
            11 -> {
                val store = scope as DataStoreImpl?
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                val updated: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    updated = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val coroutineScope = attachment as CoroutineScope
                    // The acknowledgement travels inside the message, so whatever handles the
                    // message can complete the wait at the end of this body.
                    val ack = a0_2.b()
                    val lastState = store!!.inMemoryCache.currentState
                    val transform = subject as SuspendLambda
                    val callerContext = coroutineScope.coroutineContext
                    val message = p0.m0_2(transform as Function2, ack, lastState, callerContext)
                    val actor = store.writeActor
                    // trySend does not suspend; its result decides whether the update is accepted.
                    val sendResult = (actor.messageQueue as Channel).trySend(message)
                    // A result of type sg.m_2 throws its cause, or when the cause is null a new
                    // exception with the message "Channel was closed normally"; a result of type
                    // sg.n_2 throws IllegalStateException("Check failed.").
                    if (sendResult is sg.m_2) {
                        val cause = sendResult.a
                        throw cause ?: ad.a_2("Channel was closed normally", 7)
                    }
                    if (sendResult is sg.n_2) {
                        throw IllegalStateException("Check failed.")
                    }
                    // The first queued message starts the consumer.
                    if (((actor.remainingMessages as oh.h).g as AtomicInteger).getAndIncrement() == 0) {
                        a0_2.v(actor.scope as CoroutineScope, null, ad.c_2(actor, null, 14), 3)
                    }
                    label = 1
                    // The body's result is what the acknowledgement yields, or COROUTINE_SUSPENDED
                    // until it completes.
                    updated = ack.o(this)
                }
                return updated
            }
            // Body 12 watches a file: it registers an observer with the shared watcher for the
            // file's directory, sends one Unit on the producer channel at once, and then waits for
            // the channel to close with a handler built from the registration.
            12 -> {
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                val producer: ProducerScope
                val disposable: p0.t0_2
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(result)
                        return Unit.INSTANCE
                    }
                    disposable = scope as p0.t0_2
                    producer = attachment as ProducerScope
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // The producer scope is the receiver value that create stored in attachment.
                    producer = attachment as ProducerScope
                    val file = subject as File
                    val observer = p0.u0_2(file, producer, 0)
                    // The file must name a parent directory; a bare file name gives a null parent
                    // and !! throws NullPointerException.
                    val parentFile = file.parentFile!!
                    // The canonical path is the map key, so paths that differ only through ".." or
                    // symbolic links share one watcher.
                    val path = parentFile.canonicalFile.path
                    // Lookup, creation and registration all happen under one lock, so two
                    // concurrent callers for the same directory cannot create two watchers.
                    synchronized(MulticastFileObserver.LOCK) {
                        val observers = MulticastFileObserver.fileObservers
                        var multicast = observers[path]
                        if (multicast == null) {
                            multicast = MulticastFileObserver(path)
                            observers[path] = multicast
                        }
                        multicast.delegates.add(observer)
                        // Watching starts only when the first delegate is added; later
                        // registrations join the running watcher.
                        if (multicast.delegates.size == 1) {
                            multicast.startWatching()
                        }
                    }
                    // Built from the same path and observer that were just registered, and handed
                    // to the close handler below.
                    disposable = p0.t0_2(0, path, observer)
                    attachment = producer
                    scope = disposable
                    label = 1
                    // The initial Unit is sent before any change occurs, so a collector receives
                    // one value right away.
                    if ((producer as ProducerCoroutine)._channel.send(Unit.INSTANCE, this) === suspended) {
                        return suspended
                    }
                }
                val onClose = p0.d0_2(1, disposable)
                attachment = null
                scope = null
                label = 2
                // Suspends until the producer channel closes; the handler built from the
                // registration is passed along so it can run at that point.
                if (x4.g_2.awaitClose(producer, onClose, this) === suspended) {
                    return suspended
                }
                return Unit.INSTANCE
            }
            // Body 13 hands the captured item and target to VideoScheduler.schedule on the
            // captured scheduler and finishes with Unit once that call completes.
            13 -> {
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val scheduler = scope as VideoScheduler
                    val item = subject as ScheduledItem
                    val target = attachment as ScheduleTarget
                    label = 1
                    if (VideoScheduler.schedule(scheduler, item, target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            // Body 14 sends the captured element on the channel and never lets a send failure
            // escape: success returns sg.o_2 wrapping Unit, while any Throwable, cancellation
            // included, is caught and its cause returned inside sg.m_2 wrapped by sg.o_2.
            14 -> {
                var value: Any? = Unit.INSTANCE
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                val sendOutcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    sendOutcome = try {
                        ResultKt.throwOnFailure(result)
                        value
                    } catch (e: Throwable) {
                        ResultKt.createFailure(e)
                    }
                } else {
                    // This check sits outside the try, so a failure passed in on first entry is
                    // still thrown rather than wrapped.
                    ResultKt.throwOnFailure(result)
                    val channel = scope as SendChannel
                    val element = subject
                    sendOutcome = try {
                        label = 1
                        if (channel.send(element, this) === suspended) {
                            return suspended
                        }
                        value
                    } catch (e: Throwable) {
                        ResultKt.createFailure(e)
                    }
                }
                // Example: a send rejected with an exception e yields sg.o_2(sg.m_2(e)), where e
                // is taken from the failure through pf.j_2.a, instead of throwing e.
                if (sendOutcome is pf.i_2) {
                    val cause = pf.j_2.a(sendOutcome)
                    value = sg.m_2(cause)
                }
                return sg.o_2(value)
            }
            // Body 15 recomputes the refresher's state while holding its mutex: when current is
            // non-null it computes next, stores it only if current is still the same object, and
            // publishes next in either case.
            15 -> {
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                val mutex: zg.c_2
                val refresher: StateRefresher
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    refresher = subject as StateRefresher
                    mutex = scope as zg.c_2
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    refresher = attachment as StateRefresher
                    mutex = refresher.mutex
                    // The mutex and refresher are kept in scope and subject so they are available
                    // after the wait at label 1.
                    scope = mutex
                    subject = refresher
                    label = 1
                    if (mutex.a(this) === suspended) {
                        return suspended
                    }
                }
                try {
                    val current = refresher.current
                    // With no current state nothing is computed or published.
                    if (current != null) {
                        val next = StateRefresher.computeNext(refresher, current)
                        // The identity check keeps next from overwriting a value that was replaced
                        // while computeNext ran.
                        if (refresher.current === current) {
                            refresher.current = next
                        }
                        StateRefresher.publish(refresher, next)
                    }
                } finally {
                    // The call on the mutex sits in finally, so it runs even when computeNext or
                    // publish throws.
                    mutex.g(null)
                }
                return Unit.INSTANCE
            }
            // Body 16 feeds the upstream flow into the shared StateFlowImpl, either at once or
            // after a subscriber appears, depending on the start strategy in attachment; labels 1,
            // 3 and 4 all finish with Unit.
            16 -> {
                val upstream = scope as Flow
                val shared = subject as StateFlowImpl
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultKt.throwOnFailure(result)
                        return Unit.INSTANCE
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(result)
                        return Unit.INSTANCE
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // When the stored start strategy is the s0_2.a object, upstream is collected at
                    // once without waiting for a subscriber.
                    if (attachment === s0_2.a) {
                        label = 1
                        if (upstream.collect(shared, this) === suspended) {
                            return suspended
                        }
                        return Unit.INSTANCE
                    }
                    // The subscription count is created lazily under the flow's own lock, so
                    // concurrent callers all get the same instance.
                    val subscriptionCount = synchronized(shared) {
                        var count = shared._subscriptionCount
                        if (count == null) {
                            val collectors = shared.nCollectors
                            val overflow = BufferOverflow.DROP_OLDEST
                            // One replayed value, Int.MAX_VALUE extra capacity and DROP_OLDEST on
                            // overflow; it is seeded with the current collector count so
                            // subscribers already present are counted.
                            count = SubscriptionCountStateFlow(1, Int.MAX_VALUE, overflow)
                            count.tryEmit(collectors)
                            shared._subscriptionCount = count
                        }
                        count
                    }
                    // Waits for the first subscriber before collecting upstream.
                    val predicate = jm.b_2(2, null, 1)
                    label = 2
                    if (q0.first(subscriptionCount, predicate, this) === suspended) {
                        return suspended
                    }
                }
                // Collection here runs until upstream completes or this body is cancelled.
                label = 3
                if (upstream.collect(shared, this) === suspended) {
                    return suspended
                }
                return Unit.INSTANCE
            }
            // Body 17 wraps the CombineLambda and hands it, with this continuation, the collector
            // and the flow array, to ug.c_2.a, finishing with Unit once that call completes.
            17 -> {
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val collector = attachment as FlowCollector
                    @Suppress("UNCHECKED_CAST")
                    val flows = scope as Array<Flow>
                    val transform = subject as CombineLambda
                    // The final argument 8 here, against 9 in body 18, is the only difference in
                    // how the two combining bodies build their block.
                    val block = dd.a_2(null, transform, 8)
                    label = 1
                    if (ug.c_2.a(block, this, collector, flows) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            // Body 18 matches body 17 step for step, except that it casts the transform to
            // CombineArrayLambda and builds its block with 9.
            18 -> {
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val collector = attachment as FlowCollector
                    @Suppress("UNCHECKED_CAST")
                    val flows = scope as Array<Flow>
                    val transform = subject as CombineArrayLambda
                    val block = dd.a_2(null, transform, 9)
                    label = 1
                    if (ug.c_2.a(block, this, collector, flows) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            // Body 19 collects a channel flow: it starts a producer coroutine that runs the flow's
            // collect step into a new channel, then emits everything the producer sends into the
            // downstream collector.
            19 -> {
                var done: Any? = Unit.INSTANCE
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val coroutineScope = attachment as CoroutineScope
                    val collector = scope as FlowCollector
                    val channelFlow = subject as ChannelFlow
                    val context = channelFlow.context
                    // Example: a capacity of -3 becomes -2, while 0 or 64 pass through unchanged.
                    val capacity = channelFlow.capacity
                    // An optional channel (-3) is produced as a buffered one (-2).
                    val produceCapacity = if (capacity == -3) -2 else capacity
                    val onBufferOverflow = channelFlow.onBufferOverflow
                    // ATOMIC start means the producer's block begins running even if cancellation
                    // arrives before it is dispatched.
                    val coroutineStart = CoroutineStart.ATOMIC
                    val collectToFun = ug.e_2(channelFlow, null, 0)
                    val channel = t1_2.a(produceCapacity, 4, onBufferOverflow)
                    // The producer's context combines the receiver scope's context with the flow's
                    // own context.
                    val newContext = a0_2.newCoroutineContext(coroutineScope, context)
                    val producer = ProducerCoroutine(newContext, channel, true, true)
                    producer.start(coroutineStart, producer, collectToFun)
                    label = 1
                    // Returns COROUTINE_SUSPENDED while emission is pending, otherwise falls
                    // through to Unit.
                    val emitted = q0.emitAllImpl(collector, producer, true, this)
                    if (emitted === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            20 -> return collectInto(result)
            21 -> return pollStatus(result)
            22 -> return syncObservedTables(result)
            else -> {
                val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
                val target: ObjectRef
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = scope as ObjectRef
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    target = subject as ObjectRef
                    val loader = attachment as SnapshotLoaded
                    // The reference is kept in scope so it can be filled after resumption at label
                    // 1.
                    scope = target
                    label = 1
                    loaded = loader.load(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                target.element = loaded
                return Unit.INSTANCE
            }
        }
    }

    /**
     * Body 20 passes the receiver scope and the captured collector to the source's c call and
     * finishes with Unit when that call returns without suspending or after it resumes.
     */
    private fun collectInto(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val coroutineScope = attachment as CoroutineScope
            val source = scope as dd.q_2
            val collector = subject as FlowCollector
            label = 1
            val collected = source.c(coroutineScope, collector, this)
            val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
            if (collected === suspended) {
                return suspended
            }
        }
        return Unit.INSTANCE
    }

    /**
     * Body 21 reloads the poller's status every 3000 ms while the receiver scope is active,
     * reading the repository through RepositoryTask on Dispatchers.IO and writing each result into
     * the status flow.
     */
    private fun pollStatus(result: Any?): Any? {
        val coroutineScope = attachment as CoroutineScope?
        val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label == 1) {
                // On resumption the status flow saved in scope receives the loaded value before
                // the next wait starts.
                val status = scope as StateFlowImpl
                ResultKt.throwOnFailure(result)
                status.setValue(result)
                attachment = coroutineScope
                scope = null
                label = 2
                if (a0_2.delay(3000L, this) === suspended) {
                    return suspended
                }
            } else {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultKt.throwOnFailure(result)
            }
        } else {
            ResultKt.throwOnFailure(result)
        }
        // Reload the status every 3 seconds while the scope is active.
        do {
            // Checked before every load, so a scope that is already inactive returns Unit without
            // loading at all.
            if (!a0_2.isActive(coroutineScope)) {
                return Unit.INSTANCE
            }
            // The poller's status flow and repository are read again each round rather than being
            // cached.
            val poller = subject as StatusPoller
            val status = poller.status
            val repository = poller.repository
            attachment = coroutineScope
            scope = status
            label = 1
            val defaultRepository = repository as DefaultStatusRepository
            // Example: if a load takes 400 ms, successive loads start about 3400 ms apart, because
            // the wait begins only after the value is stored.
            val latest = a0_2.withContext(Dispatchers.IO, RepositoryTask(defaultRepository, null, 9), this)
            if (latest === suspended) {
                break
            }
            status.setValue(latest)
            attachment = coroutineScope
            scope = null
            label = 2
        } while (a0_2.delay(3000L, this) !== suspended)
        // Reached only when the load or the wait suspended.
        return suspended
    }

    /**
     * Body 22 brings database table observation up to date: unless transactor.c returns true, it
     * turns changed per-table counts into add, remove or no-op operations and runs them in an
     * IMMEDIATE transaction while holding the tracker's sync lock.
     */
    private fun syncObservedTables(result: Any?): Any? {
        val done = Unit.INSTANCE
        val suspended = coroutine.builders.CoroutineSingletons.COROUTINE_SUSPENDED
        val transactor: x3.v_2
        val inTransaction: Any?
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // At label 2 the transaction has finished; the sync lock taken before it suspended
                // is released here whether or not the transaction failed.
                val heldLock = scope as ReentrantLock
                try {
                    ResultKt.throwOnFailure(result)
                } finally {
                    heldLock.unlock()
                }
                return done
            }
            transactor = attachment as x3.v_2
            ResultKt.throwOnFailure(result)
            inTransaction = result
        } else {
            ResultKt.throwOnFailure(result)
            transactor = attachment as x3.v_2
            attachment = transactor
            label = 1
            inTransaction = transactor.c(this)
            if (inTransaction === suspended) {
                return suspended
            }
        }
        // A true result skips all syncing and returns Unit.
        if (inTransaction as Boolean) {
            return done
        }
        val tracker = subject as x3.e0_2
        val tableStates = tracker.g
        val syncLock = tableStates.e
        // The sync lock covers both computing the operations and running the transaction, so two
        // syncs cannot interleave.
        syncLock.lock()
        try {
            val tablesToSync: Array<ObserveOp?>?
            val stateLock = tableStates.a
            // The state lock guards only the counts and flags and is released before the
            // transaction starts.
            stateLock.lock()
            try {
                if (tableStates.d) {
                    // The pending flag is cleared even when no table turns out to have changed.
                    tableStates.d = false
                    val length = tableStates.b.size
                    val ops = arrayOfNulls<ObserveOp>(length)
                    var changed = false
                    for (index in 0 until length) {
                        val observed = tableStates.b[index] > 0L
                        val observedStates = tableStates.c
                        val op: ObserveOp
                        // Example: counts [2, 0, 0] against observed flags [false, true, false]
                        // yield [ADD, REMOVE, NO_OP] and leave the flags [true, false, false]; if
                        // every entry is NO_OP, the operations become null and nothing runs.
                        if (observed != observedStates[index]) {
                            observedStates[index] = observed
                            op = if (observed) ObserveOp.ADD else ObserveOp.REMOVE
                            changed = true
                        } else {
                            op = ObserveOp.NO_OP
                        }
                        ops[index] = op
                    }
                    tablesToSync = if (changed) ops else null
                } else {
                    tablesToSync = null
                }
            } finally {
                stateLock.unlock()
            }
            // An empty operations array is treated the same as null: no transaction is started.
            if (tablesToSync != null && tablesToSync.isNotEmpty()) {
                val transactionType = SQLiteTransactionType.IMMEDIATE
                val sync = x3.d0_2(tablesToSync, tracker, transactor, null)
                // The table states and the held lock go into attachment and scope so the resumed
                // body can release the lock.
                attachment = tableStates
                scope = syncLock
                label = 2
                // The sync lock stays held until the transaction resumes this coroutine.
                if (transactor.a(transactionType, sync, this) === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            // Any Throwable raised before the transaction suspends releases the sync lock before
            // being rethrown.
            syncLock.unlock()
            throw e
        }
        // Reached when nothing needed syncing or the transaction completed without suspending, so
        // the lock is released here instead.
        syncLock.unlock()
        return done
    }
}
