// Stand-in for the support library's notification builder, which the app calls under this shrunk
// name and no registry serves. Only the members the call screens call; each hands on to the
// framework's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class bm {

    private final Notification.Builder builder;

    public bm(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public bm a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Auto-cancel. */
    public bm a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Title. */
    public bm a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Colour. */
    public bm b(int color) {
        builder.setColor(color);
        return this;
    }

    /** Text. */
    public bm b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
