package me.quaralor.skipper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;

import com.github.angads25.toggle.widget.LabeledSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import helpers.PrefsUtil;
import settings.SettingsProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void stopped() {
        AutoSkipperr.skipAdEnabled = AutoSkipperr.muteAdEnabled = false;
    }

    private void acs(boolean on) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? "com.other/.Service:me.quaralor.skipper/.AutoSkipperr" : null);
    }

    private void start(boolean acsOn) {
        acs(acsOn);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private View view(int id) {
        View view = activity.findViewById(id);
        return view != null ? view : activity.headerView.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean setting(String key) {
        return SettingsProvider.get(app).getBoolean(key, false);
    }

    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean opensDrawer(int id) {
        click(id);
        // Robolectric draws no frames: settle the drawer's slide as the next frame would
        activity.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startShowsVersionStoppedStatusAdAndSavedNightMode() {
        PrefsUtil.putInt(app, "night_mode", 2);
        start(false);
        assertEquals("Version 1.0", text(R.id.txtVersion));
        assertEquals("Version 1.0", text(R.id.txtBottomMenu));
        assertEquals(View.VISIBLE, view(R.id.txtStopped).getVisibility());
        assertEquals(View.GONE, view(R.id.txtRuning).getVisibility());
        assertEquals("Start", text(R.id.btnTxtStartStop));
        assertEquals("Ad", text(R.id.adView));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void startStopPostsAndCancelsTheRunningNotification() {
        start(true);
        click(R.id.btnTxtStartStop);
        assertTrue(setting("skipad"));
        assertEquals(View.VISIBLE, view(R.id.txtRuning).getVisibility());
        assertEquals("Stop", text(R.id.btnTxtStartStop));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(1472);
        assertEquals(app.getString(R.string.click_to_open), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.now_ads), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));
        assertEquals(Color.parseColor("#FE719C"), notification.color);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        click(R.id.btnTxtStartStop);
        assertFalse(setting("skipad"));
        assertNull(shadowOf(manager).getNotification(1472));
        assertEquals(View.VISIBLE, view(R.id.txtStopped).getVisibility());
        assertEquals("Start", text(R.id.btnTxtStartStop));
    }

    @Test
    public void withoutTheServiceEachControlAsksToActivateIt() {
        start(false);
        for (int id : new int[]{R.id.btnTxtStartStop, R.id.mutead_Linear, R.id.menuMuteAdLinear, R.id.menubtnOpenAccessibility}) {
            click(id);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.activate_acs), shadowOf(dialog).getTitle().toString());
            press(DialogInterface.BUTTON_NEUTRAL);
            assertFalse(dialog.isShowing());
        }
        assertFalse(setting("skipad") || setting("mutepad"));
        click(R.id.btnTxtStartStop);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
    }

    @Test
    public void muteModeSavesBothSettingsAndKeepsTheSwitchesInStep() {
        start(true);
        click(R.id.mutead_Linear);
        assertTrue(setting("mutepad") && setting("skipad"));
        assertTrue(((LabeledSwitch) view(R.id.mute_ad_switch)).isOn());
        assertTrue(((LabeledSwitch) view(R.id.menu_mute_mode_switch)).isOn());
        assertEquals("Stop", text(R.id.btnTxtStartStop));

        click(R.id.menu_mute_mode_switch);
        assertFalse(setting("mutepad"));
        assertFalse(((LabeledSwitch) view(R.id.mute_ad_switch)).isOn());

        click(R.id.mute_ad_switch);
        assertTrue(setting("mutepad"));
        assertTrue(((LabeledSwitch) view(R.id.menu_mute_mode_switch)).isOn());
    }

    @Test
    public void serviceEnabledAfterLaunchTurnsMuteModeOnWithoutTheDialog() {
        start(false);
        acs(true);
        controller.pause().resume();
        click(R.id.menu_mute_mode_switch);
        assertTrue(setting("mutepad") && setting("skipad"));
        click(R.id.menuMuteAdLinear);
        click(R.id.menubtnOpenAccessibility);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
    }

    @Test
    public void darkModeSwitchSavesAndAppliesNightMode() {
        start(false);
        click(R.id.menu_dark_mode_switch);
        assertEquals(2, PrefsUtil.getPrefs(app).getInt("night_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void menuButtonAndNotWorkingOpenTheDrawerAtTheEnd() {
        start(false);
        assertTrue(opensDrawer(R.id.btn_open));
        activity.drawerLayout.closeDrawer(GravityCompat.END, false);
        assertTrue(opensDrawer(R.id.txtNotWorking));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        start(true);
        click(R.id.menubtnOpenAccessibility);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
        click(R.id.linearPrivacyPolicy);
        assertEquals(app.getString(R.string.privacy_link), started().getDataString());
        click(R.id.txtson);
        assertEquals(app.getString(R.string.playStoreLink), started().getDataString());
        click(R.id.txtSonMenu);
        assertEquals(app.getString(R.string.playStoreLink), started().getDataString());
        click(R.id.linearRateUs);
        assertEquals("market://details?id=me.quaralor.skipper", started().getDataString());

        click(R.id.linearShare);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_app_text) + "me.quaralor.skipper", share.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.linearEmailUs);
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{app.getString(R.string.email_adress)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Skipper", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Skipper Version 1.0"));
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
        start(false);
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=me.quaralor.skipper"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        click(R.id.linearRateUs);
        assertEquals(web.getDataString(), started().getDataString());
    }

    @Test
    public void batteryPopupAsksToStopOptimisingAndCloses() {
        start(false);
        click(R.id.menubtnOpenBatteryOptimization);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals(app.getString(R.string.battery_opt), ((TextView) content.findViewById(R.id.popUpTxtBig)).getText().toString());
        assertTrue(((TextView) content.findViewById(R.id.popUpTxLittle)).getText().toString().endsWith(" Skipper"));
        content.findViewById(R.id.popUpBtnEnableDisable).performClick();
        Intent battery = started();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:me.quaralor.skipper", battery.getDataString());
        content.findViewById(R.id.privacyPolicyTextPopup).performClick();
        assertEquals(app.getString(R.string.privacy_link), started().getDataString());
        content.findViewById(R.id.popExitBtn).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void autoStartRowOpensTheMakersScreenOrIsHidden() {
        start(false);
        assertEquals(View.GONE, view(R.id.linearAutoStart).getVisibility());
        ShadowBuild.setManufacturer("Xiaomi");
        start(false);
        assertEquals(View.VISIBLE, view(R.id.linearAutoStart).getVisibility());
        click(R.id.menubtnOpenAutoStart);
        assertEquals("com.miui.securitycenter", started().getComponent().getPackageName());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        start(false);
        activity.onBackPressed();
        assertEquals(app.getString(R.string.exit_press_back_twice_message), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
