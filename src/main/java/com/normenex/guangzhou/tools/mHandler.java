/*
 * Base handler for an activity's messages that turns four failure codes into a long toast,
 * followed by a callback the subclass must supply. Codes 5, 7, 8 and 9 each pick one string
 * resource and one abstract method. Any other code passes only to the base Handler.
 */
package com.normenex.guangzhou.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normenex.guangzhou.R;

public abstract class mHandler extends Handler {

	private Activity activity = null;

	/**
	 * The activity supplies the toast context and strings, so it must not be null when one of the
	 * four codes arrives.
	 */
	public mHandler(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 5:
			Toast.makeText(activity, activity.getString(R.string.nonet),
					Toast.LENGTH_LONG).show();
			apn_notexist();
			break;
		case 7:
			Toast.makeText(activity,
					activity.getString(R.string.netexception),
					Toast.LENGTH_LONG).show();
			stream_exception();
			break;
		case 8:
			Toast.makeText(activity, activity.getString(R.string.netfailture),
					Toast.LENGTH_LONG).show();
			network_error();
			break;
		case 9:
			Toast.makeText(activity, activity.getString(R.string.timeout),
					Toast.LENGTH_LONG).show();
			request_timeout();
			break;
		}
		// Runs for every message, including the four handled codes, after any toast and callback.
		super.handleMessage(msg);
	}

	public abstract void network_error();

	public abstract void apn_notexist();

	public abstract void stream_exception();

	public abstract void request_timeout();

}
