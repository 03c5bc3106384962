/*
 * Opens the greenDAO database and, on any version change, only makes sure the UserMenu table
 * exists, so the rows already stored there survive the upgrade.
 */
package cn.com.calvera.jayfai.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.database.Database;

import cn.com.calvera.jayfai.database.dao.DaoMaster;
import cn.com.calvera.jayfai.database.dao.UserMenuDao;

/**
 * 数据库升级帮助类：升级时保留用户菜单，只补建缺少的表
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The true argument means create only if missing: an existing table is left as it is, and
        // a missing one is created empty.
        UserMenuDao.createTable(db, true);
    }
}
