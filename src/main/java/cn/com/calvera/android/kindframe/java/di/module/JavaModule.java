/*
 * Supplies dependencies to the Dagger graph. The view given to the constructor is held, and each
 * presenter is built by pairing that view with a JavaModel that comes from provideModel.
 */
package cn.com.calvera.android.kindframe.java.di.module;

import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract.RestfulView;
import cn.com.calvera.android.kindframe.java.model.JavaModel;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class JavaModule{
    private RestfulView view;

    public JavaModule(RestfulView view) {
        this.view = view;
    }

    @Provides
    public JavaPresenter providePresenter(JavaModel model){
        return new JavaPresenter(model,view);
    }

    @Provides
    public JavaModel provideModel(){
        return new JavaModel();
    }

}
