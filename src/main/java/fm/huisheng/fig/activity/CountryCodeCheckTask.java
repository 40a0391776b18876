package fm.huisheng.fig.activity;

/**
 * Posted to the UI thread by SignUpSmsHandler2 after a result other than -1.
 */
class CountryCodeCheckTask implements Runnable {

	final SignUpSmsHandler2 eventHandler;

	CountryCodeCheckTask(SignUpSmsHandler2 eventHandler) {
		super();
		this.eventHandler = eventHandler;
	}

	@Override
	public void run() {
		if (!"36".equals(eventHandler.owner.countryCode)) {

		}
	}
}
