package storage

import java.io.File

/** Files root the device controller and WidgetDispatcher take. */
interface FileStore {
    val root: File
}
