// Backend stand-in: expert routes (diagnosis orders and reports, expert data and registration, titles, skills, awards, resumes, areas).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Orders ("expertOrders") move types 2 待诊断 → 3 诊断中 → 4 完成, one step at a time, unless the car
 * owner did not come (notArrived "1"). Reports ("expertReports", types 1 primary, 2 advanced with a
 * price, 3 the one conclusion) change only while their order is 3. Extra info ("expertExtras") is
 * type/types 1/1 title, 1/2 skill, 1/3 award, 2/4 resume.
 */
final class ExpertApi {

    private static final String P = "bdhx_bsm/expert/";
    private static final List<String> EXTRA_FIELDS = Arrays.asList("titleName", "titleTime", "titleImage", "skillName",
            "content", "prizeName", "prizeiTime", "prizeImage", "companyName", "companyTime", "jobName", "jobText");
    /** The extra-info kinds ("type/types") and the name field each must have. */
    private static final List<String> EXTRA_KINDS = Arrays.asList("1/1", "1/2", "1/3", "2/4");
    private static final String[] EXTRA_NAMES = {"titleName", "skillName", "prizeName", "companyName"};

    private ExpertApi() {
    }

    static void register() {
        Backend.seed("/seed-expert.json");
        Backend.route(P + "getExpertOrders", r -> {
            tech(r.param("technicianId"));
            return Backend.db.all("expertOrders").stream()
                    .filter(o -> same(o, "technicianId", r.param("technicianId"))
                            && ("-1".equals(r.param("types")) || same(o, "types", r.param("types"))))
                    .collect(Collectors.toList());
        });
        Backend.route(P + "getExpertOrdersDetail", r -> {
            JsonObject bean = order(r.param("id")).deepCopy();
            bean.add("technicianName", tech(bean.get("technicianId").getAsString()).get("technicianName"));
            return bean;
        });
        Backend.route(P + "updateEnrollTypes", ExpertApi::moveOrder);
        Backend.route(P + "getReports", r -> {
            order(r.param("enrollId"));
            return Backend.db.all("expertReports").stream().filter(p -> same(p, "enrollId", r.param("enrollId")))
                    .collect(Collectors.toList());
        });
        Backend.route(P + "addExpertReport", ExpertApi::addReport);
        Backend.route(P + "updateExpertReport", ExpertApi::updateReport);
        Backend.route(P + "deleteExpertReport", r -> {
            JsonObject report = report(r.param("id"));
            if (!same(report, "diagnosticReportID", r.param("reportId"))) {
                throw new Backend.Fail("报告不存在");
            }
            diagnosing(order(report.get("enrollId").getAsString()), null);
            Backend.db.all("expertReports").remove(report);
            return "删除成功";
        });
        Backend.route(P + "addAdanReport", ExpertApi::addAdvanced);
        Backend.route(P + "getExpertInfo", r -> {
            JsonObject bean = expert(r.param("technicianId")).deepCopy();
            bean.addProperty("cityName", cityName(bean.get("city").getAsString()));
            return bean;
        });
        Backend.route(P + "updateExpertInfo", ExpertApi::updateInfo);
        Backend.route(P + "expertPersonalRegister", ExpertApi::personalRegister);
        Backend.route(P + "expertExpertRegister", ExpertApi::expertRegister);
        Backend.route(P + "getExpertExtraData", r -> {
            tech(r.param("technicianId"));
            return Backend.db.all("expertExtras").stream()
                    .filter(e -> same(e, "technicianId", r.param("technicianId")) && same(e, "type", r.param("type"))
                            && same(e, "types", r.param("types")))
                    .collect(Collectors.toList());
        });
        Backend.route(P + "addExpertExtraInfo", r -> {
            Backend.db.insert("expertExtras", extra(tech(r.param("technicianId")), r::param));
            return "添加成功";
        });
        Backend.route(P + "updateExpertExtraInfo", r -> {
            JsonObject old = Backend.db.find("expertExtras", "id", r.param("id"));
            JsonObject now = extra(tech(r.param("technicianId")), r::param);
            if (old == null || !same(old, "technicianId", r.param("technicianId")) || !same(old, "types", r.param("types"))) {
                throw new Backend.Fail("记录不存在");
            }
            now.entrySet().forEach(f -> old.add(f.getKey(), f.getValue()));
            return "修改成功";
        });
        Backend.route(P + "getCity", r -> Backend.db.all("cities"));
    }

    private static boolean same(JsonObject o, String field, String value) {
        return o.has(field) && o.get(field).getAsString().equals(value);
    }

    private static String text(Function<String, String> in, String name, String failure) {
        String v = in.apply(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Backend.Fail(failure);
        }
        return v;
    }

    /** The record of the collection with this id, or the failure. */
    private static JsonObject one(String collection, String id, String failure) {
        JsonObject o = id == null ? null : Backend.db.find(collection, "id", id);
        if (o == null) {
            throw new Backend.Fail(failure);
        }
        return o;
    }

    private static JsonObject tech(String id) {
        return one("technicians", id, "技师信息有误，请重新登录");
    }

    private static JsonObject order(String id) {
        return one("expertOrders", id, "订单不存在");
    }

    private static JsonObject report(String id) {
        return one("expertReports", id, "报告不存在");
    }

    private static JsonObject expert(String technicianId) {
        tech(technicianId);
        JsonObject e = Backend.db.find("experts", "technicianId", technicianId);
        if (e == null) {
            throw new Backend.Fail("您还不是专家，请先注册");
        }
        return e;
    }

    /** Reports change only on an order being diagnosed, and only by its expert (when one is named). */
    private static void diagnosing(JsonObject order, String technicianId) {
        if (technicianId != null && !same(order, "technicianId", technicianId)) {
            throw new Backend.Fail("这不是您的订单");
        }
        if (!same(order, "types", "3")) {
            throw new Backend.Fail("订单不在诊断中，报告不可修改");
        }
    }

    private static Object moveOrder(Req r) {
        JsonObject o = order(r.param("enrollId"));
        if (same(o, "notArrived", "1")) {
            throw new Backend.Fail("车主爽约，订单不可操作");
        }
        int from = o.get("types").getAsInt();
        if (from < 2 || from > 3 || !String.valueOf(from + 1).equals(r.param("types"))) {
            throw new Backend.Fail("订单状态有误，请刷新");
        }
        o.addProperty("types", r.param("types"));
        return "修改成功";
    }

    private static Object addReport(Req r) {
        JsonObject o = order(r.param("enrollId"));
        diagnosing(o, r.param("technicianId"));
        String types = r.param("types");
        JsonObject p = new JsonObject();
        if ("1".equals(types)) {
            p.addProperty("diagnosticReport", text(r::param, "diagnosticReport", "请填写报告名称"));
        } else if (!"3".equals(types)) {
            throw new Backend.Fail("报告类型有误");
        } else if (Backend.db.all("expertReports").stream().anyMatch(x -> same(x, "enrollId", r.param("enrollId")) && same(x, "types", "3"))) {
            throw new Backend.Fail("诊断结论已填写");
        }
        p.addProperty("diagnosticText", text(r::param, "diagnosticText", "请填写报告内容"));
        Backend.db.insert("expertReports", fill(p, o, Integer.parseInt(types)));
        return "添加成功";
    }

    /** Gives a new report its order, expert, kind and report number (the order's id). */
    private static JsonObject fill(JsonObject p, JsonObject order, int types) {
        p.add("enrollId", order.get("id"));
        p.add("technicianId", order.get("technicianId"));
        p.addProperty("types", types);
        p.addProperty("diagnosticReportID", order.get("id").getAsString());
        return p;
    }

    private static Object updateReport(Req r) {
        JsonObject p = report(r.param("id"));
        if (!same(p, "types", r.param("types"))) {
            throw new Backend.Fail("报告类型有误");
        }
        diagnosing(order(p.get("enrollId").getAsString()), null);
        if (p.get("types").getAsInt() == 1) {
            p.addProperty("diagnosticReport", text(r::param, "diagnosticReport", "请填写报告名称"));
        }
        p.addProperty("diagnosticText", text(r::param, "diagnosticText", "请填写报告内容"));
        return "修改成功";
    }

    /** promotion = {technicianId, enrollId, list: [{name, money}]}: one advanced report a row, unpaid. */
    private static Object addAdvanced(Req r) {
        JsonObject in = new JsonParser().parse(text(r::param, "promotion", "请添加升级诊断项目")).getAsJsonObject();
        JsonObject o = order(in.get("enrollId").getAsString());
        diagnosing(o, in.get("technicianId").getAsString());
        JsonArray list = in.getAsJsonArray("list");
        if (list == null || list.size() == 0) {
            throw new Backend.Fail("请添加升级诊断项目");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject row = e.getAsJsonObject();
            double money;
            try {
                money = Double.parseDouble(row.get("money").getAsString());
            } catch (RuntimeException ex) {
                money = -1;
            }
            if (money <= 0) {
                throw new Backend.Fail("请输入正确的金额");
            }
            JsonObject p = new JsonObject();
            p.addProperty("diagnosticReport", text(k -> row.has(k) ? row.get(k).getAsString() : null, "name", "请输入项目名称"));
            p.addProperty("diagnosticText", "");
            p.addProperty("money", String.format(Locale.ROOT, "%.2f", money));
            p.addProperty("status", "0");
            rows.add(fill(p, o, 2));
        }
        rows.forEach(p -> Backend.db.insert("expertReports", p));
        return "添加成功";
    }

    /** The names of a comma-separated id path through the area tree ("1,11,111" → "浙江省 杭州市 西湖区"). */
    private static String cityName(String ids) {
        List<String> names = new ArrayList<>();
        List<JsonObject> level = Backend.db.all("cities");
        for (String id : ids.split(",")) {
            JsonObject found = level.stream().filter(c -> same(c, "id", id)).findFirst()
                    .orElseThrow(() -> new Backend.Fail("请选择正确的城市"));
            names.add(found.get("cityname").getAsString());
            level = new ArrayList<>();
            if (found.has("children")) {
                for (JsonElement c : found.getAsJsonArray("children")) {
                    level.add(c.getAsJsonObject());
                }
            }
        }
        return String.join(" ", names);
    }

    /** Checks and stores the personal fields a request carries (idCard is kept as idcard). */
    private static void personal(JsonObject e, Function<String, String> in) {
        for (String f : new String[]{"technicianName", "workingYears", "birth", "image"}) {
            if (in.apply(f) != null) {
                e.addProperty(f, text(in, f, "信息不能为空"));
            }
        }
        if (in.apply("sex") != null) {
            if (!in.apply("sex").matches("[12]")) {
                throw new Backend.Fail("性别有误");
            }
            e.addProperty("sex", in.apply("sex"));
        }
        if (in.apply("city") != null) {
            cityName(in.apply("city"));
            e.addProperty("city", in.apply("city"));
        }
        if (in.apply("idCard") != null) {
            if (!in.apply("idCard").matches("\\d{17}[\\dXx]")) {
                throw new Backend.Fail("身份证号格式有误");
            }
            e.addProperty("idcard", in.apply("idCard"));
        }
    }

    private static Object updateInfo(Req r) {
        JsonObject e = expert(r.param("technicianId"));
        JsonObject changed = new JsonObject();
        personal(changed, r::param);
        if (changed.size() == 0) {
            throw new Backend.Fail("没有要修改的信息");
        }
        changed.entrySet().forEach(f -> e.add(f.getKey(), f.getValue()));
        return "修改成功";
    }

    /** Every personal field is needed; a technician already approved as expert can't register again. */
    private static Object personalRegister(Req r) {
        tech(r.param("technicianId"));
        for (String f : new String[]{"technicianName", "sex", "city", "image", "birth", "idCard", "workingYears"}) {
            text(r::param, f, "请完善个人信息");
        }
        JsonObject e = Backend.db.find("experts", "technicianId", r.param("technicianId"));
        if (e != null && same(e, "status", "2")) {
            throw new Backend.Fail("您已是专家，无需重复注册");
        }
        JsonObject record = new JsonObject();
        personal(record, r::param);
        record.addProperty("status", "0");
        if (e == null) {
            record.addProperty("technicianId", Integer.parseInt(r.param("technicianId")));
            return Backend.db.insert("experts", record).get("id").getAsString();
        }
        record.entrySet().forEach(f -> e.add(f.getKey(), f.getValue()));
        return e.get("id").getAsString();
    }

    /**
     * technician = JSON {technicianId, pid?, lists of extra-info maps}: all entries are checked, then
     * stored, and the expert's registration waits for review (status "1").
     */
    private static Object expertRegister(Req r) {
        JsonObject e = expert(r.param("technicianId"));
        JsonObject in = new JsonParser().parse(text(r::param, "technician", "请完善专业信息")).getAsJsonObject();
        if (!same(in, "technicianId", r.param("technicianId")) || (in.has("pid") && !same(e, "id", in.get("pid").getAsString()))) {
            throw new Backend.Fail("注册信息不匹配");
        }
        List<JsonObject> extras = new ArrayList<>();
        for (Map.Entry<String, JsonElement> list : in.entrySet()) {
            if (list.getValue().isJsonArray()) {
                for (JsonElement item : list.getValue().getAsJsonArray()) {
                    JsonObject m = item.getAsJsonObject();
                    extras.add(extra(tech(r.param("technicianId")), k -> m.has(k) ? m.get(k).getAsString() : null));
                }
            }
        }
        extras.forEach(x -> Backend.db.insert("expertExtras", x));
        e.addProperty("status", "1");
        return "提交成功";
    }

    /** A checked extra-info record of this technician from the given fields. */
    private static JsonObject extra(JsonObject tech, Function<String, String> in) {
        int kind = EXTRA_KINDS.indexOf(in.apply("type") + "/" + in.apply("types"));
        if (kind < 0) {
            throw new Backend.Fail("信息类型有误");
        }
        text(in, EXTRA_NAMES[kind], "请填写名称");
        JsonObject x = new JsonObject();
        x.add("technicianId", tech.get("id"));
        x.addProperty("type", Integer.parseInt(in.apply("type")));
        x.addProperty("types", Integer.parseInt(in.apply("types")));
        for (String f : EXTRA_FIELDS) {
            if (in.apply(f) != null) {
                x.addProperty(f, in.apply(f));
            }
        }
        return x;
    }
}
