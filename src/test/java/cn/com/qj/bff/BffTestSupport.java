/*
 * Base class for the web tests. It starts one EsbStandIn per JVM with esb.address set to its URL,
 * builds a fresh MockMvc for each test, and offers helpers that seed or read back-end records
 * through the same htmlIBaseService the controllers use. Tests write JSON with single quotes,
 * which json() turns into double quotes before anything is sent. Replies are parsed into Jackson
 * trees so assertions can walk them with path().
 */
package cn.com.qj.bff;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.common.send.PostParamMap;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import standin.esb.EsbStandIn;

import static org.junit.Assert.assertTrue;

/**
 * The real WEB-INF Spring config under MockMvc, with the ESB stand-in started in this JVM on a free port.
 * Records are seeded and read back through the gateway, as the web app itself reaches the back end.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("file:src/main/webapp/WEB-INF/spring-mvc.xml")
public abstract class BffTestSupport {
    protected static final String TENANT = "00000000";
    protected static final String TOKEN = "token-1";
    protected static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * This runs during class initialization, so the server is up and the system properties are set
     * before any test instance is built and injected.
     */
    protected static final EsbStandIn ESB = startEsb();

    @Autowired
    private WebApplicationContext webApplicationContext;
    @Autowired
    protected HtmlIBaseService htmlIBaseService;
    protected MockMvc mockMvc;

    private static EsbStandIn startEsb() {
        try {
            EsbStandIn esb = EsbStandIn.start(0);
            System.setProperty("esb.address", "http://localhost:" + esb.getPort() + "/esb");
            System.setProperty("bff.exportDir", "target/test-exports");
            return esb;
        } catch (IOException e) {
            // The exception is wrapped as unchecked because a static initializer cannot throw a
            // checked one; a failure here fails class initialization for every subclass.
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void setUpBff() {
        // Runs before every test: ESB.clear(), then a new MockMvc over the injected context.
        ESB.clear();
        mockMvc = MockMvcBuilders.webAppContextSetup(webApplicationContext).build();
    }

    /** JSON written with single quotes */
    protected static String json(String text) {
        // Every single quote becomes a double quote, so seeded text cannot itself contain an
        // apostrophe. E.g. {'a':'x'} becomes {"a":"x"}.
        return text.replace('\'', '"');
    }

    /** saves a record through the gateway, e.g. save("sg.sendgoods.saveSendgoods", "{'sendgoodsId':1}") */
    protected JsonNode save(String apiCode, String record) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(apiCode);
        // The record is put as a ready JSON string under record with putParam, not putParamToJson.
        pmap.putParam("record", json(record));
        return read(htmlIBaseService.sendMesReString(pmap));
    }

    /** the records of a query through the gateway */
    @SuppressWarnings("rawtypes")
    protected List<Map> query(String apiCode, String map) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(apiCode);
        pmap.putParam("map", json(map));
        return htmlIBaseService.sendMesReQuery(pmap, Map.class).getList();
    }

    /** saves a session and returns its ticket token */
    protected String signIn(String userPcode) {
        // The token is TOKEN whatever the pcode. E.g. signIn("M001") saves userCode u-M001 with
        // userPcode M001 for TENANT.
        save("um.userSession.saveUserSession", "{'ticketTokenid':'" + TOKEN + "','userCode':'u-" + userPcode + "','userName':'张三','userPcode':'"
                + userPcode + "','tenantCode':'" + TENANT + "'}");
        return TOKEN;
    }

    /** calls an endpoint as the front end does: params, and the ticket token when given */
    protected JsonNode call(String url, String token, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url);
        if (null != token) {
            request.header("ticketTokenid", token);
        }
        // params are name/value pairs: even indexes are names and odd ones are values, each passed
        // through json(). An odd count throws on the missing value.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], json(params[i + 1]));
        }
        String body = mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return read(body);
    }

    protected static void assertSuccess(JsonNode reply) {
        // path() gives empty text for a missing sysRecode, so any reply without "success" fails,
        // with the reply itself as the message.
        assertTrue(reply.toString(), "success".equals(reply.path("sysRecode").asText()));
    }

    private static JsonNode read(String json) {
        try {
            // A null or empty body becomes NullNode, so a caller's path() chain yields missing
            // nodes instead of throwing.
            return null == json || json.isEmpty() ? NullNode.getInstance() : MAPPER.readTree(json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
