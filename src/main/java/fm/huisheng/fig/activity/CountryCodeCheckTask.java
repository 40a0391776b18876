package fm.huisheng.fig.activity;

/**
 * Posted to the UI thread by SignUpCodeEventHandler after a result other than -1.
 */
class CountryCodeCheckTask implements Runnable {

	final SignUpCodeEventHandler eventHandler;

	CountryCodeCheckTask(SignUpCodeEventHandler eventHandler) {
		super();
		this.eventHandler = eventHandler;
	}

	@Override
	public void run() {
		if (!"36".equals(eventHandler.owner.countryCode)) {

		}
	}
}
