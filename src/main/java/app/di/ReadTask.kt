package app.di

import kotlin.coroutines.Continuation
import syviren.ScheduleConverter
import app.model.SceneConfig
import app.playlist2.Schema

/** Reads a proto store once: its message bytes, or null while the store holds none. */
class ReadTask(
    val store: ProtoFileStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> ByteArray? {
    override suspend fun invoke(input: Any?): ByteArray? = store.read()
}

/** The settings mapping from the stored scene-config bytes, as the repository load (CssContinuation 0) calls it. */
fun ScheduleConverter.map(bytes: ByteArray): Schema = convertSchedule(SceneConfig.parser().parseFrom(bytes) as SceneConfig)
