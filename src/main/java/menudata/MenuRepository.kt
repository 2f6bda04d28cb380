package menudata

import android.content.Context

/** The menu's repository; the menu view model reads its context. */
class MenuRepository(val context: Context)
