package lib.chat.core.base.util

/** Runs block with both values of the pair when neither is null. */
fun <A : Any, B : Any> safeLet(pair: Pair<A?, B?>, block: (A, B) -> Unit) {
    val first = pair.first ?: return
    val second = pair.second ?: return
    block(first, second)
}
