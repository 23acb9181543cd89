package app.mvi

/**
 * What a presenter may ask of its screen; the base activities and fragments implement it.
 */
interface BaseView {
    fun showLoading()

    fun hideLoading()

    fun showToast(resId: Int)
}
