/*
 * Resolves an AppRepository from Koin when invoked, using the caller's own scope if it is a
 * KoinScopeComponent and otherwise the root scope of its Koin instance.
 */
package app.timerecord

import app.common.AppRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi

class RepositoryProvider(private val scope: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> app.common.AppRepository {
    /**
     * The qualifier and parameters pass through unchanged, and the lookup runs on each invoke
     * rather than at construction.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppRepository =
            (if (scope is KoinScopeComponent) scope.scope else scope.getKoin().scopeRegistry.rootScope).get(AppRepository::class, qualifier, parameters)
}
