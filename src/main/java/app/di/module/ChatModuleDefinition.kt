/*
 * Registers the chat graph on a given Koin module: one shared repository and one stub, a view
 * model tied to its owner, and a new presenter for each request, each built by its factory object.
 */
package app.di.module

import app.chat.core.data.repository.ChatRepository
import com.valvolor.chat.demo.chat.fragment.logic.ChatViewModel
import com.valvolor.chat.demo.chat.fragment.view.ChatPresenterContract
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ChatModuleDefinition {

    fun defineModule(module: Module) {
        module.apply {

            single<ChatRepository>(definition = ChatRepositoryFactory)

            single<DataModuleStub>(definition = DataModuleStubFactory)

            viewModel<ChatViewModel>(definition = ChatViewModelFactory)

            // A factory returns a new presenter on every get, because each one takes its own view
            // parameter.
            factory<ChatPresenterContract>(definition = ChatPresenterFactory)

        }
    }
}
