/*
 * A stand-in for the app's real server (which can't be had here): serves every path of
 * shared/API.md under /api/ on this machine, with the rules and data of Store.
 * Start: mvn -q -f stubs/server/pom.xml compile exec:java -Dexec.args="8090"
 * Arguments: port [data file [upload folder]]; defaults 8090, data.json and uploads/ in stubs/server.
 * State lives in memory: each start begins again from the data file.
 */
package stub.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import com.google.gson.Gson;

import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.http.UploadedFile;

/**
 * Maps each API path to one Store method: form POSTs under /api/, except the brand list, which is
 * a GET, and the upload, which also passes the multipart part named file. answer takes the first
 * value of each form field, runs the handler while holding the Store's lock, and writes the map as
 * JSON. A Fail becomes status "1" with its message, as do an unknown path (HTTP 404) and any other
 * exception (HTTP 500).
 */
public class Server {

    private static final Gson GSON = new Gson();

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(System.getProperty("stub.dir", "."));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path dataFile = args.length > 1 ? Path.of(args[1]) : dir.resolve("data.json");
        Path uploads = args.length > 2 ? Path.of(args[2]) : dir.resolve("uploads");
        Store store = new Store(dataFile, uploads);

        Javalin app = Javalin.create(config -> {
            config.showJavalinBanner = false;
            config.requestLogger.http((ctx, ms) ->
                    System.out.println("[stub] " + ctx.method() + " " + ctx.path() + " -> " + ctx.status().getCode()));
        });

        form(app, store, "informationAct/list.html", store::newsList);
        form(app, store, "messageAct/list.html", store::messageList);
        form(app, store, "applyUserAct/applyUser.html", store::applyUser);
        form(app, store, "applyUserAct/findById.html", store::applyState);
        form(app, store, "carAct/findById.html", store::carDetail);
        form(app, store, "userCollectionAct/updateUserCollection.html", store::toggleCollection);
        form(app, store, "carTrusteeshipAct/addCarTrusteeship.html", store::addCarHelp);
        app.get("/api/brandAct/list.html", ctx -> answer(ctx, store, store::brandList));
        form(app, store, "carAct/list.html", store::carList);
        form(app, store, "userAct/userLogin.html", store::login);
        form(app, store, "userAct/sendPhoneCode.html", store::sendCode);
        form(app, store, "userAct/register.html", store::register);
        form(app, store, "userAct/updatePwd.html", store::updatePwd);
        app.post("/api/fileUpload/fileUpload.html", ctx -> answer(ctx, store, p -> {
            UploadedFile file = ctx.isMultipartFormData() ? ctx.uploadedFile("file") : null;
            try {
                return store.upload(p, file == null ? null : file.content());
            } catch (java.io.IOException e) {
                throw new Store.Fail("上传失败");
            }
        }));
        form(app, store, "userAct/findUser.html", store::findUserInfo);
        form(app, store, "userAct/updateUser.html", store::updateUser);
        form(app, store, "userCollectionAct/list.html", store::collectionList);
        form(app, store, "carTrusteeshipAct/list.html", store::carHelpList);
        form(app, store, "cityAct/provinceList.html", store::provinceList);
        form(app, store, "cityAct/cityList.html", store::cityList);
        form(app, store, "orderInfoAct/addOrderInfo.html", store::addOrder);
        form(app, store, "orderInfoAct/list.html", store::orderList);
        form(app, store, "orderInfoAct/findById.html", store::orderDetail);
        form(app, store, "orderInfoAct/deleteOrder.html", store::deleteOrder);
        form(app, store, "wxPayOrderAct/payorder.html", store::wxPayOrder);
        form(app, store, "payOrderAct/createOrder.html", store::aliPayOrder);
        form(app, store, "userRechargeAct/balancePay.html", store::balancePay);
        form(app, store, "userRechargeAct/wxRecharge.html", store::wxRecharge);
        form(app, store, "userRechargeAct/aliRecharge.html", store::aliRecharge);
        form(app, store, "userRechargeAct/list.html", store::rechargeList);
        form(app, store, "paramsAct/list.html", store::phoneList);

        app.error(404, ctx -> json(ctx, fail("接口不存在")));
        app.exception(Exception.class, (e, ctx) -> {
            e.printStackTrace();
            ctx.status(500);
            json(ctx, fail("服务器错误"));
        });

        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            app.stop();
            stopped.countDown();
        }));
        app.start(port);
        System.out.println("[stub] the app's server stand-in answers on http://localhost:" + port + "/api/ (data "
                + dataFile.toAbsolutePath().normalize() + ", uploads " + uploads.toAbsolutePath().normalize() + ")");
        // main blocks here until the shutdown hook has stopped Javalin, so the process lives as
        // long as the server.
        stopped.await();
    }

    /** A form post under /api/. */
    private static void form(Javalin app, Store store, String path, Function<Store.Params, Map<String, Object>> handler) {
        app.post("/api/" + path, ctx -> answer(ctx, store, handler));
    }

    private static void answer(Context ctx, Store store, Function<Store.Params, Map<String, Object>> handler) {
        Map<String, String> params = new LinkedHashMap<>();
        if (ctx.isFormUrlencoded() || ctx.isMultipartFormData()) {
            for (Map.Entry<String, List<String>> e : ctx.formParamMap().entrySet()) {
                if (!e.getValue().isEmpty()) params.put(e.getKey(), e.getValue().get(0));
            }
        }
        Map<String, Object> reply;
        try {
            synchronized (store) {
                reply = handler.apply(new Store.Params(params));
            }
        } catch (Store.Fail f) {
            reply = fail(f.getMessage());
        }
        json(ctx, reply);
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "1");
        r.put("message", message);
        return r;
    }

    private static void json(Context ctx, Map<String, Object> reply) {
        ctx.contentType("application/json; charset=utf-8");
        ctx.result(GSON.toJson(reply));
    }
}
