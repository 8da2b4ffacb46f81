package com.valvolor.chat.base.extension

/** The same as lib.chat.core.base.util.safeLet. */
fun <A : Any, B : Any> safeLet(pair: Pair<A?, B?>, block: (A, B) -> Unit) = lib.chat.core.base.util.safeLet(pair, block)
