package com.vallanex.vm.mvvm.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.base.anno.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the layout of getRootViewId() and keeps its binding in mBinding (null for a layout that is
 * not a binding layout), then calls initEvent(). Classes marked @UserEvent get EventBus events.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    protected T mBinding;
    protected Context context;
    protected Bundle savedInstanceState;

    public abstract int getRootViewId();

    public abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        context = this;
        mBinding = DataBindingUtil.setContentView(this, getRootViewId());
        if (getClass().isAnnotationPresent(UserEvent.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initEvent();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        showTitle(this, title);
    }

    /** Shows the title in the layout's title_name_tv too, when the layout has one. */
    public static void showTitle(Activity activity, CharSequence title) {
        TextView titleView = activity.findViewById(R.id.title_name_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public int getResColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this) && getClass().isAnnotationPresent(UserEvent.class)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
