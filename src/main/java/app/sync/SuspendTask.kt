/*
 * Suspend helpers for the sync layer. One restarts a topic subscription and passes each message
 * through TopicReceiver.dispatchMessage. One deletes content files until a byte target is met, one
 * runs a writer block under a child job tied to a channel, and one loops backup content onto a
 * playlist view. Two forward their arguments to another call. They share no state.
 */
package app.sync

import app.render.RenderWebpageView
import app.telemetry2.LogUtil
import com.google.protobuf.r0_2
import content.db.ContentEntity
import inventory.ContentSource
import io.ktor.utils.io.g0_2
import io.ktor.utils.io.m_2
import io.ktor.utils.io.u0_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.serialization.KSerializer
import media.integrity.ReceiptFiles
import playlist.PlaylistView
import render.RenderWebpage
import storage.Budget
import widget.cache.WidgetSnapshots
import java.io.File
import java.nio.charset.Charset
import java.util.LinkedList

suspend fun subscribeTopic(
  job: Job?,
  receiver: TopicReceiver,
  topic: String,
  headers: r0_2,
  behavior: suspend (Any?) -> Unit
) {
  // The previous subscription on this topic has to stop before the new one starts.
  job?.cancelAndJoin()
  val messages =
      receiver.transport.subscribe(topic, headers) { receiver.handlers.remove(topic) }
  // collectLatest cancels the behavior still running for an older message when a newer one
  // arrives, and dispatchMessage logs other failures so one bad message does not end the
  // collection.
  messages.collectLatest { message ->
    TopicReceiver.dispatchMessage(receiver, topic) { behavior(message) }
  }
}

suspend fun evictContent(
  remainingSize: fg.s_2,
  budget: Budget,
  source: ContentSource,
  container: List<ContentEntity>,
  deleted: LinkedList<ContentEntity>
) {
  for (entity in container) {
    // remainingSize.f counts freed bytes from whatever value it starts with. With bytesToFree 100
    // and a start of 0, entities of 60, 50 and 30 bytes stop the loop after the second (60 + 50 =
    // 110), and the third is kept.
    if (remainingSize.f >= budget.bytesToFree) {
      break
    }
    val file = File(entity.path)
    // Files that hold a snapshot index are kept.
    if (!WidgetSnapshots.hasSnapshotIndex(file)) {
      if (file.isDirectory) file.deleteRecursively()
      else {
        file.delete()
        ReceiptFiles.receiptFile(file).delete()
      }
      remainingSize.f += entity.size
      deleted.add(entity)
      LogUtil.i("ContentInventory", "Deleted $file")
    }
  }
  // afterDelete gets the whole deleted list, including any entries it already held before this
  // call.
  source.dao.afterDelete(deleted)
}

@OptIn(InternalCoroutinesApi::class)
suspend fun pipeToChannel(
  channel: m_2,
  scope: CoroutineScope,
  block: suspend u0_2.() -> Unit
) {
  // As a child of the scope's job, the writer job is cancelled whenever the scope is, which also
  // cancels the context handed to block.
  val writeChannel = Job(scope.coroutineContext.job)
  try {
    block.invoke(u0_2(channel, scope.coroutineContext + writeChannel))
    writeChannel.complete()
    if (scope.coroutineContext.job.isCancelled) {
      channel.c(scope.coroutineContext.job.getCancellationException())
    }
  } catch (t: Throwable) {
    writeChannel.cancel(CancellationException("Exception thrown while writing to channel", t))
    channel.c(t)
  } finally {
    writeChannel.join()
    // Closing the channel must not hide the original outcome.
    runCatching { channel.h() }
  }
}

suspend fun playTimedItems(
  scope: CoroutineScope,
  render: RenderWebpage,
  view: RenderWebpageView,
  playlist: PlaylistView
) {
  if (!scope.isActive) return
  while (true) {
    // With no backup content there is nothing to show, so the loop ends.
    if (render.backupContent.isEmpty()) break
    for (schedule in render.backupContent) {
      view.post { playlist.show(schedule) }
      delay(schedule.duration)
    }
    // The active check runs only after a full pass over backupContent, so each pass is posted in
    // full unless delay throws on cancellation.
    if (scope.isActive) continue
    else break
  }
}

suspend fun runTask(
  runtime: b5.h,
  taskDto: p4.q_2,
  registry: c5.h,
  progress: p4.f_2,
  onSupervisor: p4.j_2?
): Any? {
  return t4.i_2(runtime, taskDto.d.a, 0, runtime, registry, progress, onSupervisor != null)
      .a()
}

@Suppress("UNCHECKED_CAST")
suspend fun readBody(
  controller: g0_2,
  request: td.h,
  channel: Any?,
  token: KSerializer<*>?,
  charset: Charset
) {
  // The casts throw when channel is not a Flow or token is null; the serializer's type argument is
  // not checked at runtime.
  request.a(channel as Flow<*>, token as KSerializer<Any?>, charset, controller)
}
