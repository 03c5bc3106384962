package cn.com.calvera.android.kindframe.java.common.downloadapk;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;

import f.g_2;

import javax.inject.Provider;

public final class CommonDownloadApkActivityInjector<P extends BasePresenter> implements g_2<CommonDownloadApkActivity<P>> {
    private final Provider<P> provider;

    public CommonDownloadApkActivityInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static <P extends BasePresenter> g_2<CommonDownloadApkActivity<P>> create(Provider<P> provider) {

        return new CommonDownloadApkActivityInjector<P>(provider);
    }

    @Override
    public void a(CommonDownloadApkActivity<P> instance) {
        BaseActivityMembersInjector.injectPresenter(instance, provider.get());
    }
}
