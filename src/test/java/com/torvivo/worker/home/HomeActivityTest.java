package com.torvivo.worker.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.util.view.NoScrollViewPager;

import org.junit.Test;

public class HomeActivityTest extends AppTest {

    @Test
    public void homeListsNearbyWaitingOrdersAndTheSelfPage() {
        signIn("13800000001");
        at(30.27, 120.15);
        HomeActivity home = open(HomeActivity.class);
        NoScrollViewPager pager = home.findViewById(R.id.no_scroll_pager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView list = home.findViewById(R.id.rv_list);
        until(() -> list.getAdapter().getItemCount() == 3);

        home.findViewById(R.id.tab_view_4).performClick();
        until(() -> text(home, R.id.tv_user_name).equals("张师傅"));
        assertEquals("ID:1", text(home, R.id.tv_user_id));
        assertEquals("1280.00", text(home, R.id.tv_wallet));
    }
}
