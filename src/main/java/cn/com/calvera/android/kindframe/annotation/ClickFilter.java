package cn.com.calvera.android.kindframe.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 点击防抖
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClickFilter {
    /**
     * 控件间隔事件（ms）
     * 默认：500
     */
    int value() default 500;

    /**
     * 排除的viewID
     */
    int[] except() default {};

    /**
     * 排除的viewID名称
     */
    String[] exceptIdName() default {};
}
