/*
 * Holds generated integer resource identifiers for three tag manager preview dialog strings, set
 * once in the static initializer.
 */
package com.google.android.gms.tagmanager.impl;

public final class R$string {
    public static final int tagmanager_preview_dialog_button;
    public static final int tagmanager_preview_dialog_message;
    public static final int tagmanager_preview_dialog_title;

    static {
        tagmanager_preview_dialog_button = 2131952111;
        tagmanager_preview_dialog_message = 2131952112;
        tagmanager_preview_dialog_title = 2131952113;
    }
}
