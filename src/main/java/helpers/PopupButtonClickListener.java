package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class PopupButtonClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String action;

    public PopupButtonClickListener(Activity activity, String action, LinearLayout layout, CheckBox checkBox) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if ("battery".equals(action)) {
            activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
