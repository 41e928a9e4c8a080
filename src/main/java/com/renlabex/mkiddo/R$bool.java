package com.renlabex.mkiddo;

/**
 * Class for accessing Android boolean resources.
 */
public final class R$bool {
  /**
   * The value is read with Resources.getBoolean; the field is only the ID.
   */
  public static final int abc_action_bar_embed_tabs = 0x7f050000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050002;
}
