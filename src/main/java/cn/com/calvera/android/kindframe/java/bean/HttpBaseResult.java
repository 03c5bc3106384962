/*
 * A generic envelope that pairs a payload of type T with g_code, g_message, g_result and workfolw,
 * all set and read through plain accessors. It is Serializable, but serializing an instance
 * succeeds only if business is null or itself serializable.
 */
package cn.com.calvera.android.kindframe.java.bean;

import java.io.Serializable;

/**
 * bean
 *
 * @param <T> business payload type
 */
public class HttpBaseResult<T> implements Serializable {
    private T business;
    /**
     * g_code and g_result are primitive ints, so values that were never set read as 0.
     */
    private int g_code;
    private String g_message;
    private int g_result;
    private String workfolw;

    public T getBusiness() {
        return this.business;
    }

    public int getG_code() {
        return this.g_code;
    }

    public String getG_message() {
        return this.g_message;
    }

    public int getG_result() {
        return this.g_result;
    }

    public String getWorkfolw() {
        return this.workfolw;
    }

    public void setBusiness(T business) {
        this.business = business;
    }

    public void setG_code(int g_code) {
        this.g_code = g_code;
    }

    public void setG_message(String g_message) {
        this.g_message = g_message;
    }

    public void setG_result(int g_result) {
        this.g_result = g_result;
    }

    public void setWorkfolw(String workfolw) {
        this.workfolw = workfolw;
    }
}
