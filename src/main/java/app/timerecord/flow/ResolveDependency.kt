/*
 * Supplies an AppRepository on demand from Koin, looking it up with the given qualifier and
 * optional parameter factory on every call.
 */
package app.timerecord.flow

import app.common.AppRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResolveDependency(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> AppRepository) {
    // Resolves from the component's own scope when it has one, otherwise from the root scope
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): AppRepository =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(AppRepository::class, qualifier, parameters)
}
