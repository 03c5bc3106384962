package cn.com.calvera.android.kindframe.java.core.base;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;

import f.g_2;

import javax.inject.Provider;

public final class BaseJavaFragmentMembersInjector<P extends BasePresenter> implements g_2<BaseJavaFragment<P>> {
    private final Provider<P> presenterProvider;

    public BaseJavaFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends BasePresenter> g_2<BaseJavaFragment<P>> create(Provider<P> presenterProvider) {
        return new BaseJavaFragmentMembersInjector<>(presenterProvider);
    }

    @Override
    public void a(BaseJavaFragment<P> instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }
}
