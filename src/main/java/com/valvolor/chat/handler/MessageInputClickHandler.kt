package com.valvolor.chat.handler

/** The same handler as com.valvolor.chat.interfaces.MessageInputClickHandler. */
typealias MessageInputClickHandler = com.valvolor.chat.interfaces.MessageInputClickHandler
