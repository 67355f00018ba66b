package com.braritra.online;

import com.braritra.online.changliang.Const;
import com.braritra.online.http.MyOkhttp;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import okhttp3.Dispatcher;

/**
 * Serves the backend stand-in (the default data, or -Dbackend.data=file) and points the app's
 * settings at it.
 */
public class BackendRule extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(System.getProperty("backend.data", BackendServer.DEFAULT_DATA));
        Const.MODEL_URL = Const.MODEL_URL3 = server.baseUrl() + "app/index.php?";
        Const.MODEL_URL2 = server.baseUrl() + "attachment/";
        Const.MODEL_URL4 = server.baseUrl() + "app/";
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the app's requests have all answered, for at most ten seconds. */
    public static void awaitRequests() throws InterruptedException {
        Dispatcher dispatcher = MyOkhttp.getClient().dispatcher();
        for (int quiet = 0, rounds = 0; quiet < 3 && rounds < 500; rounds++) {
            ShadowLooper.idleMainLooper();
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }
}
