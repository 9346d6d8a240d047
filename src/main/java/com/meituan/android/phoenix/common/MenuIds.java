/*
 * Holds named int constants in a class that cannot be instantiated. menu_developer_page alone is
 * set in the static block, so it is read at runtime instead of being inlined.
 */
package com.meituan.android.phoenix.common;

public final class MenuIds {

	private MenuIds() {
	}

	public static final int __picker_menu_picker = 2131558400;
	public static final int alita_auto_playground_menu = 2131558401;
	public static final int devmode_horn = 2131558402;
	public static final int mach_playground = 2131558403;
	public static final int menu_developer_page;
	public static final int paybase__menu_password_retrieve = 2131558406;
	public static final int yoda_confirm_pop_menu = 2131558408;

	static {
		menu_developer_page = 2131558404;
	}
}
