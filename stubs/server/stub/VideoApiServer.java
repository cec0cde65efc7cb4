/*
 * Builds every reply from the local catalogue and answers every picture path with the same
 * placeholder image, so its content, paging and ordering prove nothing about the real service.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video API the app reads (search, series info and episode lists, the hot live
 * channels and the featured list), serving on 127.0.0.1 at a free port. Replies are computed from
 * stubs/server/catalogue.tsv: filtered by c, key, area, year and cat, ordered by o, paged by page
 * and pageSize. Picture URLs point back at this server, which answers them with a placeholder.
 * start() points the app at it through the system property sohu.api.
 */
public class VideoApiServer implements HttpHandler {
    private static String baseUrl;
    private final List<String[]> series = new ArrayList<String[]>();
    private final List<String[]> live = new ArrayList<String[]>();
    private final List<String[]> focus = new ArrayList<String[]>();
    private final byte[] poster;
    private String base;

    private VideoApiServer(File dir) throws IOException {
        for (String line : Files.readAllLines(new File(dir, "catalogue.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            (f[0].equals("series") ? series : f[0].equals("live") ? live : focus).add(f);
        }
        poster = Files.readAllBytes(new File(dir, "poster.png").toPath());
    }

    /**
     * Starts the server once and returns its address, which is also set as sohu.api.
     */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            VideoApiServer api = new VideoApiServer(new File(System.getProperty("stub.dir", "stubs/server")));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", api);
            server.start();
            baseUrl = api.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("sohu.api", baseUrl);
        }
        return baseUrl;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        byte[] body;
        int status = 200;
        try {
            if (path.startsWith("/pic/")) {
                body = poster;
            } else if (path.equals("/search.json")) {
                body = json(new JSONObject().put("data", new JSONObject().put("videos", search(q))));
            } else if (path.startsWith("/set/info/")) {
                String[] s = find(path.substring(10, path.length() - 5));
                body = s == null ? null : json(new JSONObject().put("data", info(s)));
            } else if (path.startsWith("/set/list/")) {
                String[] s = find(path.substring(10, path.length() - 5));
                body = s == null ? null : json(new JSONObject().put("data", new JSONObject().put("videos", episodes(s, q))));
            } else if (path.equals("/live/hot.json")) {
                body = json(liveLists());
            } else if (path.equals("/focus.json")) {
                body = json(new JSONObject().put("data", new JSONObject().put("data", focusList())));
            } else {
                body = null;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static byte[] json(JSONObject o) {
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private String pic(String name) {
        return base + "pic/" + name + ".png";
    }

    private String[] find(String sid) {
        for (String[] s : series) {
            if (s[1].equals(sid)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Series fields: 1 sid, 2 channel, 3 name, 4 area, 5 year, 6 genres, 7 hot, 8 week,
     * 9 episodes, 10 minutes, 11 director, 12 actors, 13 description.
     */
    private JSONArray search(Map<String, String> q) throws JSONException {
        List<String[]> hits = new ArrayList<String[]>();
        for (String[] s : series) {
            if (matches(q.get("c"), s[2]) && matches(q.get("area"), s[4]) && matches(q.get("year"), s[5])
                    && (q.get("cat") == null || s[6].contains(q.get("cat")))
                    && (q.get("key") == null || s[3].contains(q.get("key")))) {
                hits.add(s);
            }
        }
        final int column = "7".equals(q.get("o")) ? 8 : "4".equals(q.get("o")) ? 5 : 7;
        Collections.sort(hits, new Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return Integer.parseInt(b[column]) - Integer.parseInt(a[column]);
            }
        });
        JSONArray videos = new JSONArray();
        for (String[] s : page(hits, q, 20)) {
            videos.put(new JSONObject().put("sid", s[1]).put("vid", s[1] + "001").put("tv_name", s[3])
                    .put("tv_cont_cats", s[6]).put("ver_big_pic", pic("v" + s[1])).put("video_big_pic", pic("h" + s[1]))
                    .put("tip", "共" + s[9] + "集"));
        }
        return videos;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equals(value);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q, int defaultSize) {
        int size = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : defaultSize;
        int from = (q.containsKey("page") ? Integer.parseInt(q.get("page")) - 1 : 0) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private JSONObject info(String[] s) throws JSONException {
        return new JSONObject().put("tv_name", s[3]).put("director", s[11]).put("actor", s[12])
                .put("tv_cont_cats", s[6]).put("tv_desc", s[13]).put("tv_year", s[5])
                .put("hor_big_pic", pic("h" + s[1])).put("ver_big_pic", pic("v" + s[1]));
    }

    private JSONArray episodes(String[] s, Map<String, String> q) throws JSONException {
        List<Integer> numbers = new ArrayList<Integer>();
        for (int i = 1; i <= Integer.parseInt(s[9]); i++) {
            numbers.add(i);
        }
        JSONArray videos = new JSONArray();
        for (int n : page(numbers, q, 100)) {
            videos.put(new JSONObject().put("tv_name", s[3] + " 第" + n + "集").put("tv_ver_id", s[1] + String.format("%03d", n))
                    .put("video_big_pic", pic("e" + s[1] + "_" + n)).put("time_length", String.valueOf(Integer.parseInt(s[10]) * 60)));
        }
        return videos;
    }

    /**
     * Live fields: 1 list, 2 channel, 3 programmes as name@time joined by |.
     */
    private JSONObject liveLists() throws JSONException {
        JSONObject lists = new JSONObject();
        for (String[] l : live) {
            JSONArray programmes = new JSONArray();
            for (String p : l[3].split("\\|")) {
                String[] nameTime = p.split("@");
                programmes.put(new JSONObject().put("ProgromName", nameTime[0]).put("Time", nameTime[1]));
            }
            if (!lists.has(l[1])) {
                lists.put(l[1], new JSONArray());
            }
            lists.getJSONArray(l[1]).put(new JSONObject().put("ChannelName", l[2]).put("Pic", pic("live" + l[2].hashCode()))
                    .put("CurrentProgrom", programmes));
        }
        return lists;
    }

    private JSONArray focusList() throws JSONException {
        JSONArray items = new JSONArray();
        for (String[] f : focus) {
            items.put(new JSONObject().put("sid", f[1]).put("tv_name", f[2]).put("hor_big_pic", pic("f" + f[1])));
        }
        return items;
    }
}
