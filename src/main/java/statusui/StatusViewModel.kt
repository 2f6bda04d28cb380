package statusui

import androidx.lifecycle.ViewModel
import status.StatusRepository

/** View model of the status screen, over the status repository (ModuleFactory kind 0). */
class StatusViewModel(val repository: StatusRepository) : ViewModel()
