/*
 * Stand-in endpoints of the services hub (GET api/v1/main/services), written from the app's
 * callers (ServiceApi.getMainService and MainServiceFragment). The hub lists the services that
 * the app can open (its tiles open grocery, pharmacy, instalment credit, event tickets,
 * insurance and air tickets) and a promo slider; a subscriber that the entry endpoints don't know
 * gets 401.
 */
package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ServicesBEndpoints implements BackendServer.Endpoints {

    /** Tile type (as MainServiceFragment dispatches it), name and whether the tile is large. */
    private static final String[][] SERVICES = {
        {"paykar", "Grocery", "true"},
        {"salomat", "Pharmacy", "true"},
        {"orzu", "Orzu", "false"},
        {"echipta", "Tickets", "false"},
        {"bima", "Insurance", "false"},
        {"airticket", "Air tickets", "false"},
    };

    /** Slider pages: title, description and the link a tap opens in the browser. */
    private static final String[][] SELECTIONS = {
        {"Groceries at your door", "Order from the shop and pay with the wallet", "https://life.example/products"},
        {"Pharmacy", "Send a prescription and get the medicines delivered", "https://life.example/pharmacy"},
    };

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api.example", "api/v1/main/services", this::mainServices);
    }

    private Object mainServices(BackendServer.Request request) {
        if (EntryEndpoints.byAuthorization(request.header("Authorization")) == null) {
            JsonObject body = new JsonObject();
            body.addProperty("message", "Unauthorized");
            return new BackendServer.Reply(401, body);
        }
        JsonObject answer = new JsonObject();
        JsonArray services = new JsonArray();
        for (String[] s : SERVICES) {
            JsonObject tile = new JsonObject();
            tile.addProperty("type", s[0]);
            tile.addProperty("name", s[1]);
            tile.addProperty("is_large", Boolean.parseBoolean(s[2]));
            tile.add("background", picture("services/" + s[0]));
            services.add(tile);
        }
        answer.add("services", services);
        JsonArray selections = new JsonArray();
        for (int i = 0; i < SELECTIONS.length; i++) {
            JsonObject page = new JsonObject();
            page.addProperty("title", SELECTIONS[i][0]);
            page.addProperty("description", SELECTIONS[i][1]);
            page.addProperty("link", SELECTIONS[i][2]);
            page.add("background", picture("selections/" + i));
            selections.add(page);
        }
        answer.add("selections", selections);
        return answer;
    }

    /** Picture paths per theme, relative to the API host as the app loads them. */
    private static JsonObject picture(String name) {
        JsonObject picture = new JsonObject();
        picture.addProperty("dark_mode", "images/" + name + "_dark.png");
        picture.addProperty("light_mode", "images/" + name + "_light.png");
        return picture;
    }
}
