/*
 * Stand-in for the platform's ESB gateway and the back-end services behind it (order centre, delivery,
 * warehouse, users, accounts ...), which are many servers and are not rebuilt here. It answers every API
 * code ("<module>.<entity>.<method>", posted as a form with the params) from one in-memory record store,
 * so that the web app's own code runs on data that a request stored first. It holds no data of its own.
 *
 * The method part of the API code picks what it does; the table is the entity that the method names:
 *   save... / sendSave...  store the object (or each object of a list) with the next id, a code and
 *                          dataState 0 where they are empty, and its ...DomainList children in their tables
 *   get...                 the first record matching the params
 *   query... / export...   the matching records as a page {"list","rows","total"} (export...: a plain list);
 *                          ...Count the count and ...Sum the sum of contractMoney, as text
 *   update...State...      sets dataState, refused when oldDataState is given and differs
 *   update...              merges the object's fields into the record with the same id, code or billcode
 *   delete...              removes the matching record
 *   anything else          is stored as a record of its own (the table is the whole method) and is the reply
 * A record matches when it equals every param that names a field of its table (a value "a,b" also matches a
 * or b); other params are ignored. As in the back end's queries, dataStateStr / dataStateFlag list the dataState
 * wanted, and startDate / endDate ("yyyy-MM-dd HH:mm:ss") bound gmtCreate.
 *
 * Run: mvn exec:java (listens on the port of esb.address in bff.properties); tests use start(0).
 */
package standin.esb;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class EsbStandIn {
    private static final ObjectMapper MAPPER = new ObjectMapper().enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .configure(JsonNodeFeature.STRIP_TRAILING_BIGDECIMAL_ZEROES, false);
    /** params that steer a query (paging, sorting, export) and are never record fields */
    private static final List<String> CONTROL_KEYS = Arrays.asList("apiCode", "page", "rows", "order", "fuzzy", "!fuzzy",
            "orderStr", "exportFlag", "excelTemplate", "oldDataState");
    /** tables that a method names another way */
    private static final Map<String, String> ALIASES = new HashMap<String, String>();

    static {
        ALIASES.put("splitsendgoods", "sendgoods");
        ALIASES.put("sendgoodsdate", "sendgoods");
        ALIASES.put("sendgoodsprintnum", "sendgoods");
        ALIASES.put("contractgoodsinfo", "sendgoods");
        ALIASES.put("sendgoodsreportfrom", "sendgoods");
        ALIASES.put("outerfaccount", "faccountOuter");
        ALIASES.put("spcontractgoodswithocgoods", "scontractGoods");
    }

    private final Map<String, List<ObjectNode>> tables = new HashMap<String, List<ObjectNode>>();
    private final Map<String, Integer> lastIds = new HashMap<String, Integer>();
    private final HttpServer server;

    private EsbStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** starts on the given port, 0 for a free one */
    public static EsbStandIn start(int port) throws IOException {
        return new EsbStandIn(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void clear() {
        tables.clear();
        lastIds.clear();
    }

    public static void main(String[] args) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = EsbStandIn.class.getResourceAsStream("/bff.properties")) {
            properties.load(in);
        }
        URI esbAddress = URI.create(properties.getProperty("esb.address"));
        start(esbAddress.getPort());
        System.out.println("ESB stand-in answering at " + esbAddress);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            Map<String, JsonNode> params = readForm(exchange.getRequestBody());
            reply = answer(params.get("apiCode").asText(), params);
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e.getMessage());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (200 == status ? "application/json" : "text/plain") + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, JsonNode> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, JsonNode> params = new LinkedHashMap<String, JsonNode>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                String value = URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), toNode(value));
            }
        }
        return params;
    }

    private JsonNode toNode(String value) {
        if (value.startsWith("{") || value.startsWith("[")) {
            try {
                return MAPPER.readTree(value);
            } catch (IOException e) {
                return TextNode.valueOf(value);
            }
        }
        return TextNode.valueOf(value);
    }

    synchronized String answer(String apiCode, Map<String, JsonNode> params) throws IOException {
        String[] parts = apiCode.split("\\.");
        String module = parts[0];
        String method = parts[parts.length - 1];
        String verb = method.replaceFirst("^(sendSave|save|get|query|export|update|delete)?.*$", "$1");
        if (verb.isEmpty()) {
            ObjectNode record = MAPPER.createObjectNode();
            params.forEach((key, value) -> {
                if (!"apiCode".equals(key)) {
                    record.set(key, value);
                }
            });
            rows(entity(module, method).toLowerCase()).add(record);
            return record.toString();
        }
        String entity = entity(module, method.substring(verb.length()));
        List<ObjectNode> rows = rows(entity.toLowerCase());
        Map<String, JsonNode> criteria = criteria(params);
        if (verb.endsWith("ave")) {
            JsonNode object = object(params);
            if (null == object && criteria.isEmpty()) {
                throw new IllegalArgumentException("没有要保存的记录");
            }
            if (null != object && object.isArray()) {
                ArrayNode saved = MAPPER.createArrayNode();
                object.forEach(item -> saved.add(save(module, entity, (ObjectNode) item)));
                return saved.toString();
            }
            return save(module, entity, null == object ? objectOf(criteria) : (ObjectNode) object).toString();
        }
        if ("get".equals(verb)) {
            for (ObjectNode row : rows) {
                if (matches(row, criteria, columns(rows), true)) {
                    return row.toString();
                }
            }
            return "null";
        }
        if ("update".equals(verb) && method.contains("State")) {
            JsonNode dataState = criteria.remove("dataState");
            ObjectNode row = find(rows, criteria);
            JsonNode oldDataState = params.get("oldDataState");
            if (null != oldDataState && !oldDataState.asText().equals(row.path("dataState").asText())) {
                throw new IllegalStateException("状态已变更: dataState " + row.path("dataState").asText());
            }
            row.put("dataState", new BigDecimal(dataState.asText()).intValue());
            return row.toString();
        }
        if ("update".equals(verb)) {
            JsonNode object = object(params);
            ArrayNode items = MAPPER.createArrayNode();
            if (null != object && object.isArray()) {
                items.addAll((ArrayNode) object);
            } else {
                items.add(null == object ? objectOf(criteria) : object);
            }
            ArrayNode updated = MAPPER.createArrayNode();
            for (JsonNode item : items) {
                ObjectNode row = findByKey(rows, entity, (ObjectNode) item);
                item.fields().forEachRemaining(field -> {
                    if (!field.getValue().isNull() && !CONTROL_KEYS.contains(field.getKey())) {
                        row.set(field.getKey(), field.getValue());
                    }
                });
                updated.add(row);
            }
            return (null != object && object.isArray() ? updated : updated.get(0)).toString();
        }
        if ("delete".equals(verb)) {
            ObjectNode row = find(rows, criteria);
            rows.remove(row);
            return row.toString();
        }
        List<ObjectNode> list = new ArrayList<ObjectNode>();
        Set<String> columns = columns(rows);
        for (ObjectNode row : rows) {
            if (matches(row, criteria, columns, false)) {
                list.add(row);
            }
        }
        if (method.endsWith("Count")) {
            return String.valueOf(list.size());
        }
        if (method.endsWith("Sum")) {
            BigDecimal sum = BigDecimal.ZERO;
            for (ObjectNode row : list) {
                sum = sum.add(row.path("contractMoney").decimalValue());
            }
            return sum.toPlainString();
        }
        ArrayNode array = MAPPER.valueToTree(list);
        if ("export".equals(verb)) {
            return array.toString();
        }
        ObjectNode page = MAPPER.createObjectNode();
        page.set("list", array);
        page.set("rows", array);
        page.put("total", list.size());
        return page.toString();
    }

    /** the entity a method names: its words before "By…", without "Page", "State"… and the module prefix */
    private static String entity(String module, String name) {
        String entity = name.split("By(?=[A-Z])")[0].replaceFirst("(ReDomain|Page|State|Extend|Lite|Batch|Count|Sum)+$", "");
        if (entity.toLowerCase().startsWith(module) && entity.length() > module.length()
                && Character.isUpperCase(entity.charAt(module.length()))) {
            entity = entity.substring(module.length());
        }
        entity = Character.toLowerCase(entity.charAt(0)) + entity.substring(1);
        return ALIASES.containsKey(entity.toLowerCase()) ? ALIASES.get(entity.toLowerCase()) : entity;
    }

    private List<ObjectNode> rows(String table) {
        return tables.computeIfAbsent(table, key -> new ArrayList<ObjectNode>());
    }

    private ObjectNode save(String module, String entity, ObjectNode object) {
        ObjectNode record = object.deepCopy();
        String table = entity.toLowerCase();
        int id = lastIds.merge(table, 1, Integer::sum);
        if (record.path(entity + "Id").isNull() || record.path(entity + "Id").isMissingNode()) {
            record.put(entity + "Id", id);
        }
        if (record.path(entity + "Code").asText().isEmpty()) {
            record.put(entity + "Code", entity.toUpperCase() + id);
        }
        if (record.path("dataState").asText().isEmpty()) {
            record.put("dataState", 0);
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = record.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            if (field.getKey().endsWith("DomainList") && field.getValue().isArray()) {
                String child = entity(module, field.getKey().substring(0, field.getKey().length() - "DomainList".length()));
                ArrayNode saved = MAPPER.createArrayNode();
                for (JsonNode item : field.getValue()) {
                    ObjectNode childRecord = ((ObjectNode) item).deepCopy();
                    for (String key : Arrays.asList(entity + "Code", "tenantCode")) {
                        if (childRecord.path(key).asText().isEmpty()) {
                            childRecord.set(key, record.get(key));
                        }
                    }
                    saved.add(save(module, child, childRecord));
                }
                field.setValue(saved);
            }
        }
        rows(table).add(record);
        return record;
    }

    /** the first object or list param */
    private static JsonNode object(Map<String, JsonNode> params) {
        for (JsonNode value : params.values()) {
            if (value.isContainerNode()) {
                return value;
            }
        }
        return null;
    }

    /** the scalar params and the scalar fields of object params, less the control keys */
    private static Map<String, JsonNode> criteria(Map<String, JsonNode> params) {
        Map<String, JsonNode> criteria = new LinkedHashMap<String, JsonNode>();
        params.forEach((key, value) -> {
            if (value.isObject()) {
                value.fields().forEachRemaining(field -> {
                    if (field.getValue().isValueNode()) {
                        criteria.put(field.getKey(), field.getValue());
                    }
                });
            } else if (value.isValueNode()) {
                criteria.put(key, value);
            }
        });
        criteria.keySet().removeAll(CONTROL_KEYS);
        criteria.values().removeIf(JsonNode::isNull);
        for (String key : Arrays.asList("dataStateStr", "dataStateFlag")) {
            if (criteria.containsKey(key)) {
                criteria.put("dataState", criteria.remove(key));
            }
        }
        return criteria;
    }

    private static ObjectNode objectOf(Map<String, JsonNode> criteria) {
        ObjectNode object = MAPPER.createObjectNode();
        criteria.forEach(object::set);
        return object;
    }

    /** the params that name a field of the table must equal it; startDate / endDate bound its gmtCreate */
    private static boolean matches(ObjectNode row, Map<String, JsonNode> criteria, Set<String> columns, boolean oneNeeded) {
        boolean one = false;
        for (Map.Entry<String, JsonNode> criterion : criteria.entrySet()) {
            boolean start = "startDate".equals(criterion.getKey());
            boolean date = start || "endDate".equals(criterion.getKey());
            String column = date ? "gmtCreate" : criterion.getKey();
            if (!columns.contains(column)) {
                continue;
            }
            one = true;
            JsonNode value = row.path(column);
            String wanted = criterion.getValue().asText();
            if (date) {
                long bound = parseDate(wanted);
                if (!value.isNumber() || (start ? value.asLong() < bound : value.asLong() > bound)) {
                    return false;
                }
            } else if (!wanted.equals(value.asText()) && !Arrays.asList(wanted.split(",")).contains(value.asText())) {
                return false;
            }
        }
        return one || !oneNeeded;
    }

    private static Set<String> columns(List<ObjectNode> rows) {
        Set<String> columns = new HashSet<String>();
        for (ObjectNode row : rows) {
            row.fieldNames().forEachRemaining(columns::add);
        }
        return columns;
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误: " + date);
        }
    }

    private static ObjectNode find(List<ObjectNode> rows, Map<String, JsonNode> criteria) {
        for (ObjectNode row : rows) {
            if (matches(row, criteria, columns(rows), true)) {
                return row;
            }
        }
        throw new IllegalArgumentException("记录不存在: " + criteria);
    }

    /** the record with the object's id, else its code, else its billcode */
    private static ObjectNode findByKey(List<ObjectNode> rows, String entity, ObjectNode object) {
        for (String key : Arrays.asList(entity + "Id", entity + "Code", entity + "Billcode")) {
            String value = object.path(key).asText();
            if (!value.isEmpty()) {
                for (ObjectNode row : rows) {
                    if (value.equals(row.path(key).asText())) {
                        return row;
                    }
                }
                throw new IllegalArgumentException("记录不存在: " + key + "=" + value);
            }
        }
        throw new IllegalArgumentException("缺少 " + entity + "Id/" + entity + "Code");
    }
}
