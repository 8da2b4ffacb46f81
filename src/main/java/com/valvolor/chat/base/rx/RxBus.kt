package com.valvolor.chat.base.rx

/** The same bus as lib.chat.core.base.bus.RxBus. */
typealias RxBus = lib.chat.core.base.bus.RxBus
