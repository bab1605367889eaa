/*
 * Part of the backend replacement (see Backend): on the road - traffic reports, rescue calls,
 * demands.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TripApi {

    /** How far from the point sent a traffic report still counts as on the road there. */
    static final double TRAFFIC_RADIUS = 30000;

    static void register(final Backend b) {
        b.on("traffic/putTraffic", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = UserApi.user(b, r);
                double lat = r.getDouble("lat"), lng = r.getDouble("lng");
                JsonObject traffic = new JsonObject();
                traffic.addProperty("userId", UserApi.str(user, "userId"));
                traffic.addProperty("type", r.getInt("type", 0));
                traffic.addProperty("name", UserApi.str(user, "nickName"));
                traffic.addProperty("headImgUrl", UserApi.str(user, "headImgUrl"));
                traffic.addProperty("photo", r.get("photo"));
                traffic.addProperty("content", r.get("content"));
                traffic.addProperty("address", nearestPlace(b, lat, lng) + "附近");
                traffic.addProperty("time", Backend.now("yyyy-MM-dd HH:mm"));
                traffic.addProperty("lat", lat);
                traffic.addProperty("lng", lng);
                b.table("traffics").add(traffic);
            }
        });
        b.on("traffic/getTrafficList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                UserApi.user(b, r);
                final double lat = r.getDouble("lat"), lng = r.getDouble("lng");
                List<JsonObject> near = new ArrayList<>();
                List<JsonObject> all = b.catalogue("traffics");
                all.addAll(b.table("traffics"));
                for (JsonObject t : all) {
                    if (Backend.metres(t, lat, lng) <= TRAFFIC_RADIUS) {
                        near.add(t);
                    }
                }
                Collections.sort(near, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Double.compare(Backend.metres(x, lat, lng), Backend.metres(y, lat, lng));
                    }
                });
                answer.add("traffics", Backend.page(near, r));
            }
        });
        b.on("route/putRescue", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = UserApi.user(b, r);
                JsonObject rescue = new JsonObject();
                rescue.addProperty("userId", UserApi.str(user, "userId"));
                rescue.addProperty("mobile", UserApi.str(user, "mobile"));
                rescue.addProperty("address", r.opt("address", ""));
                rescue.addProperty("lat", r.getDouble("lat"));
                rescue.addProperty("lng", r.getDouble("lng"));
                rescue.addProperty("time", Backend.now("yyyy-MM-dd HH:mm:ss"));
                b.table("rescues").add(rescue);
            }
        });
        b.on("demand/putDemand", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                UserApi.user(b, r);
                JsonObject demand = new JsonObject();
                for (String field : new String[]{"userId", "type", "mobile"}) {
                    demand.addProperty(field, r.get(field));
                }
                demand.addProperty("remarks", r.opt("remarks", ""));
                demand.addProperty("address", r.opt("address", ""));
                demand.addProperty("lat", r.getDouble("lat"));
                demand.addProperty("lng", r.getDouble("lng"));
                b.table("demands").add(demand);
            }
        });
    }

    /** The name of the known spot or destination nearest to the point. */
    static String nearestPlace(Backend b, double lat, double lng) {
        String name = "";
        double best = Double.MAX_VALUE;
        for (String section : new String[]{"spots", "dests"}) {
            for (JsonObject place : b.catalogue(section)) {
                if (Backend.metres(place, lat, lng) < best) {
                    best = Backend.metres(place, lat, lng);
                    name = UserApi.str(place, section.equals("spots") ? "sname" : "dname");
                }
            }
        }
        return name;
    }
}
