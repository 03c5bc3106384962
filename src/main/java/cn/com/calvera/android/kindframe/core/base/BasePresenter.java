/*
 * Base presenter that holds a view and an injected model, and collects RxJava Disposables so they
 * are cleared when the view detaches.
 */
package cn.com.calvera.android.kindframe.core.base;

import javax.inject.Inject;

public abstract class BasePresenter<M extends BaseModel, V extends BaseView> implements PresenterLifecycle {
    /**
     * view
     */
    public V view;
    /**
     * model
     */
    @Inject
    public M model;
    /**
     * tag
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * rxjava disposable
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Creates the CompositeDisposable lazily on the first add, so a presenter that never
     * subscribes allocates none.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // Clears tracked disposables before model and view are dropped; clear, unlike dispose,
        // leaves the composite usable for later adds.
        detachView();
        this.model = null;
        this.view = null;
    }

    public void detachView() {
        if (view != null) {
            this.view = null;
        }
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }
}
