package fr.quavero.android.api.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class FileUtils 
{
	/**
	 * Returns null if the file is absent, unreadable or does not hold a JSON object.
	 */
	public static JSONObject getJSONObject(File file)
	{
		try
		{
			return JSONUtils.toJSONObject(new FileInputStream(file));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * The text after the last dot, without the dot, or null if there is no dot.
	 */
	public static String getExtension(String filename)
	{
		int dot = filename.lastIndexOf('.');
		return dot >= 0 ? filename.substring(dot + 1) : null;
	}

	/**
	 * Copies src over dst, creating the parent folders of dst.
	 */
	public static void copyFileTo(File src, File dst) throws IOException
	{
		if (dst.getParentFile() != null)
			dst.getParentFile().mkdirs();
		saveToFile(new FileInputStream(src), dst);
	}

	/**
	 * A content Uri is resolved through its MediaStore DATA column (null if not found), any other
	 * Uri gives its path.
	 */
	public static String getPath(Activity activity, Uri uri)
	{
		if (!"content".equalsIgnoreCase(uri.getScheme()))
			return uri.getPath();

		String path = null;
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			cursor.close();
		}
		return path;
	}

	/**
	 * Writes the whole stream into the file, replacing it. Both streams are closed.
	 */
	public static void saveToFile(InputStream input, File file) throws IOException
	{
		try (InputStream in = input; OutputStream out = new FileOutputStream(file))
		{
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1)
				out.write(buffer, 0, count);
		}
	}
}
