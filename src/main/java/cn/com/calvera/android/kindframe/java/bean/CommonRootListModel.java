/*
 * Holds one page of a list, its rows and a total; when built with the no-argument constructor,
 * rows starts empty and total starts at 0.
 */
package cn.com.calvera.android.kindframe.java.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 分页列表 {"rows":[...],"total":N}
 */
public class CommonRootListModel<T> {

    private List<T> rows = new ArrayList<>();
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
