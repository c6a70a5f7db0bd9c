package com.vallanex.vm.a5;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** View helpers of the issue-5 tests. */
final class A5 {
    private A5() {
    }

    /** The non-empty texts shown under v, in view order. */
    static List<String> texts(View v) {
        List<String> into = new ArrayList<>();
        for (TextView t : textViews(v, new ArrayList<>())) {
            if (t.length() > 0 && t.isShown()) into.add(t.getText().toString());
        }
        return into;
    }

    static List<TextView> textViews(View v, List<TextView> into) {
        if (v instanceof TextView) into.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position of a list, laying the list out first as the screen would. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The text of the last toast, made with Toast.makeText or with blankj's ToastUtils (its own view). */
    static String toast() {
        Toast last = ShadowToast.getLatestToast();
        if (last == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return textViews(last.getView(), new ArrayList<>()).get(0).getText().toString();
    }

    /** The fragment of a pager's page, after turning to it. */
    static Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** Signs a user in, as LoginActivity stores the user. */
    static void login(String id) {
        SPUtils.getInstance().put("isLogin", "{\"id\":\"" + id + "\",\"name\":\"u" + id + "\"}");
    }

    /** The next activity the app started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
