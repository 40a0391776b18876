package fm.huisheng.fig;

public final class R {}
