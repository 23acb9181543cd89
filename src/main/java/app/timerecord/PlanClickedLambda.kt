/*
 * Turns a clicked plan into a reducer by looking up the plan's activity by id and comparing names.
 */
package app.timerecord

import com.norroren.timeRecorder.plan.planList.PlanBean

class PlanClickedLambda(private val plan: PlanBean, private val viewModel: TimeRecordListViewModel) {
    suspend operator fun invoke(): ViewStateReducer = viewModel.run {
        // A plan with a null typeId or a null typeName returns NoOpReducer before the repository
        // is touched.
        val typeId = plan.typeId ?: return ViewStateReducer.NoOpReducer.INSTANCE
        val typeName = plan.typeName ?: return ViewStateReducer.NoOpReducer.INSTANCE
        // checkDirect is true only if the activity exists and its name equals typeName; a missing
        // activity or a name mismatch passes true as the first argument.
        val checkDirect = delegateGetRepository().getActivityById(typeId)?.name == typeName
        ViewStateReducer.ShowRecordListReducer(!checkDirect, typeId)
    }
}
