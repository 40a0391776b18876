package fm.huisheng.fig;

/**
 * Animation ids, passed to AnimationUtils.loadAnimation or overridePendingTransition. Names such
 * as inbox_titie_up and success_bow_roate are the resource names as spelled and must be written
 * that way.
 */
public final class R$anim {

	public static final int error_frame_in = 2130968576;
	public static final int error_x_in = 2130968577;
	public static final int fade_in = 2130968578;
	public static final int fade_out = 2130968579;
	public static final int inbox_titie_up = 2130968580;
	public static final int modal_in = 2130968581;
	public static final int modal_out = 2130968582;
	public static final int push_bottom_in = 2130968583;
	public static final int push_bottom_in2 = 2130968584;
	public static final int push_bottom_out = 2130968585;
	public static final int rotate = 2130968586;
	public static final int slide_down = 2130968587;
	public static final int success_bow_roate = 2130968588;
	public static final int success_mask_layout = 2130968589;
	public static final int trans_left_in = 2130968590;
	public static final int trans_left_out = 2130968591;
	public static final int trans_right_in = 2130968592;
	public static final int trans_right_out = 2130968593;
	public static final int zhangyu_anim = 2130968594;
}
