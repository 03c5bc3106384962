/*
 * Lists the files in the configured log directory, shows a file's text in a dialog when it is
 * tapped, and can delete every log file from a toolbar action. setupList hands the shared
 * mLogFiles list to the adapter once. requestData then refills that same list in place and
 * notifies the adapter, so the adapter must exist before requestData fills the list.
 */
package cn.com.calvera.android.kindframe.common.developer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.common.developer.adapter.ErrorLogdapter;
import cn.com.calvera.android.kindframe.core.base.BaseActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志 日志 日志
 */

public class ErrorLogActivity extends BaseActivity {

    @BindView(R.id.rclv_errorlog)
    RecyclerView mRclvErrorlog;

    /**
     * The adapter holds this list by reference, so it is cleared and refilled rather than
     * replaced, and the adapter always sees the current contents.
     */
    private List<File> mLogFiles = new ArrayList<>();
    private ErrorLogdapter mLogAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.kind_frame_activity_errorlog;
    }

    @Override
    protected void requestData() {
        // Each return path below ends the loading state with showContent, including the path for
        // an empty directory.
        showLoading();
        // 重新加载前清空旧数据
        mLogFiles.clear();
        // The null check covers a call made before setupList has created the adapter. The old rows
        // leave the screen before the directory is read again.
        if (mLogAdapter != null) {
            mLogAdapter.notifyDataSetChanged();
        }
        // A missing directory leaves the list empty and just shows the content view.
        File dirFile = new File(KindConfig.getLogPath());
        if (dirFile.exists()) {
            File[] logFiles = dirFile.listFiles();
            // An empty directory returns early with the list already cleared.
            if (logFiles.length == 0) {
                showContent();
                return;
            }
            // Every entry that listFiles returns is added in the order it returns them, with no
            // filter on name or type.
            for (File logFile : logFiles) {
                mLogFiles.add(logFile);
            }
            mLogAdapter.notifyDataSetChanged();
        }

        showContent();
    }

    @Override
    protected void initData() {
        // The right toolbar icon opens a confirm dialog. On confirm, the log directory is passed
        // to FileUtils.deleteAllInDir and the list is reloaded through requestData.
        setupToolBar().setTitle("错误日志").setRightIcon(context, R.drawable.kind_frame_drawable_ic_clear_log).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .title("确认")
                        .content("您确定要清除全部日志文件吗？")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                FileUtils.deleteAllInDir(new File(KindConfig.getLogPath()));
                                requestData();
                            }
                        })
                        .show();
            }
        });


        setupList();
    }

    private void setupList() {

        mRclvErrorlog.setLayoutManager(new LinearLayoutManager(context));

        mLogAdapter = new ErrorLogdapter(mLogFiles);
        mRclvErrorlog.setAdapter(mLogAdapter);

        mLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is checked for null before it is read, and the whole file is read into
                // one string that becomes the dialog body.
                File logFile = (File) adapter.getItem(position);
                if (logFile != null) {
                    String logContent = FileIOUtils.readFile2String(logFile);
                    new MaterialDialog.Builder(context)
                            .title("日志详情")
                            .content(logContent)
                            .show();
                }
            }
        });
        mLogAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false reports the long press as not handled, so long-pressing a row
                // does nothing here.
                return false;
            }
        });
    }
}
