/*
 * Starts Koin with the application context and the chat module, so later injections can resolve
 * the repository, view model and presenter definitions.
 */
package app.di

import android.content.Context
import app.di.module.ChatModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

object KoinInitializer {
    fun start(context: Context) {
        startKoin {
            androidContext(context)
            modules(
                listOf(
                    ChatModule.module
                )
            )
        }
    }

}
