package cn.com.calvera.jayfai.module.infocollection;

import androidx.fragment.app.Fragment;

import cn.com.calvera.jayfai.module.common.CommonListActivity;
import cn.com.calvera.jayfai.module.common.CommonListPageFragment;
import cn.com.calvera.jayfai.module.investment.InvestmentAreaFragment;

import java.util.ArrayList;

/**
 * The areas list the Home menus 资源采集 (busikey info_collection) and 楼宇招租 (investment) open:
 * one list tab with the area fragment of the menu. Their screens are joined to Home elsewhere.
 */
public class AreaListScreen extends CommonListActivity {

    @Override
    protected String getGetMainTitle() {
        return "investment".equals(mBusikey) ? "楼宇招租" : "资源采集";
    }

    @Override
    protected ArrayList<Fragment> getGetTabFragment() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(CommonListPageFragment.newInstance("investment".equals(mBusikey) ? InvestmentAreaFragment.class : AreaListFragment.class, mBusikey, 0));
        return list;
    }

    @Override
    protected String[] getGetTabTitle() {
        return new String[]{"片区列表"};
    }
}
