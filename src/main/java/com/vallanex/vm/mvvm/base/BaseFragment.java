/*
 * Base for data-bound fragments. onAttach keeps the host as context, onCreateView inflates
 * getRootViewId() into mBinding and returns its root, and onViewCreated then calls initData(), so
 * subclasses can use mBinding and context there. Fragments whose class carries @UserEvent are
 * registered with the default EventBus in onCreate and unregistered in onDestroy. The helper
 * methods pass through to the host activity; the action bar ones need it to be an
 * AppCompatActivity.
 */
package com.vallanex.vm.mvvm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.vallanex.vm.mvvm.base.anno.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates getRootViewId() into mBinding and calls initData() once the view exists. context is the
 * host activity. Classes marked @UserEvent get EventBus events while they are created.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    protected T mBinding;
    protected Context context;

    public abstract int getRootViewId();

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate on the same instance from registering
        // twice, which EventBus would reject with an exception.
        if (getClass().isAnnotationPresent(UserEvent.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getRootViewId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    public Intent getIntent() {
        // getActivity() is null before onAttach and after detach, so these helpers work only while
        // the fragment is attached.
        return getActivity().getIntent();
    }

    public ActionBar getSupportActionBar() {
        // Casts the host, so a host that is not an AppCompatActivity throws ClassCastException.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    public void finish() {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this) && getClass().isAnnotationPresent(UserEvent.class)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
