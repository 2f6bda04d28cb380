@file:JvmName("MimeTypes")

package mime

import media.integrity.ContentFile

/**
 * The type/subtype of a Content-Type value, parameters dropped, trimmed and lowercased; null when
 * the value is null or no valid type/subtype.
 */
fun normalizeMimeType(value: String?): String? {
    val mime = value?.substringBefore(';')?.trim()?.lowercase() ?: return null
    return if (ContentFile.mimePattern.matches(mime)) mime else null
}
