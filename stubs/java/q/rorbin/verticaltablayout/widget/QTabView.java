// Stand-in for VerticalTabLayout 1.2.x: the tab used by VerticalTabLayout, an icon and title
// whose colours follow the checked state, plus an optional badge.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QTabView extends TabView {

    private final TextView titleView;
    private final TextView badgeView;
    private TabTitle title = new TabTitle.Builder().build();
    private TabIcon icon;
    private TabBadge badge;
    private boolean checked;

    public QTabView(Context context) {
        super(context);
        setClickable(true);
        int pad = dp(12);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        badgeView = new TextView(context);
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setPadding(dp(4), 0, dp(4), 0);
        badgeView.setVisibility(GONE);
        addView(badgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        refresh();
    }

    @Override
    public QTabView setBadge(TabBadge badge) {
        this.badge = badge;
        refresh();
        return this;
    }

    @Override
    public QTabView setIcon(TabIcon icon) {
        this.icon = icon;
        refresh();
        return this;
    }

    @Override
    public QTabView setTitle(TabTitle title) {
        if (title != null) this.title = title;
        refresh();
        return this;
    }

    @Override
    public QTabView setBackground(int resId) {
        // 0 means no background.
        if (resId == 0) setBackground((android.graphics.drawable.Drawable) null);
        else setBackgroundResource(resId);
        return this;
    }

    @Override
    public TabBadge getBadge() {
        return badge;
    }

    @Override
    public TabIcon getIcon() {
        return icon;
    }

    @Override
    public TabTitle getTitle() {
        return title;
    }

    @Override
    public View getTabView() {
        return this;
    }

    // The title's TextView (for reading the shown text).
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    private void refresh() {
        titleView.setText(title.getContent());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.getTitleTextSize());
        titleView.setTextColor(checked ? title.getColorSelected() : title.getColorNormal());
        int iconRes = icon == null ? 0 : (checked ? icon.getSelectedIcon() : icon.getNormalIcon());
        // In this stub the icon always sits above the title at its own size, whereas the library's
        // QTabView places it by the TabIcon's gravity, margin and size.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        if (badge != null && badge.getBadgeNumber() != 0) {
            badgeView.setText(badge.getBadgeNumber() > 99 ? "99+" : String.valueOf(badge.getBadgeNumber()));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(badge.getBackgroundColor());
            bg.setCornerRadius(dp(8));
            badgeView.setBackground(bg);
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
