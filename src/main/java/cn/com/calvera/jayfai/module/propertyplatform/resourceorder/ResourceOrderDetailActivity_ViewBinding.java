/*
 * Butter Knife view binding for ResourceOrderDetailActivity, layered on the common detail binding.
 * The constructor first lets the parent bind its views. It then looks up the enclosure list, the
 * enclosure layout, the order-complete layout and the confirm button, and sends confirm clicks to
 * target.onClick. unbind undoes this in reverse, clearing this class's fields before the parent's,
 * and may be called only once.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.common.CommonDetailActivity_ViewBinding;

public final class ResourceOrderDetailActivity_ViewBinding extends CommonDetailActivity_ViewBinding {
    private ResourceOrderDetailActivity target;

    private View btnConfirm;

    @UiThread
    public ResourceOrderDetailActivity_ViewBinding(ResourceOrderDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResourceOrderDetailActivity_ViewBinding(final ResourceOrderDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRclvEnclosure = Utils.findRequiredViewAsType(source, R.id.rclv_enclosure, "field 'mRclvEnclosure'", RecyclerView.class);
        target.mEnclosureLlayout = Utils.findRequiredViewAsType(source, R.id.enclosure_llayout, "field 'mEnclosureLlayout'", LinearLayout.class);
        target.mLlayoutOrderComplete = Utils.findRequiredViewAsType(source, R.id.llayout_order_complete, "field 'mLlayoutOrderComplete'", LinearLayout.class);
        // Kept in a field only so unbind can detach its listener; the activity never receives this
        // view.
        btnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResourceOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRclvEnclosure = null;
        target.mEnclosureLlayout = null;
        target.mLlayoutOrderComplete = null;

        btnConfirm.setOnClickListener(null);
        btnConfirm = null;

        super.unbind();
    }
}
