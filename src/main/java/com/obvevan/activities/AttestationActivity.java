/*
 * Web page for the attestation. It puts defaults on the intent before the parent's onCreate: a
 * remote address built from the MX string resource, not local, and cache clearing. Caller-supplied
 * extras are kept.
 */
package com.obvevan.activities;

import android.os.Bundle;

import com.obvevan.R;

public class AttestationActivity extends WebViewActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		if (!getIntent().hasExtra("url"))
		{
			getIntent().putExtra("url","https://www.insurer.example/attestation_mx/index.php?mx=" + getString(R.string.MX));
		}
		if (!getIntent().hasExtra("isLocal"))
		{
			getIntent().putExtra("isLocal",false);
		}
		if (!getIntent().hasExtra("clearCache"))
		{
			getIntent().putExtra("clearCache",true);
		}
		super.onCreate(savedInstanceState);
	}
}
