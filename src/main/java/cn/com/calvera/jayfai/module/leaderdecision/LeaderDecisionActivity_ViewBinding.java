/*
 * Binds the PieChart with id chart into LeaderDecisionActivity's mChart field, and clears it on
 * unbind. The lookup is required, so construction throws if the layout lacks that id or the view
 * is not a PieChart. unbind can be called only once.
 */
package cn.com.calvera.jayfai.module.leaderdecision;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

import com.github.mikephil.charting.charts.PieChart;

public final class LeaderDecisionActivity_ViewBinding
    implements Unbinder
{
    private LeaderDecisionActivity target;
    
    @UiThread
    public LeaderDecisionActivity_ViewBinding(LeaderDecisionActivity target)
    {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public LeaderDecisionActivity_ViewBinding(
        LeaderDecisionActivity target,
            View view)
    {
        this.target = target;
        
        target.mChart = Utils.findRequiredViewAsType(view, R.id.chart, "field 'mChart'", PieChart.class);
    }
    
    @Override
    public void unbind()
    {
        LeaderDecisionActivity target = this.target;
        // target is cleared before the field is nulled, so a repeated unbind fails here instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mChart = null;
    }
}
