package chat.sdk.core.socket.events

/** The same events as com.valvolor.chat.socket.event.SocketEvent. */
typealias SocketEvent = com.valvolor.chat.socket.event.SocketEvent
