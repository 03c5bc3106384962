/*
 * Factories for two loading dialog styles, both showing the shared kind_frame_string_loading text
 * and both not cancelable by the user, so the caller must dismiss them.
 */
package cn.com.calvera.android.kindframe.dialog;

import android.content.Context;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.widget.KindLoadingDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogHelper {
    public static MaterialDialog createMaterialLoadingDialog(Context context) {
        // progress(true, 0) makes the MaterialDialog an indeterminate spinner rather than a bar
        // with a maximum.
        return new MaterialDialog.Builder(context)
                .content(context.getResources().getString(R.string.kind_frame_string_loading))
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    public static KindLoadingDialog createKindLoadingDialog(Context context) {
        return new KindLoadingDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.kind_frame_string_loading))
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
    }
}
