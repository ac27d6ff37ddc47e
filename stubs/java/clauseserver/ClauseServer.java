package clauseserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the clause server that the app's MyApi talks to, which cannot be had here. It serves
 * its data file (clauseserver/clauses.json) on 127.0.0.1 and computes every answer from the
 * request; searches, actions and users live in memory only.
 * Start: java -cp CLASSPATH clauseserver.ClauseServer PORT (0 picks a free port).
 */
public class ClauseServer {
    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<Integer, JsonObject> clauseTypes = new HashMap<>();
    private final Map<Integer, JsonObject> contractTypes = new HashMap<>();
    private final Map<Integer, JsonObject> clauseTags = new HashMap<>();
    private final Map<Integer, JsonObject> clauses = new HashMap<>();
    /** Each recorded action as "clauseId:actionId", oldest first. */
    private final List<String> actions = Collections.synchronizedList(new ArrayList<String>());
    /** User ids by "email:", "facebook:" or "google:" followed by the id given at login. */
    private final Map<String, Integer> users = new HashMap<>();
    private int searchCount;

    public ClauseServer(int port) throws IOException {
        try (InputStream in = ClauseServer.class.getResourceAsStream("clauses.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        index("clauseTypes", "ct_id", clauseTypes);
        index("contractTypes", "contract_type_id", contractTypes);
        index("clauseTags", "clause_tag_id", clauseTags);
        index("clauses", "clause_id", clauses);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ClauseServer clauseServer = new ClauseServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Clause server at " + clauseServer.getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<String> getActions() {
        return new ArrayList<>(actions);
    }

    public void stop() {
        server.stop(0);
    }

    private void index(String list, String idKey, Map<Integer, JsonObject> into) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            into.put(element.getAsJsonObject().get(idKey).getAsInt(), element.getAsJsonObject());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), parameters(exchange));
            if (answer == null) {
                status = 404;
                answer = "Not found";
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = "Internal Server Error: " + e;
        }
        byte[] body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query and form fields by name; a name given more than once keeps every value in order. */
    private static Map<String, List<String>> parameters(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        byte[] form = readAll(exchange.getRequestBody());
        Map<String, List<String>> parameters = new HashMap<>();
        for (String encoded : new String[]{query, new String(form, StandardCharsets.UTF_8)}) {
            if (encoded == null || encoded.isEmpty()) continue;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                List<String> values = parameters.get(name);
                if (values == null) parameters.put(name, values = new ArrayList<>());
                values.add(value);
            }
        }
        return parameters;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String first(Map<String, List<String>> parameters, String name) {
        List<String> values = parameters.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private synchronized Object route(String method, String path, Map<String, List<String>> p) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        boolean get = "GET".equals(method);
        if (get && path.equals("/clauses")) {
            return search(first(p, "keyword"), first(p, "exclude"), first(p, "contractType"), Integer.parseInt(first(p, "offset")));
        } else if (!get && path.equals("/clauses/list")) {
            return listOf(p.containsKey("clause_ids[]") ? p.get("clause_ids[]") : Collections.<String>emptyList());
        } else if (parts.length == 3 && parts[0].equals("clauses")) {
            int clauseId = Integer.parseInt(parts[1]);
            if (get && parts[2].equals("related")) return related(clauseId);
            if (!get && parts[2].equals("action")) return action(clauseId, Integer.parseInt(first(p, "action_id")));
        } else if (get && path.equals("/contractTypes")) {
            JsonArray answer = new JsonArray();
            for (JsonElement contractType : data.getAsJsonArray("contractTypes")) {
                if (contains(contractType.getAsJsonObject().get("contract_type_name").getAsString(), first(p, "keyword"))) {
                    answer.add(contractType);
                }
            }
            return answer;
        } else if (get && path.equals("/version")) {
            return data.get("version");
        } else if (!get && path.equals("/login")) {
            return login(first(p, "email"), first(p, "facebook_id"), first(p, "google_plus_id"));
        }
        return null;
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private JsonArray search(String keyword, String exclude, String contractType, int offset) {
        int searchId = ++searchCount;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("clauses")) {
            JsonObject clause = element.getAsJsonObject();
            String content = clause.get("clause_content").getAsString();
            if (!contains(content, keyword)) continue;
            if (!exclude.isEmpty() && contains(content, exclude)) continue;
            if (!contractType.isEmpty() && clause.get("contract_type_id").getAsInt() != Integer.parseInt(contractType)) continue;
            found.add(clause);
        }
        JsonArray answer = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + PAGE_SIZE); i++) {
            answer.add(toAnswer(found.get(i), searchId));
        }
        return answer;
    }

    private JsonArray listOf(List<String> clauseIds) {
        JsonArray answer = new JsonArray();
        for (String clauseId : clauseIds) {
            JsonObject clause = clauses.get(Integer.parseInt(clauseId));
            if (clause != null) answer.add(toAnswer(clause, 0));
        }
        return answer;
    }

    private JsonArray related(int clauseId) {
        JsonObject clause = clauses.get(clauseId);
        JsonArray answer = new JsonArray();
        if (clause == null) return answer;
        for (JsonElement element : data.getAsJsonArray("clauses")) {
            JsonObject other = element.getAsJsonObject();
            if (other != clause && other.get("clause_type_id").equals(clause.get("clause_type_id"))) {
                answer.add(toAnswer(other, 0));
            }
        }
        return answer;
    }

    private JsonObject action(int clauseId, int actionId) {
        JsonObject answer = new JsonObject();
        boolean known = clauses.get(clauseId) != null;
        if (known) actions.add(clauseId + ":" + actionId);
        answer.addProperty("result", known ? 1 : 0);
        answer.addProperty("message", known ? "recorded" : "no such clause");
        return answer;
    }

    private JsonObject login(String email, String facebookId, String googlePlusId) {
        String key = !email.isEmpty() ? "email:" + email.toLowerCase(Locale.ROOT)
                : !facebookId.isEmpty() ? "facebook:" + facebookId
                : !googlePlusId.isEmpty() ? "google:" + googlePlusId : null;
        JsonObject answer = new JsonObject();
        if (key == null) {
            answer.addProperty("user_id", 0);
            answer.addProperty("result", 0);
            answer.addProperty("is_new", 0);
            return answer;
        }
        Integer userId = users.get(key);
        boolean isNew = userId == null;
        if (isNew) users.put(key, userId = users.size() + 1);
        answer.addProperty("user_id", userId);
        answer.addProperty("result", 1);
        answer.addProperty("is_new", isNew ? 1 : 0);
        return answer;
    }

    /** The clause as the app's Clause model reads it; showedNum counts the views recorded. */
    private JsonObject toAnswer(JsonObject clause, int searchId) {
        int clauseId = clause.get("clause_id").getAsInt();
        int views = Collections.frequency(actions, clauseId + ":1");
        JsonObject answer = new JsonObject();
        answer.addProperty("clause_id", clauseId);
        answer.add("clause_content", clause.get("clause_content"));
        answer.addProperty("showedNum", views);
        answer.add("created_date", clause.get("created_date"));
        answer.add("clauseType", clauseTypes.get(clause.get("clause_type_id").getAsInt()));
        answer.add("contractType", contractTypes.get(clause.get("contract_type_id").getAsInt()));
        JsonObject tag = clauseTags.get(clause.get("clause_tag_id").getAsInt());
        if (tag != null) answer.add("clause_tag", tag);
        answer.addProperty("search_id", searchId);
        return answer;
    }
}
