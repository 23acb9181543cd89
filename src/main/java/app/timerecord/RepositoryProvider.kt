package app.timerecord

import app.common.AppRepository
import dj.b_2

class RepositoryProvider(private val scope: dj.a_2, private val qualifier: lj.a_2?, private val parameters: () -> Any?) : () -> app.common.AppRepository {
    /**
     * The lookup repeats on every invoke; this class keeps no result.
     */
    override fun invoke(): AppRepository =
            (if (scope is b_2) scope.c() else scope.A0().d().b()).c(AppRepository::class, qualifier, parameters)
}
