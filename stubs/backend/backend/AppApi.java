/*
 * Part of the backend replacement (see Backend): the app's version, users' positions, footprints.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class AppApi {

    static void register(final Backend b) {
        b.on("common/getAppVersion", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) {
                for (Map.Entry<String, JsonElement> e : b.data.getAsJsonObject("appVersion").entrySet()) {
                    answer.add(e.getKey(), e.getValue());
                }
            }
        });
        b.on("user/upCoordinate", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = UserApi.user(b, r);
                user.addProperty("lat", r.getDouble("lat"));
                user.addProperty("lng", r.getDouble("lng"));
            }
        });
        // the user's ended trips, and the user's rank among all users by the metres of ended trips
        b.on("my/getFootprintList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = UserApi.user(b, r);
                Map<String, Integer> metres = new HashMap<>();
                JsonArray routes = new JsonArray();
                for (JsonObject route : b.table("routes")) {
                    if (route.get("status").getAsInt() >= 3) {
                        String userId = UserApi.str(route, "userId");
                        Integer sum = metres.get(userId);
                        metres.put(userId, (sum == null ? 0 : sum) + route.get("metres").getAsInt());
                        if (userId.equals(UserApi.str(user, "userId"))) {
                            routes.add(route);
                        }
                    }
                }
                Integer mine = metres.get(UserApi.str(user, "userId"));
                int beaten = 0;
                int ahead = 0;
                for (JsonObject other : b.table("users")) {
                    Integer theirs = metres.get(UserApi.str(other, "userId"));
                    int m = theirs == null ? 0 : theirs;
                    if (m < (mine == null ? 0 : mine)) {
                        beaten++;
                    } else if (m > (mine == null ? 0 : mine)) {
                        ahead++;
                    }
                }
                answer.addProperty("nickname", UserApi.str(user, "nickName"));
                answer.addProperty("cgcy", String.valueOf(beaten));
                answer.addProperty("ranking", ahead + 1);
                answer.add("routes", routes);
            }
        });
    }
}
