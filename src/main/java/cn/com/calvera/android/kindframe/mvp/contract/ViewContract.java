/*
 * Two view contracts with identical showResult(data, tag) methods, so one class can implement both
 * with a single method.
 */
package cn.com.calvera.android.kindframe.mvp.contract;

import cn.com.calvera.android.kindframe.core.base.BaseView;

/**
 * 描述: RequestPresenter、SubmitPresenter与界面之间的约定
 */
public interface ViewContract {

    interface DataSourceConfig extends BaseView {
        void showResult(String data, int tag);
    }

    interface CacheConfig extends BaseView {
        void showResult(String data, int tag);
    }
}
