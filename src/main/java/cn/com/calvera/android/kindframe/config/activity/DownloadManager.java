/*
 * Downloads a file whose path is relative to KindConfig.getBaseUrl() with FileDownloader, saving
 * it under KindConfig.getFilePath() or a given local path. The six convenience methods only fill
 * in null for the target path, the listener or both, then call one of two workers:
 * downloadToWithListener runs with no UI, while downloadShowingDialogToWithListener builds a
 * dialog and hands it to downloadWithDialog, which shows it on pending and dismisses it on
 * completion or error. In both workers a DownloadListener, when given, receives progress, the
 * saved path or a failure reason; without one, a finished file is opened with FileUtils.openFile
 * and errors are shown as a toast.
 */
package cn.com.calvera.android.kindframe.config.activity;

import android.content.Context;
import android.util.Log;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.file.FileUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 路径应该是基地址中的相对路径,是拼接到基地址后边的
 */
public class DownloadManager {

    /**
     * onProgress carries bytes so far and total bytes as reported by FileDownloader; onSuccess
     * gets the final target path.
     */
    public interface DownloadListener {
        void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void onSuccess(String path);

        void onFailure(String reason);
    }

    protected static final String TAG = "KindDownloadManager";
    /**
     * Any error message containing this text anywhere is replaced by a not-found message.
     */
    private static final String ERROR_NOT_FOUND = "404";//文件不存在

    public static void downloadTo(Context mContext, String path, String targetPath) {
        downloadToWithListener(mContext, path, targetPath, null);
    }

    public static void downloadShowingDialog(Context mContext, String path) {
        downloadShowingDialogToWithListener(mContext, path, null, null);
    }

    public static void download(Context mContext, String path) {
        downloadToWithListener(mContext, path, null, null);
    }

    public static void downloadShowingDialogTo(Context mContext, String path, String targetPath) {
        downloadShowingDialogToWithListener(mContext, path, targetPath, null);
    }

    public static void downloadWithListener(Context mContext, String path, DownloadListener listener) {
        downloadToWithListener(mContext, path, null, listener);
    }

    public static void downloadShowingDialogWithListener(Context mContext, String path, DownloadListener listener) {
        downloadShowingDialogToWithListener(mContext, path, null, listener);
    }

    /**
     * 无弹框，直接下载。
     * path 为相对路径，文件是从base下载路径中请求的。
     * localPath 为本地文件保存的完整路径，为空时保存到默认文件目录下。
     */
    public static void downloadToWithListener(Context mContext, String path, String localPath, DownloadListener listener) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.showLong("文件下载路径不能为空");
            return;
        }
        // One leading slash is stripped before plain concatenation, so "/docs/a.pdf" becomes
        // "docs/a.pdf" and the base URL's own ending decides the separator.
        if (path.startsWith("/")) {
            path = path.substring(1, path.length());
        }
        String downloadUrl = KindConfig.getBaseUrl() + path;
        Log.d(TAG, "downloadFile: downloadUrl---" + downloadUrl);
        // The whole relative path, folders included, is appended to KindConfig.getFilePath() as
        // is; a non-empty localPath is used unchanged.
        String saveFullPath = (StringUtils.isEmpty(localPath)) ? KindConfig.getFilePath() + path : localPath;
        Log.d(TAG, "downloadFile: saveFullPath---" + saveFullPath);
        // setForceReDownload(true) makes FileDownloader fetch again even when the target file
        // already exists.
        FileDownloader.getImpl()
                .create(downloadUrl)
                .setPath(shortenPath(saveFullPath))
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFar, int total) {
                        Log.d(TAG, "connected: 连接成功，正在下载");
                        if (listener != null) {
                            listener.onProgress(task, soFar, total);
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFar, int total) {
                        if (listener != null) {
                            listener.onProgress(task, soFar, total);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d(TAG, "warn: ");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d(TAG, "onCompleted: 下载完成");
                        if (listener != null) {
                            listener.onSuccess(task.getTargetFilePath());
                        } else {
                            // Without a listener, the finished file is opened directly with the
                            // caller's context.
                            FileUtils.openFile(new File(task.getTargetFilePath()), mContext);
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.d(TAG, "blockComplete: ");
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable throwable, int soFar, int total) {
                        Log.d(TAG, "retry: ");
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFar, int total) {
                        Log.d(TAG, "pending: 正在建立连接。。。");

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFar, int total) {
                        Log.d(TAG, "paused: ");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e(TAG, "error: " + e.getMessage());
                        // Falls back to toString when the throwable has no message, so the text
                        // passed on is never null.
                        String message = e.getMessage() != null ? e.getMessage() : e.toString();
                        String error = !message.contains(ERROR_NOT_FOUND) ? message : "文件不存在";
                        if (listener != null) {
                            listener.onFailure(error);
                        } else {
                            ToastUtils.showLong(error);
                        }
                    }
                }).start();
    }

    /**
     * 路径应该是基地址中的相对路径,是拼接到基地址后边的
     * <p>
     * 当前弹框和下载异步进行，未将下载进度结合到进度条显示
     */
    public static void downloadShowingDialogToWithListener(final Context mContext, final String path, final String localPath, DownloadListener listener) {
        // progress(true, 0) makes the dialog indeterminate, so it shows no byte progress, and
        // cancelable(false) keeps the user from closing it; only the completed or error callback
        // dismisses it.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(mContext)
                .content(mContext.getResources().getString(R.string.kind_frame_string_download_waiting))
                .progress(true, 0)
                .cancelable(false)
                .build();
        downloadWithDialog(mContext, path, localPath, progressDialog, listener);

    }

    // 文件名（不含扩展名）超过20个字符时截短
    private static String shortenPath(String saveFullPath) {
        // Only the text before the first dot and the text after it are kept. Example:
        // /a/ABCDEFGHIJKLMNOPQRSTUVWXY.pdf has a 25-character base, so it becomes
        // /a/ABCDEFGHIJKLMNOPQRST...pdf. Names without a dot, or with a base of 20 characters or
        // fewer, come back unchanged.
        String[] split = saveFullPath.split("/");
        String name = split[split.length - 1];

        String[] s = name.split("\\.");
        if (s.length > 1) {
            String pre = s[0];
            if (s[0].length() > 20) {
                pre = s[0].substring(0, 20);
                String suf = s[1];
                String newname = pre + "..." + suf;
                String resPath = "";
                // A leading slash survives the rebuild because split yields an empty first piece,
                // which is rejoined with "/".
                for (int i = 0; i < split.length; i++) {
                    if (i == split.length - 1) {
                        resPath += newname;
                    } else {
                        resPath += split[i] + "/";
                    }
                }
                return resPath;
            }
        }
        return saveFullPath;
    }

    /**
     * 下载文件，等待连接时显示传入的进度框，完成或失败时关闭
     */
    public static void downloadWithDialog(final Context mContext, String path, String saveFullPath, final MaterialDialog progressDialog, DownloadListener listener) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.showLong("文件下载路径不能为空");
            return;
        }

        if (path.startsWith("/")) {
            path = path.substring(1, path.length());
        }
        String downloadUrl = KindConfig.getBaseUrl() + path;
        Log.d(TAG, "downloadFile: downloadUrl---" + downloadUrl);
        saveFullPath = (StringUtils.isEmpty(saveFullPath)) ? KindConfig.getFilePath() + path : saveFullPath;
        Log.d(TAG, "downloadFile: saveFullPath---" + saveFullPath);
        FileDownloader.getImpl()
                .create(downloadUrl)
                .setPath(shortenPath(saveFullPath))
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFar, int total) {
                        Log.d(TAG, "connected: 连接成功，正在下载");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFar, int total) {
                        if (listener != null) {
                            listener.onProgress(task, soFar, total);
                        }
                    }


                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d(TAG, "warn: ");
                    }

                    @Override
                    protected void completed(final BaseDownloadTask task) {
                        Log.d(TAG, "onCompleted: 下载完成");

                        if (progressDialog != null)
                            progressDialog.dismiss();

                        if (listener != null) {
                            listener.onSuccess(task.getTargetFilePath());
                        } else {
                            FileUtils.openFile(new File(task.getTargetFilePath()), mContext);
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.d(TAG, "blockComplete: ");
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable throwable, int soFar, int total) {
                        Log.d(TAG, "retry: ");
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFar, int total) {
                        Log.d(TAG, "pending: 正在建立连接。。。");
                        // The dialog appears only once FileDownloader reports pending, not when
                        // the download call is made.
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFar, int total) {
                        Log.d(TAG, "paused: ");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e(TAG, "error: " + e.getMessage());
                        // Dismissed in both end states, completed and error; paused, warn and
                        // retry only log and leave it showing.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        String message = e.getMessage() != null ? e.getMessage() : e.toString();
                        String error = !message.contains(ERROR_NOT_FOUND) ? message : "文件不存在";
                        if (listener != null) {
                            listener.onFailure(error);
                        } else {
                            ToastUtils.showLong(error);
                        }
                    }
                }).start();
    }

}
