/*
 * Links a ViewPager to a CommonTabLayout or a SlidingTabLayout so the selected tab follows the
 * page, and for the sliding layout also lets tab taps move the page. On every scroll callback it
 * reads the pager's mLeftEdge and mRightEdge fields by reflection, finishes them and shrinks them
 * to zero size, which hides the overscroll glow at both ends. The edge effects last read are kept
 * in two static fields shared by every bound pager.
 */
package cn.com.calvera.android.kindframe.config.activity;

import android.widget.EdgeEffect;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.lang.reflect.Field;

/**
 * 用viewpager实现tablayout时，理论上在两侧有一个突兀的阴影，解决这些问题
 *
 */
public class ViewPagerHelper {

    /**
     * Static and shared: each scroll overwrites them with the current pager's edges, and when
     * reflection throws they keep the edges read before.
     */
    private static EdgeEffect leftEdge;
    private static EdgeEffect rightEdge;

    public static void bindCommonTabLayout(final ViewPager viewPager, final CommonTabLayout tabLayout) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                try {
                    // getDeclaredField searches only the runtime class itself, so for a ViewPager
                    // subclass these lookups throw NoSuchFieldException, which the catch below
                    // logs.
                    Field leftField = viewPager.getClass().getDeclaredField("mLeftEdge");
                    Field rightField = viewPager.getClass().getDeclaredField("mRightEdge");
                    if (leftField != null && rightField != null) {
                        leftField.setAccessible(true);
                        rightField.setAccessible(true);
                        leftEdge = (EdgeEffect) leftField.get(viewPager);
                        rightEdge = (EdgeEffect) rightField.get(viewPager);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (leftEdge != null &&  rightEdge != null) {

                    // Runs on each onPageScrolled call, not once: finish ends any glow in progress
                    // and setSize(0, 0) leaves nothing to draw.
                    leftEdge.finish();

                    rightEdge.finish();

                    leftEdge.setSize(0, 0);

                    rightEdge.setSize(0, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Page-to-tab only; this method sets no tab listener, so tapping a CommonTabLayout
                // tab does not move the pager.
                tabLayout.setCurrentTab(position);
            }
        });
    }

    public static void bindSlidingTabLayout(final ViewPager viewPager, final SlidingTabLayout tabLayout) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                try {
                    Field leftField = viewPager.getClass().getDeclaredField("mLeftEdge");
                    Field rightField = viewPager.getClass().getDeclaredField("mRightEdge");
                    if (leftField != null && rightField != null) {
                        leftField.setAccessible(true);
                        rightField.setAccessible(true);
                        leftEdge = (EdgeEffect) leftField.get(viewPager);
                        rightEdge = (EdgeEffect) rightField.get(viewPager);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (leftEdge != null &&  rightEdge != null) {
                    leftEdge.finish();
                    rightEdge.finish();
                    leftEdge.setSize(0, 0);
                    rightEdge.setSize(0, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        // The reverse link: tapping a tab moves the pager, which then fires onPageSelected and
        // sets the same tab again.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

}
