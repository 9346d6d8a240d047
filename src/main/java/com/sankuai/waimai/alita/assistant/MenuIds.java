package com.sankuai.waimai.alita.assistant;

/**
 * Menus of the Alita assistant's screens.
 */
public final class MenuIds {
    public static final int alita_auto_playground_menu = R.menu.alita_auto_playground_menu;

    private MenuIds() {
    }
}
