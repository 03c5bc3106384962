/*
 * Empty marker interface that bounds the model type a BasePresenter accepts.
 */
package cn.com.calvera.android.kindframe.core.base;

public interface BaseModel {
}
