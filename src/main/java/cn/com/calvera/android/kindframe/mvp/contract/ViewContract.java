package cn.com.calvera.android.kindframe.mvp.contract;

import cn.com.calvera.android.kindframe.core.base.BaseView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 描述: RequestPresenter、SubmitPresenter与界面之间的约定
 */
public interface ViewContract {

    interface DataSourceConfig extends BaseView {
        default LifecycleProvider<ActivityEvent> provider() {
            return getBaseActivity();
        }

        void showResult(String data, int tag);
    }

    interface CacheConfig extends BaseView {
        default LifecycleProvider<ActivityEvent> provider() {
            return getBaseActivity();
        }

        void showResult(String data, int tag);
    }
}
