package com.vallanex.vm.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/** View helpers of the home tests. */
final class Pager {
    private Pager() {
    }

    /** The fragment of a pager's page, after turning to it. */
    static Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }
}
