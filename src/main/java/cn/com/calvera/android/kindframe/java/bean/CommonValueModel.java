/*
 * Wraps a list named values, which stays null until something assigns it.
 */
package cn.com.calvera.android.kindframe.java.bean;

import java.util.List;

/**
 * 描述: {"values":[...]}
 */
public class CommonValueModel<T> {

    private List<T> values;

    public List<T> getValues() {
        return values;
    }
}
