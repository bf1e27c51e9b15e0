package fr.quavero.android.api.utils;

import android.content.Context;

import fr.quavero.android.api.helpers.ImagePickerHelper2;

import java.io.File;
import java.io.IOException;

public class FileUtils2 
{
	/**
	 * A new timestamped JPEG path in the app's external pictures folder (or its subfolder).
	 */
	public static String newPictureFilePath(Context context, String subFolderName)
	{
		return ImagePickerHelper2.getMediaFilePath(context, subFolderName);
	}

	/**
	 * A new timestamped JPEG path in the public pictures folder (or its subfolder).
	 */
	public static String newPublicPictureFilePath(Context context, String subFolderName)
	{
		return ImagePickerHelper2.getPublicMediaFilePath(context, subFolderName);
	}

	public static void copyFileTo(File src, File dst) throws IOException
	{
		FileUtils.copyFileTo(src, dst);
	}
}
