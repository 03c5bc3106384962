/*
 * Holds one UserMenuDao bound to a private copy of the master's config, so each session has its
 * own identity scope of the requested type. clear() empties that scope and leaves the database
 * untouched.
 */
package cn.com.calvera.jayfai.database.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.com.calvera.jayfai.database.table.UserMenu;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userMenuDaoConfig;

    private final UserMenuDao userMenuDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions opened from the
        // same master.
        userMenuDaoConfig = daoConfigMap.get(UserMenuDao.class).clone();
        userMenuDaoConfig.initIdentityScope(type);

        userMenuDao = new UserMenuDao(userMenuDaoConfig, this);

        // Lets the base session's generic insert, load and delete calls find this DAO by entity
        // class.
        registerDao(UserMenu.class, userMenuDao);
    }

    public void clear() {
        userMenuDaoConfig.clearIdentityScope();
    }

    public UserMenuDao getUserMenuDao() {
        return userMenuDao;
    }

}
