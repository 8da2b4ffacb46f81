/*
 * Koin definition that builds ChatViewModel around the repository resolved from the scope, so
 * every view model shares the single ChatRepository registered in ChatModuleDefinition.
 */
package app.di.module

import app.chat.core.data.repository.ChatRepository
import com.valvolor.chat.demo.chat.fragment.logic.ChatViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChatViewModelFactory : (Scope, DefinitionParameters) -> ChatViewModel {

    override fun invoke(scope: Scope, params: DefinitionParameters): ChatViewModel {
        val chatRepository = scope.get<ChatRepository>()
        return ChatViewModel(chatRepository)
    }

}
