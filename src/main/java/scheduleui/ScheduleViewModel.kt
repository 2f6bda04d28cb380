package scheduleui

import androidx.lifecycle.ViewModel
import playlists.PlaylistRepository

/** View model of the schedule screen, over the playlist repository (ModuleFactory kind 3). */
class ScheduleViewModel(val repository: PlaylistRepository) : ViewModel()
