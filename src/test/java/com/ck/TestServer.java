/*
 * reset starts the server once, sets the base URL property and installs an RxJava hook that counts
 * scheduled work. reply registers answers, the dispatcher records each request's path and form,
 * and settle waits until the counted work and the main looper are idle. Tests call reset, reply,
 * act, settle, then check sent and requested. The server's threads and the test thread share the
 * maps and the list, so all are concurrent collections.
 */
package com.ck;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's server in tests: one MockWebServer for the whole run (HttpMethods is built once, from
 * -Dck.baseUrl), answering each path with the JSON that the test gave it (404 for any other path,
 * which the app sees as a network error) and keeping the form fields that the app sent.
 */
public final class TestServer {
    private static MockWebServer server;
    /** Held here, as the logging framework keeps loggers only while someone refers to them. */
    private static final java.util.logging.Logger serverLog = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    private static final Map<String, Map<String, String>> forms = new ConcurrentHashMap<>();
    /** RxJava work scheduled off the main thread (the requests) and not yet finished. */
    private static final AtomicInteger running = new AtomicInteger();

    private TestServer() {
    }

    /** Call first in each test: starts the server once, then forgets the last test's replies. */
    public static void reset() {
        if (server == null) {
            // Quiets the server's informational log lines for each request.
            serverLog.setLevel(java.util.logging.Level.WARNING);
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // The path after "/api/", with any query string: "/api/login" gives "login".
                    String path = request.getPath().substring("/api/".length());
                    Map<String, String> form = parse(request.getBody().readUtf8());
                    forms.put(path, form);
                    paths.add(path);
                    String json = replies.get(path);
                    // A field-specific reply beats the plain one: with replies for "login" and
                    // "login?phone=1", phone=1 gets the second and phone=2 the first. Fields are
                    // tried in body order, so a later matching field wins.
                    for (Map.Entry<String, String> field : form.entrySet()) {
                        json = replies.getOrDefault(path + "?" + field.getKey() + "=" + field.getValue(), json);
                    }
                    // A path with no reply gets 404, which the app handles as a failed request.
                    return json == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(json);
                }
            });
            try {
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Set once, at the first reset; HttpMethods reads it once, so reset must run before
            // any test touches HttpMethods.
            System.setProperty("ck.baseUrl", server.url("/api/").toString());
        }
        // Replaced on every reset. Each action scheduled through RxJava is counted up when
        // scheduled and down when it ends, even by throwing, so running covers queued and
        // executing work.
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                running.incrementAndGet();
                return new Action0() {
                    @Override
                    public void call() {
                        try {
                            action.call();
                        } finally {
                            running.decrementAndGet();
                        }
                    }
                };
            }
        });
        // Clears counts left by a previous test, such as work abandoned mid-run.
        running.set(0);
        replies.clear();
        paths.clear();
        forms.clear();
    }

    /**
     * Answers every later request to path (after BASE_URL) with json; single quotes stand for
     * double. A path written as "path?field=value" answers only requests that send that field.
     */
    public static void reply(String path, String json) {
        // "{'status':'0'}" is stored as {"status":"0"}, so the JSON itself can't contain a single
        // quote.
        replies.put(path, json.replace('\'', '"'));
    }

    /** The form fields of the last request to path, or null when none was sent. */
    public static Map<String, String> sent(String path) {
        return forms.get(path);
    }

    /** The paths requested so far, in order. */
    public static List<String> requested() {
        // The live list, not a copy: it keeps growing until the next reset.
        return paths;
    }

    /** Runs the main looper until the requests made so far have been answered and delivered. */
    public static void settle() {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Idles first, so callbacks posted by finished requests run before the check; done
            // only when no counted work remains and nothing more is queued.
            if (running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or with an empty name, so an empty body, which splits
            // into one empty pair, gives an empty map.
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
