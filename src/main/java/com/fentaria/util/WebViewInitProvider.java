/*
 * Content provider kept only for its startup hook, since its data methods do nothing and return 0
 * or null. On Android P and later, onCreate gives WebView a data directory suffix equal to the
 * process name when that name differs from the package name, so such a process keeps separate
 * WebView data.
 */
package com.fentaria.util;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import java.util.Objects;

import logging.AppLog;

public class WebViewInitProvider extends ContentProvider {
	//region ContentProvider Methods
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public final String getType(Uri uri) {
		return null;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public final boolean onCreate() {
		// Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28, so
		// older versions skip this.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName;
			try {
				processName = Application.getProcessName();
				Context context = getContext();
				Objects.requireNonNull(context);
				if (!context.getPackageName().equals(processName)) {
					WebView.setDataDirectorySuffix(processName);
					AppLog.info("WebViewInitProvider", "onCreate->suffix set for process: " + processName);
				}
			} catch (Exception e) {
				AppLog.warn("WebViewInitProvider", "onCreate->failed to set WebView data directory suffix: " + e);
			}
		}
		return true;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
	//endregion
}
