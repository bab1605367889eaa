/*
 * Part of the backend replacement (see Backend): chat profiles and people search, and the leaders
 * of my trips. Chat ids: user_<phone> (b.table("users")), leader_<phone> and tourguide_<phone>
 * (data.json's leaders and tourguides). My leaders are those that the leader field (a leaderId)
 * of my records in b.table("routes") names, which the route endpoints write.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatApi {

    static void register(final Backend b) {
        b.on("chat/getUserChatList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                UserApi.user(b, r);
                JsonArray users = new JsonArray();
                for (String imId : r.get("chatusers").split(",")) {
                    JsonObject person = Backend.find(people(b), "imId", imId);
                    if (person != null) {
                        users.add(person);
                    }
                }
                answer.add("users", users);
            }
        });
        b.on("chat/searchPeople", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String me = "user_" + UserApi.str(UserApi.user(b, r), "mobile");
                String keyword = r.get("keyword");
                JsonArray users = new JsonArray();
                for (JsonObject person : people(b)) {
                    if (!me.equals(UserApi.str(person, "imId")) && (keyword.equals(UserApi.str(person, "mobile"))
                            || UserApi.str(person, "nickname").contains(keyword))) {
                        users.add(person);
                    }
                }
                answer.add("users", users);
            }
        });
        b.on("my/getLeaderDetail", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                UserApi.user(b, r);
                JsonObject leader = Backend.find(b.catalogue("leaders"), "leaderId", r.get("leaderId"));
                if (leader == null) {
                    throw new Backend.Fail("领队不存在");
                }
                for (Map.Entry<String, JsonElement> field : leader.entrySet()) {
                    answer.add(field.getKey(), field.getValue());
                }
            }
        });
        b.on("my/getLeaderList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String userId = UserApi.str(UserApi.user(b, r), "userId");
                List<String> ids = new ArrayList<>();
                JsonArray leaders = new JsonArray();
                for (JsonObject route : b.table("routes")) {
                    String leaderId = UserApi.str(route, "leader");
                    JsonObject leader = Backend.find(b.catalogue("leaders"), "leaderId", leaderId);
                    if (userId.equals(UserApi.str(route, "userId")) && leader != null && !ids.contains(leaderId)) {
                        ids.add(leaderId);
                        leaders.add(leader);
                    }
                }
                answer.add("leaders", leaders);
            }
        });
    }

    /** Everyone with a chat id: imId, userid, nickname, headImgUrl, mobile. */
    static List<JsonObject> people(Backend b) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject user : b.table("users")) {
            people.add(person("user_", user, "userId", "nickName"));
        }
        for (JsonObject leader : b.catalogue("leaders")) {
            people.add(person("leader_", leader, "leaderId", "nickname"));
        }
        for (JsonObject guide : b.catalogue("tourguides")) {
            people.add(person("tourguide_", guide, "id", "nickname"));
        }
        return people;
    }

    private static JsonObject person(String prefix, JsonObject o, String idField, String nameField) {
        JsonObject person = new JsonObject();
        person.addProperty("imId", prefix + UserApi.str(o, "mobile"));
        person.addProperty("userid", UserApi.str(o, idField));
        person.addProperty("nickname", UserApi.str(o, nameField));
        person.addProperty("headImgUrl", UserApi.str(o, "headImgUrl"));
        person.addProperty("mobile", UserApi.str(o, "mobile"));
        return person;
    }
}
