/*
 * Drives a category list view: onEvent reads a bound activity and a selection flag from extras,
 * then sets the title and loads categories. The flag decides whether a picked category is shown as
 * the chosen item or opened in detail, and every load goes through one repository refresh.
 */
package app.category

import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timerecorder.R
import app.common.AppRepository
import app.ExtrasReader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import util.getFormattedString

class CategoryListPresenter(private val view: CategoryView) : CategoryPresenter(view), KoinComponent {

    /**
     * Injected through Koin; supplies the category list.
     */
    private val presenter: AppRepository by inject()

    public var isSelectCategory = false

    public var activity: ActivityBean? = null

    override fun onEvent(data: ExtrasReader)
    {
        activity = data?.getParcelableExtra<ActivityBean>("activity")
        // A missing flag counts as false, and it must be set before updateTitle, which reads it.
        isSelectCategory = data?.getBooleanExtra("isSelectCategory") ?: false
        updateTitle()
        updateCategoryList()
    }

    override fun loadCategories()
    {
        updateCategoryList()
    }

    override fun selectCategory(category: CategoryBean)
    {
        if(isSelectCategory)
        {
            view.showCategoryItem(category)
        }
        else
        {
            view.showCategoryDetail(category)
        }

    }

    public fun updateCategoryList()
    {
        // The repository query runs inside launchIo, and the result reaches the view inside
        // launchIn.
        launchIo()
        {
            val list = presenter.getAllCategories()
            launchIn()
            {
                view.showCategories(list)
            }
        }
    }

    override fun addCategory()
    {
        updateCategoryList()
    }

    private fun updateTitle()
    {
         val msg = if(isSelectCategory)
        {
            getFormattedString(R.string.select_category)
        }
        else
        {
            getFormattedString(R.string.category_list)
        }
        view.showError(msg)
    }
}
