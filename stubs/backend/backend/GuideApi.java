/*
 * Part of the backend replacement (see Backend): tour guides (data.json "tourguides") and the
 * users' guide services (table "tourguideSrvs": id, userId, urid, tourguideid, beginDate, endDate,
 * remarks, status 1 = in service, 2 = ended).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GuideApi {

    static void register(final Backend b) {
        b.on("tourguide/getTourguideDetail", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonArray guides = new JsonArray();
                guides.add(guide(b, r.get("tourguideid")));
                answer.add("tourguides", guides);
            }
        });
        b.on("tourguide/searchTourguideList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String keyword = r.get("keyword");
                String type = r.get("type");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : b.catalogue("tourguides")) {
                    if (UserApi.str(g, "type").equals(type) && (UserApi.str(g, "destname").contains(keyword)
                            || UserApi.str(g, "nickname").contains(keyword))) {
                        found.add(g);
                    }
                }
                answer.add("tourguides", Backend.page(found, r));
            }
        });
        b.on("tourguide/selectTourguide", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                UserApi.user(b, r);
                JsonObject srv = new JsonObject();
                srv.addProperty("id", b.newId());
                srv.addProperty("userId", r.get("userId"));
                srv.addProperty("urid", r.get("urid"));
                srv.addProperty("tourguideid", UserApi.str(guide(b, r.get("tourguideid")), "id"));
                srv.addProperty("beginDate", r.get("beginDate"));
                srv.addProperty("endDate", r.get("endDate"));
                srv.addProperty("remarks", r.opt("remarks", ""));
                srv.addProperty("status", 1);
                b.table("tourguideSrvs").add(srv);
            }
        });
        b.on("tourguideSrv/getTourguideSrvList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String userId = UserApi.str(UserApi.user(b, r), "userId");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject s : b.table("tourguideSrvs")) {
                    if (UserApi.str(s, "userId").equals(userId)
                            && UserApi.str(s, "urid").equals(r.opt("urid", UserApi.str(s, "urid")))
                            && UserApi.str(s, "status").equals(r.opt("status", UserApi.str(s, "status")))) {
                        list.add(srvAnswer(b, s));
                    }
                }
                answer.add("tourguideSrvs", Backend.page(list, r));
            }
        });
        b.on("tourguideSrv/overTourguideSrv", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject srv = Backend.find(b.table("tourguideSrvs"), "id", r.get("tourguidesrvid"));
                if (srv == null || !UserApi.str(srv, "userId").equals(r.get("userId"))) {
                    throw new Backend.Fail("服务记录不存在");
                }
                if (srv.get("status").getAsInt() == 2) {
                    throw new Backend.Fail("该服务已结束");
                }
                srv.addProperty("status", 2);
            }
        });
        b.on("tourguide/getMyTourguideLogList", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String userId = UserApi.str(UserApi.user(b, r), "userId");
                // each guide once, the latest service first
                List<JsonObject> guides = new ArrayList<>();
                List<JsonObject> srvs = b.table("tourguideSrvs");
                for (int i = srvs.size() - 1; i >= 0; i--) {
                    JsonObject s = srvs.get(i);
                    if (UserApi.str(s, "userId").equals(userId)
                            && Backend.find(guides, "id", UserApi.str(s, "tourguideid")) == null) {
                        guides.add(guide(b, UserApi.str(s, "tourguideid")));
                    }
                }
                answer.add("tourguides", Backend.page(guides, r));
            }
        });
    }

    static JsonObject guide(Backend b, String id) throws Backend.Fail {
        JsonObject guide = Backend.find(b.catalogue("tourguides"), "id", id);
        if (guide == null) {
            throw new Backend.Fail("导游不存在");
        }
        return guide;
    }

    /** A service record as the app's TourguideSrvsBean reads it. */
    private static JsonObject srvAnswer(Backend b, JsonObject s) throws Backend.Fail {
        JsonObject guide = guide(b, UserApi.str(s, "tourguideid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", UserApi.str(s, "id"));
        o.addProperty("tourguideid", UserApi.str(s, "tourguideid"));
        o.addProperty("status", s.get("status").getAsInt());
        o.addProperty("starttime", UserApi.str(s, "beginDate"));
        o.addProperty("endtime", UserApi.str(s, "endDate"));
        o.addProperty("remarks", UserApi.str(s, "remarks"));
        o.addProperty("destname", UserApi.str(guide, "destname"));
        o.addProperty("tourguideNickname", UserApi.str(guide, "nickname"));
        o.addProperty("tourguideHeadImgUrl", UserApi.str(guide, "headImgUrl"));
        o.addProperty("tourguideMobile", UserApi.str(guide, "mobile"));
        o.addProperty("tourguideType", guide.get("type").getAsInt());
        return o;
    }
}
