package app.http

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

/** The HTTP reply a URL check reads (ktor's HttpResponse). */
typealias HttpReply = HttpResponse

fun HttpResponse.status(): HttpStatusCode = status

/** The numeric status code. */
val HttpStatusCode.code: Int get() = value
