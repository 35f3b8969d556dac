// Stands in for the app's backend (https://certapp.example/cert/): the api/ and common/ paths the app calls, on StubServer's state.
package com.dranemex.transaction.stub;

import org.bouncycastle.asn1.x500.X500Name;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import static com.dranemex.transaction.stub.StubServer.empty;
import static com.dranemex.transaction.stub.StubServer.find;
import static com.dranemex.transaction.stub.StubServer.list;
import static com.dranemex.transaction.stub.StubServer.m;
import static com.dranemex.transaction.stub.StubServer.map;
import static com.dranemex.transaction.stub.StubServer.n;
import static com.dranemex.transaction.stub.StubServer.nextId;
import static com.dranemex.transaction.stub.StubServer.now;
import static com.dranemex.transaction.stub.StubServer.s;

/**
 * Codes: 1000 成功, 1033 身份已发生改变, 1009/1010/1011 登录方式; others are errors whose msg the app shows.
 */
class StubApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 3600 * 1000;

    static Map<String, Object> call(String path, Map<String, String> p, Map<String, byte[]> files) throws Exception {
        switch (path) {
            case "api/user/login/init": return loginInit(p);
            case "api/user/login": return login(p);
            case "api/sms": return sms(p);
            case "api/sms/check": return smsCheck(p);
            case "api/user/password/set": return passwordSet(p);
            case "api/user/password/reset": return passwordReset(p);
            case "api/user/info/chg": return infoChange(p);
            case "api/user/avatar/chg": return avatar(p, files);
            case "api/user/logout": return logout(p);
            case "common/edition/latest": return "0".equals(p.get("device_type")) ? ok(map("edition")) : err(1019, "不支持的设备类型");
            case "api/user/get/adminOrComList": return "1".equals(p.get("type")) ? admins(p) : companies(p);
            case "api/user/grantAdmin": return grantAdmin(p);
            case "api/certs": return certs(p);
            case "api/cert/certList": return companyCerts(p);
            case "api/cert/orderList": return companyOrders(p);
            case "api/cert/getOrderList": return myOrders(p);
            case "api/updateCerts": return updateCert(p);
            case "api/updateCertsOrder": return updateOrder(p);
            case "api/cert": return certDetail(p);
            case "api/cert/download": return download(p);
            case "api/cert/reDownload": return reDownload(p);
            case "api/cert/download/callback": return downloadCallback(p);
            case "api/cert/password/chg": return pinChange(p);
            case "api/cert/log/num": return logNum(p);
            case "api/logs": return logs(p);
            case "api/log": return logDetail(p);
            case "api/messages": return messages(p);
            case "api/message": return messageDetail(p);
            case "api/message/deal": return messageDeal(p);
            case "api/user/scan": return scan(p);
            case "api/user/scan/response": return scanResponse(p);
            default: return null;
        }
    }

    // ---- 账号 ----

    private static Map<String, Object> loginInit(Map<String, String> p) {
        Map<String, Object> u = find("users", "phone_num", p.get("phone_num"));
        if (u == null) return err(1001, "该手机号未注册");
        if (empty(s(u, "password"))) return err(1009, "请使用短信验证码登录并设置密码");
        return Boolean.TRUE.equals(u.get("sms_login")) ? err(1011, "请输入密码和短信验证码") : err(1010, "请输入密码");
    }

    private static Map<String, Object> login(Map<String, String> p) {
        String phone = p.get("phone_num"), pwd = p.get("password"), code = p.get("sms_code");
        Map<String, Object> u = find("users", "phone_num", phone);
        if (u == null) return err(1001, "该手机号未注册");
        boolean hasPwd = !empty(s(u, "password"));
        if (!hasPwd || Boolean.TRUE.equals(u.get("sms_login")) || code != null) {
            if (empty(code)) return err(1002, "请输入短信验证码");
            if (!code.equals(map("sms").get(phone))) return err(1002, "短信验证码错误");
        }
        if (empty(pwd) || pwd.length() < 6) return err(1003, "密码由6~12位数字密码及下划线组成");
        if (hasPwd && !pwd.equals(s(u, "password"))) return err(1003, "密码错误");
        if (!hasPwd) u.put("password", pwd);
        if (code != null) map("sms").remove(phone);
        u.put("api_token", UUID.randomUUID().toString().replace("-", ""));
        u.put("registration_id", p.get("registration_id")); // 推送送达这台手机
        message(u, 2000, "账号登录通知", "您的账号于" + time() + "在" + p.get("device_model") + "上登录");
        return ok(m("admin", companiesOf(u).isEmpty() ? 0 : 1, "user", m("id", u.get("id"), "api_token", u.get("api_token"),
                "name", str(u, "name"), "phone_num", phone, "avatar", str(u, "avatar"), "id_num", str(u, "id_num"))));
    }

    private static Map<String, Object> sms(Map<String, String> p) {
        String phone = p.get("phone_num");
        if (phone == null || !phone.matches("1\\d{10}")) return err(1019, "手机号格式错误");
        if (find("users", "phone_num", phone) == null) return err(1001, "该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        map("sms").put(phone, code);
        map("smsOk").remove(phone);
        return ok(code);
    }

    private static Map<String, Object> smsCheck(Map<String, String> p) {
        String phone = p.get("phone_num");
        if (empty(p.get("sms_code")) || !p.get("sms_code").equals(map("sms").get(phone))) return err(1002, "短信验证码错误");
        map("smsOk").put(phone, Boolean.TRUE);
        return ok(null);
    }

    /** 忘记密码：api/sms/check 通过后设置新密码 */
    private static Map<String, Object> passwordSet(Map<String, String> p) {
        String phone = p.get("phone_num");
        Map<String, Object> u = find("users", "phone_num", phone);
        if (u == null) return err(1001, "该手机号未注册");
        if (map("smsOk").get(phone) == null) return err(1002, "请先验证短信验证码");
        Map<String, Object> bad = checkNewPassword(p);
        if (bad != null) return bad;
        u.put("password", p.get("password"));
        u.put("api_token", UUID.randomUUID().toString().replace("-", ""));
        map("smsOk").remove(phone);
        map("sms").remove(phone);
        return ok(null);
    }

    private static Map<String, Object> passwordReset(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        if (!String.valueOf(p.get("old_password")).equals(s(u, "password"))) return err(1003, "原密码错误");
        Map<String, Object> bad = checkNewPassword(p);
        if (bad != null) return bad;
        u.put("password", p.get("password"));
        return ok(null);
    }

    private static Map<String, Object> checkNewPassword(Map<String, String> p) {
        String pwd = p.get("password");
        if (empty(pwd) || pwd.length() < 6) return err(1003, "密码由6~12位数字密码及下划线组成");
        if (!pwd.equals(p.get("confirm_password"))) return err(1003, "两次输入的密码不一致");
        return null;
    }

    private static Map<String, Object> infoChange(Map<String, String> p) throws Exception {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        String name = p.get("username");
        try {
            name = URLDecoder.decode(name, "UTF-8"); // the app encodes it once more itself
        } catch (Exception ignored) {
        }
        String idNum = p.get("id_num");
        if (empty(name)) return err(1019, "请填写用户姓名");
        if (idNum == null || !idNum.matches("\\d{17}[\\dXx]")) return err(1019, "身份证号格式错误");
        u.put("name", name.trim());
        u.put("id_num", idNum);
        return ok(null);
    }

    private static Map<String, Object> avatar(Map<String, String> p, Map<String, byte[]> files) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        byte[] file = files.get("file");
        if (file == null || file.length == 0) return err(1019, "请选择头像图片");
        String name = "avatar_" + s(u, "id") + "_" + now() + ".jpg";
        map("files").put(name, file);
        u.put("avatar", "https://certapp.example/files/" + name);
        return ok(m("avatar1", u.get("avatar")));
    }

    private static Map<String, Object> logout(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        u.put("api_token", UUID.randomUUID().toString().replace("-", ""));
        return ok(null);
    }

    // ---- 企业与管理员 ----

    private static Map<String, Object> companies(Map<String, String> p) {
        Map<String, Object> u = find("users", "id", p.get("user_id"));
        if (u == null) return identity(true);
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> c : companiesOf(u)) all.add(m("company_name", c.get("company_name"), "company_code", c.get("company_code")));
        if (all.isEmpty()) return m("code", 1005, "msg", "您不是企业管理员", "data", all);
        return ok(page(all, p));
    }

    private static Map<String, Object> admins(Map<String, String> p) {
        Map<String, Object> c = adminCompany(find("users", "id", p.get("user_id")), p.get("company_code"));
        if (c == null) return identity(true);
        List<Object> all = new ArrayList<>();
        for (Object id : (List<?>) c.get("admins")) {
            Map<String, Object> a = find("users", "id", id);
            if (a != null) all.add(m("phone", a.get("phone_num"), "name", a.get("name")));
        }
        return ok(page(all, p));
    }

    /** 授权/取消管理员: user_id, api_token, company_code, phone_num (逗号分隔可多个), type "1" 授权 / "0" 取消 */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> grantAdmin(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        Map<String, Object> c = adminCompany(u, p.get("company_code"));
        if (c == null) return identity(false);
        boolean grant = !"0".equals(p.get("type"));
        List<Object> admins = (List<Object>) c.get("admins");
        List<Map<String, Object>> targets = new ArrayList<>();
        for (String phone : String.valueOf(p.get("phone_num")).split(",")) {
            Map<String, Object> t = find("users", "phone_num", phone.trim());
            if (t == null) return err(1001, "用户" + phone.trim() + "未注册");
            if (admins.contains(t.get("id")) == grant) return err(1015, grant ? "该用户已是管理员" : "该用户不是管理员");
            targets.add(t);
        }
        if (!grant && targets.size() >= admins.size()) return err(1016, "至少保留一名管理员");
        for (Map<String, Object> t : targets) {
            if (grant) admins.add(t.get("id"));
            else admins.remove(t.get("id"));
            message(t, grant ? 2010 : 2011, grant ? "管理员授权通知" : "管理员取消通知",
                    (grant ? "您已被授权为" : "您已被取消") + c.get("company_name") + "的管理员");
        }
        return ok(null);
    }

    // ---- 证书与订单 ----

    /** owner=1: all certificates of this user's orders; owner=2: the installed ones */
    private static Map<String, Object> certs(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(true);
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> c : list("certs")) {
            if (s(u, "phone_num").equals(holder(c)) && (!"2".equals(p.get("owner")) || n(c, "down_status") == 1)) all.add(certItem(c));
        }
        return ok(page(all, p));
    }

    private static Map<String, Object> companyCerts(Map<String, String> p) {
        if (adminCompany(find("users", "id", p.get("user_id")), p.get("qiYe_code")) == null) return identity(true);
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> c : list("certs")) {
            if (p.get("qiYe_code").equals(s(order(c), "company_code")) && n(c, "down_status") == 1) all.add(certItem(c));
        }
        return ok(page(all, p));
    }

    private static Map<String, Object> companyOrders(Map<String, String> p) {
        if (adminCompany(find("users", "id", p.get("user_id")), p.get("qiYe_code")) == null) return identity(true);
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> o : list("orders")) {
            if (p.get("qiYe_code").equals(s(o, "company_code")) && !installed(o)) all.add(orderItem(o));
        }
        return ok(page(all, p));
    }

    private static Map<String, Object> myOrders(Map<String, String> p) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> o : list("orders")) {
            if (s(o, "install_phone").equals(p.get("phone_num")) && !installed(o)) all.add(orderItem(o));
        }
        Map<String, Object> r = ok(all);
        if (all.isEmpty()) r.put("msg", "暂无待安装证书");
        return r;
    }

    /** 启用/禁用证书、授权范围 (1 登录, 2 签名, 3 加密, 4 解密) */
    private static Map<String, Object> updateCert(Map<String, String> p) {
        Map<String, Object> c = find("certs", "id", p.get("cert_id"));
        if (c == null) return err(1014, "证书不存在");
        String use = p.get("use_status");
        if (!"0".equals(use) && !"1".equals(use)) return err(1019, "参数错误");
        TreeSet<String> range = new TreeSet<>();
        for (String g : String.valueOf(p.get("grant_range")).split(",")) {
            if (g.trim().matches("[1-4]")) range.add(g.trim());
        }
        String grant = String.join(",", range);
        Map<String, Object> holder = find("users", "phone_num", holder(c));
        if (!use.equals(s(c, "use_status"))) {
            c.put("use_status", use);
            log(c, "1".equals(use) ? 8 : 7, "1".equals(use) ? "恢复证书授权" : "删除证书授权", 1);
            if (holder != null) {
                message(holder, "1".equals(use) ? 2007 : 2006, "1".equals(use) ? "证书启用通知" : "证书禁用通知",
                        "您的证书" + s(order(c), "cert_name") + ("1".equals(use) ? "已被管理员启用" : "已被管理员禁用"));
            }
        }
        if (!grant.equals(s(c, "grant_range"))) {
            c.put("grant_range", grant);
            log(c, 6, "授权范围修改为：" + grantNames(grant), 1);
            if (holder != null) message(holder, 2005, "证书授权变更通知", "您的证书" + s(order(c), "cert_name") + "授权范围：" + grantNames(grant));
        }
        return ok(null);
    }

    private static Map<String, Object> updateOrder(Map<String, String> p) {
        Map<String, Object> o = find("orders", "id", p.get("order_cert_id"));
        if (o == null) return err(1012, "订单不存在");
        if (installed(o)) return err(1017, "证书已安装，不能修改");
        String name = p.get("install_name"), card = p.get("install_card"), phone = p.get("install_phone");
        if (empty(name)) return err(1019, "请填写安装人姓名");
        if (card == null || !card.matches("\\d{17}[\\dXx]")) return err(1019, "身份证号格式错误");
        if (phone == null || !phone.matches("1\\d{10}")) return err(1019, "手机号格式错误");
        o.put("install_name", name.trim());
        o.put("install_card", card);
        o.put("install_phone", phone);
        return ok(null);
    }

    private static Map<String, Object> certDetail(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        Map<String, Object> c = find("certs", "id", p.get("id"));
        if (c == null || !s(u, "phone_num").equals(holder(c))) return err(1014, "证书不存在");
        Map<String, Object> o = order(c);
        return ok(m("cert", m("id", c.get("id"), "title", c.get("title"), "type", o.get("type"), "serial_num", c.get("serial_num"),
                "begin_time", n(c, "begin_time"), "end_time", n(c, "end_time"), "down_time", n(c, "down_time"),
                "award_agency", c.get("award_agency"), "password", c.get("password")),
                "certOrder", m("install_name", o.get("install_name"), "user_name", o.get("user_name"), "seal_image_url", o.get("seal_image_url"))));
    }

    /** 首次安装：由 cert_req_buf 签发 */
    private static Map<String, Object> download(Map<String, String> p) {
        Map<String, Object> u = authPhone(p);
        if (u == null) return identity(false);
        Map<String, Object> o = find("orders", "out_trade_no", p.get("out_trade_no"));
        if (o == null || !s(o, "install_phone").equals(s(u, "phone_num")) || !s(o, "user_code").equals(p.get("user_code"))) {
            return err(1012, "订单不存在");
        }
        if (installed(o)) return err(1013, "证书已安装");
        if (empty(p.get("pin"))) return err(1019, "PIN码不能为空");
        Map<String, Object> c = find("certs", "order_id", o.get("id"));
        boolean fresh = c == null;
        if (fresh) {
            c = m("id", nextId("certs"), "order_id", o.get("id"), "use_status", "1", "grant_range", "1,2,3,4", "award_agency", "宜宾测试CA");
        }
        String dn = "CN=" + s(o, "install_name") + (n(o, "type") == 0 ? "" : ",O=" + s(o, "user_name")) + ",C=CN";
        StubCa.Issued is = issue(p.get("cert_req_buf"), dn);
        if (is == null) return err(1018, "证书签发失败");
        if (fresh) list("certs").add(c);
        long days = num(p.get("certDays"), 365);
        c.put("begin_time", now());
        c.put("end_time", now() + Math.max(1, days) * DAY);
        c.put("password", p.get("pin"));
        return issued(c, dn, is);
    }

    /** 重新安装：同一主题，用 P10 重新签发，PIN 不变 */
    private static Map<String, Object> reDownload(Map<String, String> p) {
        Map<String, Object> u = authPhone(p);
        if (u == null) return identity(false);
        Map<String, Object> c = find("certs", "serial_num", p.get("serial_num"));
        if (c == null || !s(u, "phone_num").equals(holder(c))) return err(1014, "证书不存在");
        if (n(c, "end_time") < now()) return err(1014, "证书已过期");
        StubCa.Issued is = issue(p.get("P10"), s(c, "title"));
        if (is == null) return err(1018, "证书签发失败");
        return issued(c, s(c, "title"), is);
    }

    private static StubCa.Issued issue(String p10, String dn) {
        if (empty(p10)) return null;
        try {
            return StubCa.issue(p10.trim().replace(' ', '+'), dn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Map<String, Object> issued(Map<String, Object> c, String dn, StubCa.Issued is) {
        c.put("title", dn);
        c.put("serial_num", is.serialNumber);
        c.put("down_status", 0L);
        c.put("down_time", 0L);
        return ok(m("cert_sign", is.signCert, "cert_enc", is.encCert, "cert_enc_key", is.encKey, "cert_id", s(c, "id")));
    }

    /** 安装完成回调：标记已下载 */
    private static Map<String, Object> downloadCallback(Map<String, String> p) {
        Map<String, Object> u = authPhone(p);
        if (u == null) return identity(false);
        Map<String, Object> c = find("certs", "id", p.get("cert_id"));
        Map<String, Object> o = c == null ? null : order(c);
        if (o == null || !s(u, "phone_num").equals(holder(c)) || !s(o, "out_trade_no").equals(p.get("out_trade_no"))
                || !s(o, "user_code").equals(p.get("user_code"))) {
            return err(1014, "证书不存在");
        }
        boolean again = !empty(p.get("oldSerial_Num"));
        c.put("down_status", 1L);
        c.put("down_time", now());
        message(u, again ? 2009 : 2008, again ? "证书重新安装通知" : "证书安装通知",
                "您的证书" + s(o, "cert_name") + "已于" + time() + (again ? "重新安装" : "安装"));
        return ok(null);
    }

    private static Map<String, Object> pinChange(Map<String, String> p) {
        Map<String, Object> u = authPhone(p);
        if (u == null) return identity(false);
        Map<String, Object> c = find("certs", "id", p.get("cert_id"));
        if (c == null || !s(c, "serial_num").equals(p.get("serial_num")) || !s(u, "phone_num").equals(holder(c))) {
            return err(1014, "证书不存在");
        }
        if (empty(p.get("pin")) || p.get("pin").length() < 6) return err(1019, "PIN码由6~12位数字密码及下划线组成");
        c.put("password", p.get("pin"));
        log(c, 3, "修改证书密码", 1);
        return ok(null);
    }

    // ---- 日志与消息 ----

    private static Map<String, Object> logNum(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        int certs = 0, logs = 0;
        for (Map<String, Object> c : list("certs")) {
            if (!s(u, "phone_num").equals(holder(c))) continue;
            certs++;
            for (Map<String, Object> l : list("logs")) if (n(l, "cert_id") == n(c, "id")) logs++;
        }
        return ok(m("certnum", certs, "lognum", logs));
    }

    private static Map<String, Object> logs(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(true);
        Map<String, Object> c = find("certs", "id", p.get("cert_id"));
        if (c == null || !mayRead(u, c)) return m("code", 1014, "msg", "证书不存在", "data", new ArrayList<>());
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> l : newest(list("logs"))) {
            if (n(l, "cert_id") == n(c, "id")) {
                all.add(m("id", l.get("id"), "user_name", s(order(c), "install_name"), "cert_title", s(order(c), "cert_name"),
                        "type", l.get("type"), "content", l.get("content"), "create_time", l.get("create_time")));
            }
        }
        return ok(page(all, p));
    }

    private static Map<String, Object> logDetail(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        Map<String, Object> l = find("logs", "id", p.get("id"));
        Map<String, Object> c = l == null ? null : find("certs", "id", l.get("cert_id"));
        if (c == null || !mayRead(u, c)) return err(1014, "日志不存在");
        return ok(m("cert_title", s(order(c), "cert_name"), "create_time", l.get("create_time"), "cert_type", order(c).get("type"),
                "type", l.get("type"), "content", l.get("content"), "result", l.get("result")));
    }

    private static Map<String, Object> messages(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(true);
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> x : newest(list("messages"))) {
            if (n(x, "user_id") == n(u, "id")) {
                all.add(m("id", x.get("id"), "type", x.get("type"), "deal", x.get("deal"), "title", x.get("title"), "create_time", x.get("create_time")));
            }
        }
        return ok(page(all, p));
    }

    private static Map<String, Object> messageDetail(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        Map<String, Object> x = find("messages", "id", p.get("id"));
        if (x == null || n(x, "user_id") != n(u, "id")) return err(1014, "消息不存在");
        return ok(m("id", x.get("id"), "type", x.get("type"), "title", x.get("title"), "content", x.get("content"), "create_time", x.get("create_time")));
    }

    private static Map<String, Object> messageDeal(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        Map<String, Object> x = find("messages", "id", p.get("id"));
        if (x == null || n(x, "user_id") != n(u, "id")) return err(1014, "消息不存在");
        x.put("deal", 1L);
        return ok(null);
    }

    // ---- 扫码 ----

    private static Map<String, Object> scan(Map<String, String> p) {
        Map<String, Object> sc = pendingScan(p);
        if (sc == null) return err(1006, "二维码已失效");
        String msg = s(sc, "message");
        if ("3".equals(s(sc, "type"))) {
            msg = s(sc, "dn") == null ? null : StubCa.envelope(msg, s(sc, "dn"));
            if (msg == null) return err(1007, "接收方证书未签发");
        }
        return ok(m("message", msg, "title", sc.get("title"), "type", sc.get("type"), "certType", n(sc, "certType")));
    }

    /** type 1 签名, 2 加密, 3 解密, 4 登录, 5 撤销签章 */
    private static Map<String, Object> scanResponse(Map<String, String> p) throws Exception {
        Map<String, Object> sc = pendingScan(p);
        if (sc == null) return err(1006, "二维码已失效");
        Map<String, Object> u = auth(p);
        if (u == null) return identity(false);
        String type = s(sc, "type"), message = s(sc, "message");
        if (!type.equals(p.get("type"))) return err(1019, "操作类型不符");
        Map<String, Object> c = find("certs", "serial_num", p.get("serial_num"));
        if (c == null || !s(u, "phone_num").equals(holder(c))) return err(1014, "证书不存在");
        boolean encoded = "1".equals(p.get("isEncode"));
        String value = decode(p.get("value"), encoded);
        String why = null;
        if (empty(value)) {
            why = "客户端操作失败";
        } else if (!"1".equals(s(c, "use_status")) || n(c, "end_time") < now()) {
            why = "证书不可用";
        } else if (!granted(c, type.equals("2") ? "3" : type.equals("3") ? "4" : type.equals("4") ? "1" : "2")) {
            why = "证书未授权该操作";
        } else if (type.equals("1") || type.equals("4")) {
            if (!sameDn(s(c, "title"), StubCa.verify(value, message))) why = "签名验证失败";
        } else if (type.equals("2")) {
            if (!message.equals(StubCa.open(value))) why = "密文无法解开";
        } else if (type.equals("3")) {
            if (!message.equals(value)) why = "解密结果不符";
        } else if (!"0".equals(value) || !message.equals(s(c, "serial_num"))) {
            why = "撤销签章失败";
        }
        sc.put("result", why == null ? "ok" : why);
        sc.put("serial_num", s(c, "serial_num"));
        sc.put("value", value);
        String title = decode(p.get("title"), encoded);
        int logType = type.equals("1") ? 9 : type.equals("2") ? 1 : type.equals("3") ? 2 : type.equals("4") ? 0 : 10;
        log(c, logType, (empty(title) ? s(sc, "title") : title) + (why == null ? "" : "（" + why + "）"), why == null ? 1 : 0);
        return why == null || empty(value) ? ok(null) : err(1020, why);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> pendingScan(Map<String, String> p) {
        Map<String, Object> sc = (Map<String, Object>) map("scans").get(p.get("guid"));
        return sc == null || !StubServer.SCAN_URL.equals(p.get("url")) || sc.get("result") != null ? null : sc;
    }

    private static String decode(String v, boolean encoded) throws Exception {
        return v == null || !encoded ? v : URLDecoder.decode(v, "UTF-8");
    }

    // ---- helpers ----

    /** user_id + api_token */
    private static Map<String, Object> auth(Map<String, String> p) {
        Map<String, Object> u = find("users", "id", p.get("user_id"));
        return u != null && s(u, "api_token") != null && s(u, "api_token").equals(p.get("api_token")) ? u : null;
    }

    /** phone_num + api_token */
    private static Map<String, Object> authPhone(Map<String, String> p) {
        Map<String, Object> u = find("users", "phone_num", p.get("phone_num"));
        return u != null && s(u, "api_token") != null && s(u, "api_token").equals(p.get("api_token")) ? u : null;
    }

    private static Map<String, Object> identity(boolean withList) {
        Map<String, Object> r = err(1033, "身份已发生改变");
        if (withList) r.put("data", new ArrayList<>());
        return r;
    }

    private static List<Map<String, Object>> companiesOf(Map<String, Object> u) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> c : list("companies")) {
            for (Object id : (List<?>) c.get("admins")) if (u != null && String.valueOf(id).equals(s(u, "id"))) r.add(c);
        }
        return r;
    }

    private static Map<String, Object> adminCompany(Map<String, Object> u, String code) {
        for (Map<String, Object> c : companiesOf(u)) if (s(c, "company_code").equals(code)) return c;
        return null;
    }

    static Map<String, Object> order(Map<String, Object> cert) {
        return find("orders", "id", cert.get("order_id"));
    }

    /** 证书的日志: its holder, or an administrator of its company */
    private static boolean mayRead(Map<String, Object> u, Map<String, Object> cert) {
        return s(u, "phone_num").equals(holder(cert)) || adminCompany(u, s(order(cert), "company_code")) != null;
    }

    private static String holder(Map<String, Object> cert) {
        return s(order(cert), "install_phone");
    }

    private static boolean installed(Map<String, Object> order) {
        Map<String, Object> c = find("certs", "order_id", order.get("id"));
        return c != null && n(c, "down_status") == 1;
    }

    static Map<String, Object> certByDn(String dn) {
        for (Map<String, Object> c : list("certs")) if (sameDn(s(c, "title"), dn)) return c;
        return null;
    }

    private static boolean sameDn(String a, String b) {
        try {
            return a != null && b != null && new X500Name(a).equals(new X500Name(b));
        } catch (Exception e) {
            return false;
        }
    }

    static boolean granted(Map<String, Object> cert, String what) {
        return (",").concat(String.valueOf(cert.get("grant_range"))).concat(",").contains("," + what + ",");
    }

    private static String grantNames(String grant) {
        String r = grant.replace("1", "登录").replace("2", "签名").replace("3", "加密").replace("4", "解密").replace(",", "、");
        return r.isEmpty() ? "无" : r;
    }

    /** The list item of api/certs and api/cert/certList (InstalledCertBean.DataBean). */
    static Map<String, Object> certItem(Map<String, Object> c) {
        Map<String, Object> o = order(c);
        return m("id", s(c, "id"), "title", c.get("title"), "cert_name", o.get("cert_name"), "cert_code", o.get("user_code"),
                "serial_num", c.get("serial_num"), "install_name", o.get("install_name"), "install_card", o.get("install_card"),
                "install_phone", o.get("install_phone"), "container_id", o.get("container_id"), "password", c.get("password"),
                "apply_time", n(o, "shenqing_time"), "out_trade_no", o.get("out_trade_no"), "begin_time", n(c, "begin_time"),
                "end_time", n(c, "end_time"), "down_time", n(c, "down_time"), "use_status", s(c, "use_status"),
                "grant_range", str(c, "grant_range"), "type", n(o, "type"), "award_agency", c.get("award_agency"),
                "down_status", n(c, "down_status"));
    }

    private static Map<String, Object> orderItem(Map<String, Object> o) {
        return m("id", o.get("id"), "out_trade_no", o.get("out_trade_no"), "shenqing_time", n(o, "shenqing_time"),
                "user_code", o.get("user_code"), "container_id", o.get("container_id"), "user_name", o.get("user_name"),
                "install_name", o.get("install_name"), "install_phone", o.get("install_phone"), "install_card", o.get("install_card"));
    }

    static void log(Map<String, Object> cert, int type, String content, int result) {
        list("logs").add(m("id", nextId("logs"), "cert_id", n(cert, "id"), "type", (long) type, "content", content,
                "create_time", now(), "result", (long) result));
    }

    private static void message(Map<String, Object> user, int type, String title, String content) {
        list("messages").add(m("id", nextId("messages"), "user_id", n(user, "id"), "type", (long) type, "title", title,
                "content", content, "create_time", now(), "deal", 0L));
    }

    /** newest first (by create_time, then id) */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        List<Map<String, Object>> r = new ArrayList<>(l);
        Collections.sort(r, (a, b) -> n(b, "create_time") != n(a, "create_time")
                ? Long.compare(n(b, "create_time"), n(a, "create_time")) : Long.compare(n(b, "id"), n(a, "id")));
        return r;
    }

    /** page (from 1) and page_size; without page the whole list */
    private static List<Object> page(List<Object> all, Map<String, String> p) {
        if (p.get("page") == null) return all;
        long page = Math.max(1, num(p.get("page"), 1));
        long size = Math.max(1, num(p.get("page_size"), 10));
        long from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static long num(String v, long dflt) {
        try {
            return Long.parseLong(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static String str(Map<String, Object> m, String k) {
        String v = s(m, k);
        return v == null ? "" : v;
    }

    private static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now()));
    }

    private static Map<String, Object> ok(Object data) {
        return m("code", 1000, "msg", "成功", "data", data);
    }

    private static Map<String, Object> err(int code, String msg) {
        return m("code", code, "msg", msg);
    }
}
