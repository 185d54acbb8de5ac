package notification;

import android.app.Notification;

public abstract class NotificationStyle {
    protected NotificationCompatBuilder builder;

    public void setBuilder(NotificationCompatBuilder builder) {
        this.builder = builder;
    }

    public abstract Notification.Style build();
}
