/*
 * Looks up the RecyclerView with id rclv_opinion under a root view, stores it in the activity's
 * mRclvOpinion, and clears that field again on unbind.
 */
package cn.com.calvera.jayfai.module.opinion;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class OpinionListActivity_ViewBinding implements Unbinder {
    private OpinionListActivity target;

    @UiThread
    public OpinionListActivity_ViewBinding(OpinionListActivity target) {
        // Searches from the window's decor view, so the activity's content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpinionListActivity_ViewBinding(OpinionListActivity target, View source) {
        this.target = target;

        target.mRclvOpinion = Utils.findRequiredViewAsType(source, R.id.rclv_opinion, "field 'mRclvOpinion'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OpinionListActivity target = this.target;
        // A second unbind fails here, because the first call has already dropped the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRclvOpinion = null;
    }
}
