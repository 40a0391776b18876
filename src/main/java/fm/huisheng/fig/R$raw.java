package fm.huisheng.fig;

/**
 * Raw ids, read byte for byte through openRawResource or MediaPlayer.create.
 */
public final class R$raw {

	public static final int new_message = 2131034112;
	public static final int send = 2131034113;
	public static final int send_failed = 2131034114;
	public static final int smssdk_pydb = 2131034115;
}
