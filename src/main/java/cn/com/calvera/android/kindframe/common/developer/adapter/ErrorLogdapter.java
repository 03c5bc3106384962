/*
 * Adapter that lists File objects as layout_item_errorlog rows. Each row shows the file's name,
 * its last-modified time and its size as text produced by FileUtils.getSize.
 */
package cn.com.calvera.android.kindframe.common.developer.adapter;

import androidx.annotation.Nullable;

import cn.com.calvera.android.kindframe.R;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ErrorLogdapter extends BaseQuickAdapter<File, com.chad.library.adapter.base.BaseViewHolder> {

    public ErrorLogdapter(@Nullable List data) {
        super(R.layout.layout_item_errorlog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        // The timestamp uses the device's default time zone. For example, a file whose
        // lastModified returns 0 (a missing file, for instance) shows "1970-01-01 08:00:00" on a
        // UTC+8 device.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(item.lastModified());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_log_title, item.getName())
                .setText(R.id.tv_create_date, formatter.format(cal.getTime()))
                .setText(R.id.tv_size, FileUtils.getSize(item));
    }
}
