/*
 * Part of the backend replacement (see Backend): destinations (menus, lists, hot search, detail),
 * the users' collected destinations, and the shared scene photos with their likes and comments.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneApi {

    static void register(final Backend b) {
        b.on("dest/getMenuList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) {
                answer.add("menus", b.data.get("menus"));
            }
        });
        // by menu (levelCode; "hot" = the hot ones) and/or by a part of the name
        b.on("dest/getDestList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) {
                String level = r.opt("levelCode", null);
                String name = r.opt("dname", null);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject dest : b.catalogue("dests")) {
                    boolean inLevel = level == null || ("hot".equals(level)
                            ? dest.get("hot").getAsBoolean() : level.equals(UserApi.str(dest, "levelCode")));
                    if (inLevel && (name == null || UserApi.str(dest, "dname").contains(name))) {
                        list.add(dest);
                    }
                }
                answer.add("dests", Backend.page(list, r));
            }
        });
        b.on("dest/getHotSearchDestList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) {
                JsonArray dests = new JsonArray();
                for (JsonObject dest : b.catalogue("dests")) {
                    if (dest.get("hot").getAsBoolean()) {
                        JsonObject hot = new JsonObject();
                        hot.add("did", dest.get("destId"));
                        hot.add("dname", dest.get("dname"));
                        hot.add("lat", dest.get("lat"));
                        hot.add("lng", dest.get("lng"));
                        dests.add(hot);
                    }
                }
                answer.add("dests", dests);
            }
        });
        b.on("dest/getDestDetail", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject dest = dest(b, r.get("destId"));
                for (String field : new String[]{"destId", "dname", "photos", "content"}) {
                    answer.add(field, dest.get(field));
                }
                answer.addProperty("isCollect", collect(b, r.opt("userId", ""), r.get("destId")) == null ? 0 : 1);
            }
        });
        // collects the destination, or takes it out of the collection when it is in
        b.on("my/putDest", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String userId = UserApi.str(UserApi.user(b, r), "userId");
                String destId = UserApi.str(dest(b, r.get("destId")), "destId");
                JsonObject collect = collect(b, userId, destId);
                if (collect != null) {
                    b.table("destCollects").remove(collect);
                    answer.addProperty("respMsg", "已取消收藏");
                } else {
                    collect = new JsonObject();
                    collect.addProperty("userId", userId);
                    collect.addProperty("destId", destId);
                    b.table("destCollects").add(collect);
                    answer.addProperty("respMsg", "收藏成功");
                }
            }
        });
        b.on("my/getDestList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String userId = UserApi.str(UserApi.user(b, r), "userId");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject collect : b.table("destCollects")) {
                    if (UserApi.str(collect, "userId").equals(userId)) {
                        list.add(dest(b, UserApi.str(collect, "destId")));
                    }
                }
                answer.add("dests", Backend.page(list, r));
            }
        });
        // a scene belongs to the destination nearest to where it was published
        b.on("scene/putScene", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = UserApi.user(b, r);
                double lat = r.getDouble("lat"), lng = r.getDouble("lng");
                JsonObject nearest = null;
                for (JsonObject dest : b.catalogue("dests")) {
                    if (nearest == null || Backend.metres(dest, lat, lng) < Backend.metres(nearest, lat, lng)) {
                        nearest = dest;
                    }
                }
                JsonObject scene = new JsonObject();
                scene.addProperty("sceneId", b.newId());
                scene.add("destId", nearest.get("destId"));
                scene.addProperty("userId", UserApi.str(user, "userId"));
                for (String field : new String[]{"title", "address", "content", "photos"}) {
                    scene.addProperty(field, r.get(field));
                }
                scene.addProperty("isOptimum", r.getInt("isOptimum", 2));
                scene.addProperty("lat", lat);
                scene.addProperty("lng", lng);
                scene.addProperty("ctime", Backend.now("yyyy-MM-dd HH:mm"));
                b.table("scenes").add(scene);
                answer.addProperty("respMsg", "发布成功");
            }
        });
        b.on("scene/getSceneList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) {
                String destId = r.opt("destId", null);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject scene : b.table("scenes")) {
                    if (destId == null || destId.equals(UserApi.str(scene, "destId"))) {
                        list.add(scene);
                    }
                }
                Collections.reverse(list);
                answer.add("scenes", Backend.page(list, r));
            }
        });
        b.on("scene/getSceneDetail", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject scene = scene(b, r);
                for (String field : new String[]{"sceneId", "title", "photos", "content", "isOptimum", "ctime"}) {
                    answer.add(field, scene.get(field));
                }
                JsonObject author = Backend.find(b.table("users"), "userId", UserApi.str(scene, "userId"));
                answer.addProperty("uname", UserApi.str(author, "nickName"));
                answer.addProperty("uphoto", UserApi.str(author, "headImgUrl"));
                JsonArray gusers = new JsonArray();
                int isLike = 0;
                for (JsonObject like : of(b.table("sceneLikes"), scene)) {
                    JsonObject guser = new JsonObject();
                    guser.addProperty("gurl", UserApi.str(Backend.find(b.table("users"), "userId",
                            UserApi.str(like, "userId")), "headImgUrl"));
                    gusers.add(guser);
                    isLike |= UserApi.str(like, "userId").equals(r.opt("userId", "")) ? 1 : 0;
                }
                answer.add("gusers", gusers);
                answer.addProperty("isLike", isLike);
                answer.addProperty("commentCount", String.valueOf(of(b.table("sceneComments"), scene).size()));
            }
        });
        b.on("scene/like", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject scene = scene(b, r);
                String userId = UserApi.str(UserApi.user(b, r), "userId");
                if (Backend.find(of(b.table("sceneLikes"), scene), "userId", userId) != null) {
                    throw new Backend.Fail("您已经赞过了");
                }
                JsonObject like = new JsonObject();
                like.add("sceneId", scene.get("sceneId"));
                like.addProperty("userId", userId);
                b.table("sceneLikes").add(like);
            }
        });
        b.on("scene/putSceneComment", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject scene = scene(b, r);
                JsonObject user = UserApi.user(b, r);
                if (r.opt("content", "").trim().isEmpty()) {
                    throw new Backend.Fail("请输入评论内容");
                }
                JsonObject comment = new JsonObject();
                comment.add("sceneId", scene.get("sceneId"));
                comment.addProperty("userId", UserApi.str(user, "userId"));
                comment.addProperty("content", r.get("content"));
                comment.addProperty("createTime", Backend.now("yyyy-MM-dd HH:mm"));
                b.table("sceneComments").add(comment);
            }
        });
        b.on("scene/getSceneCommentList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject comment : of(b.table("sceneComments"), scene(b, r))) {
                    JsonObject user = Backend.find(b.table("users"), "userId", UserApi.str(comment, "userId"));
                    JsonObject item = comment.deepCopy();
                    item.addProperty("uname", UserApi.str(user, "nickName"));
                    item.addProperty("headPhoto", UserApi.str(user, "headImgUrl"));
                    list.add(item);
                }
                Collections.reverse(list);
                answer.add("comments", Backend.page(list, r));
            }
        });
    }

    static JsonObject dest(Backend b, String destId) throws Backend.Fail {
        JsonObject dest = Backend.find(b.catalogue("dests"), "destId", destId);
        if (dest == null) {
            throw new Backend.Fail("目的地不存在");
        }
        return dest;
    }

    private static JsonObject collect(Backend b, String userId, String destId) {
        for (JsonObject collect : b.table("destCollects")) {
            if (UserApi.str(collect, "userId").equals(userId) && UserApi.str(collect, "destId").equals(destId)) {
                return collect;
            }
        }
        return null;
    }

    private static JsonObject scene(Backend b, Backend.Request r) throws Backend.Fail {
        JsonObject scene = Backend.find(b.table("scenes"), "sceneId", r.get("sceneId"));
        if (scene == null) {
            throw new Backend.Fail("实景不存在");
        }
        return scene;
    }

    /** The records of the table about this scene. */
    private static List<JsonObject> of(List<JsonObject> table, JsonObject scene) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : table) {
            if (UserApi.str(o, "sceneId").equals(UserApi.str(scene, "sceneId"))) {
                list.add(o);
            }
        }
        return list;
    }
}
