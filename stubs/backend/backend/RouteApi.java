/*
 * Part of the backend replacement (see Backend): recommended routes and their pictures, the route
 * search between two places, the users' saved trips (table "routes") and the leaders.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class RouteApi {

    private final Backend backend;
    private final Random random = new Random();
    // the places that the map's search service knows (the search stand-in's list)
    private final JsonArray places = new JsonParser().parse(new InputStreamReader(RouteApi.class
            .getResourceAsStream("/com/baidu/mapapi/search/places.json"), StandardCharsets.UTF_8)).getAsJsonArray();

    private RouteApi(Backend backend) {
        this.backend = backend;
    }

    static void register(final Backend b) {
        final RouteApi api = new RouteApi(b);
        b.on("route/getRecommendList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) {
                answer.add("routes", Backend.page(b.catalogue("routes"), r));
            }
        });
        b.on("route/getRouteBasicImgList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject route = Backend.find(b.catalogue("routes"), "rid", r.get("brId"));
                if (route == null) {
                    throw new Backend.Fail("线路不存在");
                }
                List<JsonObject> images = new ArrayList<>();
                for (String url : UserApi.str(route, "imgs").split(",")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("url", url);
                    images.add(image);
                }
                answer.add("imgList", Backend.page(images, r));
            }
        });
        b.on("route/searchRouteList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String from = api.city(r.get("org"));
                String to = api.city(r.get("dst"));
                int start;
                int end;
                try {
                    // the app sends the days filter only with both ends of it
                    start = r.getInt("start", 0);
                    end = r.getInt("end", Integer.MAX_VALUE);
                } catch (NumberFormatException e) {
                    throw new Backend.Fail("天数请输入数字");
                }
                // "1" one-way, "2" return; the routes name their kind in words
                String type = r.opt("type", "");
                String kind = type.equals("1") ? "单程" : type.equals("2") ? "往返" : null;
                JsonArray routes = new JsonArray();
                for (JsonObject route : b.catalogue("routes")) {
                    JsonArray afters = route.getAsJsonArray("afters");
                    int day = route.get("day").getAsInt();
                    if (from != null && from.equals(api.city(afters.get(0).getAsJsonObject()))
                            && to != null && to.equals(api.city(afters.get(afters.size() - 1).getAsJsonObject()))
                            && day >= start && day <= end && (kind == null || kind.equals(UserApi.str(route, "type")))) {
                        routes.add(route);
                    }
                }
                answer.add("routes", routes);
            }
        });
        b.on("route/putRoute", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = UserApi.user(b, r);
                JsonObject sent;
                try {
                    sent = new JsonParser().parse(r.get("route")).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Backend.Fail("线路数据有误");
                }
                String leader = r.opt("leaderid", "");
                api.leader(leader.isEmpty() ? null : leader);
                JsonObject route = new JsonObject();
                route.addProperty("rid", b.newId());
                route.addProperty("userId", UserApi.str(user, "userId"));
                route.addProperty("rname", UserApi.str(sent, "rname"));
                route.addProperty("status", 1);
                route.addProperty("inviteCode", api.inviteCode());
                route.add("metres", sent.get("metres"));
                route.add("minute", sent.get("minute"));
                route.addProperty("leader", leader);
                route.addProperty("creater", UserApi.str(user, "userId"));
                route.addProperty("createname", UserApi.str(user, "nickName"));
                route.addProperty("routePic", UserApi.str(sent, "routePic"));
                route.addProperty("carcount", "");
                JsonArray afters = new JsonArray();
                for (JsonElement e : sent.getAsJsonArray("afters")) {
                    JsonObject after = e.getAsJsonObject().deepCopy();
                    after.addProperty("aid", b.newId());
                    afters.add(after);
                }
                route.add("afters", afters);
                b.table("routes").add(route);
            }
        });
        b.on("route/getMyRouteList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String userId = UserApi.str(UserApi.user(b, r), "userId");
                List<String> statuses = Arrays.asList(r.get("status").split(","));
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject route : b.table("routes")) {
                    if (userId.equals(UserApi.str(route, "userId")) && statuses.contains(UserApi.str(route, "status"))) {
                        mine.add(0, route);
                    }
                }
                answer.add("routes", Backend.page(mine, r));
            }
        });
        b.on("route/bindLeaderd", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject route = trip(b, r);
                route.addProperty("leader", api.leader(r.get("leaderId")));
            }
        });
        b.on("chat/getAllLeaders", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) {
                answer.add("leaders", Backend.page(b.catalogue("leaders"), r));
            }
        });
    }

    /** The user's trip that the request names by urId. */
    public static JsonObject trip(Backend b, Backend.Request r) throws Backend.Fail {
        String userId = UserApi.str(UserApi.user(b, r), "userId");
        for (JsonObject route : b.table("routes")) {
            if (userId.equals(UserApi.str(route, "userId")) && r.get("urId").equals(UserApi.str(route, "rid"))) {
                return route;
            }
        }
        throw new Backend.Fail("行程不存在");
    }

    /** The leader id, if the catalogue knows it (null passes). */
    private String leader(String leaderId) throws Backend.Fail {
        if (leaderId != null && Backend.find(backend.catalogue("leaders"), "leaderId", leaderId) == null) {
            throw new Backend.Fail("领队不存在");
        }
        return leaderId;
    }

    /** A fresh invite code: six digits that no trip has yet. */
    private String inviteCode() {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (Backend.find(backend.table("routes"), "inviteCode", code) != null);
        return code;
    }

    /** The city of a point ("lat,lng" or a stop): the nearest known place's within 50 km, else null. */
    private String city(String latLng) throws Backend.Fail {
        String[] parts = latLng.split(",");
        try {
            return city(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (RuntimeException e) {
            throw new Backend.Fail("位置有误");
        }
    }

    private String city(JsonObject stop) {
        return city(stop.get("lat").getAsDouble(), stop.get("lng").getAsDouble());
    }

    private String city(double lat, double lng) {
        String city = null;
        double nearest = 50000;
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            double metres = Backend.metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (metres <= nearest) {
                city = place.get("city").getAsString();
                nearest = metres;
            }
        }
        return city;
    }
}
