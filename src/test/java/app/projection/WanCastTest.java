package app.projection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;
import com.lanvenex.projection.wan.websocket.WanWssEventTask;
import com.lanvenex.projection.wan.websocket.WanWssListener;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import projection.callback.ConnectListener;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Casting to a TV over the internet: the WAN player sends its controls to the casting service
 * (a local HTTP server here, through the "zett.cast.api" setting).
 */
@RunWith(RobolectricTestRunner.class)
public class WanCastTest {
    private HttpServer service;
    /**
     * Holds the path and body of each request; add throws once four are waiting unread.
     */
    private final BlockingQueue<String[]> received = new ArrayBlockingQueue<>(4);

    @Before
    public void startService() throws Exception {
        // Port 0 takes any free port, so the setting below is built from the port actually bound.
        service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        service.createContext("/cast", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new String[]{exchange.getRequestURI().getPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8)});
            }
            // Every request is answered as a successful control reply.
            byte[] answer = "{\"type\":\"control\",\"result\":{\"code\":0}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        service.start();
        System.setProperty("zett.cast.api", "http://127.0.0.1:" + service.getAddress().getPort() + "/cast");
    }

    @After
    public void stopService() {
        service.stop(0);
        System.clearProperty("zett.cast.api");
    }

    @Test
    public void pauseSendsPauseControlToTheService() throws Exception {
        WanPlayerManager player = new WanPlayerManager();
        // Without a device, pause sends nothing, as the next test shows.
        player.device = new DeviceWrapper();

        player.pause();

        // Sending happens off this thread, so the test waits for the request to arrive.
        String[] request = received.poll(10, TimeUnit.SECONDS);
        assertEquals("/cast/control", request[0]);
        JSONObject body = new JSONObject(request[1]);
        assertEquals("pause_video", body.getString("op"));
        assertEquals("push", body.getString("type"));
        assertEquals("normal", new JSONObject(body.getString("direct_msg")).getString("flag"));
    }

    @Test
    public void nothingIsSentBeforeADeviceIsConnected() throws Exception {
        new WanPlayerManager().pause();

        // Absence is checked only within one second.
        assertEquals(null, received.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void bindNeedsTvAppVersionFrom980ComparedPartByPart() {
        // Parts compare as numbers: 9.10.0 passes even though it sorts before 9.8.0 as text, and a
        // qua without VN gets no bind.
        assertTrue(tv("VN=9.10.0").isSupportBind());
        assertTrue(tv("VN=9.8.0").isSupportBind());
        assertFalse(tv("VN=9.7.12").isSupportBind());
        assertFalse(tv("QV=1").isSupportBind());
    }

    @Test
    public void aTvWhoseBindIsAnsweredStaysConnected() {
        WanWssClientManager service = new WanWssClientManager();
        List<TransmissionException> failures = new ArrayList<>();
        WanPlayerManager player = new WanPlayerManager();
        player.setConnectListener(new ConnectListener() {
            @Override
            public void onConnect(DeviceWrapper device, TransmissionException exception) {
                if (exception != null) {
                    failures.add(exception);
                }
            }

            @Override
            public void onDisconnect(DeviceWrapper device) {
            }
        });
        // Registering the player lets the bind answers reach its connect listener.
        service.connectListeners.put(player, player);
        WanWssListener socket = new WanWssListener(service);

        // The service answers each bind it gets; a rebind is answered too.
        for (int i = 0; i < 4; i++) {
            new WanWssEventTask(socket, "{\"type\":\"bind\",\"seq\":0,\"result\":{\"code\":0}}", 2).run();
        }

        assertTrue(failures.isEmpty());
    }

    private static DeviceInfo tv(String qua) {
        DeviceInfo info = new DeviceInfo();
        info.qua = qua;
        return info;
    }
}
