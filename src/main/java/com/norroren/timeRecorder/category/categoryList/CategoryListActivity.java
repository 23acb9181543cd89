/*
 * Lists categories, lets the user pick one to hand back to the caller, and opens the details
 * screen to add or edit one. A lazily resolved CategoryPresenter drives the screen through
 * CategoryView callbacks. showCategories fills the list, and a tap on a name goes to the
 * presenter's selectCategory. The presenter answers with showCategoryDetail or showCategoryItem.
 * Results from the details screen return through onActivityResult, where request codes 102 and 104
 * pick the follow-up.
 */
package com.norroren.timeRecorder.category.categoryList;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.category.CategoryListAdapter;
import app.category.CategoryPresenter;
import app.category.CategoryView;

import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.category.categoryDetails.CategoryDetailsActivity;
import com.norroren.timerecorder.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import app.mvi.BasePresenter;

import res.ViewIds;

import app.util.ActionBarUtils;
import app.util.IntentExt;
import app.util.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CategoryListActivity extends BaseActivity
        implements CategoryView {
    /**
     * Created on the first showCategories call and attached to the list at that moment.
     */
    public CategoryListAdapter categoryAdapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Resolved once, on the first getPresenter call, with this activity as the injection
     * parameter.
     */
    public final Lazy presenterLazy;

    public CategoryListActivity() {
        super();
        Function0<ParametersHolder> parameters = () -> ParametersHolderKt.parametersOf(this);
        presenterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                new CategoryListPresenterProvider(this, null, parameters));
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_category_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    public final CategoryPresenter getPresenter() {
        return (CategoryPresenter) presenterLazy.getValue();
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void initView() {
    }


    @Override
    public int getMenuRes() {
        return R.menu.menu_add;
    }

    @Override
    public boolean onMenuItemSelected(int itemId) {
        if (itemId == R.id.action_add) {
            openAddCategory();
            return true;
        }
        // Ids other than the add item are reported as unhandled without going to the base class.
        return false;
    }

    @Override
    public void showCategories(List<CategoryBean> categoryList) {
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryListAdapter();
            ((RecyclerView) findCachedViewById(ViewIds.rvCategory)).setAdapter(categoryAdapter);
        }

        TextView noData = (TextView) findCachedViewById(ViewIds.noData);
        RecyclerView rvCategory = (RecyclerView) findCachedViewById(ViewIds.rvCategory);
        // An empty list shows the no-data text and hides the list; a non-empty list does the
        // reverse.
        if (categoryList.isEmpty()) {
            ViewUtilsKt.show(noData);
            ViewUtilsKt.hide(rvCategory);
        } else {
            ViewUtilsKt.hide(noData);
            ViewUtilsKt.show(rvCategory);
        }
        if (categoryAdapter != null) {
            categoryAdapter.setList(categoryList);
        }
        if (categoryAdapter != null) {
            // Only taps on the name view turn into selections, and the handler below checks the
            // same id. Both registrations run again on every showCategories call.
            categoryAdapter.addChildClickViewIds(R.id.tvName);
        }
        if (categoryAdapter != null) {
            ViewUtilsKt.setOnItemClick(
                    categoryAdapter,
                    (category, viewId) -> {
                        if (viewId == R.id.tvName) {
                            getPresenter().selectCategory(category);
                        }
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    @Override
    public void showCategoryDetail(CategoryBean category) {
        IntentExt intentExt = IntentExt.INSTANCE;
        // The category travels as the "category" extra. Request code 102 sends the later result to
        // addCategory in onActivityResult.
        intentExt.launchActivity(
                intentExt.setRequestCode(
                        intentExt.buildIntentWithData(Reflection.getOrCreateKotlinClass(CategoryDetailsActivity.class), this, "category", category),
                        102
                ), this
        );
    }

    @Override
    public void showCategoryItem(CategoryBean category) {
        Intent intent = new Intent();
        // The chosen category goes back to the caller under the same "category" key with
        // RESULT_OK, and then the screen closes.
        intent.putExtra("category", category);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String title) {
        // Errors are shown as the action bar title.
        ActionBarUtils.INSTANCE.setActivityTitle(title, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the RESULT_CANCELED left by a back press, trigger
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A details screen opened from a list row returns under 102 and calls addCategory.
                // One opened from the add menu returns under 104 and reloads the list.
                case 102:
                    getPresenter().addCategory();
                    break;
                case 104:
                    getPresenter().loadCategories();
                    break;
            }
        }
    }

    public final void openAddCategory() {
        // Request code 104 is passed to buildRequestIntent, matching the reload branch in
        // onActivityResult.
        IntentExt.INSTANCE
                .launchActivity(buildRequestIntent(Reflection.getOrCreateKotlinClass(CategoryDetailsActivity.class), this, 104),
                        this);

    }
}
