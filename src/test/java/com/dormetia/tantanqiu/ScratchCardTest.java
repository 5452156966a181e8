package com.dormetia.tantanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.tantanqiu.ui.activity.GuaKaActivity;
import com.dormetia.tantanqiu.ui.activity.GuakaDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScratchCardTest extends AppTestBase {

    @Test
    public void bothScreensOpenWithTheirViews() throws Exception {
        replies.put("/guaka/list", "{\"code\":1,\"data\":[{\"id\":\"1\",\"title\":\"t\",\"pic\":\"p\",\"chengyu\":\"一心一意\"}]}");
        final GuaKaActivity list = Robolectric.buildActivity(GuaKaActivity.class, new Intent()).setup().get();
        final RecyclerView rv = list.findViewById(R.id.guaka_list_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);

        Intent intent = new Intent().putExtra("guaka_id", "1").putExtra("guaka_chengyu", "一心一意").putExtra("guaka_title", "标题");
        GuakaDetailActivity detail = Robolectric.buildActivity(GuakaDetailActivity.class, intent).setup().get();
        assertEquals("标题", ((TextView) detail.findViewById(R.id.tv_guaka_title)).getText().toString());
        assertNotNull(detail.findViewById(R.id.scratch_view));
    }
}
