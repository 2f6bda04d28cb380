package app.config

import ui.overlay.OverlayDownloadFragment

/** The update overlay that launches CssContinuation kind 6 with itself. */
typealias ConfigJobHolder = OverlayDownloadFragment
