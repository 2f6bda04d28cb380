package app.adb

/** Quotes a value as one shell word: single quotes, each ' written as '\''. */
fun shellQuote(value: String): String = "'" + value.replace("'", "'\\''") + "'"
