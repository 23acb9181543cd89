package app.timerecord

import dj.b_2

class ActivityRepositoryProvider(private val scope: dj.a_2, private val qualifier: lj.a_2?, private val parameters: () -> Any?) : () -> app.timerecord.TimeRecordDataSource {
    /**
     * The lookup repeats on every invoke; this class keeps no result.
     */
    override fun invoke(): TimeRecordDataSource =
            (if (scope is b_2) scope.c() else scope.A0().d().b()).c(TimeRecordDataSource::class, qualifier, parameters)
}
