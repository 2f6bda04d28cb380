package api

import app.api.ApiAlarmState
import app.api.ApiAlarmStateSerializer
import app.api.ApiUpdateStatus
import app.api.ApiUpdateStatusSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Answer of the HTTP update endpoint: the update status and the alarm state, each optional. */
@Serializable
class UpdateInfo(
    @Serializable(with = ApiUpdateStatusSerializer::class)
    val update: ApiUpdateStatus? = null,
    @Serializable(with = ApiAlarmStateSerializer::class)
    @SerialName("alarm_state")
    val alarmState: ApiAlarmState? = null,
)
