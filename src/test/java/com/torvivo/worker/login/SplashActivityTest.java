/*
 * Tests splash routing. A first launch goes to the intro, sets FIRST_FLAG to Y, and then leads to
 * login, and a later launch with no session goes straight to login. With a stored session, one
 * phone opens home and another opens the work-type choice.
 */
package com.torvivo.worker.login;

import static org.junit.Assert.assertEquals;

import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.home.activity.HomeActivity;

import org.junit.Test;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchCountsDownToTheIntroOnceThenLogin() {
        open(SplashActivity.class);
        IntroActivity intro = open(IntroActivity.class, started(IntroActivity.class));
        assertEquals("Y", MyApplication.sp.getString("FIRST_FLAG", ""));
        intro.findViewById(R.id.tv_start).performClick();
        started(LoginActivity.class);

        open(SplashActivity.class).findViewById(R.id.tv_jump).performClick();
        started(LoginActivity.class);
    }

    @Test
    public void storedSessionOpensHomeOrTheWorkTypeChoice() {
        // Marks the intro as already seen, so the splash routes by the session instead.
        MyApplication.sp.putString("FIRST_FLAG", "Y");
        signIn("13800000001");
        open(SplashActivity.class).findViewById(R.id.tv_jump).performClick();
        started(HomeActivity.class);

        signIn("13800000002");
        open(SplashActivity.class).findViewById(R.id.tv_jump).performClick();
        started(ChoiceWorkActivity.class);
    }
}
