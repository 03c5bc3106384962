/*
 * Makes a shallow copy: a new ArrayList holding the same element references; a null list throws
 * NullPointerException.
 */
package cn.com.calvera.android.kindframe.file;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtil {

    /**
     * 复制列表（新列表，元素不变）
     */
    public static <T> List<T> copy(ArrayList<T> list) {
        return new ArrayList<>(list);
    }
}
