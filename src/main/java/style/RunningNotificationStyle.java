package style;

import android.app.Notification;

import notification.NotificationStyle;

public class RunningNotificationStyle extends NotificationStyle {
    @Override
    public Notification.Style build() {
        return new Notification.BigTextStyle().bigText(builder.getContentText());
    }
}
