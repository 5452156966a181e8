/*
 * Checks each of the launcher's three tabs against the signed-in user set in openLauncher, which
 * runs before every test. It checks the values each tab derives from that user and what each tap
 * causes: started intents, the clipboard, a toast or a tab switch. nextStarted reads the intents
 * recorded on the application's shadow, where the taps' starts are found.
 */
package com.dormetia.tantanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dormetia.tantanqiu.ui.activity.GuaKaActivity;
import com.dormetia.tantanqiu.ui.activity.MainActivity;
import com.dormetia.tantanqiu.ui.activity.TaskActivity;
import com.dormetia.tantanqiu.ui.fragment.MakeMoneyFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TabsTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void openLauncher() throws Exception {
        // These fields feed the expected texts: gold 1200 gives "1200", money 0.12 gives "≈0.12元"
        // and "0.12", signDays 3 colours three sign cells, and tomorrowGold 150 appears in the
        // tomorrow line.
        signIn("{\"id\":\"42\",\"nickName\":\"游客42\",\"gold\":1200,\"money\":0.12,\"signDays\":3,\"tomorrowGold\":150}");
        SPUtils.getInstance().put("new_hongbao_shown", true);
        main = StartTest.launch();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void gameTabShowsTheGoldOfEachRewardAndPlaysItsVideos() {
        // The game tab is the starting one, so no selectTab call is needed.
        assertEquals("+100金币", text(R.id.tv_game_gold_one));
        assertEquals("+500金币", text(R.id.tv_game_gold_four));
        // No assertion follows these taps: they pass if the reward video flow completes with the
        // ad stub without throwing.
        click(main.findViewById(R.id.tv_game_gold_one));
        click(main.findViewById(R.id.tv_game_gold_two));
    }

    @Test
    public void makeMoneyTabShowsTheUserAndOpensTasksAndCards() throws Exception {
        main.selectTab(1);
        assertEquals("1200", text(R.id.tv_total_gold_num));
        assertEquals("≈0.12元", text(R.id.tv_money));
        assertEquals("已连续签到3天", text(R.id.tv_sign_days));
        assertEquals("明日签到可领150金币", text(R.id.tv_tomorrow_gold));
        RecyclerView signs = main.findViewById(R.id.sign_list_view);
        // Even after the last day's row (row 6) is tapped, only days 0 to 2 match main_red,
        // following signDays 3.
        tapRow(signs, 6);
        int red = main.getColor(R.color.main_red);
        for (int day = 0; day < 7; day++) {
            View cell = signs.findViewHolderForAdapterPosition(day).itemView;
            // Each cell background must be a ColorDrawable, or the cast fails.
            assertEquals("day " + day, day < 3, ((ColorDrawable) cell.getBackground()).getColor() == red);
        }

        // The first task row must start TaskActivity with the reader task's extras. Only the end
        // of apk_url is checked, not its host.
        tapRow((RecyclerView) main.findViewById(R.id.task_list_view), 0);
        Intent task = nextStarted();
        assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("task_reader", task.getStringExtra("task_key"));
        assertEquals("阅读器", task.getStringExtra("app_name"));
        assertTrue(task.getStringExtra("apk_url").endsWith("/apk/reader.apk"));

        click(main.findViewById(R.id.layout_act_rule));
        Intent cards = nextStarted();
        assertEquals(GuaKaActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(main.getString(R.string.guaka_video_code_id), cards.getStringExtra("guaka_video_code_id"));
        assertEquals("", cards.getStringExtra("imei_id"));
    }

    @Test
    public void myTabShowsTheUserAndDoesEachTap() throws Exception {
        main.selectTab(2);
        assertEquals("游客42", text(R.id.tv_user_nick_name));
        assertEquals("ID:42", text(R.id.tv_user_desc));
        assertEquals("0.12", text(R.id.tv_cash_money));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_can_cash).getVisibility());

        click(main.findViewById(R.id.tv_copy_code));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the code puts the user id on the clipboard.
        assertEquals("42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(main.findViewById(R.id.layout_invite_friend));
        Intent share = nextStarted();
        // The share is wrapped in a chooser, so the text is read from the inner intent in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("42"));

        click(main.findViewById(R.id.layout_setting));
        Intent setting = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, setting.getAction());
        assertEquals("package:com.dormetia.tantanqiu", setting.getDataString());

        click(main.findViewById(R.id.layout_my_wallet));
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());

        // Tapping the avatar signs in again, and this reply's new name and zero money must replace
        // the shown values.
        replies.put("/user/login", "{\"code\":1,\"data\":{\"id\":\"42\",\"nickName\":\"新名字\",\"money\":0}}");
        click(main.findViewById(R.id.iv_user_head));
        waitFor(() -> "新名字".equals(text(R.id.tv_user_nick_name)));
        assertEquals(View.GONE, main.findViewById(R.id.iv_can_cash).getVisibility());

        click(main.findViewById(R.id.layout_mk_money));
        assertTrue(StartTest.shownTab(main) instanceof MakeMoneyFragment);
    }
}
