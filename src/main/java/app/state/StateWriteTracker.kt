package app.state

import androidx.compose.runtime.collection.MutableVector
import ui.modifier.ModifierNode
import ui.node.ReadMasks
import ui.node.ScopeState
import ui.node.StateNode
import ui.node.StateNodes
import ui.node.StateOwner

/**
 * StateWriteTracker - batches keyed writes on nodes.
 *
 * Writes are queued and applied together in one pass scheduled through the
 * owner; every affected [StateNode] is invalidated only once per pass.
 */
class StateWriteTracker(
    private val owner: StateOwner
) {
    /**
     * Each queue holds (node, key) pairs until the next pass; all three are emptied by
     * applyChanges.
     */
    private val pendingWrites = MutableVector<Pair<StateNode, BasePresenter<*>>>(arrayOfNulls(16), 0)
    private val pendingDeferred = MutableVector<Pair<StateNode, BasePresenter<*>>>(arrayOfNulls(16), 0)
    private val pendingScopeWrites = MutableVector<Pair<ScopeState, BasePresenter<*>>>(arrayOfNulls(16), 0)
    /**
     * Keeps several writes in one frame down to a single scheduled pass.
     */
    private var applyScheduled = false


    /**
     * Add a state write to the pending changes.
     * Will be applied in batch by [applyChanges].
     */
    fun addWrite(node: StateNode, key: BasePresenter<*>) {
        pendingWrites.add(node to key)
        scheduleApply()
    }

    /**
     * Add a write to the second queue, applied after the other writes.
     */
    fun addDeferredWrite(node: StateNode, key: BasePresenter<*>) {
        pendingDeferred.add(node to key)
        scheduleApply()
    }

    /**
     * Schedule one application of pending writes through the owner,
     * unless one is already scheduled.
     */
    fun scheduleApply() {
        if (!applyScheduled) {
            applyScheduled = true
            owner.scheduleOnNextFrame { applyChanges() }
        }
    }

    /**
     * Apply all pending writes in batches.
     * Deduplicates overlapping invalidations.
     */
    fun applyChanges() {
        // Cleared first so that writes queued during this pass, such as from invalidate, schedule
        // another pass.
        applyScheduled = false

        // A set, so a node reached by several writes is invalidated only once.
        val touched = HashSet<StateNode>()

        pendingScopeWrites.forEach { (scope, key) ->
            if (!scope.isValid()) return@forEach
            collectAffected(scope.nodeChain.head, key, touched)
        }
        pendingScopeWrites.clear()

        pendingWrites.forEach { (node, key) ->
            if (!node.isAttached) return@forEach
            collectAffected(node, key, touched)
        }
        pendingWrites.clear()

        pendingDeferred.forEach { (node, key) ->
            if (!node.isAttached) return@forEach
            collectAffected(node, key, touched)
        }
        pendingDeferred.clear()

        // Invalidation waits until every queue has been walked, so the queue order only affects
        // collection.
        touched.forEach { it.invalidate() }
    }

    fun collectAffected(
        node: ModifierNode,
        key: BasePresenter<*>,
        out: MutableSet<StateNode>
    ) {
        val mask = ReadMasks.current()
        check(node.node.isAttached)
        val stack = MutableVector<ModifierNode>(arrayOfNulls(16), 0)
        // The walk starts at the parent when there is one, and otherwise at the node's children.
        val first = node.node.parent
        if (first == null) StateNodes.addChildren(stack, node.node)
        else stack.add(first)

        outer@ while (stack.isNotEmpty()) {
            // Taking from the end makes this a depth-first walk.
            val n = stack.removeAt(stack.size - 1)
            // A node whose kinds miss the mask still has its children pushed below.
            if ((n.aggregateKindSet and mask) != 0) {
                var next: ModifierNode? = n
                while (next != null) {
                    if ((next.aggregateKindSet and mask) != 0) {
                        if (next is MinePartialState) {
                            if (next is StateNode && next.readScope is CategoryListView && next.readKeys.contains(key)) {
                                out.add(next)
                            }
                            // a node that holds the key itself shields the nodes below it
                            if (next.scopeSet.contains(key)) continue@outer
                        }
                    }
                    next = next.parent
                }
            }

            StateNodes.addChildren(stack, n)
        }
    }

    fun addScopeWrite(node: StateNode, key: BasePresenter<*>) {
        // The scope is resolved now; the write is dropped if the scope is no longer valid when
        // applied.
        pendingScopeWrites.add(StateNodes.scope(node) to key)
        scheduleApply()
    }
}
