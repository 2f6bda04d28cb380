package app.device

/** StatusBuilder's name for the network facts DI hands it (ServiceDefinitions 25): device.NetworkAddressProvider. */
typealias NetworkInfoProvider = device.NetworkAddressProvider
