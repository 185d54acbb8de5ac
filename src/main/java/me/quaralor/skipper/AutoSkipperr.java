package me.quaralor.skipper;

import android.accessibilityservice.AccessibilityService;
import android.media.AudioManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import settings.SettingsProvider;

public class AutoSkipperr extends AccessibilityService {
    public static boolean skipAdEnabled, muteAdEnabled;

    private boolean muted;
    private String[] skipLabels;

    @Override
    protected void onServiceConnected() {
        SettingsProvider settings = SettingsProvider.get(getApplicationContext());
        skipAdEnabled = settings.getBoolean("skipad", false);
        muteAdEnabled = settings.getBoolean("mutepad", false);
        skipLabels = getResources().getStringArray(R.array.skip_ad_labels);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (!skipAdEnabled && !muteAdEnabled && !muted) {
            return;
        }
        AccessibilityNodeInfo skip = findSkipControl(getRootInActiveWindow());
        boolean adShows = skip != null;
        if (adShows != muted && (muteAdEnabled || muted)) {
            muted = adShows;
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        }
        if (skipAdEnabled && adShows) {
            AccessibilityNodeInfo target = skip;
            while (target != null && !target.isClickable()) {
                target = target.getParent();
            }
            (target != null ? target : skip).performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }

    private AccessibilityNodeInfo findSkipControl(AccessibilityNodeInfo node) {
        if (node == null) {
            return null;
        }
        String id = node.getViewIdResourceName();
        if (id != null && id.toLowerCase().contains("skip_ad")) {
            return node;
        }
        CharSequence text = node.getText();
        String shown = text == null ? null : text.toString().trim();
        for (String label : skipLabels) {
            if (label.equalsIgnoreCase(shown)) {
                return node;
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findSkipControl(node.getChild(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
