package backend;

import static backend.BackendServer.check;
import static backend.BackendServer.fail;
import static backend.BackendServer.i;
import static backend.BackendServer.need;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.rows;
import static backend.BackendServer.s;
import static backend.BackendServer.time;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * Stands in for the company backend's account methods (login, verify-code login, version check,
 * user info) and its STS service; getVerifyCode also stands in for the SMS gateway: the code is
 * kept in the state and printed to stdout instead of being sent.
 */
final class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final BackendServer mServer;

    LoginApi(BackendServer server) {
        mServer = server;
        server.api("login", this::login);
        server.api("getVerifyCode", this::getVerifyCode);
        server.api("loginByVerifyCode", this::loginByVerifyCode);
        server.api("getVersionManage", this::getVersionManage);
        server.api("getUserInfo", this::getUserInfo);
        server.api("StsToken", req -> stsToken());
    }

    /** {username, pwd, deviceType, moduleType, deviceid, version} */
    private JSONObject login(JSONObject req) throws JSONException {
        check(!s(req, "username").isEmpty(), 400, "请输入账号");
        JSONObject user = mServer.find("users", "username", s(req, "username"));
        check(user != null && s(user, "pwd").equals(s(req, "pwd")), 401, "账号或密码错误");
        return loggedIn(user, req);
    }

    /** {mobile}: makes a 6-digit code for a known mobile; status 100 for an unknown one. */
    private JSONObject getVerifyCode(JSONObject req) throws JSONException {
        String mobile = s(req, "mobile");
        if (mServer.find("users", "mobile", mobile) == null) {
            return fail(100, mobile.isEmpty() ? "请输入手机号" : "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        int minutes = mServer.db.getJSONObject("settings").getInt("verifyCodeMinutes");
        mServer.db.getJSONObject("verifyCodes").put(mobile, new JSONObject().put("code", code)
                .put("expireTime", LocalDateTime.now().plusMinutes(minutes).format(BackendServer.TIME)));
        System.out.println("SMS to " + mobile + ": 验证码 " + code + "，" + minutes + "分钟内有效");
        return ok("验证码已发送");
    }

    /** {mobile, verifycode, deviceType, moduleType, deviceid, version}: only the last code made, once. */
    private JSONObject loginByVerifyCode(JSONObject req) throws JSONException {
        String mobile = s(req, "mobile");
        JSONObject user = need(mServer.find("users", "mobile", mobile), 404, "该手机号未注册");
        JSONObject sent = need(mServer.db.getJSONObject("verifyCodes").optJSONObject(mobile), 400, "请先获取验证码");
        check(LocalDateTime.now().isBefore(time(s(sent, "expireTime"))), 400, "验证码已过期，请重新获取");
        check(s(sent, "code").equals(s(req, "verifycode")), 400, "验证码错误");
        mServer.db.getJSONObject("verifyCodes").remove(mobile);
        return loggedIn(user, req);
    }

    /** The login reply: status, mes, admin, token and the user's modules, all at the top level. */
    private JSONObject loggedIn(JSONObject user, JSONObject req) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.put("token", token).put("deviceid", s(req, "deviceid")).put("lastLoginTime", now());
        return ok("登录成功")
                .put("admin", new JSONObject().put("cUsername", s(user, "username")).put("cEmplErpkey", s(user, "erpkey")))
                .put("token", token)
                .put("module", modules(user.getJSONArray("permissions")));
    }

    /** The module tree cut down to the user's permissions: a module code grants all its children. */
    private JSONArray modules(JSONArray permissions) throws JSONException {
        String granted = "," + permissions.join(",").replace("\"", "") + ",";
        JSONArray result = new JSONArray();
        for (JSONObject module : rows(mServer.table("modules"))) {
            boolean all = granted.contains("," + s(module, "description") + ",");
            JSONArray children = new JSONArray();
            for (JSONObject child : rows(module.getJSONArray("children"))) {
                if (all || granted.contains("," + s(child, "description") + ",")) {
                    children.put(new JSONObject(child.toString()));
                }
            }
            if (children.length() > 0) {
                result.put(new JSONObject().put("description", s(module, "description"))
                        .put("label", s(module, "label")).put("children", children));
            }
        }
        return result;
    }

    /** {version, versionNumber, devicetype, applicationType}: compares with the latest release. */
    private JSONObject getVersionManage(JSONObject req) throws JSONException {
        JSONObject latest = null;
        for (JSONObject v : rows(mServer.table("versions"))) {
            if (i(v, "devicetype", 1) == i(req, "devicetype", 1) && i(v, "applicationType", 3) == i(req, "applicationType", 3)) {
                latest = v;
            }
        }
        latest = need(latest, 404, "没有该应用的版本信息");
        boolean old = i(req, "version", 0) < i(latest, "versionCode", 0);
        String url = s(latest, "downLoadUrl");
        return ok(old ? "有新版本" : "已是最新版本", new JSONObject()
                .put("isUpdate", old ? 1 : 0)
                .put("versionName", s(latest, "versionName"))
                .put("updateText", s(latest, "updateText"))
                .put("downLoadUrl", url.startsWith("http") ? url : mServer.url() + url));
    }

    /** {employeeKey} */
    private JSONObject getUserInfo(JSONObject req) throws JSONException {
        JSONObject user = mServer.employee(s(req, "employeeKey"));
        JSONObject data = new JSONObject();
        for (String k : new String[]{"erpkey", "name", "img", "introduce", "mobile", "email"}) {
            data.put(k, s(user, k));
        }
        return ok("获取成功", data);
    }

    /**
     * An STS token for the OSS uploads, at the top level and again under "data":
     * AccessKeyId, AccessKeySecret, SecurityToken, Expiration (UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'").
     */
    private JSONObject stsToken() throws JSONException {
        // Unlike a real STS service, which issues temporary credentials from the cloud account,
        // this stub makes the key id, secret and security token locally from random values. It
        // keeps them in the stsTokens table, and only the lifetime in seconds comes from the
        // settings.
        int seconds = mServer.db.getJSONObject("settings").getInt("stsSeconds");
        LocalDateTime expire = LocalDateTime.now().plusSeconds(seconds);
        String id = Long.toHexString(RANDOM.nextLong());
        JSONObject token = new JSONObject()
                .put("AccessKeyId", "STS." + id)
                .put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""))
                .put("SecurityToken", "CAIS" + UUID.randomUUID().toString().replace("-", "") + id)
                .put("Expiration", expire.atZone(java.time.ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
        mServer.table("stsTokens").put(new JSONObject(token.toString()).put("expireTime", expire.format(BackendServer.TIME)));
        JSONObject reply = ok("获取成功", token);
        for (String k : new String[]{"AccessKeyId", "AccessKeySecret", "SecurityToken", "Expiration"}) {
            reply.put(k, token.get(k));
        }
        return reply;
    }
}
