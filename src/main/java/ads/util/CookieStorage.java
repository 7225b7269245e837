/*
 * Reads and writes single named values inside Cookie records kept in a Repository. Each call loads
 * the record by name first.
 */
package ads.util;

import android.util.Log;

import androidx.annotation.NonNull;

import model.Cookie;

import persistence.DatabaseHelper;
import persistence.Repository;

public class CookieStorage
{
	public static Boolean getCookie(@NonNull Repository db, String cookieName, String valName) {
		Cookie cookie = (Cookie) db.load(cookieName, Cookie.class).get();
		if (cookie != null) {
			// A missing cookie or missing key yields null; a stored value that is not a Boolean
			// makes this cast throw.
			return (Boolean) cookie.values.get(valName);
		}
		return null;
	}

	public static void setCookie(@NonNull Repository db, String cookieName, String valName, Object val) {
		Cookie cookie = (Cookie) db.load(cookieName, Cookie.class).get();
		if (cookie == null) {
			// The cookie is created on first write, so setCookie needs no prior setup.
			cookie = new Cookie(cookieName);
		}
		cookie.putValue(valName, val);
		try {
			db.save(cookie);
		} catch (DatabaseHelper.DBException e) {
			Log.e("f", "DB Exception saving cookie", e);
		}
	}
}
