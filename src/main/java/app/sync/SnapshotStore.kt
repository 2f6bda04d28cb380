package app.sync

/** The "DataReceiver" as the HTTP update poll and its blocks name it: the same class as [TopicReceiver]. */
typealias SnapshotStore = TopicReceiver
