package app.mapping

import app.telemetry.DeviceSettings
import config.LocaleConfig
import syviren.ConfigProtoMapper

/** The device config from the stored DeviceSettings bytes (ConfigProtoMapper does the mapping). */
object DeviceConfigProtoMapper {
    @JvmStatic
    fun toConfig(bytes: ByteArray): LocaleConfig = ConfigProtoMapper.toConfig(DeviceSettings.parser().parseFrom(bytes) as DeviceSettings)
}
