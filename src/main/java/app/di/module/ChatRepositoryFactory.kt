/*
 * Koin definition that creates a ChatRepository with no arguments and ignores its parameters;
 * because it is registered as single, it runs at most once per Koin start.
 */
package app.di.module

import app.chat.core.data.repository.ChatRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChatRepositoryFactory : (Scope, DefinitionParameters) -> ChatRepository {

    override fun invoke(scope: Scope, params: DefinitionParameters): ChatRepository {
        return ChatRepository()
    }

}
