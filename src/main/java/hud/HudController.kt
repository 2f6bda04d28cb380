package hud

/** The on-screen HUD as Koin binds it (implemented by overlay.HudOverlay). */
interface HudController
