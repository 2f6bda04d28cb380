/*
 * Receives messages on MQTT topics. Each subscribed topic gets one coroutine in the receiver's
 * scope, tracked in handlers, which collects the transport's message flow and runs the given
 * behavior for each message through dispatchMessage. Subscribing to a topic again replaces its map
 * entry at once, and the new coroutine cancels and joins the old one before it subscribes.
 */
package app.sync

import api.ApiClient
import app.api.VisionApiFactory
import app.telemetry2.LogUtil
import com.google.protobuf.Parser
import com.google.protobuf.AbstractMessageLite
import app.settings.SettingsRepository
import config.ConfigReceiver
import config.ConfigSource
import events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.loading.LoadingGate
import syviren.ConfigProtoMapper
import syviren.ScheduleConverter
import app.mqtt.MqttClientApi
import java.util.HashMap
import java.util.concurrent.CancellationException

class TopicReceiver(
  val scope: CoroutineScope,
  val transport: MqttClientApi,
  val store: ApiClient,
  val codec: VisionApiFactory,
  mapper: ConfigProtoMapper,
  val tracker: ScheduleConverter,
  val config: ConfigSource,
  val monitor: LoadingGate,
  val eventBus: EventBus,
  val collector: SnapshotCollector,
  val settings: SettingsRepository,
) : ConfigReceiver {

  var activeTask: Job? = null
  var secondaryTask: Job? = null

  // One running subscription per topic.
  val handlers = HashMap<String, Job>()
  val mutex = Mutex()

  /**
   * Both are buffered, so a send suspends once 64 or 8 items are waiting.
   */
  val messages = Channel<Any>(64)
  val events = Channel<Any>(8)

  fun <T : AbstractMessageLite<*, *>> subscribe(
    topic: String,
    headers: Parser<T>,
    handler: (Any?) -> Unit,
    behavior: suspend (Any?) -> Unit,
  ) {
    val job = handlers[topic]
    handlers[topic] =
      scope.launch {
        // Waits for the previous coroutine for this topic to stop before subscribing again.
        job?.cancelAndJoin()
        transport
          .subscribe(topic, headers) { handler(it) }
          .collectLatest { message ->
            dispatchMessage(this@TopicReceiver, topic) { behavior(message) }
          }
      }
  }

  companion object {
    /** Runs [block] for a message of [topic]; returns false when it failed for a reason other than cancellation. */
    suspend fun dispatchMessage(
      receiver: TopicReceiver,
      topic: String,
      block: suspend () -> Unit,
    ): Boolean {
      return try {
        block()
        true
      } catch (e: CancellationException) {
        // Cancellation is rethrown so that collectLatest and scope cancellation still stop the
        // coroutine; only other errors are logged and swallowed.
        throw e
      } catch (t: Throwable) {
        LogUtil.error("DataReceiver", "Error while processing message in topic $topic", t)
        false
      }
    }
  }
}
