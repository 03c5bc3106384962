/*
 * Checks that clearing the cache removes files both in the app cache dir and under the configured
 * file path, including files inside subfolders.
 */
package cn.com.calvera.android.kindframe.config.activity;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.jayfai.AppTest;

import com.blankj.utilcode.util.FileIOUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class CacheUtilsTest extends AppTest {

    @Test
    public void clearingTheCacheDeletesItsFiles() {
        Context app = RuntimeEnvironment.getApplication();
        File image = new File(app.getCacheDir(), "images/a.jpg");
        File download = new File(KindConfig.getFilePath(), "docs/b.pdf");
        FileIOUtils.writeFileFromString(image, "jpg");
        FileIOUtils.writeFileFromString(download, "pdf");
        // Both files sit one folder deep, so the clear must reach into subfolders for the
        // assertions to pass.
        CacheUtils.clearAllCache(app);
        assertFalse(image.exists());
        assertFalse(download.exists());
    }
}
