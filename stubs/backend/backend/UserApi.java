/*
 * Part of the backend replacement (see Backend): accounts, codes, profile, feedback, uploads.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

public class UserApi {

    // the keys that the app's callers encrypt the account with: login's, and everyone else's
    static final String LOGIN_KEY = "DES_KEY_PLACEHOLDER";
    static final String KEY = "YOUR_DES_KEY";

    private final Backend backend;
    private final Random random = new Random();

    private UserApi(Backend backend) {
        this.backend = backend;
    }

    static void register(final Backend b) {
        final UserApi api = new UserApi(b);
        // the drivers the backend already knows
        b.table("users").addAll(b.catalogue("users"));
        b.on("common/getMobileVcode", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String phone = api.phone(r);
                String code = String.format("%06d", api.random.nextInt(1000000));
                // kept per phone in the table "codes" (mobile, code); a new request replaces the old code
                JsonObject kept = Backend.find(b.table("codes"), "mobile", phone);
                if (kept == null) {
                    kept = new JsonObject();
                    kept.addProperty("mobile", phone);
                    b.table("codes").add(kept);
                }
                kept.addProperty("code", code);
                System.out.println("验证码 " + phone + ": " + code);
            }
        });
        b.on("user/register", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String phone = r.account(KEY);
                api.checkCode(phone, r.get("vcode"));
                if (Backend.find(b.table("users"), "mobile", phone) != null) {
                    throw new Backend.Fail("该手机号已注册");
                }
                JsonObject user = new JsonObject();
                user.addProperty("userId", b.newId());
                user.addProperty("mobile", phone);
                user.addProperty("password", r.get("password"));
                user.addProperty("nickName", phone.substring(0, 3) + "****" + phone.substring(7));
                user.addProperty("inviteCode", r.opt("inviteCode", ""));
                user.addProperty("sex", 1);
                b.table("users").add(user);
            }
        });
        b.on("user/forgetPwd", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String phone = r.account(KEY);
                api.checkCode(phone, r.get("vcode"));
                JsonObject user = Backend.find(b.table("users"), "mobile", phone);
                if (user == null) {
                    throw new Backend.Fail("该手机号未注册");
                }
                user.addProperty("password", r.get("password"));
            }
        });
        b.on("user/login", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                String phone = r.account(LOGIN_KEY);
                JsonObject user = Backend.find(b.table("users"), "mobile", phone);
                if ("2".equals(r.opt("type", "1"))) {
                    api.checkCode(phone, r.get("password"));
                } else if (user == null || !r.get("password").equals(str(user, "password"))) {
                    throw new Backend.Fail("手机号或密码错误");
                }
                if (user == null) {
                    throw new Backend.Fail("该手机号未注册");
                }
                answer.addProperty("userId", str(user, "userId"));
            }
        });
        b.on("user/getMyInfo", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = api.user(r);
                for (String field : new String[]{"name", "nickName", "mobile", "headImgUrl", "carModel", "carNo",
                        "xytxsb", "sex", "carAge", "ljjslc", "zczjjl"}) {
                    if (user.has(field)) {
                        answer.add(field, user.get(field));
                    }
                }
            }
        });
        b.on("user/putMyInfo", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = api.user(r);
                for (String field : new String[]{"name", "nickName", "headImgUrl", "carModel", "carNo", "xytxsb"}) {
                    if (r.form.containsKey(field)) {
                        user.addProperty(field, r.form.get(field));
                    }
                }
                try {
                    for (String field : new String[]{"sex", "carAge"}) {
                        if (r.form.containsKey(field)) {
                            user.addProperty(field, Integer.parseInt(r.form.get(field)));
                        }
                    }
                } catch (NumberFormatException e) {
                    throw new Backend.Fail("请输入数字");
                }
            }
        });
        b.on("my/updatePasswd", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject user = api.user(r);
                // this screen sends the passwords as typed; they are kept as login sends them
                if (!Backend.md5(r.get("oldPasswd")).equals(str(user, "password"))) {
                    throw new Backend.Fail("原密码错误");
                }
                user.addProperty("password", Backend.md5(r.get("passwd")));
            }
        });
        b.on("my/putFeedback", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                JsonObject feedback = new JsonObject();
                feedback.addProperty("userId", api.user(r).get("userId").getAsString());
                feedback.addProperty("content", r.get("content"));
                b.table("feedback").add(feedback);
            }
        });
        b.on("common/getUptoken", new Backend.Handler() {
            @Override
            public void handle(Backend.Request r, JsonObject answer) throws Backend.Fail {
                api.user(r);
                String key = "files/" + b.newId() + ".jpg";
                answer.addProperty("fname", key);
                answer.addProperty("uptoken", b.uploadToken(key));
            }
        });
    }

    /** The logged-in user that the request names by userId. */
    public static JsonObject user(Backend b, Backend.Request r) throws Backend.Fail {
        JsonObject user = Backend.find(b.table("users"), "userId", r.get("userId"));
        if (user == null) {
            throw new Backend.Fail("用户不存在");
        }
        return user;
    }

    private JsonObject user(Backend.Request r) throws Backend.Fail {
        return user(backend, r);
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    // The code request comes from login (its own key) and from register and forget-password.
    private String phone(Backend.Request r) throws Backend.Fail {
        for (String key : new String[]{KEY, LOGIN_KEY}) {
            try {
                String phone = r.account(key);
                if (phone.matches("1\\d{10}")) {
                    return phone;
                }
            } catch (Backend.Fail e) {
                // not this caller's key
            }
        }
        throw new Backend.Fail("请输入有效的手机号码");
    }

    private void checkCode(String phone, String code) throws Backend.Fail {
        JsonObject kept = Backend.find(backend.table("codes"), "mobile", phone);
        if (kept == null || !code.equals(str(kept, "code"))) {
            throw new Backend.Fail("验证码错误");
        }
        backend.table("codes").remove(kept);
    }
}
