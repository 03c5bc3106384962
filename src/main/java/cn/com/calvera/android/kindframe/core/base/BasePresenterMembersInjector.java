/*
 * Injects the model into a BasePresenter: each injectMembers call takes one model from the kept
 * Provider and writes it through the static injectModel. V only types the result; the view field
 * is never set here.
 */
package cn.com.calvera.android.kindframe.core.base;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BasePresenterMembersInjector<M extends BaseModel, V extends BaseView> implements MembersInjector<BasePresenter<M, V>> {
    private final Provider<M> modelProvider;


    public BasePresenterMembersInjector(Provider<M> modelProvider) {
        this.modelProvider = modelProvider;
    }


    public static <M extends BaseModel, V extends BaseView> MembersInjector<BasePresenter<M, V>> create(
            Provider<M> modelProvider) {
        return new BasePresenterMembersInjector<M, V>(modelProvider);
    }


    @Override
    public void injectMembers(BasePresenter<M, V> instance) {
        // Provider.get runs on every call, replacing any model set before.
        injectModel(instance, modelProvider.get());
    }


    public static <M extends BaseModel, V extends BaseView> void injectModel(BasePresenter<M, V> instance, M model) {
        instance.model = model;
    }
}
