// Stand-in for okhttputils 2.6.x (com.zhy): Callback, what a request hands its result to:
// parseNetworkResponse turns the response into T on the network thread, then onResponse or
// onError receives it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
