/*
 * Holds int resource IDs for view animations, one public static final constant per entry, so code
 * can pass a name such as R$anim.slide_up to an animation loader instead of a raw number. Each
 * value follows the Android packing 0xPPTTEEEE: package byte 0x7f, type byte 0x01 for this class,
 * then a 16-bit entry index. Entries run from 0x0000 to 0x0041 in name order with no gaps, giving
 * 66 constants. Nothing is computed at run time, because every value is a compile-time constant.
 */
package com.renlabex.mkiddo;

/**
 * Class for accessing Android animation resources.
 */
public final class R$anim {
  /**
   * 0x7f010000 splits as 0x7f, 01, 0000, so this is entry 0 of the animation type; the first
   * animator ID, 0x7f020000, differs from it only in the type byte.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  /**
   * Numbering follows the sorted names, so bounce_from_bottom takes 0x0c right after the last abc_
   * entry at 0x0b, whatever the two have in common.
   */
  public static final int bounce_from_bottom = 0x7f01000c;
  public static final int bounce_from_right = 0x7f01000d;
  public static final int bounce_from_top = 0x7f01000e;
  public static final int bounce_from_top_animal = 0x7f01000f;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
  public static final int design_bottom_sheet_slide_in = 0x7f01001c;
  public static final int design_bottom_sheet_slide_out = 0x7f01001d;
  public static final int design_snackbar_in = 0x7f01001e;
  public static final int design_snackbar_out = 0x7f01001f;
  public static final int drum_pressed = 0x7f010020;
  public static final int error_frame_in = 0x7f010021;
  public static final int error_x_in = 0x7f010022;
  public static final int fragment_fast_out_extra_slow_in = 0x7f010023;
  public static final int grow_from_middle = 0x7f010024;
  public static final int item_animation_fall_down = 0x7f010025;
  public static final int lb_decelerator_2 = 0x7f010026;
  public static final int lb_decelerator_4 = 0x7f010027;
  public static final int letter_button_pressed = 0x7f010028;
  public static final int modal_in = 0x7f010029;
  public static final int modal_out = 0x7f01002a;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f01002b;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f01002c;
  public static final int mtrl_card_lowers_interpolator = 0x7f01002d;
  /**
   * These four nav_default names also appear in R$animator under type byte 0x02, so the class
   * named in the reference decides which resource type is read.
   */
  public static final int nav_default_enter_anim = 0x7f01002e;
  public static final int nav_default_exit_anim = 0x7f01002f;
  public static final int nav_default_pop_enter_anim = 0x7f010030;
  public static final int nav_default_pop_exit_anim = 0x7f010031;
  public static final int piano_button_pressed = 0x7f010032;
  public static final int recycler_view_animation = 0x7f010033;
  public static final int scale_down = 0x7f010034;
  public static final int scale_up = 0x7f010035;
  public static final int shrink_to_middle = 0x7f010036;
  public static final int slide_in_left = 0x7f010037;
  public static final int slide_in_left_object = 0x7f010038;
  public static final int slide_in_right = 0x7f010039;
  public static final int slide_out_right = 0x7f01003a;
  public static final int slide_up = 0x7f01003b;
  /**
   * slide_up2 takes 0x3c just after slide_up at 0x3b, because the shorter name sorts first.
   */
  public static final int slide_up2 = 0x7f01003c;
  public static final int success_bow_roate = 0x7f01003d;
  public static final int success_mask_layout = 0x7f01003e;
  public static final int ucrop_loader_circle_path = 0x7f01003f;
  public static final int ucrop_loader_circle_scale = 0x7f010040;
  /**
   * The last entry is 0x41, which is 65, so indices 0 to 65 make up the 66 animation IDs.
   */
  public static final int zoom_in = 0x7f010041;
}
