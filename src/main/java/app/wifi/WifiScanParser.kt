package app.wifi

/** Reads the output of `cmd wifi list-scan-results`: one access point a line, each BSSID once. */
internal object WifiScanParser {
    fun parse(output: String): List<WifiScanResult> =
        output.lineSequence().mapNotNull { WifiModuleLambda(0).invoke(it) as WifiScanResult? }
            .distinctBy { WifiModuleLambda(1).invoke(it) }.toList()
}
