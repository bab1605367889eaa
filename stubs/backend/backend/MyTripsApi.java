/*
 * Part of the backend replacement (see Backend): my trips - the user's records in the shared "routes"
 * table (status 1 待出行, 2 出行中, 3 待评价, 4 已评价): delete, start, end, travel details, joining a
 * trip by its invite code, rating its leader, the count of trips to travel.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class MyTripsApi {

    static void register(final Backend b) {
        b.on("route/delUserRoute", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                b.table("routes").remove(trip(b, r, 1, "只能删除待出行的线路"));
            }
        });
        b.on("route/updateRouteStatusTraveling", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                trip(b, r, 1, "该线路不是待出行状态").addProperty("status", 2);
            }
        });
        b.on("route/updateRouteStatusTraveled", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject trip = trip(b, r, 2, "该线路不在出行中");
                trip.addProperty("status", 3);
                trip.addProperty("mileage", r.opt("mileage", "0"));
            }
        });
        b.on("route/putTravelInfo", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject trip = trip(b, r, 1, "该线路不是待出行状态");
                for (String field : new String[]{"adultcount", "childrencount", "carcount", "day", "beginDate"}) {
                    trip.addProperty(field, r.get(field));
                }
            }
        });
        b.on("route/getRouteByInviteCode", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String userId = UserApi.user(b, r).get("userId").getAsString();
                String code = r.get("inviteCode");
                JsonObject shared = null;
                for (JsonObject trip : b.table("routes")) {
                    if (code.equals(UserApi.str(trip, "inviteCode"))) {
                        if (userId.equals(UserApi.str(trip, "userId"))) {
                            throw new Backend.Fail("该线路已在您的线路库中");
                        }
                        shared = trip;
                    }
                }
                if (shared == null) {
                    throw new Backend.Fail("分享码不存在");
                }
                // the joining user's own record of the trip: planned, without the sharer's travel details
                JsonObject trip = new JsonObject();
                for (Map.Entry<String, JsonElement> field : shared.entrySet()) {
                    trip.add(field.getKey(), field.getValue().deepCopy());
                }
                for (String field : new String[]{"adultcount", "childrencount", "beginDate", "mileage"}) {
                    trip.remove(field);
                }
                trip.addProperty("rid", b.newId());
                trip.addProperty("userId", userId);
                trip.addProperty("status", 1);
                trip.addProperty("carcount", "");
                b.table("routes").add(trip);
                JsonArray routes = new JsonArray();
                routes.add(trip);
                answer.add("routes", routes);
            }
        });
        b.on("route/putLeaderComment", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject trip = trip(b, r, 3, "该线路不是待评价状态");
                JsonObject leader = leader(b, UserApi.str(trip, "leader"));
                int score = r.getInt("score", 0);
                if (score < 1 || score > 5) {
                    throw new Backend.Fail("请为领队评分");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("userId", UserApi.str(trip, "userId"));
                comment.addProperty("urId", UserApi.str(trip, "rid"));
                comment.addProperty("leaderId", UserApi.str(leader, "leaderId"));
                comment.addProperty("score", score);
                comment.addProperty("content", r.opt("content", ""));
                b.table("leaderComments").add(comment);
                trip.addProperty("status", 4);
                // the score so far stands for srvCount ratings; one more is averaged in, to 2 places
                int count = leader.has("srvCount") ? leader.get("srvCount").getAsInt() : 0;
                double mean = (leader.get("score").getAsDouble() * count + score) / (count + 1);
                leader.addProperty("score", Math.round(mean * 100) / 100.0);
            }
        });
        b.on("my/getWaitTravelCount", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String userId = UserApi.user(b, r).get("userId").getAsString();
                int count = 0;
                for (JsonObject trip : b.table("routes")) {
                    if (userId.equals(UserApi.str(trip, "userId")) && trip.get("status").getAsInt() == 1) {
                        count++;
                    }
                }
                answer.addProperty("count", String.valueOf(count));
            }
        });
    }

    /** The user's trip named by urId, which must have the status; else Fail with the reason. */
    static JsonObject trip(Backend b, Backend.Request r, int status, String reason) throws Backend.Fail {
        String userId = UserApi.user(b, r).get("userId").getAsString();
        String urId = r.get("urId");
        for (JsonObject trip : b.table("routes")) {
            if (urId.equals(UserApi.str(trip, "rid")) && userId.equals(UserApi.str(trip, "userId"))) {
                if (trip.get("status").getAsInt() != status) {
                    throw new Backend.Fail(reason);
                }
                return trip;
            }
        }
        throw new Backend.Fail("线路不存在");
    }

    static JsonObject leader(Backend b, String leaderId) throws Backend.Fail {
        JsonObject leader = Backend.find(b.catalogue("leaders"), "leaderId", leaderId);
        if (leader == null) {
            throw new Backend.Fail("领队不存在");
        }
        return leader;
    }
}
