package app.background

import app.playlist2.ContentItem

/** Loads an item the content store could not fetch itself. */
interface ItemLoader {
    suspend fun load(item: ContentItem)
}
