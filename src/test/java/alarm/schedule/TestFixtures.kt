/*
 * Shared test doubles for the scheduler tests. They are a clock that starts at a chosen time and
 * keeps advancing, simple content and holder objects, a reflective interface stub, and a listener
 * that records the calls reaching the video UI. TestClock.status is a mutable flow so tests can
 * replace the TimeStatus, and TEN_AM is the common start time.
 */
package alarm.schedule

import app.alarm.ActivationListener
import app.di.ViewModelHolder
import app.time.TimeProvider
import app.time.TimeSourceKind
import app.time.TimeStatus
import config.LocaleConfig
import kotlinx.coroutines.flow.MutableStateFlow
import render.Content
import render.RenderLayout
import session.SessionState

/** A clock that starts at [startLocal] (UTC zone) and runs with the real clock. */
class TestClock(private val startLocal: Long) : TimeProvider {
    /**
     * Captured at construction, so localTimeMillis returns startLocal at creation and then grows
     * with real elapsed time; 250 ms later it reads startLocal + 250.
     */
    private val origin = System.currentTimeMillis()
    val status = MutableStateFlow(TimeStatus(TimeSourceKind.SYSTEM, null, 0L, 0L, 0, null, "UTC", 0L))
    override fun localTimeMillis() = startLocal + System.currentTimeMillis() - origin
    /**
     * The zone is fixed to UTC, so local and UTC times coincide and both methods return the same
     * value.
     */
    override fun monotonicUtcMillis() = localTimeMillis()
    override fun currentUncertaintyMillis() = 0L
    override fun getState() = status
    override fun zoneId() = "UTC"
}

class TestContent(private val id: Int) : Content {
    override fun getId() = id
    override fun getName() = "c$id"
    override fun getVolume() = 1f
    override fun canPrepare() = false
}

class TestHolder : ViewModelHolder {
    /**
     * Settings start as null; tests that need loaded settings assign testConfig().
     */
    override val deviceSettings = MutableStateFlow<LocaleConfig?>(null)
    override val resultFlow = MutableStateFlow(SessionState(null))
    override val pendingFlow = MutableStateFlow<LocaleConfig?>(null)
}

/** An interface whose methods answer from [answers] by name, and null otherwise. */
@Suppress("UNCHECKED_CAST")
fun <T> stub(type: Class<T>, vararg answers: Pair<String, Any?>): T =
    java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        answers.toMap()[method.name]
    } as T

/** A content item the mapper turns into content without a file. */
fun clip(id: Int) = playlist.ClipContent(id, "http://127.0.0.1/$id", "c$id", false, 0, null, false, 100)

/** Records what reaches the video UI. */
class RecordingListener : ActivationListener {
    // Synchronized because the scheduler calls the listener from its own coroutines while the test
    // thread reads the list.
    val calls = java.util.Collections.synchronizedList(ArrayList<String>())
    override fun notifyStart(transition: Int, content: Content, holdMs: Long) {}
    override fun notifyStop(transition: Int) {}
    override fun clearAll() { calls.add("clear") }
    override fun notifyDelay(transition: Int, delayMs: Long) {}
    override fun notifyHold(transition: Int, holdMs: Long) {}
    // Entries read as "render <transition> #<content id>", and VideoSchedulerTest compares them as
    // strings, for example "render 7 #1".
    override fun notifyResume(transition: Int, content: Content, remainingMs: Long) { calls.add("render $transition #${content.id}") }
    override fun notifyEnd(transition: Int) { calls.add("end $transition") }
    override fun notifyAlarm(layout: RenderLayout) { calls.add("layout ${layout.layoutId}") }
}

/**
 * Every number is 0, every flag is false and the rest are null; tests put it on deviceSettings so
 * that settings count as loaded.
 */
fun testConfig() = LocaleConfig(0, 0, null, null, 0, 0, null, false, null, null, null, null, 0, 0, 0, null, 0, null, null, null, false, null, 0, null)

/** 10:00 on 1970-01-02, local (UTC). */
const val TEN_AM = 86_400_000L + 36_000_000L
