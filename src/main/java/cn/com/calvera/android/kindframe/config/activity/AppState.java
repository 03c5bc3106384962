/*
 * Holds one app-wide integer state, starting at STATE_NONE, behind a lazily created singleton, and
 * declares a filter interface for matching activities.
 */
package cn.com.calvera.android.kindframe.config.activity;

import android.app.Activity;

/**
 * 应用程序的状态
 *
 */
public class AppState {

    public final static int STATE_NONE = -1;
    public final static int STATE_IDLE = 0;
    public final static int STATE_ACTIVE = 1;
    public final static int STATE_CLOSED = 2;

    private AppState()
    {}

    public static AppState instance=null;
    public static AppState getInstance()
    {
        if(instance==null) instance=new AppState();
        return instance;
    }

    /**
     * Public and unchecked, so any int can be stored, not only the four constants.
     */
    public int state=STATE_NONE;

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state=state;
    }

    public static interface ActivityFilter {

        public boolean matches(Activity activity);

    }

}
