/*
 * Butter Knife view binding for ResourceOrderFormActivity. The constructor fills seven view fields
 * on the activity: the text views, the two edit texts and the enclosure list. It also wires four
 * clickable views, the three option layouts and the submit button, to the single target.onClick.
 * unbind nulls the fields and detaches and drops every listener, and a second call throws. Every
 * lookup is required, so a layout that lacks any of these ids or holds a different view type fails
 * here rather than later in the activity.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class ResourceOrderFormActivity_ViewBinding implements Unbinder {
    private ResourceOrderFormActivity target;

    /**
     * Held only so unbind can remove their listeners; the activity gets none of these four views.
     * One onClick serves all of them, so it has to branch on the view passed in.
     */
    private View llayoutYyrq;
    private View llayoutYylx;
    private View llayoutYyqy;
    private View btnConfirmSubmit;

    @UiThread
    public ResourceOrderFormActivity_ViewBinding(ResourceOrderFormActivity target) {
        // Binds against the decor view, which works only once the activity has set its content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResourceOrderFormActivity_ViewBinding(final ResourceOrderFormActivity target, View source) {
        this.target = target;

        target.mTvQymc = Utils.findRequiredViewAsType(source, R.id.tv_qymc, "field 'mTvQymc'", TextView.class);
        target.mTvYyrq = Utils.findRequiredViewAsType(source, R.id.tv_yyrq, "field 'mTvYyrq'", TextView.class);
        target.mTvYylx = Utils.findRequiredViewAsType(source, R.id.tv_yylx, "field 'mTvYylx'", TextView.class);
        target.mTvYyqy = Utils.findRequiredViewAsType(source, R.id.tv_yyqy, "field 'mTvYyqy'", TextView.class);
        target.mEdtLxfs = Utils.findRequiredViewAsType(source, R.id.edt_lxfs, "field 'mEdtLxfs'", EditText.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
        target.mRclvLeaveEnclosure = Utils.findRequiredViewAsType(source, R.id.rclv_leave_enclosure, "field 'mRclvLeaveEnclosure'", RecyclerView.class);
        llayoutYyrq = Utils.findRequiredView(source, R.id.llayout_yyrq, "method 'onClick'");
        // The debouncing listener drops a click that arrives before the main thread has reset its
        // shared flag, so a double tap runs onClick once.
        llayoutYyrq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llayoutYylx = Utils.findRequiredView(source, R.id.llayout_yylx, "method 'onClick'");
        llayoutYylx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llayoutYyqy = Utils.findRequiredView(source, R.id.llayout_yyqy, "method 'onClick'");
        llayoutYyqy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btnConfirmSubmit = Utils.findRequiredView(source, R.id.btn_confirm_submit, "method 'onClick'");
        btnConfirmSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResourceOrderFormActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.mTvQymc = null;
        target.mTvYyrq = null;
        target.mTvYylx = null;
        target.mTvYyqy = null;
        target.mEdtLxfs = null;
        target.mEdtContent = null;
        target.mRclvLeaveEnclosure = null;

        llayoutYyrq.setOnClickListener(null);
        llayoutYyrq = null;
        llayoutYylx.setOnClickListener(null);
        llayoutYylx = null;
        llayoutYyqy.setOnClickListener(null);
        llayoutYyqy = null;
        btnConfirmSubmit.setOnClickListener(null);
        btnConfirmSubmit = null;
    }
}
