/*
 * Builds a dialog anchored to the bottom of the screen. It holds one tappable row for each option
 * title, followed by an optional cancel row. The Builder collects the titles, the outside-touch
 * flag and a listener, and show() constructs the sheet and displays its dialog in one step. Any
 * dismissal of the dialog ends in its dismiss listener, which reports through onDismiss whether
 * the close was a cancel. That answer comes from the shared cancelled flag: it starts true, and
 * only an option tap clears it, just before dismissing.
 */
package cn.com.calvera.android.kindframe.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

/**
 * 描述: 底部弹出的操作菜单：若干选项和一个取消按钮
 */
public class KindActionSheet {

    /**
     * onDismiss receives isCancel true unless an option row was tapped. onOtherButtonClick
     * receives the zero-based position of the tapped title in the array given to
     * setOtherButtonTitles.
     */
    public interface ActionSheetListener {
        void onDismiss(KindActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(KindActionSheet actionSheet, int index);
    }

    private final Dialog dialog;
    /**
     * Starts true, so closes not caused by an option tap are reported as cancels: the cancel row,
     * an outside touch, the back key or dismiss(). Nothing resets it to true.
     */
    private boolean cancelled = true;

    private KindActionSheet(final Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        // 14dp converted to pixels. It is used as the row padding, and half of it as the gap above
        // the cancel row. For example, at density 3.0 it is 42 px, giving a 21 px gap.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through each row's 1 px bottom margin and through the cancel gap, which
        // is how the dividers appear.
        layout.setBackgroundColor(Color.parseColor("#F2F2F2"));
        for (int i = 0; i < builder.otherTitles.length; i++) {
            // Copied into a final local so each click listener reports its own row position
            // instead of the loop variable.
            final int index = i;
            layout.addView(item(context, builder.otherTitles[i], Color.parseColor("#1E88E5"), pad, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before dismiss so the dismiss listener reports this close as a
                    // selection rather than a cancel.
                    cancelled = false;
                    dialog.dismiss();
                    if (builder.listener != null) builder.listener.onOtherButtonClick(KindActionSheet.this, index);
                }
            }));
        }
        // With a null cancel title no cancel row is added, so the sheet can only be closed by an
        // outside touch (if enabled), the back key or dismiss().
        if (builder.cancelTitle != null) {
            // item() already attaches LinearLayout.LayoutParams to the row. That is why its params
            // can be cast and given a top margin of pad / 2 before the row is added.
            TextView cancel = item(context, builder.cancelTitle, Color.parseColor("#D32F2F"), pad, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves cancelled at true, so the dismiss listener reports isCancel true.
                    dialog.dismiss();
                }
            });
            ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = pad / 2;
            layout.addView(cancel);
        }
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        // Runs for every dismissal, whatever triggered it, and passes the flag as isCancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (builder.listener != null) builder.listener.onDismiss(KindActionSheet.this, cancelled);
            }
        });
        // getWindow can return null, hence the check. Bottom gravity with full width and content
        // height places the sheet along the screen's bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds one row: centered 16sp text on white, pad on all sides, full width, and a 1 px bottom
     * margin through which the layout's grey shows as a divider.
     */
    private static TextView item(Context context, String title, int color, int pad, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 1;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * The Builder constructor is package-private, so code outside this package obtains a Builder
     * only through this method.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String cancelTitle;
        /**
         * Empty by default, so a sheet given no option titles shows at most the cancel row.
         */
        private String[] otherTitles = new String[0];
        /**
         * False by default, so outside touches do not close the sheet unless enabled.
         */
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds and shows in one call. Keep the returned sheet to close it later with dismiss().
         */
        public KindActionSheet show() {
            KindActionSheet sheet = new KindActionSheet(this);
            sheet.dialog.show();
            return sheet;
        }
    }
}
