package app.device

/** StatusBuilder's name for the app-info interface (appinfo.AppInfoProvider's comment lists it). */
typealias AppInfoProvider = appinfo.AppInfoProvider
