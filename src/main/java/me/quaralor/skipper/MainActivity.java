package me.quaralor.skipper;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import notification.NotificationCompatBuilder;
import notification.NotificationStyle;

import style.RunningNotificationStyle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import helpers.AccessibilityChecker;
import helpers.PopupButtonClickListener;
import helpers.PopupCloseClickListener;
import helpers.PrefsUtil;
import helpers.PrivacyClickListener;

import settings.SettingsProvider;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public LabeledSwitch muteModeSwitch, muteAdSwitch;
    public LinearLayout muteAdLayout, sonLayout, sonMenuLayout;
    public TextView runningText, stoppedText, notWorkingText, versionText, bottomMenuText, startStopButton;

    public String packageName;
    public LottieAnimationView starsAnimation;
    public AdView adView;
    public int nightMode;
    public String versionName;
    public boolean backPressedOnce = false;
    public DrawerLayout drawerLayout;
    public ImageView openButton;
    public NavigationView navigationView;
    public View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load saved night mode preference
        nightMode = PrefsUtil.getPrefs(getApplicationContext()).getInt("night_mode", AppCompatDelegate.MODE_NIGHT_NO);
        if (nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            PrefsUtil.putInt(getApplicationContext(), "night_mode", AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            PrefsUtil.putInt(getApplicationContext(), "night_mode", AppCompatDelegate.MODE_NIGHT_NO);
        }

        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigationview);
        openButton = findViewById(R.id.btn_open);
        sonLayout = findViewById(R.id.txtson);

        navigationView.setNavigationItemSelectedListener(this);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });

        headerView = navigationView.getHeaderView(0);
        versionText = findViewById(R.id.txtVersion);

        LottieAnimationView animationView = headerView.findViewById(R.id.settings_animation);
        LinearLayout emailUsLayout = headerView.findViewById(R.id.linearEmailUs);
        LinearLayout linearAccess = headerView.findViewById(R.id.menubtnOpenAccessibility);
        LinearLayout batLayout = headerView.findViewById(R.id.menubtnOpenBatteryOptimization);
        LinearLayout autoStLayout = headerView.findViewById(R.id.menubtnOpenAutoStart);
        LinearLayout privacyPolicyLayout = headerView.findViewById(R.id.linearPrivacyPolicy);

        LabeledSwitch menuDarkModeSwitch = headerView.findViewById(R.id.menu_dark_mode_switch);
        LinearLayout menuMuteAdLinear = headerView.findViewById(R.id.menuMuteAdLinear);
        LinearLayout autoStartLayout = headerView.findViewById(R.id.linearAutoStart);
        LinearLayout linearShare = headerView.findViewById(R.id.linearShare);
        LinearLayout linearRate = headerView.findViewById(R.id.linearRateUs);
        sonMenuLayout = headerView.findViewById(R.id.txtSonMenu);
        muteModeSwitch = headerView.findViewById(R.id.menu_mute_mode_switch);
        bottomMenuText = headerView.findViewById(R.id.txtBottomMenu);

        try {
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;

            bottomMenuText.setText(getResources().getString(R.string.version) + " " + versionName);
            versionText.setText(getResources().getString(R.string.version) + " " + versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        packageName = getPackageName();

        starsAnimation = findViewById(R.id.stars_animation);
        runningText = findViewById(R.id.txtRuning);
        stoppedText = findViewById(R.id.txtStopped);
        notWorkingText = findViewById(R.id.txtNotWorking);
        startStopButton = findViewById(R.id.btnTxtStartStop);
        muteAdSwitch = findViewById(R.id.mute_ad_switch);
        muteAdLayout = findViewById(R.id.mutead_Linear);

        menuDarkModeSwitch.setOn(nightMode == AppCompatDelegate.MODE_NIGHT_YES);

        boolean acsEnabled = new AccessibilityChecker().isServiceEnabled(getApplicationContext(), AutoSkipperr.class);

        menuMuteAdLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean acsEnabled = new AccessibilityChecker().isServiceEnabled(getApplicationContext(), AutoSkipperr.class);
                if(!acsEnabled) {
                    showAccessibilityDialog();
                }
            }
        });

        notWorkingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });

        sonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });
        sonMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });

        linearRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appName = getPackageName();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));

                }
            }
        });

        linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String subject = getString(R.string.share_app_text);
                String body = getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, subject + body);
                MainActivity.this.startActivity(Intent.createChooser(shareIntent, getString(R.string.share_firends)));
            }
        });


        muteModeSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                boolean acsEnabled = new AccessibilityChecker().isServiceEnabled(getApplicationContext(), AutoSkipperr.class);
                if (!AutoSkipperr.muteAdEnabled && acsEnabled) {
                    SettingsProvider
                            .get(getApplicationContext())
                            .putBoolean("mutepad", true);
                    AutoSkipperr.muteAdEnabled = true;
                    SettingsProvider
                            .get(getApplicationContext())
                            .putBoolean("skipad", true);
                    AutoSkipperr.skipAdEnabled = true;
                    muteAdSwitch.setOn(true);
                    muteModeSwitch.setOn(true);

                } else {
                    SettingsProvider
                            .get(getApplicationContext())
                            .putBoolean("mutepad", false);
                    AutoSkipperr.muteAdEnabled = false;
                    muteModeSwitch.setOn(false);
                    muteAdSwitch.setOn(false);

                }
                syncSwitches();
                updateStatus();
            }
        });

        menuDarkModeSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                nightMode = PrefsUtil.getPrefs(getApplicationContext()).getInt("night_mode", AppCompatDelegate.MODE_NIGHT_NO);
                if (nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
                    menuDarkModeSwitch.setOn(false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    PrefsUtil.putInt(getApplicationContext(), "night_mode", AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    PrefsUtil.putInt(getApplicationContext(), "night_mode", AppCompatDelegate.MODE_NIGHT_YES);
                    menuDarkModeSwitch.setOn(true);

                }
            }
        });


        if (animationView != null) {
            animationView.setAnimation("gears.json");
            animationView.loop(true);
            animationView.playAnimation();
        }

        emailUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_adress)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.write_here) + "\n\n\n" + getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.version) + " "
                        + versionName);
                MainActivity.this.startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.email)));
            }
        });

        linearAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean acsEnabled = new AccessibilityChecker().isServiceEnabled(getApplicationContext(), AutoSkipperr.class);
                if(!acsEnabled) {
                    showAccessibilityDialog();
                } else {
                    Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
            }
        });

        batLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    whiteListMatters(view, getString(R.string.battery_opt), getString(R.string.skipping_battery) + " ", getString(R.string.disable));

                }
            }
        });

        autoStLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    String manufacturer = android.os.Build.MANUFACTURER;
                    if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                    } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    } else if ("huawei".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    } else {
                        return;
                    }

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = getString(R.string.privacy_link);
                if (!url.startsWith("https://") && !url.startsWith("http://")){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_url),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri webAddress = Uri.parse(url);
                Intent gotoPolicy = new Intent(Intent.ACTION_VIEW, webAddress);
                startActivity(gotoPolicy);
            }
        });

        muteModeSwitch.setEnabled(acsEnabled);
        muteAdSwitch.setEnabled(acsEnabled);

        muteAdSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                boolean acsEnabled = new AccessibilityChecker().isServiceEnabled(getApplicationContext(), AutoSkipperr.class);
                if (!acsEnabled) {
                    muteAdLayout.callOnClick();
                }

                if (!AutoSkipperr.muteAdEnabled && acsEnabled) {
                    SettingsProvider
                            .get(getApplicationContext())
                            .putBoolean("mutepad", true);
                    AutoSkipperr.muteAdEnabled = true;
                    SettingsProvider
                            .get(getApplicationContext())
                            .putBoolean("skipad", true);
                    AutoSkipperr.skipAdEnabled = true;
                    muteAdSwitch.setOn(true);
                    muteModeSwitch.setOn(true);

                } else {
                    SettingsProvider
                            .get(getApplicationContext())
                            .putBoolean("mutepad", false);
                    AutoSkipperr.muteAdEnabled = false;
                    muteModeSwitch.setOn(false);
                    muteAdSwitch.setOn(false);
                }
                syncSwitches();
                updateStatus();
            }
        });

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());


        syncSwitches();
        updateStatus();

        muteAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean acsEnabled = new AccessibilityChecker().isServiceEnabled(getApplicationContext(), AutoSkipperr.class);
                if (!acsEnabled) {
                    showAccessibilityDialog();
                }

                if (!AutoSkipperr.muteAdEnabled && acsEnabled) {
                    SettingsProvider
                            .get(getApplicationContext())
                            .putBoolean("mutepad", true);
                    SettingsProvider
                            .get(getApplicationContext())
                            .putBoolean("skipad", true);
                    AutoSkipperr.skipAdEnabled = AutoSkipperr.muteAdEnabled = true;
                } else {
                    SettingsProvider
                            .get(getApplicationContext())
                            .putBoolean("mutepad", false);
                    AutoSkipperr.muteAdEnabled = false;
                }

                syncSwitches();
                updateStatus();
            }
        });

        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean acsEnabled = new AccessibilityChecker().isServiceEnabled(getApplicationContext(), AutoSkipperr.class);
                if (!acsEnabled) {
                    showAccessibilityDialog();
                } else {
                    if (!AutoSkipperr.skipAdEnabled && !AutoSkipperr.muteAdEnabled) {
                        SettingsProvider
                                .get(getApplicationContext())
                                .putBoolean("skipad", true);
                        AutoSkipperr.skipAdEnabled = true;
                    } else {
                        SettingsProvider
                                .get(getApplicationContext())
                                .putBoolean("skipad", false);
                        SettingsProvider
                                .get(getApplicationContext())
                                .putBoolean("mutepad", false);
                        AutoSkipperr.muteAdEnabled = AutoSkipperr.skipAdEnabled = false;
                    }
                    syncSwitches();
                    updateStatus();
                }
            }
        });
        String manufacturer = android.os.Build.MANUFACTURER;
        if (!"xiaomi".equalsIgnoreCase(manufacturer) && !"oppo".equalsIgnoreCase(manufacturer) && !"vivo".equalsIgnoreCase(manufacturer) && !"huawei".equalsIgnoreCase(manufacturer)) {
            autoStartLayout.setVisibility(View.GONE);

        }
    }

    public void updateStatus() {
        boolean skipAd = AutoSkipperr.skipAdEnabled;
        boolean skipMutAd = AutoSkipperr.muteAdEnabled;

        if ((skipAd || skipMutAd)) {
            // activation is enabled
            if (starsAnimation != null) {
                starsAnimation.setAnimation("runing.json");
                starsAnimation.loop(true);
                starsAnimation.playAnimation();
            }

            runningText.setVisibility(View.VISIBLE);
            runningText.setText(R.string.runnig);
            stoppedText.setVisibility(View.GONE);
            startStopButton.setText(R.string.stop);

            cancelNotification();

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String description = "This is " + getResources().getString(R.string.app_name) + " channel";
                NotificationChannel mChannel = new NotificationChannel("my_channel_01chry", "my_channelchry", NotificationManager.IMPORTANCE_LOW);
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(mChannel);
            }

            NotificationCompatBuilder mBuilder = new NotificationCompatBuilder(getApplicationContext(), "my_channel_01chry");
            mBuilder.notification.icon = R.drawable.ic_notification_icon;
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher_adaptive_fore));
            mBuilder.setContentTitle(getString(R.string.click_to_open));
            mBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
            mBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            mBuilder.color = Color.parseColor("#FE719C");
            NotificationStyle notiStyle = new RunningNotificationStyle();
            if (mBuilder.style != notiStyle) {
                mBuilder.style = notiStyle;
                notiStyle.setBuilder(mBuilder);
            }
            mBuilder.setContentText(getString(R.string.now_ads));
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("message", getResources().getString(R.string.now_ads));
            mBuilder.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? /* FLAG_MUTABLE */ /* 1 << 25 for API 31+ */ PendingIntent.FLAG_MUTABLE : 0));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBuilder.color = Color.parseColor("#FE719C");
                mBuilder.colorized = true;
                mBuilder.colorizedSet = true;
            }
            NotificationManager notificationManagerCompat = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManagerCompat.notify(1472, mBuilder.build());

        } else {
            if (starsAnimation != null) {
                starsAnimation.setAnimation("paused.json");
                starsAnimation.setVisibility(View.VISIBLE);
                starsAnimation.loop(false);
                starsAnimation.playAnimation();
            }

            runningText.setVisibility(View.GONE);
            stoppedText.setVisibility(View.VISIBLE);
            startStopButton.setText(R.string.start);
            stoppedText.setText(R.string.stopped);
            cancelNotification();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNotification();
    }

    @Override
    public void onResume() {
        super.onResume();
        final boolean enabled = new AccessibilityChecker().isServiceEnabled(getApplicationContext(), AutoSkipperr.class);
        backPressedOnce = false;
        muteModeSwitch.setEnabled(enabled);
        muteAdSwitch.setEnabled(enabled);
        updateStatus();
        syncSwitches();
    }

    public void showAccessibilityDialog() {

        AlertDialog.Builder alertDe = new AlertDialog.Builder(this);
        alertDe.setTitle(R.string.activate_acs);
        alertDe.setMessage(R.string.need_activate);
        alertDe.setCancelable(false);
        alertDe.setPositiveButton(R.string.allow_access, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        });

        alertDe.setNeutralButton(R.string.not_now, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDe.create();
        alertDialog.show();

    }

    public void syncSwitches() {
        muteModeSwitch.setOn(AutoSkipperr.muteAdEnabled);
        muteAdSwitch.setOn(AutoSkipperr.muteAdEnabled);
    }

    public void openPlayStore() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getResources().getString(R.string.playStoreLink))));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void whiteListMatters(View view, String name, String message, String message2) {

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        View popupView = inflater.inflate(R.layout.battery_popup_access, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        LottieAnimationView animationView = popupView.findViewById(R.id.animationView);
        ImageView closeBtn = popupView.findViewById(R.id.popExitBtn);
        TextView battTxt = popupView.findViewById(R.id.popUpTxtBig);
        TextView batTxtLittle = popupView.findViewById(R.id.popUpTxLittle);
        TextView batBtn = popupView.findViewById(R.id.popUpBtnEnableDisable);
        TextView privacyTxt = popupView.findViewById(R.id.privacyPolicyTextPopup);
        CheckBox boxtick = popupView.findViewById(R.id.checkboxPopup);
        LinearLayout linLayout = popupView.findViewById(R.id.linearPrivacyPolicyPopup);

        privacyTxt.setOnClickListener(new PrivacyClickListener(MainActivity.this));

        battTxt.setText(name);
        batBtn.setText(message2);
        batTxtLittle.setText(message + " " + getResources().getString(R.string.app_name));
        linLayout.setVisibility(View.GONE);


        batBtn.setOnClickListener(new PopupButtonClickListener(this, "battery", linLayout, boxtick));

        if (animationView != null) {
            animationView.setAnimation("battery.json");
            animationView.loop(true);
            animationView.playAnimation();
        }

        closeBtn.setOnClickListener(new PopupCloseClickListener(MainActivity.this, popupWindow));

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.END);
        return true;
    }

    public void cancelNotification() {
        if (!AutoSkipperr.skipAdEnabled) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }
    }

    @Override
    public void onBackPressed() {

        if (backPressedOnce) {
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(getApplicationContext(),
                R.string.exit_press_back_twice_message,
                Toast.LENGTH_SHORT).show();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }
}
