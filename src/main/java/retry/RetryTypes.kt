package retry

// ktor HttpRequestRetry types, as ModuleFactory kinds 14 and 15 name them.
typealias RetryConfiguration = io.ktor.client.plugins.HttpRequestRetryConfig
typealias RetryRequestScope = io.ktor.client.plugins.HttpRetryModifyRequestContext
typealias DelayContext = io.ktor.client.plugins.HttpRetryDelayContext
