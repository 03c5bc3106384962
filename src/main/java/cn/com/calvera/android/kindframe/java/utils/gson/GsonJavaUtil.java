package cn.com.calvera.android.kindframe.java.utils.gson;

import cn.com.calvera.android.kindframe.java.bean.CommonRootListModel;
import cn.com.calvera.android.kindframe.java.d.c.ListJsonParser;

/**
 * 分页列表数据{rows,total}的解析
 */
public class GsonJavaUtil {

    public static <T> CommonRootListModel<T> gsonToCommonRootListModel(String json, Class<T> cls) {
        return ListJsonParser.parseRootList(json, cls);
    }

    public static <T> CommonRootListModel<T> gsonToCommonRootList(String json, Class<T> cls) {
        return ListJsonParser.parseRootList(json, cls);
    }
}
