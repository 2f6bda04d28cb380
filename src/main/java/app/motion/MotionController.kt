package app.motion

import app.sensor.MotionSensor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** Marks the last time the sensor saw motion above the profile's sensitivity. */
class MotionController(val sensor: MotionSensor, val scope: CoroutineScope) {
    var job: Job? = null
    val lastMotionMillis = MutableStateFlow(0L)

    suspend fun track(sensitivity: Int) {
        // A higher sensitivity needs less motion: the threshold is 10 / sensitivity m/s².
        val threshold = 10f / sensitivity
        sensor.motion.collect { magnitude ->
            if (magnitude >= threshold) lastMotionMillis.value = System.currentTimeMillis()
        }
    }
}
