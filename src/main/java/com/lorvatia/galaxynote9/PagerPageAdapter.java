/*
 * Pager adapter over a fixed list of prebuilt page views with matching titles, where each page's
 * key object is the view itself.
 */
package com.lorvatia.galaxynote9;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class PagerPageAdapter extends PagerAdapter {
    private List<View> pageViews;
    private List<String> pageTitles;

    public PagerPageAdapter() {


    }

    public PagerPageAdapter(List<View> pageViews, List<String> pageTitles) {

        this.pageViews = pageViews;
        this.pageTitles = pageTitles;
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity comparison works because instantiateItem returns the same View that it adds.
        return view == object;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the page from the container but keeps it in pageViews, so it can be added again
        // when the pager returns to that position.
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // pageTitles needs at least getCount entries.
        return pageTitles.get(position);
    }
}
