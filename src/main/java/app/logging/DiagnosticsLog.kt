package app.logging

import app.telemetry2.LogUtil

/** The diagnostics log: lines kept in memory and written to the app log. */
class DiagnosticsLog {
    val sink = Sink()

    class Sink {
        val lines = ArrayList<String>()

        @Synchronized
        fun append(tag: String, level: Int, message: String) {
            lines.add("$level $tag: $message")
            LogUtil.infoWithTag(tag, message)
        }
    }

    companion object {
        const val TAG = "Diagnostics"
    }
}
