/*
 * A request to the backend: a HashMap of parameters plus a fixed apiCode, which
 * HtmlIBaseService.send posts as the first form field.
 */
package cn.com.qj.bff.common.send;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.HashMap;

/**
 * 发往ESB的请求: apiCode 为后台接口编码(模块.实体.方法), 其余为参数
 */
public class PostParamMap<K, V> extends HashMap<K, V> {
    private static final long serialVersionUID = 1L;

    private final String apiCode;

    public PostParamMap(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    @SuppressWarnings("unchecked")
    public void putParam(String name, Object value) {
        put((K) name, (V) value);
    }

    /**
     * A null value adds no key; otherwise the value is stored as JSON text, not as the object.
     */
    public void putParamToJson(String name, Object value) {
        if (null != value) {
            putParam(name, JsonUtil.buildNonNullBinder().toJson(value));
        }
    }
}
