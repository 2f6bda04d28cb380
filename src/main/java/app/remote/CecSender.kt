package app.remote

/** Sends the profile's commands (implemented by app.remote.CecSenderImpl). */
interface CecSender
