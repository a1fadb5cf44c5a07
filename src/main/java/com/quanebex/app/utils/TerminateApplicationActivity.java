/*
 * Ends the app's task: createIntent's flags clear every activity already in the task and start
 * this one alone, and onCreate finishes it right away.
 */
package com.quanebex.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanebex.app.ui.framework.QuaneBexBaseActivity;

/**
 * Activity simply closes the application, clearing all Activities and the task.
 */
public class TerminateApplicationActivity extends QuaneBexBaseActivity {

	@Override
	public boolean requiresLogin() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, TerminateApplicationActivity.class);
		// CLEAR_TASK only takes effect together with NEW_TASK; EXCLUDE_FROM_RECENTS keeps the
		// emptied task out of the recents list.
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				| Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		intent.addFlags(flags);
		return intent;
	}
}
