/*
 * Runs one of six suspend blocks, chosen by the constant f that each constructor sets: repeating a
 * block while a lifecycle holds a state, collecting a topic flow, folding data through migrations,
 * playing a scheduled task, subscribing to an MQTT topic into a producer channel, and building a
 * network fetch result. Each constructor stores its captured values in the shared fields i, j, k,
 * l, m and h_2. invoke first calls create to build a fresh instance holding the same values, and
 * branches 2, 4 and 5 also place the call argument into one field. It then starts that copy's
 * invokeSuspend, which reads those fields back by branch.
 */
package androidx.lifecycle

import android.content.SharedPreferences
import callbacks.CallbackAction
import connection.ConnectedClient
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLog
import mqtt.MessageCallback
import mqtt.MqttClient
import mqtt.TopicFlows
import playback.PlaybackController
import playbackstate.PlaybackStatus
import playbackstate.PlayerState
import schedule.ScheduleItem
import sync.CleanupAction
import sync.TopicCollector
import sync.TopicSubscriber
import tasks.PlaybackTask

/**
 * Suspend blocks selected by [f]: lifecycle-bound repetition, topic collection, data migrations,
 * playback of a task, an MQTT subscription and the network result of a fetch.
 */
@Suppress("UNCHECKED_CAST")
class e0_2 : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Branch selector fixed by the constructor (0 to 5); create and invokeSuspend both switch on
     * it, and any value above 4 takes the fetch branch.
     */
    @JvmField
    val f: Int

    /**
     * Captured slot whose meaning depends on f: the lifecycle, the topic, or the response passed
     * to invoke in branch 5.
     */
    @JvmField
    var k: Any? = null

    /**
     * Captured slot: the target state, parser, migrated data, controller, QoS or fetcher,
     * depending on f.
     */
    @JvmField
    var l: Any? = null

    /**
     * Captured slot fixed at construction: the scope, message handler, migration list, schedule
     * item or cache-response holder.
     */
    @JvmField
    val m: Any?

    @JvmField
    val h_2: Any?

    @JvmField
    var j: Any? = null

    /**
     * Holds the previous job in branch 1 and the producer scope passed to invoke in branch 4.
     */
    @JvmField
    var i: Any? = null

    /**
     * Continuation resumed with the branch result; invoke starts the copied block against the
     * copy's own completion.
     */
    private val completion: Continuation<Any?>

    /**
     * Sets up branch 0, which runs block in scope whenever lifecycle reaches state.
     */
    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: Function2<*, *, *>,
        completion: Continuation<Any?>
    ) {
        f = 0
        k = lifecycle
        l = state
        m = scope
        h_2 = block
        this.completion = completion
    }

    /**
     * Copies the captured fields into a new instance so each invoke starts from clean state; for
     * branches 0, 1 and 3 the argument value is ignored.
     */
    fun create(value: Any?, completion: Continuation<Any?>): e0_2 =
        when (f) {
            0 -> e0_2(k as Lifecycle, l as Lifecycle.State, m as CoroutineScope, h_2 as Function2<*, *, *>, completion)
            1 -> e0_2(
                i as Job?,
                j as TopicSubscriber,
                k as String,
                l as com.google.protobuf.r0_2,
                m as Function1<*, *>,
                h_2 as Function2<*, *, *>,
                completion
            )
            // Migration input arrives as the invoke argument and becomes the starting data.
            2 -> {
                val block = e0_2(m as List<*>, h_2 as ArrayList<*>, completion)
                block.l = value
                block
            }
            3 -> e0_2(l as PlaybackController, m as ScheduleItem, h_2 as PlaybackTask, completion)
            // The producer scope arrives as the invoke argument and is stored in i for branch 4.
            4 -> {
                val block = e0_2(
                    j as MqttClient,
                    k as String,
                    l as gb.a_2,
                    m as Function1<*, *>,
                    h_2 as com.google.protobuf.r0_2,
                    completion
                )
                block.i = value
                block
            }
            else -> {
                // The network response arrives as the invoke argument and is stored in k for
                // branch 5.
                val block = e0_2(
                    j as Ref.ObjectRef<*>,
                    l as x4.o_2,
                    m as Ref.ObjectRef<*>,
                    h_2 as x4.q_2,
                    completion
                )
                block.k = value
                block
            }
        }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        val block = create(value, completion)
        // startCoroutineUninterceptedOrReturn runs the body on the current thread without
        // dispatching, and returns either the result or the suspension marker.
        val body: suspend () -> Any? = { block.invokeSuspend() }
        return body.startCoroutineUninterceptedOrReturn(block.completion)
    }

    suspend fun invokeSuspend(): Any? {
        return when (f) {
            0 -> {
                val lifecycle = k as Lifecycle
                // A destroyed lifecycle can never reach the target state again, so the block
                // returns without registering anything.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return Unit
                }
                // Both holders are filled inside the suspend lambda so the finally block can undo
                // whatever was set up, even on cancellation.
                val launchedJob = Ref.ObjectRef<Job?>()
                val observer = Ref.ObjectRef<LifecycleObserver?>()
                try {
                    val state = l as Lifecycle.State
                    val scope = m as CoroutineScope
                    val block = h_2 as Function2<*, *, *>
                    // Suspends until the observer resumes cont or this coroutine is cancelled; the
                    // observer is handed cont, so resumption is up to it.
                    suspendCancellableCoroutine<Unit> { cont ->
                        val startWorkEvent = when (state) {
                            // The state maps to a start event and a matching stop event, for
                            // example STARTED gives ON_START and ON_STOP; any other state maps
                            // both to null.
                            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        val cancelWorkEvent = when (state) {
                            Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
                            Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                            else -> null
                        }
                        val mutex = Mutex()
                        val newObserver = d0_2(startWorkEvent, launchedJob, scope, cancelWorkEvent, cont, mutex, block)
                        observer.element = newObserver
                        lifecycle.addObserver(newObserver)
                    }
                } finally {
                    // Runs on normal resume and on cancellation alike, stopping any launched job
                    // and detaching the observer so the lifecycle no longer holds it.
                    launchedJob.element?.cancel(null)
                    observer.element?.let { lifecycle.removeObserver(it) }
                }
                Unit
            }
            1 -> {
                val topic = k as String
                val subscriber = j as TopicSubscriber
                (i as Job?)?.cancelAndJoin()
                val flow = TopicFlows.subscribe(subscriber.client, topic, l as com.google.protobuf.r0_2, null, 12)
                // collect suspends for as long as the flow emits, so this branch returns Unit only
                // when the flow completes.
                flow.collect(TopicCollector(m as Function1<*, *>, subscriber, topic, h_2 as Function2<*, *, *>))
                Unit
            }
            2 -> {
                // Data is threaded through the list in order. For example, if only the second of
                // three migrations reports true, one CleanupAction is added and data is replaced
                // once.
                var data = l
                val cleanUps = h_2 as ArrayList<Any?>
                for (migration in m as List<r0.d_2>) {
                    // Each migration decides from the current data whether it applies; the cast
                    // requires it to return a Boolean.
                    if (migration.a(data) as Boolean) {
                        // The cleanup list is appended to in place, so it keeps one entry per
                        // applied migration.
                        cleanUps.add(CleanupAction(migration, null, 2))
                        val preferences = migration.e.value as SharedPreferences
                        data = migration.b.c(r0.f_2(preferences, migration.f), data)
                    }
                }
                // Returns the final data, or the input unchanged when no migration applied.
                data
            }
            3 -> {
                val item = m as ScheduleItem
                val controller = l as PlaybackController
                // The controller's shared mutex guards the end-of-playback check against
                // concurrent changes to state, nextItem and pendingItem.
                val mutex = controller.mutex
                try {
                    controller.reportStatus(item, PlaybackStatus.STARTED, null)
                    PlaybackController.playSteps(controller, (h_2 as PlaybackTask).steps, false, Long.MAX_VALUE)
                    controller.reportStatus(item, PlaybackStatus.COMPLETED, null)
                } catch (e: CancellationException) {
                    throw CancellationException()
                } catch (e: Throwable) {
                    // Any other failure is reported as ERROR with its message, falling back to
                    // "playback_error" when the message is null.
                    controller.reportStatus(item, PlaybackStatus.ERROR, e.message ?: "playback_error")
                } finally {
                    mutex.withLock {
                        // Finishes the controller only when it is already ENDING and nothing is
                        // queued, whichever way playback ended.
                        if (controller.state.value == PlayerState.ENDING &&
                            controller.nextItem == null && controller.pendingItem == null
                        ) {
                            controller.finish()
                        }
                    }
                }
                Unit
            }
            4 -> {
                val qos = l as gb.a_2
                val client = j as MqttClient
                val topic = k as String
                val producer = i as ProducerScope<Any?>
                // The cast requires the current connection to be a ConnectedClient; otherwise this
                // line throws before anything is subscribed.
                val asyncClient = (client.connection.current as ConnectedClient).asyncClient as p9.c_2
                val properties = y9.g_2.c
                val subscribeBuilder = a2.t1_2(3, 0.toByte())
                val subscriptionBuilder = a2.t1_2(12, 0.toByte())
                subscriptionBuilder.i = yb.a_2.a
                subscriptionBuilder.g = yb.a_2.b
                subscriptionBuilder.h_2 = y9.c_2.j(topic)
                subscriptionBuilder.i = qos
                // Incoming messages on this topic are handed to MessageCallback along with the
                // parser and the producer channel.
                val callback = MessageCallback(m as Function1<*, *>, topic, h_2 as com.google.protobuf.r0_2, producer)
                db.b_2.h(subscriptionBuilder.h_2 as y9.c_2, "Topic filter")
                subscribeBuilder.b(
                    xa.c_2(
                        subscriptionBuilder.h_2 as y9.c_2,
                        subscriptionBuilder.i as gb.a_2,
                        false,
                        subscriptionBuilder.g,
                        false
                    )
                )
                // Guards the builder's count so an empty subscribe request is rejected before it
                // is sent.
                if (subscribeBuilder.g <= 0) {
                    throw IllegalStateException("At least one subscription must be added.")
                }
                val subscriptions = subscribeBuilder.i()
                val subscribe = xa.b_2(subscriptions, properties)
                db.b_2.g(subscribe, xa.b_2::class.java, "Subscribe")
                val subscribeFlowable = ea.l_2(subscribe, asyncClient)
                val scheduler = asyncClient.b.b
                val bufferSize = xe.a_2.f
                db.b_2.h(scheduler, "Scheduler")
                val observed = cb.e_2(subscribeFlowable, scheduler, bufferSize)
                val consumer = p9.a_2(callback)
                val subscription = bc.b_2(observed)
                val future = subscription.j.get() as CompletableFuture<Any?>
                subscription.b(consumer)
                if (subscriptions.size != 1) {
                    val mappedFuture = CompletableFuture<Any?>()
                    future.whenComplete(ha.e_2(1, mappedFuture))
                }
                // Logs only after the consumer has been attached to the subscription.
                AppLog.write("MqttClient", "Subscribed to " + topic + " (QoS=" + qos + ")")
                // Keeps the channel open until the producer is closed, then runs CallbackAction
                // with the client and topic.
                producer.awaitClose(CallbackAction(11, client, topic))
                Unit
            }
            else -> {
                // The holders are shared with the creator, so writes to snapshot and cacheResponse
                // are visible outside this block.
                val cacheResponse = m as Ref.ObjectRef<x4.r_2?>
                val snapshot = j as Ref.ObjectRef<Any?>
                val fetcher = l as x4.o_2
                val url = fetcher.a
                val response = k as x4.r_2
                // Recomputes the snapshot from the previous snapshot, the cached response and the
                // new response.
                snapshot.element = x4.o_2.c(fetcher, snapshot.element as r4.f_2?, cacheResponse.element, response)
                val written = snapshot.element
                // A non-null snapshot means the result is served from it, with the content type
                // read from the refreshed cache response.
                if (written != null) {
                    cacheResponse.element = fetcher.i(written as r4.f_2)
                    val source = fetcher.h(snapshot.element as r4.f_2)
                    val contentType = cacheResponse.element?.d?.a()
                    return s4.i_2(source, x4.o_2.f(url, contentType), q4.h.NETWORK)
                }
                // A response without a body is an error here, not an empty result.
                val body = response.e ?: throw IllegalStateException("body == null")
                val buffer = e5.a_2.u(body) as ei.j_2
                // Builds a source only when the buffer's g value is above zero; otherwise the
                // branch returns null.
                if (buffer.g > 0L) {
                    val imageSource = q4.s_2(buffer, fetcher.e(), null)
                    s4.i_2(imageSource, x4.o_2.f(url, response.d.a()), q4.h.NETWORK)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Sets up branch 5; request is stored in h_2 and the response comes later through invoke.
     */
    constructor(
        snapshot: Ref.ObjectRef<*>,
        fetcher: x4.o_2,
        cacheResponse: Ref.ObjectRef<*>,
        request: x4.q_2,
        completion: Continuation<Any?>
    ) {
        f = 5
        j = snapshot
        l = fetcher
        m = cacheResponse
        h_2 = request
        this.completion = completion
    }

    /**
     * Sets up branch 2; the input data is not known until invoke supplies it.
     */
    constructor(migrations: List<*>, cleanUps: ArrayList<*>, completion: Continuation<Any?>) {
        f = 2
        m = migrations
        h_2 = cleanUps
        this.completion = completion
    }

    /**
     * Sets up branch 1; previousJob may be null when there is nothing to cancel.
     */
    constructor(
        previousJob: Job?,
        subscriber: TopicSubscriber,
        topic: String,
        parser: com.google.protobuf.r0_2,
        onMessage: Function1<*, *>,
        block: Function2<*, *, *>,
        completion: Continuation<Any?>
    ) {
        f = 1
        i = previousJob
        j = subscriber
        k = topic
        l = parser
        m = onMessage
        h_2 = block
        this.completion = completion
    }

    /**
     * Sets up branch 3 for playing one task's steps on behalf of a schedule item.
     */
    constructor(
        controller: PlaybackController,
        item: ScheduleItem,
        task: PlaybackTask,
        completion: Continuation<Any?>
    ) {
        f = 3
        l = controller
        m = item
        h_2 = task
        this.completion = completion
    }

    /**
     * Sets up branch 4; the producer scope is supplied later through invoke.
     */
    constructor(
        client: MqttClient,
        topic: String,
        qos: gb.a_2,
        onMessage: Function1<*, *>,
        parser: com.google.protobuf.r0_2,
        completion: Continuation<Any?>
    ) {
        f = 4
        j = client
        k = topic
        l = qos
        m = onMessage
        h_2 = parser
        this.completion = completion
    }
}
