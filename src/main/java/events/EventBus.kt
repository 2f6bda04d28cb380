package events

/** The app's event bus, as TopicReceiver takes it (a dependency type only). */
interface EventBus
