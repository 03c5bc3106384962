/*
 * Developer screen for replacing the request base address at runtime. BaseActivity calls initData
 * during onCreate, after the views are bound. initData shows the address saved under the
 * "developmodel_baseurl" preference, falling back to KindConfig.getBaseUrl() when
 * BrowserMenus.isEmpty reports the saved value empty, and pre-fills the input with it. Submitting
 * a non-empty value saves it under that same key, finishes every activity tracked by the
 * application cache, and routes to "/act/splash" with key_out set to 2.
 */
package cn.com.calvera.android.kindframe.common.developer;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.core.base.BaseActivity;
import cn.com.calvera.android.kindframe.core.base.BaseApplication;
import cn.com.calvera.android.kindframe.file.BrowserMenus;
import cn.com.calvera.android.kindframe.file.PreferenceUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;

public class SwitchBaseUrlActivity extends BaseActivity {


    @BindView(R.id.edtBaseUrl)
    TextInputEditText mEdtBaseUrl;
    @BindView(R.id.tvCurrentBaseUrl)
    TextView mTvCurrentBaseUrl;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.kind_frame_activity_switch_baseurl;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setupToolBar().setTitle("切换请求地址");
        String baseUrl = PreferenceUtil.get(context, "developmodel_baseurl", "");
        if(BrowserMenus.isEmpty(baseUrl)){
            baseUrl = KindConfig.getBaseUrl();
        }
        // The label and the input show the same resolved value, so an untouched submit saves the
        // current address again.
        mTvCurrentBaseUrl.setText("当前请求地址："+baseUrl);
        mEdtBaseUrl.setText(baseUrl);
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.btnSubmit})
    void onClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            // getText may return null, and in that case the whole submit is skipped without any
            // toast.
            Editable et = mEdtBaseUrl.getText();
            if(et != null){
                String baseUrl = et.toString();
                // A blank entry only shows a toast and returns, so nothing is saved and no screen
                // is closed.
                if(BrowserMenus.isEmpty(baseUrl)){
                    ToastUtils.showShort("请输入要切换的请求地址！");
                    return;
                }
                showLoadingDialog();
                PreferenceUtil.put(context, "developmodel_baseurl", baseUrl);
                ToastUtils.showShort("请求地址切换成功，请重新登录");
                // Tracked screens are finished before the splash route opens, which the toast
                // presents to the user as needing to log in again.
                BaseApplication.getInstance().getAppCache().finishAllActivities();
                ARouter.getInstance().build("/act/splash").withInt("key_out", 2).navigation();
                hideLoading();
            }
        }
    }
}
