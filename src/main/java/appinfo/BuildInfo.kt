package appinfo

/** The storage/build info UpdateRepository takes first (ModuleFactory kind 20). */
typealias BuildInfo = device.StorageInfoProvider
