package com.android.dazhihui.ui.delegate.screen.otc;

/**
 * State of the OTC account shared between the trade screens.
 */
public final class OtcState {
	/** Sign status of the e-signature agreement (field 1863); "1" means signed. */
	public static String accountStatus;
	/** Set when the product info must be queried again. */
	public static boolean refreshFlag;
}
