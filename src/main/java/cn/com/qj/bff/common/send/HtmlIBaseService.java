/*
 * Posts a PostParamMap to the URL in esb.address as form fields and turns the reply into Java
 * values. Every public method ends in send. sendMesReBean wraps the reply text, or the HTTP error,
 * in an HtmlJsonReBean, and the typed methods parse the successful text with Jackson. A failed
 * call, a blank body and unparsable JSON all give null from the typed methods, with the cause only
 * in the log.
 */
package cn.com.qj.bff.common.send;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.LogUtil;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * 通过ESB网关调用后台服务: 以表单方式发送接口编码和参数, 读取返回的JSON
 */
@Service
public class HtmlIBaseService {
    private static final String CODE = "common.send.HtmlIBaseService";
    private static final LogUtil logger = new LogUtil(HtmlIBaseService.class);
    /**
     * Unknown JSON properties are skipped, so a reply with fields that the target class lacks
     * still parses.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final RestTemplate restTemplate = new RestTemplate();

    @Value("${esb.address}")
    private String esbAddress;

    /**
     * 返回结果: dataObj 为后台返回的文本, 调用失败时为错误结果
     */
    public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
        try {
            // The body string may be null on an empty reply, and that is still a success.
            return new HtmlJsonReBean(HtmlJsonReBean.SUCCESSCODE, "", send(pmap));
        } catch (HttpStatusCodeException e) {
            logger.error(CODE + ".sendMesReBean", pmap.getApiCode() + ":" + e.getResponseBodyAsString());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getResponseBodyAsString());
        } catch (RestClientException e) {
            logger.error(CODE + ".sendMesReBean", pmap.getApiCode() + ":" + e.getMessage());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
        }
    }

    public String sendMesReString(PostParamMap<String, Object> pmap) {
        HtmlJsonReBean htmlJsonReBean = sendMesReBean(pmap);
        // Null both on error and on an empty reply.
        return htmlJsonReBean.isSuccess() ? (String) htmlJsonReBean.getDataObj() : null;
    }

    public <T> T sendMesReObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
        return sendMesRe(pmap, MAPPER.getTypeFactory().constructType(clazz));
    }

    public <T> SupQueryResult<T> sendMesReQuery(PostParamMap<String, Object> pmap, Class<T> clazz) {
        // The parametric type makes Jackson build the list elements as T instead of plain maps.
        return sendMesRe(pmap, MAPPER.getTypeFactory().constructParametricType(SupQueryResult.class, clazz));
    }

    public <T> List<T> sendMesReList(PostParamMap<String, Object> pmap, Class<T> clazz) {
        SupQueryResult<T> supQueryResult = sendMesReQuery(pmap, clazz);
        return null == supQueryResult ? null : supQueryResult.getList();
    }

    private <T> T sendMesRe(PostParamMap<String, Object> pmap, JavaType javaType) {
        String json = sendMesReString(pmap);
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return MAPPER.readValue(json, javaType);
        } catch (Exception e) {
            logger.error(CODE + ".sendMesRe", pmap.getApiCode() + ":" + e.getMessage());
            return null;
        }
    }

    private String send(PostParamMap<String, Object> pmap) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("apiCode", pmap.getApiCode());
        // Null values are skipped and the rest go through String.valueOf, which is why
        // putParamToJson serializes objects first; a key named apiCode here is added as a second
        // value after the one above.
        for (Map.Entry<String, Object> entry : pmap.entrySet()) {
            if (null != entry.getValue()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return restTemplate.postForObject(esbAddress, form, String.class);
    }
}
