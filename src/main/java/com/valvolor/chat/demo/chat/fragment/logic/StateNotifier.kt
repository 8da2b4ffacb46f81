/*
 * Pushes a captured state's messages to the presenter's adapter when run, and is skipped while the
 * adapter is null.
 */
package com.valvolor.chat.demo.chat.fragment.logic

class StateNotifier(
        private val owner: ChatPresenter,
        private val state: ChatViewState
): Runnable {
    override fun run() {
        owner.adapter?.updateState(state.messages)
    }

}
