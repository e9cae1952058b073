package app.service

/* The names that the process observers and the recall scheduler give the service events. */
typealias ConnectedState = ConnectionState
typealias NetworkState = ConnectionState
typealias DataMessage = PushData
typealias StringDataMessage = ViewData
typealias HeartbeatMessage = ServiceEvents
