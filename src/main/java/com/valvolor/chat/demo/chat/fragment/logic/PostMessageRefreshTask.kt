package com.valvolor.chat.demo.chat.fragment.logic

/** The rows show the view model's messages again. */
typealias PostMessageRefreshTask = PostMessageListRefreshTask
