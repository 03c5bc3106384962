/*
 * Static JSON helpers over one shared Gson instance. Objects go to JSON through toJson or its
 * duplicate gsonString, and JSON comes back as a single object, a typed list or a string-keyed
 * map. Lists need the nested ParameterizedTypeImpl because a Class argument carries no generic
 * type, so gsonToList builds List<cls> at run time and fromJsonList just calls it.
 */
package cn.com.calvera.android.kindframe.core.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 描述: Gson工具
 */
public class GsonUtil {

    /**
     * Protected and not final, so code in this package or a subclass can replace it, which changes
     * the behaviour of every method here.
     */
    protected static Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String gsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        List<T> list = gson.fromJson(json, new ParameterizedTypeImpl(List.class, new Class[]{cls}));
        // Gson returns null for null or empty input, so callers get an empty list instead and
        // never null.
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        return gsonToList(json, cls);
    }

    public static Map<String, Object> fromJsonMap(String json) {
        // Values follow Gson's defaults for Object: JSON numbers become Double, so {"n":1} gives n
        // = 1.0, and nested objects become maps.
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * 带泛型参数的类型，如 CommonRootListModel&lt;T&gt;
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class raw;
        private final Type[] args;

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            // A null argument array becomes an empty one, so getActualTypeArguments, equals and
            // hashCode never meet null.
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ParameterizedType && raw.equals(((ParameterizedType) o).getRawType())
                    && Arrays.equals(args, ((ParameterizedType) o).getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return raw.hashCode() ^ Arrays.hashCode(args);
        }
    }
}
