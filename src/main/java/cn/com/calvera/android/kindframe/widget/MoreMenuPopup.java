/*
 * Shows a bottom menu for a web page: a line naming the page's provider, a horizontal row of four
 * fixed menu items and a close text. One popup is kept in a static field. getInstance builds it on
 * the first call and returns it unchanged after that, and onDismiss clears the field, so the next
 * getInstance builds a fresh popup with the new context and provider name. Item clicks reach the
 * caller through setOnItemClickListener, which wraps a MenuItemClickListener in the adapter's own
 * listener. Show and dismiss slide the content up and down by its own height.
 */
package cn.com.calvera.android.kindframe.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.common.browser.adapter.WebMoreMenuAdapter;
import cn.com.calvera.android.kindframe.common.browser.menu.WebMenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 【功能】更多菜单弹框
 */

public class MoreMenuPopup extends BasePopupWindow {
    /**
     * Cleared by onDismiss and clearInstance. While it is set, getInstance ignores its arguments.
     */
    private static MoreMenuPopup instance;
    TextView providerText;
    RecyclerView menuRecyclerView;
    TextView closeText;
    private Context context;
    private WebMoreMenuAdapter menuAdapter;
    private String providerName;

    /**
     * Uses double-checked creation. While an instance exists, a different context or provider name
     * still returns the old popup, which keeps the old provider text.
     */
    public static MoreMenuPopup getInstance(Context context, String providerName) {
        if (instance == null) {
            synchronized (MoreMenuPopup.class) {
                if (instance == null) {
                    instance = new MoreMenuPopup(context, providerName);
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so a popup built here directly is not stored in instance.
     */
    public MoreMenuPopup(Context context, String providerName) {
        super(context);
        this.context = context;
        this.providerName = providerName;
        initViews();
    }

    private void initViews() {
        setBackPressEnable(false);
        setPopupFadeEnable(true);
        providerText = (TextView) findViewById(R.id.tv_webview_provider);
        // The provider name is read only here. A later getInstance with another name does not
        // change this text.
        providerText.setText("网页由 " + providerName + " 提供");
        menuRecyclerView = (RecyclerView) findViewById(R.id.rclv_more_menu);
        closeText = (TextView) findViewById(R.id.tv_close);
        // Needs menuRecyclerView to be found first, because initMenuList sets its layout manager
        // and adapter.
        initMenuList();

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Lays the list out horizontally and creates menuAdapter, which setOnItemClickListener relies
     * on. This runs from the constructor, so the adapter exists before any caller can set a
     * listener.
     */
    private void initMenuList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuRecyclerView.setLayoutManager(layoutManager);

        menuAdapter = new WebMoreMenuAdapter(createMenuItems());
        menuRecyclerView.setAdapter(menuAdapter);

        menuAdapter.bindToRecyclerView(menuRecyclerView);


    }

    /**
     * 创建菜单数据
     */
    private List<WebMenuItem> createMenuItems() {
        // List order fixes the position passed to the click listener: 0 is MENU_REFRESH, 1
        // MENU_COPY_LINK, 2 MENU_REFRESH_BROWSER and 3 MENU_CLEAR_CACHE.
        List<WebMenuItem> menuItems = new ArrayList<>();

        menuItems.add(new WebMenuItem(WebMenuItem.MENU_REFRESH, "\u5237\u65b0", "bg_web_refresh_selector"));
        menuItems.add(new WebMenuItem(WebMenuItem.MENU_COPY_LINK, "\u590d\u5236\u94fe\u63a5", "bg_web_copy_link_selector"));
        menuItems.add(new WebMenuItem(WebMenuItem.MENU_REFRESH_BROWSER, "\u6d4f\u89c8\u5668\u6253\u5f00", "bg_web_browser_selector"));
        menuItems.add(new WebMenuItem(WebMenuItem.MENU_CLEAR_CACHE, "\u6e05\u9664\u7f13\u5b58\u5e76\u5237\u65b0", "bg_web_browser_selector"));

        return menuItems;
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.kind_frame_layout_popup_web_more_menu);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationSet set = new AnimationSet(false);
        // Slides down by the popup's own height over 200 ms, decelerating. onCreateShowAnimation()
        // slides up from that offset back into place.
        Animation slideOutDown = createTranslateAnimation(0f, 0f, 0f, 1);
        set.addAnimation(slideOutDown);
        return set;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // Starts one full height below its place (fromY 1) and ends in place (toY 0).
        Animation slideInUp = createTranslateAnimation(0f, 0f, 1, 0f);
        set.addAnimation(slideInUp);
        return set;
    }

    @Override
    public void onDismiss() {
        // Every dismissal drops the shared instance, so the next getInstance call builds a new
        // popup.
        clearInstance();
        super.onDismiss();
    }

    /**
     * All four values are fractions of the popup's own size, because each uses RELATIVE_TO_SELF. A
     * Y of 1 is one full height, so for a popup 300 px tall, fromY 1 starts 300 px below its
     * place.
     */
    private Animation createTranslateAnimation(float fromXValue, float toXValue, float fromYValue, float toYValue) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValue, Animation.RELATIVE_TO_SELF, toXValue, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * A null listener leaves any earlier listener in place. Returns this for chaining.
     */
    public MoreMenuPopup setOnItemClickListener(final MenuItemClickListener listener) {
        if (listener != null){
            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes this popup.
                    listener.onMenuItemClick(MoreMenuPopup.this, adapter, view, position);
                }
            });
        }
        return this;
    }

    /**
     * 列表点击实现注册
     */
    public interface MenuItemClickListener {
        /**
         * position is the item's index in the list built by createMenuItems.
         */
        void onMenuItemClick(MoreMenuPopup popup, BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Only clears the static field; it does not dismiss this popup.
     */
    public void clearInstance(){
        instance = null;
    }
}
