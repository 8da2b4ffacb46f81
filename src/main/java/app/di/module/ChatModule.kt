/*
 * Exposes one Koin module whose definitions ChatModuleDefinition fills in.
 */
package app.di.module

import org.koin.core.module.Module
import org.koin.dsl.module

object ChatModule {
    val module: Module = module {
        ChatModuleDefinition.defineModule(this)
    }

}
