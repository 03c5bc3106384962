/*
 * Serves a vertical tab strip and a fragment pager from the same position indexes. The pager side
 * returns fragments from the list and titles from the title array. The tab side builds each tab
 * title with two colors from app resources, and gives no background, badge or icon. The page count
 * comes only from the fragment list, so the titles array needs at least that many entries or a
 * title lookup throws ArrayIndexOutOfBoundsException.
 */
package cn.com.calvera.jayfai.module.benefitenterprise.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.calvera.jayfai.R;

import java.util.ArrayList;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView.TabBadge;
import q.rorbin.verticaltablayout.widget.ITabView.TabIcon;
import q.rorbin.verticaltablayout.widget.ITabView.TabTitle;

public class VerticalPagerAdapter extends FragmentPagerAdapter implements TabAdapter {
    private Context mContext;
    private String[] mTitles;
    private Integer[] mIconsUnSelected;
    private Integer[] mIconsSelected;
    private ArrayList<Fragment> mFragments;

    public VerticalPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> data, String[] titles,
                                Integer[] iconsSelected, Integer[] iconsUnselected) {
        super(fm);
        mContext = context;
        mFragments = data;
        mTitles = titles;
        mIconsSelected = iconsSelected;
        mIconsUnSelected = iconsUnselected;
    }

    @Override
    public int getCount() {
        // Titles and icon arrays never change the count; only the fragment list does.
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public TabTitle getTitle(int position) {
        // The black resource is passed first and the gray one second, in the order the builder's
        // setTextColor takes its two colors.
        return new TabTitle.Builder()
                .setContent(mTitles[position])
                .setTextColor(mContext.getResources().getColor(R.color.kind_frame_color_black), mContext.getResources().getColor(R.color.kind_frame_color_gray)).build();
    }

    @Override
    public int getBackground(int position) {
        // Returns 0 for every position, so no tab is given a background resource id.
        return 0;
    }

    @Override
    public TabBadge getBadge(int position) {
       // Null for every position: no tab shows a badge or an icon.
       return null;
    }

    @Override
    public TabIcon getIcon(int position) {
        return null;
    }
}
