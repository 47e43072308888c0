package com.brirovo.mobilemanagerie;

// custom attribute resource ids
public final class AttrIds {
	/**
	 * Five ids here, then the four in layoutAttrs continue the same consecutive run.
	 */
	public static final int[] styleAttrs = { 2130771968,
	                                         2130771969, 2130771970, 2130771971,
	                                         2130771972
	};

	public static final int[] layoutAttrs = { 2130771973, 2130771974,
	                                          2130771975, 2130771976
	};


}
