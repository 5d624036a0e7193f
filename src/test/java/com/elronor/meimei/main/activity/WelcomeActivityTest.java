/*
 * Robolectric tests of the welcome screen. Each test resets process-wide static state in the
 * @Before and launches the activity. It then advances the main looper long enough for the screen's
 * delayed start-up to run, and checks which screens the activity started. A clean start should
 * offer both login choices with working agreement links. A saved IM account and token should route
 * straight to the main screen.
 */
package com.elronor.meimei.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.login.LoginActivity;
import com.elronor.meimei.ui.NavigationActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.LocalApi;
import app.chat.NimConfig;
import app.core.chat.session.cache.ImSession;
import d.c.c.ui.listeners.PrivacyPolicySpan;
import d.c.c.ui.listeners.UserAgreementSpan;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void startAsANewProcess() {
        LocalApi.start();
        // Static fields outlive a single test in the same JVM, so the flag is set back to its
        // first-resume value to make each launch take the first-start path.
        WelcomeActivity.firstResume = true;
        NimConfig.clearAccount(); // no account in memory yet
    }

    private WelcomeActivity launch() {
        // setup() drives the activity through create, start and resume, but the delayed start-up
        // still needs the looper to be advanced below.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the screen's first start runs 1 s after it shows
        for (int i = 0; i < 20; i++) {
            // Twenty steps of 100 ms advance the clock by 2 s, twice the 1 s delay, so the posted
            // start-up work has run before any assertion.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    /** The screen of that class the activity started, skipping others (such as the permission request). */
    private static Intent started(WelcomeActivity activity, Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so this loop consumes every
        // non-matching intent up to the match. A later call only sees what was started afterwards.
        // The loop returns null once the queue is empty without a match.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // The component can be null for implicit intents, such as a permission request, so it
            // is checked before comparing its class name with screen.getName().
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void cleanStartOffersPhoneAndWechatLoginAndTheAgreementLinks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NimApplication);
        WelcomeActivity activity = launch();

        assertTrue(activity.findViewById(R.id.layPhoneLogin).isShown());
        assertTrue(activity.findViewById(R.id.layWxLogin).isShown());
        assertTrue(activity.agreementText.isShown());
        // The agreement text is a Spanned whose clickable parts are found by span type rather than
        // by position.
        Spanned agreement = (Spanned) activity.agreementText.getText();
        UserAgreementSpan[] userAgreement = agreement.getSpans(0, agreement.length(), UserAgreementSpan.class);
        PrivacyPolicySpan[] privacy = agreement.getSpans(0, agreement.length(), PrivacyPolicySpan.class);
        // The span's start and end offsets must cover exactly the bracketed title, so a span that
        // is shifted or too wide fails here.
        assertEquals("《MeiMei用户协议》", agreement.subSequence(agreement.getSpanStart(userAgreement[0]), agreement.getSpanEnd(userAgreement[0])).toString());
        assertEquals("《MeiMei隐私权政策》", agreement.subSequence(agreement.getSpanStart(privacy[0]), agreement.getSpanEnd(privacy[0])).toString());

        // Calling the span's onClick directly avoids needing touch coordinates over the text.
        privacy[0].onClick(activity.agreementText);
        Intent page = started(activity, WebViewActivity.class);
        // Only the path suffix is checked, so the host of the local API does not matter.
        assertTrue(page.getStringExtra("url").endsWith("/h5/privacy_policy"));

        // The WebViewActivity intent was already consumed by started() above, so this lookup only
        // sees intents started by the click.
        activity.findViewById(R.id.layPhoneLogin).performClick();
        assertNotNull(started(activity, LoginActivity.class));
    }

    @Test
    public void savedLoginRoutesOnToTheMainScreen() {
        // The account and token are written before launch. The @Before cleared NimConfig, so the
        // account asserted below can only have come from this saved session.
        ImSession.setAccount("13800000001");
        ImSession.setToken("saved-im-token");

        WelcomeActivity activity = launch();

        assertNotNull(started(activity, NavigationActivity.class));
        assertTrue(activity.isFinishing());
        assertEquals("13800000001", NimConfig.getAccount());
        // With a saved login the phone and WeChat choices stay hidden while the screen routes on.
        assertEquals(View.GONE, activity.loginButtonLayout.getVisibility());
    }
}
