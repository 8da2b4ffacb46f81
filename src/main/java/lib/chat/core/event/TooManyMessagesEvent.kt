package lib.chat.core.event

/** The server refused a page past the messages it serves. */
class TooManyMessagesEvent
