package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompatBuilder {
    public final Notification notification = new Notification();
    public int color;
    public NotificationStyle style;
    public PendingIntent contentIntent;
    public boolean colorized, colorizedSet;

    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private CharSequence contentTitle, contentText;

    public NotificationCompatBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setContentTitle(CharSequence contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public void setFlag(int mask, boolean on) {
        if (on) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setColor(color)
                .setContentIntent(contentIntent);
        if (colorizedSet) {
            builder.setColorized(colorized);
        }
        if (style != null) {
            builder.setStyle(style.build());
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
