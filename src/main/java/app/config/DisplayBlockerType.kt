package app.config

/** How the display is blanked outside the sleep schedule's windows. */
enum class DisplayBlockerType { NONE, CEC, PRIVACY, PRIVACY_CEC }
