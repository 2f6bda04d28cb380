package app.tasks

import app.adb.ConnectionState
import app.convert.SchemaConverter
import app.di.ProtoFileStore
import app.pairing.state.SchemaMigration
import app.pairing.ui.PairingViewModel
import app.stream.model.Schema
import app.telemetry2.LogUtil
import kotlin.coroutines.Continuation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Kind 5: moves a legacy files/schema.json (SchemaMigration) into the layout and scene stores.
 * Kind 6: pairing screen state for each ADB connection state (PairingViewModel).
 */
class BackgroundTask(
    val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Boolean = false,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(input: Any?) {
        if (kind == 5) migrate(target as SchemaMigration) else showPairing(target as PairingViewModel, input as ConnectionState?)
    }

    private suspend fun migrate(migration: SchemaMigration) {
        try {
            val schemaFile = migration.directories.filesDir().resolve("schema.json")
            // Nothing to migrate without a usable old schema file.
            if (!schemaFile.exists() || schemaFile.length() < 100L) return
            val schema = Json { ignoreUnknownKeys = true }.decodeFromString(Schema.Companion.serializer() as KSerializer<Schema>, schemaFile.readText(Charsets.UTF_8))
            // Layout and scene config come from the same parsed schema.
            val sceneConfig = SchemaConverter.toSceneConfig(schema)
            migration.layoutStore.write(SchemaConverter.toLayout(schema).toByteArray())
            migration.sceneStore.write(sceneConfig.toByteArray())
            // Deleted only after both writes, so an interrupted migration runs again.
            schemaFile.delete()
            LogUtil.infoWithTag("SchemaMigration", "Successfully migrated old schema")
        } catch (e: Exception) {
            LogUtil.error("SchemaMigration", "Failed to migrate old schema", e)
        }
    }

    private suspend fun showPairing(viewModel: PairingViewModel, state: ConnectionState?) {
        // Code and payload are cleared first, so any state other than Ready leaves both empty.
        viewModel.formattedCode.value = ""
        viewModel.pairingPayload.value = null
        if (state == ConnectionState.Ready) {
            // Groups of three characters: ABCDEFGH becomes ABC DEF GH.
            viewModel.formattedCode.value = viewModel.codeSource.getCode().chunked(3).joinToString(" ")
            viewModel.pairingPayload.value = viewModel.payloadLoader.load()
        }
    }
}
