/*
 * Stands in for the app's backend, which can't be had: the content API of McDonaldsService, the
 * e-mail verification API, the loyalty card XML assets and the media image host. One small HTTP
 * server on a loopback port serves them all from the in-memory BackendStore.
 */
package server.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Paths below the base address that start returns:
 * <ul>
 * <li>{@code api/} (setting "api.url"): GET restaurants, facilitiesv2, allergens, configuration,
 * categories, assortment, menus, products, extras, news, with the Basic authorization header;</li>
 * <li>{@code api/loyalty/<card id>/<name>.xml?deviceId=<device id>} (setting "loyalty.assets.url",
 * the pattern {@code <base>api/loyalty/%1$d/%2$s.xml?deviceId=%3$s}): GET a loyalty events XML;</li>
 * <li>{@code verification/} (setting "verification.url"): POST verify?code=..., records the
 * verification;</li>
 * <li>{@code media/image/upload} (setting "media.url"): GET [w_W,h_H/]public id, a PNG.</li>
 * </ul>
 */
public final class BackendServer implements HttpHandler {

    /** The state every server started here serves: the seeded data and the verifications. */
    public static final BackendStore STORE = new BackendStore();

    private static final Pattern LOYALTY = Pattern.compile("/api/loyalty/\\d+/(\\w+)\\.xml");
    private static final Pattern IMAGE = Pattern.compile("/media/image/upload/(?:w_(\\d+),h_(\\d+)/)?([\\w-]+)");

    private BackendServer() {
    }

    /**
     * Starts a server on a free loopback port and returns its base address, e.g.
     * "http://127.0.0.1:40123/".
     */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new BackendServer());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Matcher loyalty = LOYALTY.matcher(path);
        Matcher image = IMAGE.matcher(path);
        try {
            if (loyalty.matches() && method.equals("GET")) {
                byte[] xml = STORE.loyaltyXml(loyalty.group(1));
                if (query(exchange, "deviceId") == null) {
                    send(exchange, 400, "text/plain", "deviceId missing".getBytes(StandardCharsets.UTF_8));
                } else if (xml == null) {
                    send(exchange, 404, "text/plain", "no such asset".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/xml", xml);
                }
            } else if (path.startsWith("/api/") && method.equals("GET")) {
                JsonElement document = STORE.document(path.substring(5));
                if (!STORE.authorization().equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"api\"");
                    send(exchange, 401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
                } else if (document == null) {
                    send(exchange, 404, "text/plain", "no such resource".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", document.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/verification/verify") && method.equals("POST")) {
                verify(exchange);
            } else if (image.matches() && method.equals("GET") && STORE.hasImage(image.group(3))) {
                int width = image.group(1) != null ? Integer.parseInt(image.group(1)) : 256;
                int height = image.group(2) != null ? Integer.parseInt(image.group(2)) : 256;
                send(exchange, 200, "image/png", png(STORE.imageStyle(image.group(3)), width, height));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException | JsonParseException | IllegalStateException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Checks the key header, the code and the JSON body ({channel, emailAddress, userName}), then
     * records the request as a verification to send.
     */
    private static void verify(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!STORE.verificationKey().equals(exchange.getRequestHeaders().getFirst("x-vmob-authorization"))) {
            send(exchange, 401, "text/plain", "unknown key".getBytes(StandardCharsets.UTF_8));
        } else if (!STORE.verificationCode().equals(query(exchange, "code"))) {
            send(exchange, 403, "text/plain", "unknown code".getBytes(StandardCharsets.UTF_8));
        } else if (contentType == null || !contentType.startsWith("application/json")) {
            send(exchange, 415, "text/plain", "JSON expected".getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!body.has("emailAddress") || !body.get("emailAddress").getAsString().contains("@")) {
                throw new IllegalArgumentException("emailAddress missing");
            }
            STORE.verifications().add(body);
            send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * One solid shape of the style's colour, centred on a transparent image; "fill" covers it and
     * "ring" is its outline. A style's word is written across the shape: white on a solid shape,
     * in the colour on a ring.
     */
    private static byte[] png(JsonObject style, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(style.get("color").getAsString()));
        int size = Math.min(width, height) * 4 / 5;
        int x = (width - size) / 2;
        int y = (height - size) / 2;
        switch (style.get("shape").getAsString()) {
            case "circle":
                graphics.fillOval(x, y, size, size);
                break;
            case "ring":
                graphics.setStroke(new BasicStroke(size / 12f));
                graphics.drawOval(x, y, size, size);
                break;
            case "square":
                graphics.fillRect(x, y, size, size);
                break;
            case "triangle":
                graphics.fillPolygon(new int[]{x, x + size / 2, x + size}, new int[]{y + size, y, y + size}, 3);
                break;
            case "diamond":
                graphics.fillPolygon(new int[]{x + size / 2, x + size, x + size / 2, x}, new int[]{y, y + size / 2, y + size, y + size / 2}, 4);
                break;
            default:
                graphics.fillRect(0, 0, width, height);
        }
        if (style.has("word")) {
            String[] lines = style.get("word").getAsString().split(" ");
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            graphics.setColor(style.get("shape").getAsString().equals("ring") ? graphics.getColor() : Color.WHITE);
            graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(1, size / 4)));
            for (String line : lines) {
                // the longest line fits into three quarters of the shape's width
                float fit = size * 3f / 4 / Math.max(1, graphics.getFontMetrics().stringWidth(line));
                graphics.setFont(graphics.getFont().deriveFont(Math.min(graphics.getFont().getSize2D(), graphics.getFont().getSize2D() * fit)));
            }
            FontMetrics metrics = graphics.getFontMetrics();
            int lineY = (height - metrics.getHeight() * lines.length) / 2 + metrics.getAscent();
            for (String line : lines) {
                graphics.drawString(line, (width - metrics.stringWidth(line)) / 2, lineY);
                lineY += metrics.getHeight();
            }
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && parts[0].equals(name) && !parts[1].isEmpty()) {
                    return URLDecoder.decode(parts[1], "UTF-8");
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
