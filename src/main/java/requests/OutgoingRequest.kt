package requests

/** ktor's request builder, as ModuleFactory kind 14 names it. */
typealias OutgoingRequest = io.ktor.client.request.HttpRequestBuilder
