/*
 * Shows a fragment in R.id.container inside one transaction. It first hides the currently visible
 * fragment if one is given. It adds the target only when nothing is yet registered under its tag,
 * then shows it. Hidden fragments stay added, so switching back to one keeps its state.
 */
package utils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norroren.timerecorder.R;

import app.AppLog;

public final class FragmentShower {
	public static final FragmentShower INSTANCE = new FragmentShower();
	
	/**
	 * 显示 fragment
	 *
	 * @param activity          fragment 所在的 activity
	 * @param currentFragment   当前可见的 fragment，可为 null
	 * @param destinationFragment 目标可见的 fragment
	 * @param tag               fragment 的标记
	 */
	public static void showFragment(Fragment destinationFragment,
								   AppCompatActivity activity,
								   @Nullable Fragment currentFragment, String tag) {
		AppLog.INSTANCE.logInfo("show---tag: " + tag);
		
		// The tag lookup decides whether the target is added or only shown, so repeat calls with
		// the same tag do not add it twice.
		Fragment anyFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		
		if (anyFragment == null) {
			// The add happens only on the first call for a tag.
			transaction = transaction.add(R.id.container, destinationFragment, tag);
		}
		// commit schedules the transaction, so the fragments change after this method returns, not
		// inside it.
		transaction.show(destinationFragment).commit();
	}
	
	public static void showFragment(Fragment destinationFragment,
								   AppCompatActivity activity,
								   String tag) {
		// Shows the target without hiding anything.
		showFragment(destinationFragment, activity, null, tag);
	}

	/**
	 * Kotlin-default form of showFragment: bit 2 of mask leaves currentFragment null.
	 */
	public static void show(FragmentShower shower, Fragment destinationFragment, AppCompatActivity activity,
							@Nullable Fragment currentFragment, String tag, int mask, Object marker) {
		// With mask 4, currentFragment becomes null, so nothing is hidden. With mask 0, the given
		// fragment is hidden.
		showFragment(destinationFragment, activity, (mask & 4) != 0 ? null : currentFragment, tag);
	}
}
