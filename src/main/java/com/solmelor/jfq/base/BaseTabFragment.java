package com.solmelor.jfq.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmelor.jfq.R;
import com.solmelor.jfq.adapter.TabPagerAdapter;
import com.solmelor.jfq.widget.PagerSlidingTabStrip;

/**
 * A page of tabs: a tab strip over a ViewPager, whose pages the subclass adds in setupTabs. The
 * pages live in this fragment's child manager, so each page reaches it as getParentFragment().
 */
public abstract class BaseTabFragment extends BaseFragment {

    protected PagerSlidingTabStrip tabStrip;
    protected ViewPager viewPager;
    public TabPagerAdapter tabAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_viewpage_fragment, container, false);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), tabStrip, viewPager);
        // setupTabs builds the pages from the arguments, so they are read first.
        readArguments();
        initPager();
        setupTabs(tabAdapter);
        initViews(view);
        return view;
    }

    protected void initPager() {
    }

    protected abstract void setupTabs(TabPagerAdapter adapter);

    /**
     * Reloads the pages and shows the tab of that status; the subclass does the work.
     */
    public void loadOrders(String status) {
    }
}
