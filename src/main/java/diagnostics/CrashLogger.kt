package diagnostics

import android.content.Context
import appinfo.AppInfoProvider

/** Crash logger of ModuleFactory kind 9 (no module registers this kind). */
class CrashLogger(val context: Context, val appInfoProvider: AppInfoProvider)
