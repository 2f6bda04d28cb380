/*
 * Drives AlarmScheduler with a real VideoScheduler and HibernateManager over a session whose
 * schema holds alarm 5. It checks that a request made while the working hours are inactive is
 * kept, and that it starts once they turn active. The content mapper returns the same bundle for
 * any schema, MQTT reports connected, and the clock starts at TEN_AM. The sleeps give the
 * schedulers' coroutines on Dispatchers.Default time to react to each flow change.
 */
package alarm.schedule

import app.alarm.ActivationPhase
import app.mqtt.MqttClientApi
import app.playlist2.PlaylistEntry
import app.playlist2.Schema
import app.playlist3.ContentMapper
import app.prefs.PrefsFactory
import app.schedule.HibernateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import mapping.IdMapping
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playlist.Alarm
import render.RenderSchema
import session.SessionState
import storage.files.ContentStorage
import widget.status.MediaDownloaderImpl
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AlarmSchedulerTest {
    @Test
    fun holdsARequestOutsideWorkingHoursAndStartsItInside() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val context = RuntimeEnvironment.getApplication()
        val clock = TestClock(TEN_AM)
        val bundle = RenderSchema(false, null, mapOf(1 to TestContent(1)), emptyList<Any>())
        val mapper = object : ContentMapper {
            override fun map(config: config.LocaleConfig, schema: Schema, isPreview: Boolean) = bundle
        }
        val holder = TestHolder()
        val alarm = Alarm(5, arrayListOf(PlaylistEntry(1, 1_000L)), arrayListOf(PlaylistEntry(1, 1_000L)), ArrayList<Any>(), LinkedHashMap<String, Any>())
        holder.deviceSettings.value = testConfig()
        holder.resultFlow.value = SessionState(Schema(ArrayList<Any>(), null, null, arrayListOf(alarm), ArrayList<Any>()))
        val storage = object : ContentStorage { override fun picturesDir() = File("p") }
        val video = VideoScheduler(scope, clock, holder, mapper, MediaDownloaderImpl(), storage, IdMapping())
        val hours = HibernateManager(context, PrefsFactory(context), clock, scope)
        val mqtt = object : MqttClientApi { override val connected = MutableStateFlow(true) }
        val scheduler = AlarmScheduler(scope, holder, mapper, video, hours, PrefsFactory(context), mqtt, null, clock)
        // Both video flows are set to true before the request, which leaves the hours state as the
        // one condition the test changes.
        video.hasVideoListener.value = true
        video.videoState.value = true
        hours.setActiveState(false)
        Thread.sleep(300)

        scheduler.requestAlarm(5)
        // Outside working hours the request is recorded as alarmId 5, but the phase stays OFF.
        assertEquals(5, scheduler.alarmId)
        assertEquals(ActivationPhase.OFF, scheduler.modeState.value)

        hours.setActiveState(true)
        Thread.sleep(500)
        scope.cancel()
        // Once the hours turn active, the held request 5 becomes the active alarm and the phase
        // moves to STARTING, with no second requestAlarm call.
        assertEquals(5, scheduler.activeAlarm?.id)
        assertEquals(ActivationPhase.STARTING, scheduler.modeState.value)
    }
}
