/*
 * Dagger members injector for CommonDownloadApkActivity. create wraps a presenter provider, and
 * each injectMembers call asks that provider for a presenter and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter; no other state is kept.
 */
package cn.com.calvera.android.kindframe.java.common.downloadapk;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonDownloadApkActivityInjector<P extends BasePresenter> implements MembersInjector<CommonDownloadApkActivity<P>> {
    private final Provider<P> provider;

    public CommonDownloadApkActivityInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static <P extends BasePresenter> MembersInjector<CommonDownloadApkActivity<P>> create(Provider<P> provider) {

        return new CommonDownloadApkActivityInjector<P>(provider);
    }

    @Override
    public void injectMembers(CommonDownloadApkActivity<P> instance) {
        BaseActivityMembersInjector.injectPresenter(instance, provider.get());
    }
}
