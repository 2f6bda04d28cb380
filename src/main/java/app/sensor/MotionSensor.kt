package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow

/** The accelerometer's last motion magnitude; readings count only while active. */
class MotionSensor(private val context: Context, val scope: CoroutineScope) {
    val started = AtomicBoolean(false)
    @Volatile var active = false
    val motion = MutableStateFlow(0f)

    suspend fun listen() {
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = manager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) ?: return
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (active) motion.value = Math.sqrt(event.values.fold(0.0) { s, v -> s + v * v }).toFloat()
            }
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        try {
            awaitCancellation()
        } finally {
            manager.unregisterListener(listener)
        }
    }
}
