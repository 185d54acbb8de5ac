package me.quaralor.skipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import settings.SettingsProvider;

@RunWith(RobolectricTestRunner.class)
public class AutoSkipperrTest {
    private final AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
    private final AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
    private final AccessibilityNodeInfo label = AccessibilityNodeInfo.obtain();
    private AutoSkipperr service;

    private void connect(boolean skipad, boolean mutepad) {
        SettingsProvider settings = SettingsProvider.get(RuntimeEnvironment.getApplication());
        settings.putBoolean("skipad", skipad);
        settings.putBoolean("mutepad", mutepad);
        service = Robolectric.setupService(AutoSkipperr.class);
        service.onServiceConnected();
        button.setClickable(true);
        label.setText("Skip ad");
        shadowOf(button).addChild(label);
        shadowOf(window).addChild(button);
        shadowOf(service).setRootInActiveWindow(window);
    }

    private void windowChanges() {
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED));
    }

    @Test
    public void clicksTheSkipAdControlWhileSkippingIsOn() {
        connect(true, false);
        windowChanges();
        assertEquals(List.of(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(button).getPerformedActions());
    }

    @Test
    public void findsTheSkipAdControlByItsViewId() {
        connect(true, false);
        AccessibilityNodeInfo skipButton = AccessibilityNodeInfo.obtain();
        skipButton.setViewIdResourceName("com.video:id/skip_ad_button");
        shadowOf(window).addChild(skipButton);
        label.setText("Learn more");
        windowChanges();
        assertEquals(List.of(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(skipButton).getPerformedActions());
    }

    @Test
    public void clicksNothingWhileSkippingIsOff() {
        connect(false, false);
        windowChanges();
        assertTrue(shadowOf(button).getPerformedActions().isEmpty());
    }

    @Test
    public void mutesTheMusicWhileTheAdShowsInMuteMode() {
        connect(true, true);
        AudioManager audio = service.getSystemService(AudioManager.class);
        windowChanges();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        shadowOf(service).setRootInActiveWindow(AccessibilityNodeInfo.obtain());
        windowChanges();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
