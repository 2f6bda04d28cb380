package update

/** The names SwitchLambda 15 sets for the install stages of installWithProgress. */
typealias StatusIdle = PendingIncident

/** The "transferring" stage: the APK handed to the installer. */
typealias StatusTransferring = BaseFragment
