/*
 * Gives int IDs for array resources in type slot 0x03, with twelve contiguous entries from 0x0000
 * to 0x000b; by name order the ten array_ entries come first and the two exo_ arrays follow.
 */
package com.renlabex.mkiddo;

/**
 * Class for accessing Android array resources.
 */
public final class R$array {
  public static final int array_animal = 0x7f030000;
  public static final int array_bird = 0x7f030001;
  public static final int array_fish = 0x7f030002;
  public static final int array_flower = 0x7f030003;
  public static final int array_fruit = 0x7f030004;
  public static final int array_household = 0x7f030005;
  public static final int array_letter = 0x7f030006;
  public static final int array_musical = 0x7f030007;
  public static final int array_sea_creature = 0x7f030008;
  public static final int array_vehicle = 0x7f030009;
  public static final int exo_playback_speeds = 0x7f03000a;
  public static final int exo_speed_multiplied_by_100 = 0x7f03000b;
}
