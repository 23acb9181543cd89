package disposable

/**
 * Holds what a presenter must release when it is done; clear() closes each one once.
 */
class DisposableBag {
    private val items = mutableListOf<AutoCloseable>()

    fun clear() {
        items.forEach { it.close() }
        items.clear()
    }
}
