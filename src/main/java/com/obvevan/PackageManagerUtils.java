package com.obvevan;

import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class PackageManagerUtils {

	/**
	 * Returns the upper-case hex SHA-1 of the package's signing certificate, or an empty string
	 * when there is none.
	 */
	public static String getSignature(PackageManager packageManager, String packageName) {
		try {
			byte[] cert = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(cert)) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

}
