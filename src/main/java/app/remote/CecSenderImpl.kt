package app.remote

import java.util.concurrent.ConcurrentHashMap

/** Keeps the profile's command flags and counters by key. */
class CecSenderImpl : CecSender {
    val flags: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val counters = ConcurrentHashMap<String, Long>()

    fun set(key: String) {
        flags.add(key)
    }

    fun setCounter(key: String, value: Long) {
        counters[key] = value
    }
}
