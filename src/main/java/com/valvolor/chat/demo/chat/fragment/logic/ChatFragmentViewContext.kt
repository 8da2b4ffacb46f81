package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.demo.chat.fragment.view.ChatFragmentView

/** The chat view's host activity, as the presenter and its helpers read it. */
val ChatFragmentView.context
    get() = hostActivity
