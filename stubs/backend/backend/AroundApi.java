/*
 * Part of the backend replacement (see Backend): what is around a place - drivers, spots, food,
 * lodging - with the reviews of food and lodging, and the weather at given points.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AroundApi {

    static void register(final Backend b) {
        b.on("user/getNearbyUsers", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String me = UserApi.user(b, r).get("userId").getAsString();
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject u : b.table("users")) {
                    if (u.has("lat") && !me.equals(UserApi.str(u, "userId"))) {
                        JsonObject o = new JsonObject();
                        for (String field : new String[]{"headImgUrl", "dst", "mobile", "lat", "lng"}) {
                            o.add(field, u.get(field));
                        }
                        o.addProperty("nickname", UserApi.str(u, "nickName"));
                        // friendships live on the chat server, which tells this server nothing of them
                        o.addProperty("isFriend", 0);
                        users.add(o);
                    }
                }
                answer.add("users", Backend.page(nearest(users, r), r));
            }
        });
        b.on("spot/getSpotList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                answer.add("spots", Backend.page(nearest(ofDest(b, "spots", r), r), r));
            }
        });
        b.on("spot/getNearbySpotList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                answer.add("spots", Backend.page(nearest(copies(b.catalogue("spots")), r), r));
            }
        });
        b.on("spot/getSpotDetail", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                copyInto(item(b, "spots", "sid", r), answer);
            }
        });
        b.on("delicacy/getDelicacyList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                List<JsonObject> list = ofDest(b, "delicacys", r);
                for (JsonObject d : list) {
                    List<JsonObject> comments = comments(b, "delicacyComments", "did", UserApi.str(d, "did"));
                    d.addProperty("totalNum", comments.size());
                    d.addProperty("comment", comments.isEmpty() ? "" : UserApi.str(comments.get(0), "content"));
                }
                answer.add("delicacys", Backend.page(nearest(list, r), r));
            }
        });
        b.on("delicacy/getDelicacyDetail", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                copyInto(item(b, "delicacys", "did", r), answer);
            }
        });
        b.on("hotel/getHotelList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                List<JsonObject> list = ofDest(b, "hotels", r);
                for (JsonObject h : list) {
                    JsonArray comments = new JsonArray();
                    for (JsonObject c : comments(b, "hotelComments", "hid", UserApi.str(h, "hid"))) {
                        comments.add(c);
                    }
                    h.addProperty("commentCount", comments.size());
                    h.add("comments", comments);
                }
                answer.add("hotels", Backend.page(nearest(list, r), r));
            }
        });
        b.on("hotel/getHotelDetail", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                copyInto(item(b, "hotels", "hid", r), answer);
            }
        });
        commentsOf(b, "delicacy/getDelicacyCommentList", "delicacy/putDelicacyComment", "delicacys", "did", "delicacyComments");
        commentsOf(b, "hotel/getHotelCommentList", "hotel/putHotelComment", "hotels", "hid", "hotelComments");
        b.on("weather/getWeathers", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonArray weathers = new JsonArray();
                for (JsonElement e : new JsonParser().parse(r.get("jsonString")).getAsJsonArray()) {
                    final double lat = e.getAsJsonObject().get("lat").getAsDouble();
                    final double lng = e.getAsJsonObject().get("lng").getAsDouble();
                    JsonObject place = Collections.min(b.catalogue("weathers"), new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject x, JsonObject y) {
                            return Double.compare(Backend.metres(x, lat, lng), Backend.metres(y, lat, lng));
                        }
                    });
                    JsonObject data = new JsonObject();
                    data.add("qw", place.get("qw"));
                    data.add("tq", place.get("tq"));
                    JsonObject json = new JsonObject();
                    json.add("data", data);
                    JsonObject weather = new JsonObject();
                    weather.addProperty("json", json.toString());
                    weathers.add(weather);
                }
                answer.add("weathers", weathers);
            }
        });
    }

    /** The comment list (newest first) and the posting of a comment on one catalogue item. */
    private static void commentsOf(final Backend b, String list, String put, final String section,
                                   final String idField, final String table) {
        b.on(list, new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                answer.add("comments", Backend.page(comments(b, table, idField, r.get(idField)), r));
            }
        });
        b.on(put, new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = UserApi.user(b, r);
                item(b, section, idField, r);
                JsonObject c = new JsonObject();
                c.addProperty(idField, r.get(idField));
                c.addProperty("userId", UserApi.str(user, "userId"));
                c.addProperty("uname", UserApi.str(user, "nickName"));
                c.addProperty("headPhoto", UserApi.str(user, "headImgUrl"));
                c.addProperty("content", r.get("content"));
                for (String score : new String[]{"score", "sscore", "escore"}) {
                    c.addProperty(score, r.getInt(score, 0));
                }
                c.addProperty("createTime", Backend.now("yyyy-MM-dd HH:mm"));
                b.table(table).add(c);
            }
        });
    }

    private static List<JsonObject> comments(Backend b, String table, String idField, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : b.table(table)) {
            if (id.equals(UserApi.str(c, idField))) {
                list.add(0, c);
            }
        }
        return list;
    }

    private static JsonObject item(Backend b, String section, String idField, Backend.Request r) throws Backend.Fail {
        JsonObject o = Backend.find(b.catalogue(section), idField, r.get(idField));
        if (o == null) {
            throw new Backend.Fail("该信息不存在");
        }
        return o;
    }

    private static List<JsonObject> ofDest(Backend b, String section, Backend.Request r) throws Backend.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : copies(b.catalogue(section))) {
            if (r.get("destId").equals(UserApi.str(o, "destId"))) {
                list.add(o);
            }
        }
        return list;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : list) {
            copies.add(o.deepCopy());
        }
        return copies;
    }

    private static void copyInto(JsonObject from, JsonObject to) {
        for (String field : from.keySet()) {
            to.add(field, from.get(field).deepCopy());
        }
    }

    /** The list with jl (metres from the lat/lng sent), nearest first. */
    private static List<JsonObject> nearest(List<JsonObject> list, Backend.Request r) throws Backend.Fail {
        double lat = r.getDouble("lat"), lng = r.getDouble("lng");
        for (JsonObject o : list) {
            o.addProperty("jl", Math.round(Backend.metres(o, lat, lng)));
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Double.compare(x.get("jl").getAsDouble(), y.get("jl").getAsDouble());
            }
        });
        return list;
    }
}
