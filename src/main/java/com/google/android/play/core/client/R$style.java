/*
 * Holds one generated style resource identifier as a compile-time constant.
 */
package com.google.android.play.core.client;

public final class R$style {
    public static final int Theme_PlayCore_Transparent = 2132017752;
}
