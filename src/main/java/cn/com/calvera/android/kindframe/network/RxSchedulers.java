/*
 * Provides the ObservableTransformers that network streams are composed with. ioMainTransformer
 * moves work to IO threads and results to the Android main thread. ErrorHandlingTransformer turns
 * any error into the mapped API exception, and retryTransformer adds delayed retries in debug
 * builds. applySchedulers chains them in that order, with the retry step optional.
 */
package cn.com.calvera.android.kindframe.network;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.network.exception.HttpErrorMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 用于控制RxJava的订阅线程，在主线程刷新UI数据
 **/
public class RxSchedulers {
    public static ObservableTransformer applySchedulers(boolean retryWhen) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Error mapping comes before the retry, so RetryWithDelay sees and finally
                // rethrows the mapped exception, and each resubscription repeats the IO
                // subscribeOn.
                upstream = upstream
                        .compose(ioMainTransformer())
                        .compose(new ErrorHandlingTransformer());
                if (retryWhen) {
                    //重试三次，间隔3秒
                    upstream = upstream.compose(retryTransformer());
                }
                return upstream;
            }
        };
    }

    public static ObservableTransformer ioMainTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Subscription work and disposal run on the IO scheduler, while onNext, onError
                // and onComplete are delivered on the main thread.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static ObservableTransformer retryTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Retries happen only when KindConfig reports a debug build; otherwise the stream
                // passes through unchanged. A new RetryWithDelay per apply keeps each composed
                // stream's retry count separate.
                if (KindConfig.isDebug()) {
                    return upstream.retryWhen(new RetryWithDelay(3, 3000));
                } else {
                    return upstream;
                }
            }
        };
    }
    private static <T> Observable<T> just(final T value) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                // Emits the value and then completes; an exception thrown while emitting is sent
                // to onError instead of escaping subscribe.
                try {
                    emitter.onNext(value);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }
    public static class IdentityFunction<T> implements Function<T, T> {
        @Override
        public T apply(T t) throws Exception {
            return t;
        }
    }

    public static class ErrorResumeFunction<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable throwable) throws Exception {
            return Observable.error(HttpErrorMapper.toApiException(throwable));
        }
    }

    public static class ErrorHandlingTransformer<T> implements ObservableTransformer {
        @Override
        public ObservableSource apply(Observable upstream) {
            // The identity map leaves items unchanged. onErrorResumeNext swaps any upstream error
            // for the one built by HttpErrorMapper.toApiException, so subscribers such as
            // BaseObserver receive the mapped form.
            upstream = upstream.map(new IdentityFunction<T>())
                    .onErrorResumeNext(new ErrorResumeFunction<T>());
            return upstream;
        }
    }
}
