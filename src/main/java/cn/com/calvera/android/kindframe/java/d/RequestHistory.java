/*
 * Keeps a process-wide record of network requests. getInstance lazily creates the single
 * RequestHistory, and push appends a model to a static stack that is created on the first push.
 * peek returns the latest pushed model without removing it, or null when nothing has been pushed.
 */
package cn.com.calvera.android.kindframe.java.d;

import cn.com.calvera.android.kindframe.java.bean.KindNetworkRequestModel;

import java.util.Stack;

/**
 * 记录网络请求的历史记录
 */
public class RequestHistory {
    private static RequestHistory instance = null;

    private static Stack<KindNetworkRequestModel> models;

    public static RequestHistory getInstance() {
        if (instance == null) {
            instance = new RequestHistory();
        }
        return instance;
    }

    public void push(KindNetworkRequestModel model) {
        if (models == null) {
            models = new Stack<>();
        }
        models.add(model);
    }

    public KindNetworkRequestModel peek() {
        if (models != null && !models.empty()) {
            return models.lastElement();
        }
        return null;
    }
}
