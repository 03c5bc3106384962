/*
 * Keeps one process-wide greenDAO DaoMaster and DaoSession, plus a separate DevOpenHelper for raw
 * SQLiteDatabase access, all held in companion statics and created lazily under the class lock.
 * DaoMaster and DaoSession can be obtained without ever building a DbManager. Building the
 * singleton sets the helper first and then reuses or creates the DAO objects. closeConnection
 * drops the helper, the session and the singleton but keeps the DaoMaster, so later session
 * requests build a new session on the same database.
 */
package cn.com.calvera.jayfai.database.manager

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.jayfai.database.dao.DaoMaster
import cn.com.calvera.jayfai.database.dao.DaoMaster.DevOpenHelper
import cn.com.calvera.jayfai.database.dao.DaoSession
import cn.com.calvera.jayfai.database.helper.DbOpenHelper
import org.greenrobot.greendao.query.QueryBuilder

/**
 * 类描述：本地数据库管理类
 */
@SuppressLint("StaticFieldLeak")
class DbManager private constructor(context: Context) {

    companion object {
        private var instance: DbManager? = null

        /**
         * Read once, when the companion is first used; both helpers open the database under this
         * name.
         */
        private val dbName = KindConfig.getDbName()

        /**
         * Only the raw database getters read this helper, while the DAO objects use the database
         * from DbOpenHelper in obtainDaoMaster; init sets it and closeHelper clears it.
         */
        private var mDevOpenHelper: DevOpenHelper? = null //开发版数据库升级帮揍败着

        private var daoMaster: DaoMaster? = null

        private var daoSession: DaoSession? = null

        /**
         * 创建数据库
         */
        fun obtainDaoMaster(context: Context?): DaoMaster? {
            if (daoMaster == null) {
                // The outer test skips the lock once the master exists, and the inner test covers
                // a thread that built it while this one waited; after that the context argument is
                // ignored.
                synchronized(DbManager::class.java) {
                    if (daoMaster == null) {
                        val helper: SQLiteOpenHelper = DbOpenHelper(context, dbName, null)
                        // writableDatabase opens the database immediately, so the first call does
                        // disk work on the calling thread.
                        daoMaster = DaoMaster(helper.writableDatabase)
                    }
                }
            }
            return daoMaster
        }

        @JvmStatic
        fun obtainDaoSession(context: Context?): DaoSession? {
            if (daoSession == null) {
                synchronized(DbManager::class.java) {
                    if (daoSession == null) {
                        // After closeConnection the master is still set, so this only makes a new
                        // session on the existing database.
                        daoSession = obtainDaoMaster(context)!!.newSession()
                    }
                }
            }
            return daoSession
        }

        fun obtainInstance(context: Context): DbManager? {
            if (instance == null) {
                synchronized(DbManager::class.java) {
                    if (instance == null) {
                        instance = DbManager(context)
                    }
                }
            }
            return instance
        }

        fun getReadableDatabase(context: Context): SQLiteDatabase {
            if (mDevOpenHelper == null) {
                // The return value is unused; the call matters because init assigns
                // mDevOpenHelper.
                obtainInstance(context)
            }
            return mDevOpenHelper!!.readableDatabase
        }

        fun getWritableDatabase(context: Context): SQLiteDatabase {
            if (mDevOpenHelper == null) {
                obtainInstance(context)
            }
            return mDevOpenHelper!!.writableDatabase
        }

    }


    init {
        // The helper is assigned before the DAO calls, which return at once if static callers
        // already created the master or session.
        mDevOpenHelper = DevOpenHelper(context, dbName)
        obtainDaoMaster(context)
        obtainDaoSession(context)
    }


    /**
     * 关闭数据库会话
     */
    private fun closeDaoSession() {
        if (daoSession != null) {
            // clear empties the session's cache of loaded entities before the reference is
            // dropped.
            daoSession?.clear()
            daoSession = null
        }
    }

    private fun closeHelper() {
        if (mDevOpenHelper != null) {
            mDevOpenHelper?.close()
            mDevOpenHelper = null
        }
    }

    /**
     * 手动关闭数据库
     */
    fun closeConnection() {
        // daoMaster is not reset here, so DAO access keeps working through its database after this
        // call.
        closeHelper()
        closeDaoSession()
        // the next raw getter builds a new instance and helper
        instance = null
    }

    //设置debug
    fun setDebug() {
        // These are static greenDAO flags, so SQL and bound values are logged for every query in
        // the process, and nothing here turns them off.
        QueryBuilder.LOG_SQL = true
        QueryBuilder.LOG_VALUES = true
    }


}
