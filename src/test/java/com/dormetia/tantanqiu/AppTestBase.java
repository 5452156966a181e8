package com.dormetia.tantanqiu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dormetia.tantanqiu.bean.UserInfo;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves the app's HTTP calls on the base_url setting's port: each path answers its reply from
 * replies, or {"code":1}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, String> replies = new HashMap<>();
    /** How long each reply waits, in ms. */
    protected long replyDelay;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String reply = replies.get(request.getPath());
                return (reply == null ? new MockResponse().setBody("{\"code\":1}")
                        : reply.isEmpty() ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(reply))
                        .setHeadersDelay(replyDelay, TimeUnit.MILLISECONDS);
            }
        });
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(baseUrl).port());
    }

    @After
    public void stopServer() throws Exception {
        // Lets ButterKnife's debounce take clicks again before the next test drops the queue.
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
        App.mUserInfo = null;
        TTRewardVideoAd.skip = false;
        // utilcode keeps its SharedPreferences across tests, and the next App would restore from it.
        SPUtils.getInstance().clear();
    }

    /** Signs in the user of the JSON, as the sign-in reply gives it. */
    protected static void signIn(String json) {
        App.setUserInfo(new Gson().fromJson(json, UserInfo.class));
    }

    /**
     * Runs the main looper until the condition holds; fails after five seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The next request the server got on path, skipping others. */
    protected RecordedRequest next(String path) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(3, TimeUnit.SECONDS);
        } while (!request.getPath().equals(path));
        return request;
    }

    /** Clicks a view once the main looper has let ButterKnife's debounce take clicks again. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Taps row position of the list once it is laid out. */
    protected static void tapRow(final RecyclerView list, final int position) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
