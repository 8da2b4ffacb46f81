/*
 * Builds a chat presenter for Koin by pairing the view passed in at injection time with the
 * ChatViewModel resolved from the same scope.
 */
package app.di.module

import com.valvolor.chat.demo.chat.fragment.logic.ChatPresenter
import com.valvolor.chat.demo.chat.fragment.logic.ChatViewModel
import com.valvolor.chat.demo.chat.fragment.view.ChatFragmentView
import com.valvolor.chat.demo.chat.fragment.view.ChatPresenterContract
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChatPresenterFactory : (Scope, DefinitionParameters) -> ChatPresenterContract {

    override fun invoke(scope: Scope, params: DefinitionParameters): ChatPresenterContract {
        // The view is handed in as the first definition parameter
        val view = params.component1<ChatFragmentView>()
        // Resolved from the scope rather than created here, so the presenter gets the view model
        // built by the registered ChatViewModel definition.
        val chatViewModel = scope.get<ChatViewModel>()
        return ChatPresenter(view, chatViewModel)
    }

}
