/*
 * Resolves a TimeRecordDataSource from Koin when invoked, using the caller's own scope if it is a
 * KoinScopeComponent and otherwise the root scope of its Koin instance.
 */
package app.timerecord

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi

class ActivityRepositoryProvider(private val scope: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> app.timerecord.TimeRecordDataSource {
    /**
     * The qualifier and parameters pass through unchanged, and the lookup runs on each invoke
     * rather than at construction.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TimeRecordDataSource =
            (if (scope is KoinScopeComponent) scope.scope else scope.getKoin().scopeRegistry.rootScope).get(TimeRecordDataSource::class, qualifier, parameters)
}
