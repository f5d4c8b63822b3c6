/*
 * Hosts one fund-trading fragment, chosen by a numeric type in createFragment: 1 a table, 3
 * FundAtone, 5 FundDividend and 6 FundTransfer. It stores the chosen fragment in currentFragment.
 * Back presses and the FundEntrust.resultFlag handshake depend on that fragment's type.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.util.AppConfig;

public class FundFragmentActivity extends TradeBaseFragmentActivity
{
	private BaseFragment currentFragment;

	@Override
	public final BaseFragment createFragment(int paramInt)
	{
		BaseFragment localBaseFragment = null;
		switch (paramInt) {
		default:
			break;
		case 1:
			localBaseFragment = new FundTableFragment();
			// Each case puts the inherited category into the shared bundle, which is attached
			// after the switch.
			bundle.putInt("category", category);
			break;
		case 3:
			localBaseFragment = new FundAtone();
			bundle.putInt("category", category);
			break;
		case 5:
			localBaseFragment = new FundDividend();
			bundle.putInt("category", category);
			break;
		case 6:
			localBaseFragment = new FundTransfer();
			bundle.putInt("category", category);
		}
		localBaseFragment.setBundle(bundle);
		this.currentFragment = localBaseFragment;
		return localBaseFragment;
	}

	@Override
	public void onBackPressed()
	{
		// When the FundAtone keyboard is open, back closes it and stays on the screen.
		if ((this.currentFragment instanceof FundAtone) && ((FundAtone) this.currentFragment).isKeyboardShown()) {
			FundAtone localFundAtone = (FundAtone) this.currentFragment;

			if (localFundAtone.isKeyboardShown())
				localFundAtone.keyboardHelper.hide();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// With that app flag, a resultFlag of 1 seen on resume closes this FundTransfer host.
		if ((this.currentFragment instanceof FundTransfer) && (AppConfig.getAppFlag() == 8647))
				switch (FundEntrust.resultFlag) {
				default:
					break;
				case 1:

					finish();
				}
	}

	@Override
	public void finish()
	{
		super.finish();
		// Resets resultFlag to 0 on finish, so a later FundTransfer host does not close itself on
		// resume.
		if ((this.currentFragment instanceof FundTransfer) && (AppConfig.getAppFlag() == 8647))
				FundEntrust.resultFlag = 0;
	}
}
