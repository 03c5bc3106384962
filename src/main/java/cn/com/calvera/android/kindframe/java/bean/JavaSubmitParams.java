/*
 * Carries one request's action name and its parameter map. The Builder copies entries from a given
 * map, skipping null values and ignoring a null map, and build returns the same object it has been
 * filling.
 */
package cn.com.calvera.android.kindframe.java.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述: 一次请求的action与参数；参数不含null值（Retrofit的@FieldMap不接受null）
 */
public class JavaSubmitParams {

    private String action;
    /**
     * Insertion order is kept, so the entries iterate in the order they were added; getParams
     * hands out this map itself, not a copy.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static class Builder {
        private final JavaSubmitParams target = new JavaSubmitParams();

        public Builder action(String action) {
            target.action = action;
            return this;
        }

        public Builder params(Map<String, ?> params) {
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    // A key repeated across params calls keeps its latest non-null value.
                    if (e.getValue() != null) target.params.put(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public JavaSubmitParams build() {
            return target;
        }
    }
}
