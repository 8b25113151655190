/*
 * Checks that the demand list fragment, hosted in a bare FragmentActivity, shows its header and
 * seven tabs, and that each tab's child WantListStateFragment fills its list with the expected
 * number of demands for its "type" argument. The test first posts an unpaid demand, then checks
 * that it is the first row of the type "0" tab and is shown with the unpaid state. Finally it
 * detaches and reattaches the fragment and checks that the pager builds its seven pages again. The
 * list helper finds a tab's RecyclerView through the child fragment manager.
 */
package com.torvivo.worker.home;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvivo.worker.AppTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvivo.worker.R;
import com.torvivo.worker.home.bean.ProjectOrderStatusBean;
import com.torvivo.worker.home.fragment.WantListFragment;
import com.torvivo.worker.home.fragment.sub.WantListStateFragment;
import com.torvivo.worker.order.OrderPayActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WantListFragmentTest extends AppTest {

    /**
     * Returns the project-order list of the child fragment whose "type" argument equals type. If
     * no child matches, for example before the pager has created that page, it throws an
     * AssertionError that names the type.
     */
    private static RecyclerView list(WantListFragment want, String type) {
        for (Fragment f : want.getChildFragmentManager().getFragments()) {
            // The known non-null type is the receiver of equals, so a child whose arguments lack a
            // "type" string does not match.
            if (f instanceof WantListStateFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.rv_project_order);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void tabsListTheDemandsOfEachStatus() {
        signIn("13800000001");
        // The returned id is kept so the demand can be found on the review tab later.
        int posted = OrderPayActivityTest.unpaid("600.00");
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WantListFragment want = new WantListFragment();
        // commitNow attaches the fragment at once, so its header and tabs can be found on the next
        // lines.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, want).commitNow();
        assertEquals("需求列表", text(a, R.id.tv_header_title));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(7, tabs.getTabCount());
        assertEquals("待审核", tabs.getTabAt(1).getText());
        // list() throws until a tab's page exists, so the test waits for all seven child fragments
        // before reading any list.
        until(() -> want.getChildFragmentManager().getFragments().size() == 7);

        // Types are in tab order and are paired by index with their row counts. The first count,
        // 5, equals the sum of the other six: 1+0+1+1+1+1.
        String[] types = {"8", "0", "1", "4", "2", "5", "3"};
        int[] counts = {5, 1, 0, 1, 1, 1, 1};
        for (int i = 0; i < types.length; i++) {
            RecyclerView rows = list(want, types[i]);
            // This is copied into an effectively final local so the lambda can capture it.
            int count = counts[i];
            until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == count);
        }
        // The demand posted and not paid yet waits for review, marked unpaid.
        RecyclerView review = list(want, "0");
        assertEquals(posted, ((ProjectOrderStatusBean) ((BaseQuickAdapter<?, ?>) review.getAdapter()).getData().get(0)).getId().intValue());
        // The list is measured and laid out by hand at 1080x1920. Without a layout,
        // findViewHolderForAdapterPosition(0) would return null.
        review.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        review.layout(0, 0, 1080, 1920);
        assertEquals("未支付", ((TextView) review.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_project_state)).getText().toString());

        // Its view destroyed and made again, the list shows its tabs' pages again.
        a.getSupportFragmentManager().beginTransaction().detach(want).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(want).commitNow();
        ViewGroup pager = a.findViewById(R.id.tab_viewpager);
        // The pages count as rebuilt only when the pager holds seven children again and the first
        // tab's list is back in a window.
        until(() -> pager.getChildCount() == 7 && list(want, "8").isAttachedToWindow());
    }
}
