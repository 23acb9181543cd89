package defaults

import app.mvi.BaseView

/**
 * The main screen as its presenter sees it: the pickers "+" opens, the timeline styles and the
 * privacy-policy consent.
 */
interface MainView : BaseView {
    fun openSelectActivity()

    fun openSelectCategory()

    fun openSearch()

    fun openSelectActivityWithMode()

    fun openSelectActivityDirect()

    fun showActivityPicker()

    fun showTimeline()

    fun showTable()

    fun showAddRecordGuide()

    fun showPrivacyPolicyDialog()

    fun onPrivacyPolicyAgreed()

    fun onPrivacyPolicyAlreadyAgreed()
}
