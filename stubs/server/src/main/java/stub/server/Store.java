/*
 * A stand-in for the app's real server (which can't be had here): its data and its rules.
 * The catalogue and the ready user come from the data file; everything the app sends is kept in
 * memory until the program stops. Every public method answers one path of shared/API.md; a
 * failed check throws Fail, which Server turns into status "1" with the message.
 */
package stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.Gson;

/**
 * Holds one Data tree loaded from the JSON file, plus the sent codes and two counters, and changes
 * them in place. The methods take no lock themselves; Server calls them one at a time under the
 * Store's monitor. Unlike real WeChat and Alipay back ends, nothing here talks to a payment
 * provider or receives its callback. An order becomes paid only through balancePay, and recharges
 * are never credited, so balances only fall and the recharge list holds only what the data file
 * had.
 */
public class Store {

    /** The app loads every image (and uploaded head image) from this prefix. */
    static final String IMG_PREFIX = "https://files.example/app/";
    /** WeChat pay: the app's app id, the merchant number and the merchant key the app signs with. */
    static final String WX_APP_ID = "wx0000000000000000";
    static final String WX_MCH_ID = "1230000109";
    static final String WX_KEY = "YOUR_WXPAY_API_KEY";
    static final String ALI_APP_ID = "2021000000000000";

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    // ---------------------------------------------------------------- the data file's shapes

    static class Brand { String id, brandName, brandImg; }

    static class Car {
        String id, brandId, carName, dayRent, activityPrice, carType, deposit, recommendImgApp;
        int isActivity;
        String fuel, acceleration, engine, openType, speed, chair, horsepower, displacement, gearPosition;
        List<String> imgList = new ArrayList<>();
    }

    static class News { String id, informationType, title, introduction, saveTime, informationImgApp; }

    static class Province { String id, name; }

    static class City { String id, name, provinceId; }

    static class Phone { String paramsName, paramsValue; }

    static class Period { String startTime, endTime; }

    static class Message { String id, title, content, saveTime; }

    static class Recharge { String rechargePrice, saveTime; }

    static class Application {
        String applyType, applyUserName, applyUserSex, applyPhone, applyUserCard, applyUserTypeId, saveTime;
        int applyStatus;
    }

    static class Order {
        String id, orderSn, carId, brandName, carName, ordCarImgApp, orderStatus, useCarTime, stillCarTime,
                payPrice, userName, phone, useType, getCityId, stillCityId, stillType, memo, saveTime;
    }

    static class CarHelp {
        String id, userName, phone, carNo, carBrand, carModel, price, remark, issueTime;
        int auditStatus;
    }

    static class User {
        String id, phone, pwd, userName, nickName, headImg, sex, signature, cityId;
        int userTypeId = 1;
        String accountBalance = "0", memberBalance = "0";
        List<Recharge> recharges = new ArrayList<>();
        List<Application> applications = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<String> collections = new ArrayList<>();
        List<CarHelp> carHelps = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
    }

    static class Data {
        Period discount;
        List<Brand> brands = new ArrayList<>();
        List<Car> cars = new ArrayList<>();
        List<News> news = new ArrayList<>();
        List<Province> provinces = new ArrayList<>();
        List<City> cities = new ArrayList<>();
        List<Phone> phones = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<User> users = new ArrayList<>();
    }

    /** A failed check: the reply is status "1" with this message. */
    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    /** The form fields of one request. */
    static class Params {
        final Map<String, String> map;
        Params(Map<String, String> map) { this.map = map; }

        /** The value, or null when absent or empty. */
        String opt(String name) {
            String v = map.get(name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String req(String name) {
            String v = opt(name);
            if (v == null) throw new Fail("缺少参数：" + name);
            return v;
        }
    }

    // ---------------------------------------------------------------- state

    private final Data data;
    private final Path uploadDir;
    /**
     * Takes the place of an SMS service: each send for a phone replaces its earlier code, and
     * nothing here expires a code by time.
     */
    private final Map<String, String> codes = new LinkedHashMap<>();   // phone -> last code sent
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;          // ids of everything made here; the data file's are below
    private int serial = 0;              // the counter in order and trade numbers

    Store(Path dataFile, Path uploadDir) throws IOException {
        this.data = new Gson().fromJson(Files.readString(dataFile, StandardCharsets.UTF_8), Data.class);
        this.uploadDir = uploadDir;
    }

    // ---------------------------------------------------------------- news, messages, applications

    /** informationAct/list.html */
    public Map<String, Object> newsList(Params p) {
        String type = p.opt("informationType");
        List<News> list = new ArrayList<>();
        for (News n : data.news) {
            if (type == null || type.equals(n.informationType)) list.add(n);
        }
        list.sort(Comparator.comparing((News n) -> n.saveTime).thenComparing(n -> num(n.id)).reversed());
        Map<String, Object> r = ok("查询成功");
        r.put("data", page(list, p, this::newsView));
        r.put("countSize", list.size());
        return r;
    }

    /** messageAct/list.html */
    public Map<String, Object> messageList(Params p) {
        User u = user(p.req("userId"));
        List<Message> list = new ArrayList<>(data.messages);
        list.addAll(u.messages);
        list.sort(Comparator.comparing((Message m) -> m.saveTime).thenComparing(m -> num(m.id)).reversed());
        Map<String, Object> r = ok("查询成功");
        r.put("data", list);
        r.put("countSize", list.size());
        return r;
    }

    /** applyUserAct/applyUser.html */
    public Map<String, Object> applyUser(Params p) {
        User u = user(p.req("userId"));
        String type = p.req("applyType");
        if (!type.equals("1") && !type.equals("2")) throw new Fail("申请类型错误");
        Application a = new Application();
        a.applyType = type;
        a.applyUserName = p.req("applyUserName");
        a.applyUserSex = p.req("applyUserSex");
        a.applyPhone = checkPhone(p.req("applyPhone"));
        if (type.equals("1")) {
            a.applyUserCard = p.req("applyUserCard");
            a.applyUserTypeId = p.req("applyUserTypeId");
            if (!a.applyUserTypeId.matches("[2-5]")) throw new Fail("会员等级错误");
        }
        Application last = latestApplication(u, type);
        if (last != null && last.applyStatus == 1) throw new Fail("您的申请正在审核中，请耐心等待");
        if (last != null && last.applyStatus == 2) throw new Fail("您的申请已通过，无需再次申请");
        a.applyStatus = 1;
        a.saveTime = now();
        u.applications.add(a);
        String what = type.equals("1") ? "会员申请" : "免押金申请";
        tell(u, what + "已提交", "您的" + what + "已提交，工作人员会尽快审核。");
        return ok("提交成功，请等待审核");
    }

    /** applyUserAct/findById.html */
    public Map<String, Object> applyState(Params p) {
        User u = user(p.req("userId"));
        Application a = latestApplication(u, p.req("applyType"));
        if (a == null) return ok("暂无申请");
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("applyType", a.applyType);
        view.put("applyStatus", a.applyStatus);
        Map<String, Object> r = ok("查询成功");
        r.put("data", view);
        return r;
    }

    // ---------------------------------------------------------------- cars

    /** carAct/findById.html */
    public Map<String, Object> carDetail(Params p) {
        Car c = car(p.req("id"));
        String userId = p.opt("userId");
        User u = userId == null ? null : findUser(userId);
        Map<String, Object> view = carView(c);
        view.put("fuel", c.fuel);
        view.put("acceleration", c.acceleration);
        view.put("engine", c.engine);
        view.put("openType", c.openType);
        view.put("speed", c.speed);
        view.put("chair", c.chair);
        view.put("horsepower", c.horsepower);
        view.put("displacement", c.displacement);
        view.put("gearPosition", c.gearPosition);
        view.put("isCollect", u != null && u.collections.contains(c.id) ? 1 : 0);
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String img : c.imgList) imgs.add(Map.of("imgUrl", img));
        view.put("imgList", imgs);
        Map<String, Object> r = ok("查询成功");
        r.put("data", view);
        return r;
    }

    /** userCollectionAct/updateUserCollection.html */
    public Map<String, Object> toggleCollection(Params p) {
        User u = user(p.req("userId"));
        Car c = car(p.req("carId"));
        if (u.collections.remove(c.id)) return ok("已取消收藏");
        u.collections.add(c.id);
        return ok("收藏成功");
    }

    /** userCollectionAct/list.html: newest collection first */
    public Map<String, Object> collectionList(Params p) {
        User u = user(p.req("userId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = u.collections.size() - 1; i >= 0; i--) {
            Car c = findCar(u.collections.get(i));
            if (c != null) list.add(carView(c));
        }
        Map<String, Object> r = ok("查询成功");
        r.put("data", list);
        r.put("countSize", list.size());
        return r;
    }

    /** brandAct/list.html */
    public Map<String, Object> brandList(Params p) {
        Map<String, Object> r = ok("查询成功");
        r.put("data", data.brands);
        r.put("countSize", data.brands.size());
        return r;
    }

    /** carAct/list.html */
    public Map<String, Object> carList(Params p) {
        String carType = p.opt("carType");
        String brandId = p.opt("brandId");
        String name = p.opt("carName");
        List<Car> list = new ArrayList<>();
        for (Car c : data.cars) {
            if (carType != null && !carType.equals(c.carType)) continue;
            if (brandId != null && !brandId.equals(c.brandId)) continue;
            if (name != null) {
                String brandName = brandName(c);
                String all = (brandName + " " + c.carName + " " + brandName + c.carName).toLowerCase();
                if (!all.contains(name.toLowerCase())) continue;
            }
            list.add(c);
        }
        Map<String, Object> r = ok("查询成功");
        r.put("data", page(list, p, this::carView));
        r.put("countSize", list.size());
        if ("2".equals(carType)) r.put("params", data.discount);
        return r;
    }

    /** carTrusteeshipAct/addCarTrusteeship.html */
    public Map<String, Object> addCarHelp(Params p) {
        User u = user(p.req("userId"));
        CarHelp h = new CarHelp();
        h.userName = p.req("userName");
        h.phone = checkPhone(p.req("phone"));
        h.carNo = p.req("carNo");
        h.carBrand = p.req("carBrand");
        h.carModel = p.req("carModel");
        h.price = money(p.req("price"), "价格格式错误");
        h.remark = p.opt("remark") == null ? "" : p.opt("remark");
        h.id = newId();
        h.issueTime = now();
        h.auditStatus = 0;
        u.carHelps.add(h);
        return ok("提交成功，请等待审核");
    }

    /** carTrusteeshipAct/list.html */
    public Map<String, Object> carHelpList(Params p) {
        User u = user(p.req("userId"));
        List<CarHelp> list = new ArrayList<>(u.carHelps);
        list.sort(Comparator.comparing((CarHelp h) -> h.issueTime).thenComparing(h -> num(h.id)).reversed());
        Map<String, Object> r = ok("查询成功");
        r.put("data", list);
        r.put("countSize", list.size());
        return r;
    }

    // ---------------------------------------------------------------- account

    /** userAct/userLogin.html */
    public Map<String, Object> login(Params p) {
        User u = findUserByPhone(p.req("phone"));
        if (u == null || !u.pwd.equals(p.req("pwd"))) throw new Fail("账号或密码错误");
        Map<String, Object> r = ok("登录成功");
        r.put("data", userView(u));
        return r;
    }

    /** userAct/sendPhoneCode.html: no SMS can leave this machine, so the code is in the reply */
    public Map<String, Object> sendCode(Params p) {
        String phone = checkPhone(p.req("phone"));
        String type = p.req("type");
        if (type.equals("1")) {
            if (findUserByPhone(phone) != null) throw new Fail("该手机号已注册");
        } else if (type.equals("2")) {
            if (findUserByPhone(phone) == null) throw new Fail("该手机号未注册");
        } else {
            throw new Fail("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        Map<String, Object> r = ok("验证码已发送");
        r.put("value", code);
        return r;
    }

    /** userAct/register.html */
    public Map<String, Object> register(Params p) {
        String phone = checkPhone(p.req("phone"));
        String code = p.req("code");
        String pwd = p.req("pwd");
        if (findUserByPhone(phone) != null) throw new Fail("该手机号已注册");
        useCode(phone, code);
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.pwd = pwd;
        u.userName = phone;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.headImg = "";
        u.sex = "";
        u.signature = "";
        data.users.add(u);
        Map<String, Object> r = ok("注册成功");
        r.put("value", u.id);
        return r;
    }

    /** userAct/updatePwd.html */
    public Map<String, Object> updatePwd(Params p) {
        String type = p.req("type");
        User u;
        if (type.equals("1")) {
            u = user(p.req("userId"));
            if (!u.pwd.equals(p.req("oldPwd"))) throw new Fail("原密码错误");
        } else if (type.equals("2")) {
            String phone = checkPhone(p.req("phone"));
            u = findUserByPhone(phone);
            if (u == null) throw new Fail("该手机号未注册");
            String code = p.req("code");
            p.req("newPwd");
            useCode(phone, code);
        } else {
            throw new Fail("类型错误");
        }
        u.pwd = p.req("newPwd");
        Map<String, Object> r = ok("密码修改成功");
        r.put("value", u.id);
        return r;
    }

    /** fileUpload/fileUpload.html: keeps the file under a new name ending in .jpg */
    public Map<String, Object> upload(Params p, InputStream content) throws IOException {
        if (!"1".equals(p.req("type"))) throw new Fail("上传类型错误");
        if (content == null) throw new Fail("请选择要上传的图片");
        String name = LocalDateTime.now().format(STAMP) + String.format("%04d", ++serial) + ".jpg";
        Files.createDirectories(uploadDir);
        Files.copy(content, uploadDir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
        Map<String, Object> r = ok("上传成功");
        r.put("msg", name);
        return r;
    }

    /** userAct/findUser.html */
    public Map<String, Object> findUserInfo(Params p) {
        Map<String, Object> r = ok("查询成功");
        r.put("data", userView(user(p.req("userId"))));
        return r;
    }

    /** userAct/updateUser.html: only the fields sent change */
    public Map<String, Object> updateUser(Params p) {
        User u = user(p.req("userId"));
        String sex = p.opt("sex"), headImg = p.opt("headImg"), nickName = p.opt("nickName"),
                signature = p.map.get("signature"), cityId = p.opt("cityId");
        if (sex == null && headImg == null && nickName == null && signature == null && cityId == null) {
            throw new Fail("没有要修改的内容");
        }
        if (sex != null && !sex.equals("1") && !sex.equals("2")) throw new Fail("性别错误");
        if (cityId != null && findCity(cityId) == null) throw new Fail("城市不存在");
        if (sex != null) u.sex = sex;
        if (headImg != null) u.headImg = headImg;
        if (nickName != null) u.nickName = nickName;
        if (signature != null) u.signature = signature.trim();
        if (cityId != null) u.cityId = cityId;
        return ok("修改成功");
    }

    // ---------------------------------------------------------------- cities, contacts

    /** cityAct/provinceList.html */
    public Map<String, Object> provinceList(Params p) {
        Map<String, Object> r = ok("查询成功");
        r.put("data", data.provinces);
        return r;
    }

    /** cityAct/cityList.html */
    public Map<String, Object> cityList(Params p) {
        String provinceId = p.opt("provinceId");
        if (provinceId != null && data.provinces.stream().noneMatch(x -> x.id.equals(provinceId))) {
            throw new Fail("省份不存在");
        }
        List<City> list = new ArrayList<>();
        for (City c : data.cities) {
            if (provinceId == null || provinceId.equals(c.provinceId)) list.add(c);
        }
        Map<String, Object> r = ok("查询成功");
        r.put("data", list);
        return r;
    }

    /** paramsAct/list.html */
    public Map<String, Object> phoneList(Params p) {
        Map<String, Object> r = ok("查询成功");
        r.put("data", data.phones);
        return r;
    }

    // ---------------------------------------------------------------- orders and paying

    /** orderInfoAct/addOrderInfo.html */
    public Map<String, Object> addOrder(Params p) {
        User u = user(p.req("userId"));
        Car c = car(p.req("carId"));
        String useType = p.req("useType");
        if (findCity(p.req("getCityId")) == null) throw new Fail("取车城市不存在");
        if (findCity(p.req("stillCityId")) == null) throw new Fail("还车城市不存在");
        LocalDateTime use = time(p.req("useCarTime"));
        LocalDateTime still = time(p.req("stillCarTime"));
        if (!still.isAfter(use)) throw new Fail("还车时间需晚于用车时间");
        String stillType = p.req("stillType");
        String userName = p.req("userName");
        String phone = checkPhone(p.req("phone"));
        long days = ChronoUnit.DAYS.between(use.toLocalDate(), still.toLocalDate()) + 1;
        BigDecimal price = new BigDecimal(c.isActivity == 1 ? c.activityPrice : c.dayRent);

        Order o = new Order();
        o.id = newId();
        o.orderSn = LocalDateTime.now().format(STAMP) + String.format("%04d", ++serial);
        o.carId = c.id;
        o.brandName = brandName(c);
        o.carName = c.carName;
        o.ordCarImgApp = c.recommendImgApp;
        o.orderStatus = "0";
        o.useCarTime = use.format(TIME);
        o.stillCarTime = still.format(TIME);
        o.payPrice = plain(price.multiply(BigDecimal.valueOf(days)));
        o.userName = userName;
        o.phone = phone;
        o.useType = useType;
        o.getCityId = p.req("getCityId");
        o.stillCityId = p.req("stillCityId");
        o.stillType = stillType;
        o.memo = p.opt("memo") == null ? "" : p.opt("memo");
        o.saveTime = now();
        u.orders.add(o);
        tell(u, "订单提交成功", "您已预订 " + o.brandName + " " + o.carName + "（订单号 " + o.orderSn + "），共 "
                + days + " 天，应付 ¥" + o.payPrice + "，请尽快完成支付。");
        Map<String, Object> r = ok("下单成功");
        r.put("order", orderView(o));
        return r;
    }

    /** orderInfoAct/list.html */
    public Map<String, Object> orderList(Params p) {
        User u = user(p.req("userId"));
        String status = p.opt("orderStatus");
        List<Order> list = new ArrayList<>();
        for (Order o : u.orders) {
            if (status == null || status.equals(o.orderStatus)) list.add(o);
        }
        list.sort(Comparator.comparing((Order o) -> o.saveTime).thenComparing(o -> num(o.id)).reversed());
        Map<String, Object> r = ok("查询成功");
        r.put("data", page(list, p, this::orderView));
        return r;
    }

    /** orderInfoAct/findById.html */
    public Map<String, Object> orderDetail(Params p) {
        Map<String, Object> r = ok("查询成功");
        r.put("data", orderView(order(p.req("orderId"))));
        return r;
    }

    /** orderInfoAct/deleteOrder.html: only unpaid and returned orders */
    public Map<String, Object> deleteOrder(Params p) {
        Order o = order(p.req("orderId"));
        if (!o.orderStatus.equals("0") && !o.orderStatus.equals("3")) throw new Fail("该订单不能删除");
        orderOwner(o).orders.remove(o);
        return ok("删除成功");
    }

    /** wxPayOrderAct/payorder.html: the payment stays pending (WeChat can't call back here) */
    public Map<String, Object> wxPayOrder(Params p) {
        Order o = unpaidOrder(p.req("orderId"));
        checkApp(p);
        // Nothing marks the order paid: it keeps orderStatus "0", so it can still be paid by
        // balance or deleted.
        return wxPrepay("支付订单 " + o.orderSn);
    }

    /** payOrderAct/createOrder.html */
    public Map<String, Object> aliPayOrder(Params p) {
        Order o = unpaidOrder(p.req("orderId"));
        Map<String, Object> r = ok("下单成功");
        r.put("code", "0");
        // PayTask in this build ignores this string and always answers "6001", so an Alipay order
        // is never paid here either.
        r.put("orderDes", aliOrderString(o.orderSn, o.payPrice, o.brandName + " " + o.carName));
        return r;
    }

    /** userRechargeAct/balancePay.html */
    public Map<String, Object> balancePay(Params p) {
        Order o = unpaidOrder(p.req("orderId"));
        User u = orderOwner(o);
        BigDecimal balance = new BigDecimal(u.accountBalance);
        BigDecimal price = new BigDecimal(o.payPrice);
        if (balance.compareTo(price) < 0) throw new Fail("余额不足");
        u.accountBalance = plain(balance.subtract(price));
        // The only assignment of "1" in this class; the WeChat and Alipay paths never reach it.
        o.orderStatus = "1";
        tell(u, "支付成功", "订单 " + o.orderSn + " 已用账户余额支付 ¥" + o.payPrice + "，请按时取车。");
        return ok("支付成功");
    }

    /** userRechargeAct/wxRecharge.html */
    public Map<String, Object> wxRecharge(Params p) {
        User u = user(p.req("userId"));
        String price = rechargePrice(p);
        checkApp(p);
        Map<String, Object> r = wxPrepay("账户充值 ¥" + price);
        // The prepay id is only logged as the reference; no Recharge is stored and accountBalance
        // does not change.
        pending(u, price, "wx", (String) r.get("prepay_id"));
        return r;
    }

    /** userRechargeAct/aliRecharge.html */
    public Map<String, Object> aliRecharge(Params p) {
        User u = user(p.req("userId"));
        String price = rechargePrice(p);
        // "CZ", the 14-digit time stamp, then the shared serial padded to four digits; the serial
        // is the same one that numbers orders and uploads.
        String tradeNo = "CZ" + LocalDateTime.now().format(STAMP) + String.format("%04d", ++serial);
        pending(u, price, "ali", tradeNo);
        Map<String, Object> r = ok("下单成功");
        r.put("code", "0");
        r.put("orderDes", aliOrderString(tradeNo, price, "账户充值"));
        return r;
    }

    /** userRechargeAct/list.html: completed recharges only, newest first */
    public Map<String, Object> rechargeList(Params p) {
        User u = user(p.req("userId"));
        List<Recharge> list = new ArrayList<>(u.recharges);
        list.sort(Comparator.comparing((Recharge x) -> x.saveTime).reversed());
        Map<String, Object> r = ok("查询成功");
        r.put("accountBalance", u.accountBalance);
        r.put("memberBalance", u.memberBalance);
        r.put("data", list);
        return r;
    }

    // ---------------------------------------------------------------- replies

    static Map<String, Object> ok(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "0");
        r.put("message", message);
        return r;
    }

    private Map<String, Object> carView(Car c) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", c.id);
        v.put("brandName", brandName(c));
        v.put("carName", c.carName);
        v.put("dayRent", c.dayRent);
        v.put("activityPrice", c.activityPrice);
        v.put("isActivity", c.isActivity);
        v.put("deposit", c.deposit);
        v.put("recommendImgApp", c.recommendImgApp);
        return v;
    }

    private Map<String, Object> newsView(News n) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", n.id);
        v.put("title", n.title);
        v.put("introduction", n.introduction);
        v.put("saveTime", n.saveTime);
        v.put("informationImgApp", n.informationImgApp);
        return v;
    }

    private Map<String, Object> userView(User u) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", u.id);
        v.put("userName", u.userName);
        v.put("phone", u.phone);
        v.put("nickName", u.nickName);
        // the app sends a bare uploaded name; it shows the image from the common prefix
        String img = u.headImg == null ? "" : u.headImg;
        v.put("headImg", img.isEmpty() || img.startsWith("http") ? img : IMG_PREFIX + img);
        v.put("sex", u.sex);
        v.put("signature", u.signature);
        v.put("userTypeId", u.userTypeId);
        return v;
    }

    private Map<String, Object> orderView(Order o) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", o.id);
        v.put("orderSn", o.orderSn);
        v.put("carId", o.carId);
        v.put("brandName", o.brandName);
        v.put("carName", o.carName);
        v.put("ordCarImgApp", o.ordCarImgApp);
        v.put("orderStatus", o.orderStatus);
        v.put("useCarTime", o.useCarTime);
        v.put("stillCarTime", o.stillCarTime);
        v.put("payPrice", o.payPrice);
        v.put("userName", o.userName);
        v.put("phone", o.phone);
        return v;
    }

    /** One page of the list when page or limit is sent (page from 1); else all of it. */
    private <T> List<Object> page(List<T> list, Params p, Function<T, Object> view) {
        int from = 0, to = list.size();
        String limit = p.opt("limit");
        if (limit != null) {
            int size = positive(limit, "limit");
            String page = p.opt("page");
            int n = page == null ? 1 : positive(page, "page");
            from = (int) Math.min((long) (n - 1) * size, list.size());
            to = Math.min(from + size, list.size());
        }
        List<Object> out = new ArrayList<>();
        for (T t : list.subList(from, to)) out.add(view.apply(t));
        return out;
    }

    private Map<String, Object> wxPrepay(String what) {
        Map<String, Object> r = ok("获取支付信息成功");
        // Made here rather than returned by WeChat's unified order, so WeChat holds no such prepay
        // order: "wx", a 14-digit time stamp and 24 hex digits.
        String prepayId = "wx" + LocalDateTime.now().format(STAMP) + hex(12);
        String nonce = hex(16);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // the app-pay fields in key order, then the merchant key
        String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH_ID
                + "&prepayid=" + prepayId + "&timestamp=" + timeStamp + "&key=" + WX_KEY).toUpperCase();
        // The signed package value Sign=WXPay is not sent back, so the app must supply that same
        // value for the sign to match.
        r.put("appId", WX_APP_ID);
        r.put("mchid", WX_MCH_ID);
        r.put("prepay_id", prepayId);
        r.put("nonce_str", nonce);
        r.put("timeStamp", timeStamp);
        r.put("sign", sign);
        System.out.println("[stub] WeChat prepay " + prepayId + " for " + what + " (stays pending)");
        return r;
    }

    /** The order string the Alipay SDK takes (unsigned: no merchant key exists here). */
    private String aliOrderString(String tradeNo, String amount, String subject) {
        // Alipay's own order strings also carry sign and sign_type, which this one lacks;
        // total_amount is written with two decimals, so "800" gives "800.00".
        String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\""
                + new BigDecimal(amount).setScale(2).toPlainString() + "\",\"subject\":\"" + subject
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        return "app_id=" + ALI_APP_ID + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&timestamp=" + enc(now()) + "&version=1.0";
    }

    // ---------------------------------------------------------------- look-ups and checks

    private User findUser(String id) {
        for (User u : data.users) if (u.id.equals(id)) return u;
        return null;
    }

    private User user(String id) {
        User u = findUser(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private User findUserByPhone(String phone) {
        for (User u : data.users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private Car findCar(String id) {
        for (Car c : data.cars) if (c.id.equals(id)) return c;
        return null;
    }

    private Car car(String id) {
        Car c = findCar(id);
        if (c == null) throw new Fail("车辆不存在");
        return c;
    }

    private String brandName(Car c) {
        for (Brand b : data.brands) if (b.id.equals(c.brandId)) return b.brandName;
        return "";
    }

    private City findCity(String id) {
        for (City c : data.cities) if (c.id.equals(id)) return c;
        return null;
    }

    private Order order(String id) {
        for (User u : data.users) for (Order o : u.orders) if (o.id.equals(id)) return o;
        throw new Fail("订单不存在");
    }

    private Order unpaidOrder(String id) {
        Order o = order(id);
        if (!o.orderStatus.equals("0")) throw new Fail("该订单已支付");
        return o;
    }

    private User orderOwner(Order o) {
        for (User u : data.users) if (u.orders.contains(o)) return u;
        throw new Fail("订单不存在");
    }

    private Application latestApplication(User u, String type) {
        Application last = null;
        for (Application a : u.applications) if (a.applyType.equals(type)) last = a;
        return last;
    }

    private void useCode(String phone, String code) {
        // A phone that was never sent a code has no entry, so the check fails; a match removes the
        // code, so each code works once.
        if (!code.equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
    }

    private static String checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式错误");
        return phone;
    }

    private static void checkApp(Params p) {
        if (!"app".equals(p.req("type"))) throw new Fail("支付类型错误");
    }

    private String rechargePrice(Params p) {
        String price = money(p.req("rechargePrice"), "请输入正确的充值金额");
        if (new BigDecimal(price).signum() <= 0) throw new Fail("请输入正确的充值金额");
        return price;
    }

    /** A recharge waits for a payment provider that can't call back here: it is only logged. */
    private void pending(User u, String price, String way, String ref) {
        System.out.println("[stub] recharge ¥" + price + " by " + way + " (" + ref + ") for user " + u.id + " (stays pending)");
    }

    /** A sum of yuan with at most two decimals, written plainly ("800", "99.5"). */
    private static String money(String s, String error) {
        if (!s.matches("\\d+(\\.\\d{1,2})?")) throw new Fail(error);
        return plain(new BigDecimal(s));
    }

    private static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s, TIME);
        } catch (DateTimeParseException e) {
            throw new Fail("时间格式错误");
        }
    }

    private static int positive(String s, String name) {
        try {
            int n = Integer.parseInt(s);
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail("参数错误：" + name);
    }

    private void tell(User u, String title, String content) {
        Message m = new Message();
        m.id = newId();
        m.title = title;
        m.content = content;
        m.saveTime = now();
        u.messages.add(m);
    }

    private String newId() { return String.valueOf(nextId++); }

    private static long num(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() { return LocalDateTime.now().format(TIME); }

    private static String plain(BigDecimal d) { return d.stripTrailingZeros().toPlainString(); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
}
