package com.teldevan.vehicleinfo.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teldevan.vehicleinfo.fragments.RcDlListFragment;

/**
 * One RcDlListFragment per tab. Each gets its tab position as "POSITION", which picks the RC (0)
 * or DL group of rows.
 */
public class TabsAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public TabsAdapter(FragmentManager fm, int numOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        RcDlListFragment fragment = new RcDlListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
