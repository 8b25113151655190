// Stand-in for CheckVersionLib 2.2.0's NotificationBuilder, written from the app's calls (a holder; no notification is posted).
package com.allenliu.versionchecklib.v2.builder;

/**
 * Only stores the settings; the library builds its download notification from them.
 */
public class NotificationBuilder {
    private boolean ringtone;
    private int icon;
    private String ticker, contentTitle, contentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public NotificationBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }
}
