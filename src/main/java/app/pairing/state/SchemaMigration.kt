package app.pairing.state

import app.di.ProtoFileStore
import device.AppDirectories

/**
 * Moves the legacy files/schema.json into the layout and scene protobuf stores; the work runs as
 * TaskCoroutine case 5.
 */
class SchemaMigration(
    val directories: AppDirectories,
    val layoutStore: ProtoFileStore,
    val sceneStore: ProtoFileStore
)
