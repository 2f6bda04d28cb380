package storage.files

import java.io.File

/** The content store's folders as the video scheduler reads them. */
interface ContentStorage {
    /** Folder of the downloaded content pictures, one file "<content id>_picture" each. */
    fun picturesDir(): File
}
