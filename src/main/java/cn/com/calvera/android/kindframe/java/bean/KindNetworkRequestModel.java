/*
 * Carries one request's parameters together with a retry flag, an int position and a map. The
 * constructor sets all four, and any of them can later be replaced through its setter.
 */
package cn.com.calvera.android.kindframe.java.bean;

import java.util.HashMap;

/**
 * 网络请求实体类
 */
public class KindNetworkRequestModel {

    //请求参数实体类
    private JavaSubmitParams submitParams;

    //是否支持重试的
    private boolean isOpenRetry;

    private int position;

    /**
     * The map kept here is the very instance passed to the constructor or setMap, and getMap
     * returns it as is, so changes made through any reference are shared.
     */
    private HashMap<Object, Object> map;

    public KindNetworkRequestModel(JavaSubmitParams params, boolean isOpenRetry, int position, HashMap<Object, Object> map) {
        this.submitParams = params;
        this.isOpenRetry = isOpenRetry;
        this.position = position;
        this.map = map;
    }

    public HashMap<Object, Object> getMap() {
        return map;
    }

    public int getPosition() {
        return position;
    }

    public JavaSubmitParams getSubmitParams() {
        return submitParams;
    }

    public boolean isOpenRetry() {
        return isOpenRetry;
    }

    public void setMap(HashMap<Object, Object> map) {
        this.map = map;
    }

    public void setOpenRetry(boolean openRetry) {
        isOpenRetry = openRetry;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubmitParams(JavaSubmitParams submitParams) {
        this.submitParams = submitParams;
    }
}
