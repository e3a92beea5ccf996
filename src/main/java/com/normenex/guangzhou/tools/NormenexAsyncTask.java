/*
 * Background task base class whose default work does nothing and returns null.
 */
package com.normenex.guangzhou.tools;

import android.os.AsyncTask;

public class NormenexAsyncTask extends AsyncTask<Object, Object, Object> {
	@Override
	protected Object doInBackground(Object... request) {
		return null;
	}
}
