package com.valvolor.chat.demo.adapter

/** The same adapter as com.valvolor.chat.ui.adapter.MessageAdapter. */
typealias MessageListAdapter = com.valvolor.chat.ui.adapter.MessageAdapter
