/*
 * Marks a class with one or more business key strings. RUNTIME retention keeps the values readable
 * by reflection, and the target allows the annotation only on types.
 */
package cn.com.calvera.android.library.generate.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 业务key：标明一个界面对应的菜单业务key（可多个），菜单路由按它查找界面
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BusinessKey {
    String[] busikey();
}
