/*
 * Koin definition that returns a new DataModuleStub and uses neither the scope nor the parameters.
 */
package app.di.module

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DataModuleStubFactory : (Scope, DefinitionParameters) -> DataModuleStub {

    override fun invoke(scope: Scope, params: DefinitionParameters): DataModuleStub {
        return DataModuleStub()
    }

}
