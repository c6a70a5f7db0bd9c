package com.vallanex.vm.a5;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/** View helpers of the issue-5 tests. */
final class A5 {
    private A5() {
    }

    /** The fragment of a pager's page, after turning to it. */
    static Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }
}
