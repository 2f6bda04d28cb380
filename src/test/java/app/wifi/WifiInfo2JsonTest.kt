/*
 * Checks WifiInfo2's JSON form. A missing type and pass decode to WPA2 and an empty string and are
 * left out again on encoding. Values that differ from the defaults are written, and a missing ssid
 * makes decoding fail.
 */
package app.wifi

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class WifiInfo2JsonTest {
    @Test
    fun defaultsAreFilledAndLeftOut() {
        val info = Json.decodeFromString(WifiInfo2.Companion.serializer(), """{"ssid":"Home"}""") as WifiInfo2
        assertEquals(WifiSecurity.WPA2, info.type)
        assertEquals("", info.pass)
        // The default Json configuration omits properties equal to their defaults, so encoding
        // gives back the minimal input.
        assertEquals("""{"ssid":"Home"}""", Json.encodeToString(WifiInfo2.Companion.serializer(), info))
        val open = Json.decodeFromString(WifiInfo2.Companion.serializer(), """{"ssid":"Cafe","type":"OPEN","pass":"x"}""")
        assertEquals("""{"ssid":"Cafe","type":"OPEN","pass":"x"}""", Json.encodeToString(WifiInfo2.Companion.serializer(), open))
    }

    @Test(expected = kotlinx.serialization.SerializationException::class)
    fun missingSsidFails() {
        // ssid has no default, so decoding without it throws.
        Json.decodeFromString(WifiInfo2.Companion.serializer(), """{"pass":"x"}""")
    }
}
