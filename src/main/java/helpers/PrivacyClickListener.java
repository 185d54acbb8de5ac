package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.quaralor.skipper.R;

public class PrivacyClickListener implements View.OnClickListener {
    private final Activity activity;

    public PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_link))));
    }
}
