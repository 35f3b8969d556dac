/*
 * Both public entry points lead to one FragmentManager walk. The activity form uses the support
 * manager and the fragment form uses the child manager, so a fragment can offer a back press to
 * its own children the same way.
 */
package com.dranemex.transaction.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dranemex.transaction.service.HandleBackInterface;

import java.util.List;

/**
 * 把返回键先交给可见的、实现了 HandleBackInterface 的子 Fragment，再弹出回退栈；返回是否已处理。
 */
public class HandleBackUtil {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // Iterating from the end asks the most recently added fragment first, and the first one
        // that returns true stops the search.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            // Null slots in the list are skipped, as are hidden fragments and fragments that do
            // not implement the interface.
            if (child != null && child.isVisible() && child instanceof HandleBackInterface
                    && ((HandleBackInterface) child).onBackPressed()) {
                return true;
            }
        }
        // The manager pops its own back stack only if no child consumed the press, and false means
        // nothing here handled it.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
