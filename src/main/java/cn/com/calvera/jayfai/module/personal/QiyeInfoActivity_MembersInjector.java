package cn.com.calvera.jayfai.module.personal;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

/**
 * Sets the presenter on QiyeInfoActivity. create is a static factory equivalent to the
 * constructor.
 */
public final class QiyeInfoActivity_MembersInjector implements MembersInjector<QiyeInfoActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public QiyeInfoActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QiyeInfoActivity> create(Provider<JavaPresenter> presenterProvider) {
    return new QiyeInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QiyeInfoActivity instance) {
    // A provider value is fetched on each call.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
