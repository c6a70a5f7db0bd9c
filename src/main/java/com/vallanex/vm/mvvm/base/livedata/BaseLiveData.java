/*
 * MutableLiveData whose doObserver forwards to observe, so observers follow the owner's lifecycle.
 */
package com.vallanex.vm.mvvm.base.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class BaseLiveData<T> extends MutableLiveData<T> {

    public void doObserver(LifecycleOwner owner, Observer<T> observer) {
        observe(owner, observer);
    }
}
