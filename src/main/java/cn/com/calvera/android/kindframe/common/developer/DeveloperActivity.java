/*
 * Shows the developer options screen as a vertical list of text entries, where tapping an entry
 * starts the matching error log, base URL switching or HTTP inspector screen. initData builds the
 * list once. The third entry is added only when KindConfig.isDebug() is true. Clicks are routed by
 * list position, so the order in which entries are added must match the position checks in the
 * click listener.
 */
package cn.com.calvera.android.kindframe.common.developer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.common.developer.adapter.DevMenudapter;
import cn.com.calvera.android.kindframe.common.developer.bean.DevMenuItem;
import cn.com.calvera.android.kindframe.core.base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开发者选项
 */

public class DeveloperActivity extends BaseActivity {

    @BindView(R.id.rclv_dev_menu)
    RecyclerView mRclvDevMenu;

    private DevMenudapter mMenuAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.kind_frame_activity_developer;
    }

    @Override
    protected void initData() {
        setupToolBar().setTitle("开发者选项");
        setupMenu();
    }

    @Override
    protected void requestData() {

    }

    private void setupMenu() {

        mRclvDevMenu.setLayoutManager(new LinearLayoutManager(context));

        List<DevMenuItem> menuItems = new ArrayList<>();
        // 添加item
        menuItems.add(new DevMenuItem("查看错误日志"));
        menuItems.add(new DevMenuItem("切换请求地址"));

        // Position 2 exists only on this path, so outside debug mode the list has two rows and the
        // position 2 branch below is never reached.
        if (KindConfig.isDebug()){
            menuItems.add(new DevMenuItem("HTTP检查器"));

            new HashMap<String, Object>(){{
                put("11", "11");
            }};
        }

        mMenuAdapter = new DevMenudapter(menuItems);
        mRclvDevMenu.setAdapter(mMenuAdapter);

        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions map to screens by index: 0 is the error log, 1 the base URL switch and
                // 2 the HTTP inspector. Inserting an entry above shifts every later mapping.
                if (position == 0) {
                    ActivityUtils.startActivity(ErrorLogActivity.class);
                } else if (position == 1) {
                    ActivityUtils.startActivity(SwitchBaseUrlActivity.class);
                }else if (position == 2) {
                    ActivityUtils.startActivity(HttpCheckActivity.class);
                }
            }
        });
    }
}
