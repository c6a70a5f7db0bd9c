/*
 * Extends the base view model with repositories that are released when it is cleared. On onCleared
 * the subclass fills the list, and then each repository is disposed in list order.
 */
package com.vallanex.vm.mvvm.base.model;

import com.vallanex.vm.mvvm.base.repository.BaseRepository;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRepositoryViewModel extends BaseViewModel {
    private List<BaseRepository> mRepositoryList = new ArrayList<>();
    public abstract void addRepository(List<BaseRepository> list);

    @Override
    protected void onCleared() {
        super.onCleared();
        addRepository(mRepositoryList);
        for (BaseRepository baseRepository : mRepositoryList) {
            baseRepository.onDispose();
        }
    }
}
