/*
 * Resolves an AppRepository through Koin each time it is invoked, using the given component,
 * optional qualifier and optional parameter supplier. As a zero-argument function, it can stand
 * wherever a () -> AppRepository is expected.
 */
package app.selectactivity

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.common.AppRepository

/**
 * A null parameters supplier means the lookup passes no injection parameters.
 */
class KoinInjectFirst(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppRepository {
    // Resolves from the component's own scope if it has one, else from the root scope.
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): AppRepository =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            AppRepository::class, qualifier, parameters
        )
}
