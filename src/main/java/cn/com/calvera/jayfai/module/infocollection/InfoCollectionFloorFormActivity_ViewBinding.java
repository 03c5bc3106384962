/*
 * Connects the views and click handlers of InfoCollectionFloorFormActivity's form, and undoes that
 * on unbind. The constructor looks up each required view under a root view and writes it into the
 * activity's fields. It then attaches debouncing click listeners to the submit button and two row
 * layouts, and all three forward to the activity's onClick. Those three clickable views are kept
 * in fields so unbind can detach their listeners. unbind works once: it clears the target, then
 * nulls every bound field and listener.
 */
package cn.com.calvera.jayfai.module.infocollection;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.android.kindframe.widget.KindSwitchButton;
import cn.com.calvera.jayfai.R;

/**楼宇资料采集
 * @see InfoCollectionFloorFormActivity
 */
public final class InfoCollectionFloorFormActivity_ViewBinding
    implements Unbinder
{
    /**
     * Activity being bound. It becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private InfoCollectionFloorFormActivity target;
    
    /**
     * These three fields exist only so unbind can take the click listeners off these views.
     */
    private View            btnConfirmSubmitView;
    private View            llayoutRzkssjView;
    private View            llayoutRzjssjView;
    
    @UiThread
    public InfoCollectionFloorFormActivity_ViewBinding(InfoCollectionFloorFormActivity target)
    {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout. The content must already be set on the window, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public InfoCollectionFloorFormActivity_ViewBinding(
        final InfoCollectionFloorFormActivity target,
            View view)
    {
        this.target = target;
        
        // Each lookup is required: a missing id or a view of the wrong class throws. The quoted
        // text names the field in that error message.
        target.mEdtQymc = Utils.findRequiredViewAsType(view, R.id.edt_qymc, "field 'mEdtQymc'", EditText.class);
        target.mEdtLxr = Utils.findRequiredViewAsType(view, R.id.edt_lxr, "field 'mEdtLxr'", EditText.class);
        target.mEdtLxfs = Utils.findRequiredViewAsType(view, R.id.edt_lxfs, "field 'mEdtLxfs'", EditText.class);
        target.mEdtRzlc = Utils.findRequiredViewAsType(view, R.id.edt_rzlc, "field 'mEdtRzlc'", EditText.class);
        target.mEdtRzfj = Utils.findRequiredViewAsType(view, R.id.edt_rzfj, "field 'mEdtRzfj'", EditText.class);
        target.mTvRzkssj = Utils.findRequiredViewAsType(view, R.id.tv_rzkssj, "field 'mTvRzkssj'", TextView.class);
        target.mTvRzjssj = Utils.findRequiredViewAsType(view, R.id.tv_rzjssj, "field 'mTvRzjssj'", TextView.class);
        target.mEdtJzmj = Utils.findRequiredViewAsType(view, R.id.edt_jzmj, "field 'mEdtJzmj'", EditText.class);
        target.mEdtRemark = Utils.findRequiredViewAsType(view, R.id.edt_remark, "field 'mEdtRemark'", EditText.class);
        target.mSwVacant = Utils.findRequiredViewAsType(view, R.id.sw_vacant, "field 'mSwVacant'", KindSwitchButton.class);
        target.mLlayoutVacant = Utils.findRequiredViewAsType(view, R.id.llayout_vacant, "field 'mLlayoutVacant'", LinearLayout.class);
        // The submit button is looked up once as a plain View for the listener and then cast to
        // Button for the field, so both refer to the same view.
        View btnConfirmSubmitView = Utils.findRequiredView(view, R.id.btn_confirm_submit, "method 'onClick'");
        target.mBtnConfirmSubmit = Utils.castView(btnConfirmSubmitView, R.id.btn_confirm_submit, "field 'mBtnConfirmSubmit'", Button.class);
        this.btnConfirmSubmitView = btnConfirmSubmitView;
        // The debouncing listener drops a tap that arrives before the previous click has been
        // released, so a quick double tap does not call onClick twice.
        btnConfirmSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        
        // These two row layouts are bound only for clicks and are not stored on the activity.
        // onClick has to tell them apart by the clicked view's id.
        View rzkssjView = Utils.findRequiredView(view, R.id.llayout_rzkssj, "method 'onClick'");
        this.llayoutRzkssjView = rzkssjView;
        rzkssjView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        
        View rzjssjView = Utils.findRequiredView(view, R.id.llayout_rzjssj, "method 'onClick'");
        this.llayoutRzjssjView = rzjssjView;
        rzjssjView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
    
    @Override
    public void unbind()
    {
        InfoCollectionFloorFormActivity target = this.target;
        // Reading and then clearing target before touching any view makes a repeated unbind throw,
        // instead of writing into an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mEdtQymc = null;
        target.mEdtLxr = null;
        target.mEdtLxfs = null;
        target.mEdtRzlc = null;
        target.mEdtRzfj = null;
        target.mTvRzkssj = null;
        target.mTvRzjssj = null;
        target.mEdtJzmj = null;
        target.mEdtRemark = null;
        target.mSwVacant = null;
        target.mLlayoutVacant = null;
        target.mBtnConfirmSubmit = null;
        
        // The listeners are removed so these views stop calling back into the activity after
        // unbinding.
        this.btnConfirmSubmitView.setOnClickListener(null);
        this.btnConfirmSubmitView = null;
        
        this.llayoutRzkssjView.setOnClickListener(null);
        this.llayoutRzkssjView = null;
        
        this.llayoutRzjssjView.setOnClickListener(null);
        this.llayoutRzjssjView = null;
    }
}
