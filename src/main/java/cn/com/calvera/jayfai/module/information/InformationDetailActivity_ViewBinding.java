/*
 * Binds the title text view and the layout that holds the web view to InformationDetailActivity's
 * fields, and clears both on unbind. Both lookups are required, so a layout missing either id
 * makes construction throw. unbind may run only once.
 */
package cn.com.calvera.jayfai.module.information;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class InformationDetailActivity_ViewBinding
    implements Unbinder
{
    private InformationDetailActivity target;
    
    @UiThread
    public InformationDetailActivity_ViewBinding(InformationDetailActivity target)
    {
        // The root is the window's decor view, so the activity's content view must already be set
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public InformationDetailActivity_ViewBinding(
        InformationDetailActivity target,
            View view)
    {
        this.target = target;
        
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlayoutWebviewContainer = Utils.findRequiredViewAsType(view, R.id.llayout_webview_container, "field 'mLlayoutWebviewContainer'", LinearLayout.class);
    }
    
    @Override
    public void unbind()
    {
        InformationDetailActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTvTitle = null;
        target.mLlayoutWebviewContainer = null;
    }
}
