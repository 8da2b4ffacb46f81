package com.valvolor.chat.event

/** The conversation's messages are to be loaded again from the first page. */
class ReloadMessagesEvent
