// Stand-in for the two servers the app reads and that can't be had here: the host of the launch
// config and the catalogue website. It serves, on loopback, the launch config and the pages the
// app scrapes, each computed from site.json and the request, with just the markup the app's
// selectors read. Tests and the start (StartApp) run it; api_url points the app at its config.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class StandInSite {

    public final JsonObject data;
    /** The launch config's settings; a test may change them before the app asks. */
    public final JsonObject launch;
    private final ServerSocket server;
    private final String base;

    public StandInSite() throws IOException {
        data = new Gson().fromJson(new InputStreamReader(
                StandInSite.class.getResourceAsStream("/site.json"), StandardCharsets.UTF_8), JsonObject.class);
        launch = data.getAsJsonObject("launch");
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        base = "http://127.0.0.1:" + server.getLocalPort();
        Thread accept = new Thread(this::accept);
        accept.setDaemon(true);
        accept.start();
    }

    /** The address of the launch config, for the api_url setting. */
    public String configUrl() {
        return address("config.json");
    }

    /** The address of a page of this site. */
    public String address(String path) {
        return base + "/" + path;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread serve = new Thread(() -> serve(socket));
                serve.setDaemon(true);
                serve.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Answers one HTTP request and closes the connection. */
    private void serve(Socket socket) {
        try (socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            // Only the request line is used and the method is never checked, so a HEAD request
            // gets a body too, unlike HTTP, where a HEAD answer has none.
            String[] request = String.valueOf(in.readLine()).split(" ");
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                // The headers are not needed.
            }
            // The app at times joins addresses with a doubled slash: the server accepts that.
            String uri = request.length > 1 ? request[1] : "/";
            int at = uri.indexOf('?');
            String path = (at < 0 ? uri : uri.substring(0, at)).replaceAll("/+", "/");
            Map<String, String> query = query(at < 0 ? null : uri.substring(at + 1));
            String type = "text/html; charset=utf-8";
            byte[] body;
            if (path.equals("/config.json")) {
                type = "application/json; charset=utf-8";
                body = config().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/poster/")) {
                type = "image/png";
                body = poster(path);
            } else {
                String html = page(path, query, Integer.parseInt(query.getOrDefault("page", "1")));
                body = html == null ? null : ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
            }
            String status = body == null ? "404 Not Found" : "200 OK";
            body = body == null ? new byte[0] : body;
            OutputStream out = socket.getOutputStream();
            // Every answer closes its connection, so each connection carries one request, whereas
            // HTTP/1.1 keeps connections open by default.
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private String config() {
        JsonObject config = launch.deepCopy();
        if (!config.has("btnLink")) {
            config.addProperty("btnLink", base + "/");
        }
        config.addProperty("home_api", base + "/");
        config.addProperty("list_link", base + "/anime-list.html?page=");
        config.addProperty("recent_sub_link", base + "/recent-release.html?page=");
        config.addProperty("eps_link", base + "/ajax/load-list-episode?ep_start=0&ep_end=9999&id=");
        for (String network : new String[]{"fan", "max"}) {
            JsonArray units = new JsonArray();
            for (JsonElement name : data.getAsJsonArray("ad_units")) {
                units.add(unit(network + "_" + name.getAsString() + "_inter"));
            }
            if (network.equals("max")) {
                for (JsonElement name : data.getAsJsonArray("native_units")) {
                    units.add(unit("max_" + name.getAsString() + "_native"));
                }
            }
            config.add(network + "_units", units);
        }
        return config.toString();
    }

    private static JsonObject unit(String name) {
        JsonObject unit = new JsonObject();
        unit.addProperty("name", name);
        unit.addProperty("value", "stand-in-" + name);
        unit.addProperty("active", true);
        return unit;
    }

    private String page(String path, Map<String, String> query, int page) {
        switch (path) {
            case "/":
                return home();
            case "/new-season.html":
                return showList(s -> s.get("new_season").getAsBoolean(), page);
            case "/popular.html":
                return showList(s -> s.get("popular").getAsBoolean(), page);
            case "/anime-movies.html":
                return showList(s -> s.get("type").getAsString().equals("Movie"), page);
            case "/search.html":
                String keyword = query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
                return showList(s -> s.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword), page);
            case "/anime-list.html":
                return animeList(page);
            case "/recent-release.html":
                return recentReleases(page);
            case "/ajax/load-list-episode":
                JsonObject show = find(s -> s.get("id").getAsString().equals(query.get("id")));
                return show == null ? null : episodeList(show);
            case "/player.html":
                return "<h1>" + esc(query.get("server") + " " + query.get("id")) + "</h1><video></video>";
        }
        String[] parts = path.split("/");
        if (parts.length == 3) {
            switch (parts[1]) {
                case "genre":
                    return showList(s -> slugs(s.getAsJsonArray("genres")).contains(parts[2]), page);
                case "sub-category":
                    return showList(s -> slug(s.get("type").getAsString()).equals(parts[2]), page);
                case "status":
                    return showList(s -> slug(s.get("status").getAsString()).equals(parts[2]), page);
                case "category":
                    JsonObject show = find(s -> s.get("slug").getAsString().equals(parts[2]));
                    return show == null ? null : showPage(show);
            }
        }
        int at = path.lastIndexOf("-episode-");
        if (parts.length == 2 && at > 0) {
            JsonObject show = find(s -> s.get("slug").getAsString().equals(path.substring(1, at)));
            int number = Integer.parseInt(path.substring(at + 9));
            if (show != null && number >= 1 && number <= show.get("episodes").getAsInt()) {
                return episodePage(show, number);
            }
        }
        return null;
    }

    private String home() {
        StringBuilder genres = new StringBuilder();
        List<String> seen = new ArrayList<>();
        for (JsonObject show : shows()) {
            for (JsonElement genre : show.getAsJsonArray("genres")) {
                if (!seen.contains(genre.getAsString())) {
                    seen.add(genre.getAsString());
                    genres.append("<li><a href=\"/genre/").append(slug(genre.getAsString())).append("\">")
                            .append(esc(genre.getAsString())).append("</a></li>");
                }
            }
        }
        return "<section class=\"content_right\"><div class=\"main_body\"></div><div class=\"main_body\"></div>"
                + "<div class=\"main_body\"><div class=\"recent\"><ul>" + genres + "</ul></div></div></section>";
    }

    private String showList(Predicate<JsonObject> filter, int page) {
        StringBuilder items = new StringBuilder();
        for (JsonObject show : page(filter, Comparator.comparingInt(s -> 0), page)) {
            String slug = show.get("slug").getAsString();
            items.append("<li><div class=\"img\"><a href=\"/category/").append(slug).append("\"><img src=\"")
                    .append(base).append("/poster/").append(slug).append(".png\"></a></div><p class=\"name\"><a href=\"/category/")
                    .append(slug).append("\">").append(esc(show.get("title").getAsString()))
                    .append("</a></p><p class=\"released\">Released: ").append(show.get("year").getAsString()).append("</p></li>");
        }
        return "<div class=\"last_episodes\"><ul class=\"items\">" + items + "</ul></div>";
    }

    private String animeList(int page) {
        StringBuilder items = new StringBuilder();
        for (JsonObject show : page(s -> true, Comparator.comparing(s -> s.get("title").getAsString()), page)) {
            items.append("<li><a href=\"/category/").append(show.get("slug").getAsString()).append("\">")
                    .append(esc(show.get("title").getAsString())).append("</a></li>");
        }
        return "<div class=\"anime_list_body\"><ul class=\"listing\">" + items + "</ul></div>";
    }

    private String recentReleases(int page) {
        StringBuilder items = new StringBuilder();
        for (JsonObject show : page(s -> s.get("episodes").getAsInt() > 0, Comparator.comparingInt(s -> 0), page)) {
            String slug = show.get("slug").getAsString();
            int last = show.get("episodes").getAsInt();
            items.append("<li><div class=\"img\"><img src=\"").append(base).append("/poster/").append(slug)
                    .append(".png\"></div><p class=\"name\"><a href=\"/").append(slug).append("-episode-").append(last)
                    .append("\">").append(esc(show.get("title").getAsString())).append("</a></p><p class=\"episode\">Episode ")
                    .append(last).append("</p></li>");
        }
        return "<div class=\"last_episodes\"><ul class=\"items\">" + items + "</ul></div>";
    }

    private String showPage(JsonObject show) {
        StringBuilder genres = new StringBuilder();
        for (JsonElement genre : show.getAsJsonArray("genres")) {
            genres.append(genres.length() == 0 ? "" : ", ").append(link(base + "/genre/" + slug(genre.getAsString()), genre.getAsString()));
        }
        String type = show.get("type").getAsString(), status = show.get("status").getAsString();
        return "<div class=\"anime_info_body\"><img src=\"" + base + "/poster/" + show.get("slug").getAsString() + ".png\">"
                + "<h1>" + esc(show.get("title").getAsString()) + "</h1>"
                + "<p class=\"type\"><span>Type: </span>" + link("/sub-category/" + slug(type), type) + "</p>"
                + "<p class=\"type\"><span>Plot Summary: </span>" + esc(show.get("summary").getAsString()) + "</p>"
                + "<p class=\"type\"><span>Genre: </span>" + genres + "</p>"
                + "<p class=\"type\"><span>Released: </span>" + show.get("year").getAsString() + "</p>"
                + "<p class=\"type\"><span>Status: </span>" + link("/status/" + slug(status), status) + "</p>"
                + "<p class=\"type\"><span>Other name: </span>" + esc(show.get("other_name").getAsString()) + "</p>"
                + "<input type=\"hidden\" id=\"movie_id\" value=\"" + show.get("id").getAsString() + "\"></div>";
    }

    private String episodeList(JsonObject show) {
        StringBuilder items = new StringBuilder();
        for (int number = show.get("episodes").getAsInt(); number >= 1; number--) {
            items.append("<li><a href=\"/").append(show.get("slug").getAsString()).append("-episode-").append(number)
                    .append("\"><div class=\"name\">EP ").append(number).append("</div><div class=\"cate\">SUB</div></a></li>");
        }
        // Specials, named and not numbered, follow the numbered episodes.
        for (JsonElement special : show.has("specials") ? show.getAsJsonArray("specials") : new JsonArray()) {
            items.append("<li><a href=\"/").append(show.get("slug").getAsString()).append("-").append(slug(special.getAsString()))
                    .append("\"><div class=\"name\">").append(esc(special.getAsString())).append("</div><div class=\"cate\">SUB</div></a></li>");
        }
        return "<ul id=\"episode_related\">" + items + "</ul>";
    }

    private String episodePage(JsonObject show, int number) {
        String slug = show.get("slug").getAsString(), title = show.get("title").getAsString();
        StringBuilder html = new StringBuilder("<div class=\"title_name\"><h2>" + esc(title) + " Episode " + number + "</h2></div>");
        if (number > 1) {
            html.append("<div class=\"anime_video_body_episodes_l\"><a href=\"/").append(slug).append("-episode-")
                    .append(number - 1).append("\">EP ").append(number - 1).append("</a></div>");
        }
        if (number < show.get("episodes").getAsInt()) {
            html.append("<div class=\"anime_video_body_episodes_r\"><a href=\"/").append(slug).append("-episode-")
                    .append(number + 1).append("\">EP ").append(number + 1).append("</a></div>");
        }
        html.append("<div class=\"anime_video_body_cate\"><div class=\"anime-info\">")
                .append(link("/category/" + slug, title)).append("</div></div><div class=\"anime_muti_link\"><ul>");
        for (JsonElement element : data.getAsJsonArray("servers")) {
            JsonObject server = element.getAsJsonObject();
            String player = server.get("player").getAsString();
            html.append("<li><a href=\"#\" data-video=\"").append(player.startsWith("/") ? base + player : player)
                    .append(slug).append("-episode-").append(number).append("\">").append(esc(server.get("name").getAsString()))
                    .append(" <span>Choose this server</span></a></li>");
        }
        return html.append("</ul></div>").toString();
    }

    /** A poster in one colour of the show's own. */
    private byte[] poster(String path) throws IOException {
        BufferedImage image = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        graphics.fillRect(0, 0, 60, 90);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private List<JsonObject> shows() {
        List<JsonObject> shows = new ArrayList<>();
        for (JsonElement show : data.getAsJsonArray("shows")) {
            shows.add(show.getAsJsonObject());
        }
        return shows;
    }

    private JsonObject find(Predicate<JsonObject> filter) {
        return shows().stream().filter(filter).findFirst().orElse(null);
    }

    /** One page of the matching shows; past the last page it is empty. */
    private List<JsonObject> page(Predicate<JsonObject> filter, Comparator<JsonObject> order, int page) {
        int size = data.get("page_size").getAsInt();
        List<JsonObject> matching = new ArrayList<>(shows());
        matching.removeIf(filter.negate());
        matching.sort(order);
        int from = Math.min(Math.max(page - 1, 0) * size, matching.size());
        return matching.subList(from, Math.min(from + size, matching.size()));
    }

    private static String link(String href, String name) {
        return "<a href=\"" + href + "\" title=\"" + esc(name) + "\">" + esc(name) + "</a>";
    }

    private static List<String> slugs(JsonArray names) {
        List<String> slugs = new ArrayList<>();
        for (JsonElement name : names) {
            slugs.add(slug(name.getAsString()));
        }
        return slugs;
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replace(' ', '-');
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
