/*
 * Parses JSON into generic wrapper models whose element type is known only at run time, by
 * building a ParameterizedType by hand and passing it to the inherited gson instance.
 */
package cn.com.calvera.android.kindframe.java.d.c;

import cn.com.calvera.android.kindframe.core.gson.GsonUtil;
import cn.com.calvera.android.kindframe.java.bean.CommonRootListModel;
import cn.com.calvera.android.kindframe.java.bean.CommonValueModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Json解析器
 *
 */
public class ListJsonParser extends GsonUtil {
    public static <T> CommonRootListModel<T> parseRootList(String json, Class<T> t) {
        CommonRootListModel<T> model = new CommonRootListModel<>();
        // A Class object cannot carry type arguments, so for Foo.class this builds
        // CommonRootListModel<Foo>, which lets Gson create Foo elements instead of generic maps.
        ParameterizedTypeImpl mType = new ParameterizedTypeImpl(CommonRootListModel.class, new Class[]{t});
        if (gson != null) {
            try {
                // If gson is null or parsing throws, the empty model created above is returned;
                // only a null result from Gson itself yields null.
                model = gson.fromJson(json, mType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (model == null) {
            return null;
        }
        return model;
    }

    public static <T> List<CommonValueModel<T>> parseValueList(String json, Class<T> t) {
        List<CommonValueModel<T>> model = new ArrayList<>();
        // This is a nested type: for Foo.class it is List<CommonValueModel<Foo>>, and the failure
        // rules match parseRootList.
        ParameterizedTypeImpl mType = new ParameterizedTypeImpl(List.class, new Type[]{new ParameterizedTypeImpl(CommonValueModel.class, new Class[]{t})});
        if (gson != null) {
            try {
                model = gson.fromJson(json, mType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (model == null) {
            return null;
        }
        return model;
    }
}
