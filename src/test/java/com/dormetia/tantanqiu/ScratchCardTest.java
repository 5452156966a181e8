/*
 * Robolectric tests of the scratch-card flow, run against the mock server of AppTestBase. They
 * cover the card list with its daily marks and limits kept in SPUtils, and the reward-video gate
 * before a card's detail. They also cover the detail grid built from the detail reply, scratching
 * to collect gold, the gold dialog, the exit prompt, screens destroyed while replies are pending,
 * and ad events sent by UDP or HTTP. Each test seeds preferences or App state, opens activities
 * with Robolectric and drives the main looper. It then checks views, toasts, started intents,
 * recorded requests or datagrams.
 */
package com.dormetia.tantanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dormetia.tantanqiu.bean.ChengYuWordInfo;
import com.dormetia.tantanqiu.bean.GuaKaInfo;
import com.dormetia.tantanqiu.ui.activity.GuaKaActivity;
import com.dormetia.tantanqiu.ui.activity.GuakaDetailActivity;
import com.dormetia.tantanqiu.ui.adapter.ChengYuWordAdapter;
import com.dormetia.tantanqiu.ui.adapter.GuaKaInfoAdapter;
import com.dormetia.tantanqiu.ui.custom.MarqueeTextView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScratchCardTest extends AppTestBase {

    /**
     * The two cards served for /guaka/list; row 1 is card 2, with title 万事 and idiom 万事如意.
     */
    private static final String CARDS = "{\"code\":1,\"data\":[{\"id\":\"1\",\"title\":\"一\",\"pic\":\"\",\"chengyu\":\"一心一意\"},"
            + "{\"id\":\"2\",\"title\":\"万事\",\"pic\":\"\",\"chengyu\":\"万事如意\"}]}";

    /**
     * Formats the date the same way as the current_date preference, so a value seeded with it
     * counts as today.
     */
    private static String today() {
        return TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    /**
     * Opens GuaKaActivity with video code id code9 and waits until both cards of CARDS are in the
     * adapter.
     */
    private RecyclerView openList() throws Exception {
        replies.put("/guaka/list", CARDS);
        GuaKaActivity activity = Robolectric.buildActivity(GuaKaActivity.class,
                new Intent().putExtra("guaka_video_code_id", "code9")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.guaka_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    private static List<GuaKaInfo> cards(RecyclerView list) {
        return ((GuaKaInfoAdapter) list.getAdapter()).getData();
    }

    /**
     * The latest detail controller, kept so tests can pause, stop and destroy the detail screen on
     * purpose.
     */
    private ActivityController<GuakaDetailActivity> detail;

    /**
     * Sets the /guaka/detail reply, then launches the detail for card 2 with the extras a tap on
     * that card carries.
     */
    private void startDetail(String detailReply) {
        replies.put("/guaka/detail", detailReply);
        Intent intent = new Intent().putExtra("guaka_id", "2").putExtra("guaka_chengyu", "万事如意").putExtra("guaka_title", "万事");
        detail = Robolectric.buildActivity(GuakaDetailActivity.class, intent).setup();
    }

    private GuakaDetailActivity openDetail(String detailReply) throws Exception {
        startDetail(detailReply);
        final RecyclerView grid = detail.get().findViewById(R.id.cy_word_list_view);
        // The grid has no adapter until the detail reply, or its failure, has been handled.
        waitFor(() -> grid.getAdapter() != null);
        return detail.get();
    }

    /**
     * Counts the grid cells flagged correct; tests compare the count with num from the detail
     * reply.
     */
    private static int correctCells(GuakaDetailActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.cy_word_list_view);
        int correct = 0;
        for (ChengYuWordInfo info : ((ChengYuWordAdapter) grid.getAdapter()).getData()) {
            correct += info.isCorrect() ? 1 : 0;
        }
        return correct;
    }

    /** Scratches every cell of the cover, then lets the 1.2 s delay pass. */
    private static void scratchAll(GuakaDetailActivity activity) {
        scratch(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    private static void scratch(GuakaDetailActivity activity) {
        View cover = activity.findViewById(R.id.scratch_view);
        // A 10 by 10 set of move events at cell centres; on a 100 px wide cover, x runs 5, 15 and
        // so on up to 95.
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                cover.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                        (x + 0.5f) * cover.getWidth() / 10, (y + 0.5f) * cover.getHeight() / 10, 0));
            }
        }
    }

    /** Lets delayed replies arrive and the main looper run them. */
    private void afterReplies() throws Exception {
        // Sleeps past the reply delay plus 300 ms so the reply has been delivered, then idles the
        // looper to run the posted callbacks.
        Thread.sleep(replyDelay + 300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listMarksTodaysCardsAndBlocksTapsWhenTheDayIsSpent() throws Exception {
        // Today, with card 1 already scratched and no cards left for the day.
        SPUtils.getInstance().put("current_date", today());
        SPUtils.getInstance().put("guaka_list_ids", "[\"1\"]");
        SPUtils.getInstance().put("guaka_last_count", 0);
        RecyclerView list = openList();
        // Card 1 is listed in guaka_list_ids, so it is marked finished, while card 2 is not.
        assertTrue(cards(list).get(0).isFinish());
        assertFalse(cards(list).get(1).isFinish());
        tapRow(list, 1);
        // With no cards left, the tap only toasts and starts no activity.
        assertEquals("您今天的刮卡次数已用完，请明天再来！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewDayClearsTheScratchedCards() throws Exception {
        // A stored date other than today makes the list reset the day.
        SPUtils.getInstance().put("current_date", "2000-01-01");
        SPUtils.getInstance().put("guaka_list_ids", "[\"1\"]");
        SPUtils.getInstance().put("guaka_last_count", 0);
        RecyclerView list = openList();
        assertFalse(cards(list).get(0).isFinish());
        // The reset stores today's date and empties the list of scratched ids.
        assertEquals(today(), SPUtils.getInstance().getString("current_date"));
        assertEquals("", SPUtils.getInstance().getString("guaka_list_ids"));
    }

    @Test
    public void aTapPlaysTheVideoAndItsCloseOpensTheDetail() throws Exception {
        // The stub video is not skipped, so its close starts the detail for the tapped card.
        tapRow(openList(), 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuakaDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("guaka_id"));
        assertEquals("万事如意", next.getStringExtra("guaka_chengyu"));
        assertEquals("万事", next.getStringExtra("guaka_title"));
    }

    @Test
    public void aSkippedVideoOpensNoDetailAndTheNextTapPlaysANewOne() throws Exception {
        RecyclerView list = openList();
        // skip makes the stub video close without a verified reward; AppTestBase resets the flag
        // after each test.
        TTRewardVideoAd.skip = true;
        tapRow(list, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TTRewardVideoAd.skip = false;
        // The second tap has to load and play a fresh video, unaffected by the skipped one.
        tapRow(list, 1);
        assertEquals("2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("guaka_id"));
    }

    @Test
    public void aClosedScreenGetsNoReplyAndSendsNoDelayedCollect() throws Exception {
        // Every reply waits one second, long enough to destroy each screen before its reply
        // arrives.
        replyDelay = 1000;
        replies.put("/guaka/list", CARDS);
        // The list screen is destroyed right after setup, while its list request is still pending.
        ActivityController<GuaKaActivity> list = Robolectric.buildActivity(GuaKaActivity.class).setup().pause().stop().destroy();
        startDetail("{\"code\":1,\"data\":{\"num\":2}}");
        detail.pause().stop().destroy();
        afterReplies();
        // A destroyed list never fills its adapter, and a destroyed detail never builds its grid.
        assertEquals(0, ((RecyclerView) list.get().findViewById(R.id.guaka_list_view)).getAdapter().getItemCount());
        assertNull(((RecyclerView) detail.get().findViewById(R.id.cy_word_list_view)).getAdapter());

        // Second stage: the gold request goes out, but the screen is destroyed while its reply
        // waits, so no gold dialog may appear.
        replies.put("/guaka/gold", "{\"code\":1,\"data\":{\"get_gold\":1050,\"gold\":50,\"amount\":0.1,\"guaka_rest_num\":2}}");
        scratchAll(openDetail("{\"code\":1,\"data\":{\"num\":2}}"));
        // Waits until the gold request has reached the server before destroying the screen.
        next("/guaka/gold");
        detail.pause().stop().destroy();
        afterReplies();
        assertNull(ShadowDialog.getLatestDialog());

        // Third stage: scratching without waiting out the delay, then leaving through the exit
        // prompt, must drop the delayed gold collect.
        GuakaDetailActivity left = openDetail("{\"code\":1,\"data\":{\"num\":2}}");
        scratch(left);
        left.onBackPressed();
        // layout_config is the prompt's confirm button, which leaves the detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_config).performClick();
        detail.pause().stop().destroy();
        // Lets the delay run out after destruction; the loop then drains the remaining requests,
        // and none may be a gold collect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        for (RecordedRequest request; (request = server.takeRequest(500, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(request.getPath().equals("/guaka/gold"));
        }
    }

    @Test
    public void detailBuildsTheGridFromNumAndFromTwoOnAnError() throws Exception {
        GuakaDetailActivity activity = openDetail("{\"code\":1,\"data\":{\"num\":3}}");
        // A detail reply with num 3 yields three correct cells.
        assertEquals(3, correctCells(activity));
        // The title and the hint come from the title and idiom extras that startDetail passes.
        assertEquals("万事", ((TextView) activity.findViewById(R.id.tv_guaka_title)).getText().toString());
        MarqueeTextView hint = activity.findViewById(R.id.tv_chengyu_hit);
        assertEquals("刮出万事如意任何一个字都可中奖", hint.getText().toString());
        assertTrue(hint.isFocused());
        // An empty entry in replies makes the server answer 500; both that and a code 0 reply fall
        // back to two correct cells.
        assertEquals(2, correctCells(openDetail("")));
        assertEquals(2, correctCells(openDetail("{\"code\":0,\"msg\":\"no\"}")));
    }

    @Test
    public void scratchingToTheEndRecordsTheCardAndShowsTheGold() throws Exception {
        // A signed-in user with HTTP ad logging and the show event allowed, so the gold dialog's
        // showing is reported over HTTP.
        signIn("{\"id\":\"7\",\"adLogPostType\":\"http\",\"clickInfo\":{\"show\":1}}");
        SPUtils.getInstance().put("current_date", today());
        SPUtils.getInstance().put("guaka_list_ids", "[\"1\"]");
        // Three cards are left for the day before this one is scratched.
        App.guaKaLastCount = 3;
        final GuakaDetailActivity activity = openDetail("{\"code\":1,\"data\":{\"num\":2}}");
        replies.put("/guaka/gold", "{\"code\":1,\"data\":{\"get_gold\":1050,\"gold\":50,\"amount\":0.105,\"guaka_rest_num\":2}}");
        scratchAll(activity);
        // Card 2 is added to the day's scratched ids after card 1 as soon as scratching completes.
        assertEquals("[\"1\",\"2\"]", SPUtils.getInstance().getString("guaka_list_ids"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Two cards remain afterwards, the value guaka_rest_num carries in the gold reply.
        assertEquals(2, SPUtils.getInstance().getInt("guaka_last_count"));
        // The gold request carries the signed-in user's id as user_id.
        assertTrue(next("/guaka/gold").getBody().readUtf8().contains("\"user_id\":\"7\""));
        Dialog gold = ShadowDialog.getLatestDialog();
        assertEquals("1050", ((TextView) gold.findViewById(R.id.tv_current_gold)).getText().toString());
        assertEquals("+50", ((TextView) gold.findViewById(R.id.tv_gold_num)).getText().toString());
        // An amount of 0.105 rounds half up to 0.11 and is shown between ≈ and 元.
        assertEquals("≈0.11元", ((TextView) gold.findViewById(R.id.tv_amount)).getText().toString());
        // The dialog's ad container holds exactly one ad view.
        assertEquals(1, ((FrameLayout) gold.findViewById(R.id.layout_ad_container)).getChildCount());
        // The dialog's showing is reported as a gold_settle_pop show event on /log/ad.
        assertTrue(next("/log/ad").getBody().readUtf8().contains("gold_settle_pop,show"));
        gold.findViewById(R.id.iv_close_gold).performClick();
        // Closing the gold dialog finishes the detail screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCollectClearsTheCardsToastsAndFinishes() throws Exception {
        SPUtils.getInstance().put("current_date", today());
        final GuakaDetailActivity activity = openDetail("{\"code\":1,\"data\":{\"num\":2}}");
        // A code 0 gold reply, whose msg is what the screen toasts.
        replies.put("/guaka/gold", "{\"code\":0,\"msg\":\"次数已用完\",\"data\":{\"guaka_rest_num\":0}}");
        scratchAll(activity);
        waitFor(activity::isFinishing);
        assertEquals("次数已用完", ShadowToast.getTextOfLatestToast());
        // The failure also clears the day's scratched ids.
        assertEquals("", SPUtils.getInstance().getString("guaka_list_ids"));
    }

    @Test
    public void backAsksBeforeLeavingTheDetail() throws Exception {
        GuakaDetailActivity activity = openDetail("{\"code\":1,\"data\":{\"num\":2}}");
        // Back does not leave at once; it shows the 退出提醒 prompt first.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("退出提醒", ((TextView) exit.findViewById(R.id.tv_config_title)).getText().toString());
        // Cancel closes the prompt and keeps the screen.
        exit.findViewById(R.id.layout_cancel).performClick();
        assertFalse(activity.isFinishing());
        // The back icon brings the prompt up again; click idles first so ButterKnife's debounce
        // accepts the tap.
        click(activity.findViewById(R.id.iv_back));
        assertTrue(exit.isShowing());
        // Confirm finishes the screen.
        exit.findViewById(R.id.layout_config).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAllowedAdEventGoesOutByUdpOrHttpAndAForbiddenOneNot() throws Exception {
        int port = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.udp_port);
        // Binds the UDP port that the app sends to, on loopback, before any event goes out, and
        // waits up to 3 s for the first packet.
        try (DatagramSocket udp = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"))) {
            udp.setSoTimeout(3000);
            signIn("{\"id\":\"7\",\"adLogPostType\":\"udp\",\"clickInfo\":{\"show\":1}}");
            // Tapping a card plays its video, which reports a gold_double_video show event.
            tapRow(openList(), 0);
            DatagramPacket packet = new DatagramPacket(new byte[512], 512);
            udp.receive(packet);
            // The datagram is the user id, App.appId, gold_double_video and show, separated by
            // commas.
            assertEquals("7," + App.appId + ",gold_double_video,show",
                    new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));

            signIn("{\"id\":\"7\",\"adLogPostType\":\"http\",\"clickInfo\":{\"show\":1}}");
            tapRow(openList(), 0);
            String body = next("/log/ad").getBody().readUtf8();
            // Over HTTP the content starts with the code id code9 instead of the ids, and the user
            // id goes in its own user_id field.
            assertTrue(body, body.contains("\"content\":\"code9,gold_double_video,show\"") && body.contains("\"user_id\":\"7\""));

            // show 0 forbids the event, so no datagram may arrive within the half-second timeout
            // set below.
            signIn("{\"id\":\"7\",\"adLogPostType\":\"udp\",\"clickInfo\":{\"show\":0}}");
            tapRow(openList(), 0);
            udp.setSoTimeout(500);
            try {
                udp.receive(packet);
                throw new AssertionError("a forbidden event was sent");
            } catch (SocketTimeoutException expected) {
                // nothing went out
            }
        }
    }
}
