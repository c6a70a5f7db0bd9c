package com.vallanex.vm.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments; reload puts a new set of fragments in place of the old ones. */
public class MyFragmentPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    /** Added to the positions as item ids, so that reloaded pages get new fragment tags. */
    private long idBase;

    public MyFragmentPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragments);
    }

    public MyFragmentPageAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments.addAll(fragments);
    }

    public void reload(List<Fragment> list) {
        idBase += fragments.size();
        fragments.clear();
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return idBase + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int i = fragments.indexOf(object);
        return i < 0 ? POSITION_NONE : i;
    }
}
