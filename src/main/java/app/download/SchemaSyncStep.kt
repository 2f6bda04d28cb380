package app.download

import app.playlist2.Schema

/** Downloads a schema's content, reporting progress. */
interface SchemaSyncStep {
    suspend fun downloadSchema(schema: Schema, progress: suspend (DownloadProgress) -> Unit)
}
