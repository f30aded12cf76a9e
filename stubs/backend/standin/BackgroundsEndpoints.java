/*
 * Stand-in for the chat backgrounds' file server (backgrounds.example), written from the app's
 * callers (chatbackgroundselector's RetrofitApi and LifeChatBackgroundsDataSource): the folder
 * download/Android_Backgrounds/ holds json.json, the list of the background files it serves
 * ({"backsgroundlist": [names]}, the last one the default background), and one image per name and
 * density folder (drawable-xhdpi/...): a plain PNG of the colour the file's name is given here.
 */
package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class BackgroundsEndpoints implements BackendServer.Endpoints {

    static final String HOST = "backgrounds.example";
    static final String FOLDER = "download/Android_Backgrounds/";
    static final Set<String> DENSITIES =
        Set.of("drawable-mdpi", "drawable-hdpi", "drawable-xhdpi", "drawable-xxhdpi", "drawable-xxxhdpi");

    /** The server's backgrounds, in the order json.json lists them, with their colours. */
    final Map<String, Color> files = new LinkedHashMap<>();

    public BackgroundsEndpoints() {
        files.put("sky.png", new Color(0x90CAF9));
        files.put("sand.png", new Color(0xFFE0B2));
        files.put("mint.png", new Color(0xC8E6C9));
        files.put("default.png", new Color(0xE8EEF2));
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", HOST, FOLDER + "json.json", request -> {
            JsonArray names = new JsonArray();
            files.keySet().forEach(names::add);
            JsonObject list = new JsonObject();
            list.add("backsgroundlist", names);
            return list;
        });
        server.route("GET", HOST, FOLDER + "{density}/{name}", request -> {
            Color color = files.get(request.params.get("name"));
            if (color == null || !DENSITIES.contains(request.params.get("density"))) {
                return BackendServer.error(404, "no such file");
            }
            BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
    }
}
