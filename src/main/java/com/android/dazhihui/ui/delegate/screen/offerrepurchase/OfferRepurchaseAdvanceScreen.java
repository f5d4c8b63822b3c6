/*
 * Hosts the early repurchase screen. It sets up the header and places one OfferRepurchaseAdvance
 * fragment, created with category 12198, into trade_content under tag 0. A fragment already held
 * under that tag is reused instead of making a new one, and header button 0 closes the activity.
 */
package com.android.dazhihui.ui.delegate.screen.offerrepurchase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

/**
 * 提前购回
 * */
public class OfferRepurchaseAdvanceScreen extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private int fragmentIndex;
	public DzhHeader header;
	private BaseFragment currentFragment;
	private FragmentManager fragmentManager;
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		this.setContentView(R.layout.trade_advance_repurchases_screen);
		header = (DzhHeader) findViewById(R.id.trade_header);
		header.setup(this, this);
		fragmentManager = getSupportFragmentManager();
		header.setTitle("提前购回");
		BaseFragment previous = currentFragment;
		if (fragmentManager != null) {
			// Looking up tag 0 first finds a fragment the manager already holds, such as after the
			// activity is recreated, so no second copy is made.
			BaseFragment fragment = (BaseFragment) fragmentManager
					.findFragmentByTag(0 + "");
			if (fragment == null) {
				fragment = new OfferRepurchaseAdvance();
				Bundle bundle = new Bundle();
				bundle.putInt("category", 12198);
				fragment.setArguments(bundle);
			}
			currentFragment = fragment;
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			if (previous != null) {
				previous.stopAutoRequest();
				transaction.hide(previous);
			}
			// A fragment that is already added is only shown; adding it again would place a second
			// copy in the container.
			if (!fragment.isAdded()) {
				transaction.add(R.id.trade_content, fragment,
						0 + "");
			} else {
				transaction.show(fragment);
			}

			fragmentIndex = 0;
			if (currentFragment != null) {
				// Automatic requests for the current fragment resume before the transaction is
				// committed.
				currentFragment.resumeAutoRequest();
			}
			transaction.commit();
		}
	}

	@Override
	public boolean onHeaderButtonClick(View view) {
		// Each header button must carry an Integer tag. Tag 0 finishes the activity, other tags do
		// nothing, and true is returned in every case.
		Integer tag = (Integer) view.getTag();
		switch (tag) {
		case 0:
			finish();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void configureHeader(Context context,
			DzhHeader.HeaderConfig headerConfig) {
		headerConfig.title = getResources().getString(
				R.string.OfferRepurchaseMenu_TQGH);
		headerConfig.style = 40;
		headerConfig.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	protected void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		// The header is redrawn after the base class handles the theme change.
		header.refresh();
	}
}
