/*
 * Forwards a MineState flow collector to the view model's membership purchase check, so that the
 * check can be invoked like a function.
 */
package explore.mine

import explore.mine.MineEvent as MineState

import kotlinx.coroutines.flow.FlowCollector

class BuyMembershipCollector(private val viewModel: MineViewModel) {
    suspend operator fun invoke(collector: FlowCollector<MineState>) {
        viewModel.checkCanBuyMembership(collector)
    }
}
