/*
 * Holds int constants only: no methods and no state. Every field is public static final with a
 * literal value, so Java treats each as a compile-time constant and copies its value into the code
 * that uses it.
 */
package android.support.v7.b;

/// <summary>
///   Resource type definitions.
/// </summary>
public final class h 
{
	/**
	 * From here through abc_simple_decor the values go up by one per field with no gaps, and each
	 * value differs from every other field in the class.
	 */
	public static final int abc_action_bar_decor	=	0x7f030000;
	
	public static final int abc_action_bar_decor_include	=	0x7f030001;
	
	public static final int abc_action_bar_decor_overlay	=	0x7f030002;
	
	public static final int abc_action_bar_home	=	0x7f030003;
	
	public static final int abc_action_bar_tab	=	0x7f030004;
	
	public static final int abc_action_bar_tabbar	=	0x7f030005;
	
	public static final int abc_action_bar_title_item	=	0x7f030006;
	
	public static final int abc_action_bar_view_list_nav_layout	=	0x7f030007;
	
	public static final int abc_action_menu_item_layout	=	0x7f030008;
	
	public static final int abc_action_menu_layout	=	0x7f030009;
	
	public static final int abc_action_mode_bar	=	0x7f03000a;
	
	public static final int abc_action_mode_close_item	=	0x7f03000b;
	
	public static final int abc_activity_chooser_view	=	0x7f03000c;
	
	public static final int abc_activity_chooser_view_include	=	0x7f03000d;
	
	public static final int abc_activity_chooser_view_list_item	=	0x7f03000e;
	
	public static final int abc_expanded_menu_layout	=	0x7f03000f;
	
	public static final int abc_list_menu_item_checkbox	=	0x7f030010;
	
	public static final int abc_list_menu_item_icon	=	0x7f030011;
	
	public static final int abc_list_menu_item_layout	=	0x7f030012;
	
	public static final int abc_list_menu_item_radio	=	0x7f030013;
	
	public static final int abc_popup_menu_item_layout	=	0x7f030014;
	
	public static final int abc_search_dropdown_item_icons_2line	=	0x7f030015;
	
	public static final int abc_search_view	=	0x7f030016;
	
	public static final int abc_simple_decor	=	0x7f030017;
	
	/**
	 * This value does not continue the run above, so declaration order and value order only match
	 * up to abc_simple_decor.
	 */
	public static final int support_simple_spinner_dropdown_item	=	0x7f030062;
	

}
