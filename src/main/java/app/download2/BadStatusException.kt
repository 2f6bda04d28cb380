package app.download2

import java.io.IOException

/** A download answered with an HTTP status other than 200. */
class BadStatusException(val statusCode: Int) : IOException("HTTP status $statusCode")
