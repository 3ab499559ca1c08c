/*
 * Click handler that finishes the activity hosting the given BringFragment, which closes the whole
 * screen rather than only the fragment.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final BringFragment parent;

	FinishClickListener ( BringFragment fragment ) {

		parent = fragment;

	}

	@Override
	public void onClick( View v ) {

		parent.getActivity().finish();

	}

}
