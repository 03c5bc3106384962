/*
 * Connects QiyeInfoActivity to its layout. The constructor resolves ten TextViews, seven
 * EditTexts, a LinearLayout and an ImageView into the activity's fields. It then gives seven
 * views, the save button and six rows, debounced listeners that all call the same onClick. unbind
 * nulls every field and detaches every listener, so it must follow the constructor and run once.
 */
package cn.com.calvera.jayfai.module.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class QiyeInfoActivity_ViewBinding implements Unbinder {
    private QiyeInfoActivity target;

    /**
     * These seven references exist only so unbind can detach each listener; every listener
     * captures target, so a listener left attached keeps the activity reachable from that view.
     */
    private View viewBtnSave;
    private View viewLlayoutKyclsj;
    private View viewLlayoutHylx;
    private View viewLlayoutQylx;
    private View viewLlayoutJglx;
    private View viewLlayoutDjzclx;
    private View viewLlayoutYyzt;

    @UiThread
    public QiyeInfoActivity_ViewBinding(QiyeInfoActivity target) {
        // Resolves views from the activity window's decor view, so setContentView must have run
        // before this, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QiyeInfoActivity_ViewBinding(final QiyeInfoActivity target, View source) {
        this.target = target;

        View view;
        // Fields are filled in order; a missing id or a view of another class stops the
        // constructor at that line with an error naming the field.
        target.mTvKyclsj = Utils.findRequiredViewAsType(source, R.id.tv_kyclsj, "field 'mTvKyclsj'", TextView.class);
        target.mTvQymc = Utils.findRequiredViewAsType(source, R.id.tv_qymc, "field 'mTvQymc'", TextView.class);
        target.mTvTyshxydm = Utils.findRequiredViewAsType(source, R.id.tv_tyshxydm, "field 'mTvTyshxydm'", TextView.class);
        target.mTvQygm = Utils.findRequiredViewAsType(source, R.id.tv_qygm, "field 'mTvQygm'", TextView.class);
        target.mTvHylx = Utils.findRequiredViewAsType(source, R.id.tv_hylx, "field 'mTvHylx'", TextView.class);
        target.mTvQylx = Utils.findRequiredViewAsType(source, R.id.tv_qylx, "field 'mTvQylx'", TextView.class);
        target.mTvJglx = Utils.findRequiredViewAsType(source, R.id.tv_jglx, "field 'mTvJglx'", TextView.class);
        target.mTvDjzclx = Utils.findRequiredViewAsType(source, R.id.tv_djzclx, "field 'mTvDjzclx'", TextView.class);
        target.mTvYyzt = Utils.findRequiredViewAsType(source, R.id.tv_yyzt, "field 'mTvYyzt'", TextView.class);
        target.mTvSsszd = Utils.findRequiredViewAsType(source, R.id.tv_ssszd, "field 'mTvSsszd'", TextView.class);
        target.mEdtZzjgdm = Utils.findRequiredViewAsType(source, R.id.edt_zzjgdm, "field 'mEdtZzjgdm'", EditText.class);
        target.mEdtZyyw = Utils.findRequiredViewAsType(source, R.id.edt_zyyw, "field 'mEdtZyyw'", EditText.class);
        target.mEdtCyryqmrs = Utils.findRequiredViewAsType(source, R.id.edt_cyryqmrs, "field 'mEdtCyryqmrs'", EditText.class);
        target.mEdtQyxxbgdd = Utils.findRequiredViewAsType(source, R.id.edt_qyxxbgdd, "field 'mEdtQyxxbgdd'", EditText.class);
        target.mEdtFddbr = Utils.findRequiredViewAsType(source, R.id.edt_fddbr, "field 'mEdtFddbr'", EditText.class);
        target.mEdtYysr = Utils.findRequiredViewAsType(source, R.id.edt_yysr, "field 'mEdtYysr'", EditText.class);
        target.mEdtZcze = Utils.findRequiredViewAsType(source, R.id.edt_zcze, "field 'mEdtZcze'", EditText.class);
        // mLlayoutAuthInfo and mImgvYyzz are stored without a listener, so touches on them do not
        // reach onClick unless the activity adds its own.
        target.mLlayoutAuthInfo = Utils.findRequiredViewAsType(source, R.id.llayout_auth_info, "field 'mLlayoutAuthInfo'", LinearLayout.class);
        target.mImgvYyzz = Utils.findRequiredViewAsType(source, R.id.imgv_yyzz, "field 'mImgvYyzz'", ImageView.class);
        // From here the local view variable is reused for each clickable view; its value is copied
        // into a field before reassignment so unbind can still reach it.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        viewBtnSave = view;
        // The listener forwards the clicked view, so onClick must branch on that view, for example
        // on its id, to tell btn_save from the row layouts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The six row layouts follow the same pattern as the save button; each gets its own
        // listener instance, but all of them call the one onClick.
        view = Utils.findRequiredView(source, R.id.llayout_kyclsj, "method 'onClick'");
        viewLlayoutKyclsj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_hylx, "method 'onClick'");
        viewLlayoutHylx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_qylx, "method 'onClick'");
        viewLlayoutQylx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_jglx, "method 'onClick'");
        viewLlayoutJglx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_djzclx, "method 'onClick'");
        viewLlayoutDjzclx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_yyzt, "method 'onClick'");
        viewLlayoutYyzt = view;
        // Debouncing is shared across these listeners, so a row tap followed quickly by a save tap
        // may deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * At most once: the first call drops target, and the check below turns a second call into an
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        QiyeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the view work means a throw in the lines below still leaves
        // the binding marked as released.
        this.target = null;

        // Nulling the activity's view fields lets the view tree be collected even if the activity
        // object outlives it; the activity must not use these fields after unbind.
        target.mTvKyclsj = null;
        target.mTvQymc = null;
        target.mTvTyshxydm = null;
        target.mTvQygm = null;
        target.mTvHylx = null;
        target.mTvQylx = null;
        target.mTvJglx = null;
        target.mTvDjzclx = null;
        target.mTvYyzt = null;
        target.mTvSsszd = null;
        target.mEdtZzjgdm = null;
        target.mEdtZyyw = null;
        target.mEdtCyryqmrs = null;
        target.mEdtQyxxbgdd = null;
        target.mEdtFddbr = null;
        target.mEdtYysr = null;
        target.mEdtZcze = null;
        target.mLlayoutAuthInfo = null;
        target.mImgvYyzz = null;

        // Removing each listener breaks the view-to-activity path through the captured target; the
        // field is then nulled so this binding holds no view either.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewLlayoutKyclsj.setOnClickListener(null);
        viewLlayoutKyclsj = null;
        viewLlayoutHylx.setOnClickListener(null);
        viewLlayoutHylx = null;
        viewLlayoutQylx.setOnClickListener(null);
        viewLlayoutQylx = null;
        viewLlayoutJglx.setOnClickListener(null);
        viewLlayoutJglx = null;
        viewLlayoutDjzclx.setOnClickListener(null);
        viewLlayoutDjzclx = null;
        viewLlayoutYyzt.setOnClickListener(null);
        viewLlayoutYyzt = null;

    }
}
