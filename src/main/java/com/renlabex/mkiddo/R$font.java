/*
 * Lists IDs for nine font resources under type byte 0x09, entries 0x0000 to 0x0008 in name order,
 * each usable wherever a font resource ID is accepted.
 */
package com.renlabex.mkiddo;

/**
 * Class for accessing Android font resources.
 */
public final class R$font {
  public static final int comic_sans_ms3 = 0x7f090000;
  public static final int delius_swash_caps_regular = 0x7f090001;
  public static final int font_childrensans = 0x7f090002;
  public static final int gobold_bold_italic = 0x7f090003;
  public static final int gordidas_bold = 0x7f090004;
  public static final int manrope_bold = 0x7f090005;
  public static final int manrope_regular = 0x7f090006;
  public static final int roboto_medium_numbers = 0x7f090007;
  public static final int vibur_regular = 0x7f090008;
}
