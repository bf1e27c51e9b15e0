/*
 * Lets an activity get an image from the camera or a content picker and passes the result, as a
 * file path, to an OnImagePickListener. The start methods launch request 1 (capture) or 2 (pick).
 * The host activity must forward onActivityResult here. setResult then copies the file, or a
 * scaled thumbnail of it, into the app's external pictures directory and reports the new path
 * through setImagePath. The capture path lives in mCapturedImagePath, so the instance that started
 * a capture must receive its result. Static helpers build directories, timestamped names, EXIF
 * rotation and scaled bitmaps.
 */
package fr.quavero.android.api.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import fr.quavero.android.api.R;
import fr.quavero.android.api.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImagePickerHelper2
{
	public interface OnImagePickListener
	{
		public void onImagePick(String imagePath);
	}
	
	/**
	 * getInstance hands out this shared instance, which keeps its listener, capture path and
	 * settings across calls; only its activity is replaced.
	 */
	private static ImagePickerHelper2 instance = null;
	
	private OnImagePickListener mListener;
	private String mCapturedImagePath;
	private boolean mThumbedResult;
	/**
	 * -1 means no target size; setThumbedSize turns thumbnail mode on only when both sides are
	 * set.
	 */
	private int mThumbedWidth = -1;
	private int mThumbedHeight = -1;
	private String mSubFolderName = null;
	private Activity mActivity;
	
	public ImagePickerHelper2(Activity activity)
	{
		this.mActivity = activity;
	}
	
	public ImagePickerHelper2(Activity activity, boolean thumbedResult, int thumbedWidth, int thumbedHeight, String subFolderName)
	{
		this.mActivity  	= activity;
		this.mThumbedResult = thumbedResult;
		this.mThumbedWidth 	= thumbedWidth;
		this.mThumbedHeight = thumbedHeight;
		this.mSubFolderName	= subFolderName;
	}
	
	public static ImagePickerHelper2 getInstance(Activity activity)
	{
		if (instance == null) {
			instance = new ImagePickerHelper2(activity);
		} else {
			// A later call rebinds the existing instance to the new activity, so a capture path
			// stored before the activity was recreated is still there.
			instance.setActivity(activity);
		}
		return instance;
	}
	
	public ImagePickerHelper2(Activity activity, String subFolderName)
	{
		this(activity, false, -1, -1, subFolderName);
	}
	
	public ImagePickerHelper2(Activity activity, int thumbedWidth, int thumbedHeight)
	{
		this(activity, true, thumbedWidth, thumbedHeight, null);
	}

	/**
	 * requestCode 1 comes from startImageCapture and 2 from startImagePick; any other code is
	 * ignored and the listener is not called. A cancelled or failed request reports null to the
	 * listener.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(getClass().getName(), "onActivityResult(" + requestCode + "," + resultCode + ", data");
		
		switch (requestCode) {
    	case 1: // image capture request
    		Log.d(getClass().getName(), "case QuaveroApplication.REQUEST_CODE_CAPTURE_IMAGE:");
    		if (resultCode == Activity.RESULT_OK) {
    			Log.d(getClass().getName(), "if (resultCode == Activity.RESULT_OK) {");
    			// The intent's result data is not read here; the photo is expected at the path
    			// chosen in startImageCapture.
    			setResult(mCapturedImagePath);
    		} else {
    			Log.d(getClass().getName(), "else {");
    			setImagePath(null);
    		}
    		break;
    	case 2: // image pick request
    		Log.d(getClass().getName(), "case QuaveroApplication.REQUEST_CODE_PICK_IMAGE:");
    		if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
    			Log.d(getClass().getName(), "if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)");
    			Uri imageUri = data.getData();
    			if (imageUri != null) {
    				Log.d(getClass().getName(), "if (imageUri != null) {");
    				// FileUtils.getPath turns the content Uri into a file path before it is copied
    				// or thumbed.
    				setResult(FileUtils.getPath(mActivity, imageUri));
    			} else {
    				Log.d(getClass().getName(), "else {");
    				setImagePath(null);
    			}
    		} else {
    			Log.d(getClass().getName(), "else {");
    			setImagePath(null);
    		}
    		break;
		}
	}
	
	/**
	 * In thumbnail mode the image is decoded, scaled and saved as a new JPEG, and null is reported
	 * if saving fails. Otherwise the file is copied unchanged to a new timestamped path in the app
	 * media directory. If the copy throws, the original path is reported instead.
	 */
	public void setResult(String imagePath)
	{
		Log.d(getClass().getName(), "setResult(" + imagePath + ")");
		if (isThumbedResult()) {
			Log.d(getClass().getName(), "if (isThumbedResult()) {");
			Bitmap thumbedBitmap = getThumbedBitmap(imagePath, mThumbedWidth, mThumbedHeight);
			setImagePath(saveBitmapToMediaDir(mActivity, thumbedBitmap, mSubFolderName));
		} else {
			Log.d(getClass().getName(), "else {");
			try {
				String newFilePath = getMediaFilePath(mActivity, mSubFolderName);
				FileUtils.copyFileTo(new File(imagePath), new File(newFilePath));
				Log.d(getClass().getName(), "FileUtils.copyFileTo(new File(" + imagePath + "), new File(" + newFilePath + "));");
				setImagePath(newFilePath);
			} catch (Exception e) {
				Log.e(getClass().getName(), "Error", e);
				setImagePath(imagePath);
			}
		}
	}
	
	/**
	 * Works like the path variant but starts from an in-memory bitmap, so both modes end in a JPEG
	 * written by saveBitmapToMediaDir.
	 */
	public void setResult(Bitmap imageBitmap)
	{
		Log.d(getClass().getName(), "setResult(Bitmap imageBitmap)");
		if (isThumbedResult()) {
			Log.d(getClass().getName(), "if (isThumbedResult()) {");
			Bitmap thumbedBitmap = getThumbedBitmap(imageBitmap, mThumbedWidth, mThumbedHeight);
			setImagePath(saveBitmapToMediaDir(mActivity, thumbedBitmap, mSubFolderName));
		} else {
			Log.d(getClass().getName(), "} else {");
			setImagePath(saveBitmapToMediaDir(mActivity, imageBitmap, mSubFolderName));
		}
	}
	
	public Dialog getChooseSourceDialog()
	{
		String[] items = new String[] { mActivity.getString(R.string.Camera), mActivity.getString(R.string.PhotoLibrary) };
		AlertDialog dialog = new AlertDialog.Builder(mActivity)
			.setTitle(R.string.ChooseImage)
			.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Item positions follow the items array: 0 is the camera entry and 1 is the
					// library entry.
					switch (which) {
					case 0: startImageCapture(); break;
					case 1: startImagePick(); break;
					}
				}
			})
			.create();
		return dialog;
	}
	
	public void startImageCapture()
	{
		Log.d(getClass().getName(), "startImageCapture()");
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The path is kept in a field so that onActivityResult can read it back for request code
		// 1.
		mCapturedImagePath = getPublicMediaFilePath(mActivity, mSubFolderName);
		Log.d(getClass().getName(), "mCapturedImagePath : " + mCapturedImagePath);
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCapturedImagePath)));
		mActivity.startActivityForResult(takePictureIntent, 1);
	}
	
	public void startImagePick()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// The chooser wrapper lets the user pick which app supplies the image.
		mActivity.startActivityForResult(Intent.createChooser(intent, mActivity.getString(R.string.ChooseImage)), 2);
	}
	
	public void setOnImagePickListener(OnImagePickListener listener) { this.mListener = listener; }
	
	public void setImagePath(String imagePath)
	{
		Log.d(getClass().getName(), "setImagePath(" + imagePath + ")");
		if (mListener != null) mListener.onImagePick(imagePath);
	}
	
	public Activity getActivity() { return mActivity; }
	
	public void setActivity(Activity activity) { this.mActivity = activity; }
	
	public void setThumbedResult(boolean thumbedResult) { this.mThumbedResult = thumbedResult; }
	
	public boolean isThumbedResult() { return mThumbedResult; }
	
	public int getThumbedWidth() { return mThumbedWidth; }
	
	public int getThumbedHeight() { return mThumbedHeight; }
	
	/**
	 * Passing -1 for either side leaves thumbnail mode as it was; this method never switches it
	 * off.
	 */
	public void setThumbedSize(int width, int height)
	{
		Log.d(getClass().getName(), "setThumbedSize(" + width + ", " + height + ")");
		mThumbedWidth = width; 
		mThumbedHeight = height;
		
		if (width != -1 && height != -1) {
			mThumbedResult = true;
		}
	}
	
	public String getSubFolderName() {
		Log.d(getClass().getName(), "getSubFolderName()");
		Log.d(getClass().getName(), "return " + mSubFolderName);
		return mSubFolderName;
	}
	
	public void setSubFolderName(String subFolderName) {
		Log.d(getClass().getName(), "setSubFolderName(" + subFolderName + ")");
		mSubFolderName = subFolderName;
	}
	
	
	
	
	
	
	/**
	 * Decodes a downscaled bitmap from a file, turns it upright from its EXIF orientation and fits
	 * it inside the target box. A first pass reads only the dimensions, and these are swapped for
	 * 90 or 270 degrees so they match the upright image. The sample size is the smaller of the two
	 * rounded ratios. For a 4000x3000 file rotated 90 and a 400x400 box, inWidth is 3000 and
	 * inHeight 4000; the ratios are 10 and round(7.5)=8, so the sample size is 8. The rotated
	 * result then goes to the Bitmap overload for its final size.
	 */
	public static Bitmap getThumbedBitmap(String imagePath, int thumbedWidth, int thumbedHeight)
	{
		Bitmap thumbedBitmap;
		
		BitmapFactory.Options options= new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath,options);
		
		
		int neededRotation = neededRotation(imagePath);
		int inWidth;
		int inHeight;
		Matrix rotation;
		
		if(neededRotation == 90 || neededRotation == 270) {
			inWidth = options.outHeight; 
			inHeight = options.outWidth;
		} else {
			inWidth = options.outWidth; 
			inHeight = options.outHeight;
		}

		
		if (inHeight <= thumbedHeight && inWidth <= thumbedWidth) {
			options.inSampleSize = 1;
		} else {
			final int heightRatio = Math.round((float)inHeight / (float)thumbedHeight);
			final int widthRatio = Math.round((float)inWidth / (float)thumbedWidth);

			options.inSampleSize = Math.min(heightRatio, widthRatio);
		}
		options.inJustDecodeBounds = false;
		// RGB_565 stores two bytes per pixel with no alpha, half the memory of the default
		// ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = true;
		
		thumbedBitmap = BitmapFactory.decodeFile(imagePath, options);
		
		// Only 90, 180 and 270 from neededRotation reach this branch; the true filter flag smooths
		// the rotated pixels.
		if(neededRotation > 0) {
			// Getting width & height of the given image.
			int w = thumbedBitmap.getWidth();
			int h = thumbedBitmap.getHeight();
			// Setting pre rotate
			rotation = new Matrix();
			rotation.postRotate(neededRotation);
			// Rotating Bitmap
			thumbedBitmap = Bitmap.createBitmap(thumbedBitmap, 0, 0, w, h, rotation, true);
		}
		
		thumbedBitmap = getThumbedBitmap(thumbedBitmap, thumbedWidth, thumbedHeight);
		
		return thumbedBitmap;
	}
	
	/**
	 * Maps the EXIF orientation tag to degrees of rotation. Mirrored orientations, a missing tag
	 * and read errors all give 0, which means no rotation.
	 */
	public static int neededRotation(String filePath) {
		try {
			ExifInterface exif = new ExifInterface(filePath);
			int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			
			if (exifRotation == ExifInterface.ORIENTATION_NORMAL) return 0;
			
			if (exifRotation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
			
			if (exifRotation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
			
			if (exifRotation == ExifInterface.ORIENTATION_ROTATE_270) return 270;

		} catch(Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Scales a bitmap by a single factor, the smaller of target/actual for each side, so the
	 * result fits inside the box with its aspect ratio kept. For a 1000x500 bitmap and a 200x200
	 * box the factors are 0.2 and 0.4, so the result is 200x100. The cast to int truncates
	 * fractional sizes, and the bitmap must not be null.
	 */
	public static Bitmap getThumbedBitmap(Bitmap bitmap, int thumbedWidth, int thumbedHeight)
	{
		Log.d(ImagePickerHelper2.class.getName(), "getThumbedBitmap(" + (bitmap != null) + ", " + thumbedWidth + ", " + thumbedHeight +")");
		
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		float factorWidth = width;
		float factorHeight = height;
		float factorToUse;
		
		float desiredWidth = (float)thumbedWidth;
		float desiredHeight = (float)thumbedHeight;
		
		factorWidth = desiredWidth / factorWidth;
		factorHeight = desiredHeight / factorHeight;
	
		// Choose the smallest
		factorToUse = (factorWidth > factorHeight) ? factorHeight : factorWidth;
	
		width = (int)(width * factorToUse);
		height = (int)(height * factorToUse);
		
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
		Log.d(ImagePickerHelper2.class.getName(), "return " + (bitmap != null));
		return bitmap;
	}
	
	public static String saveBitmapToAppMediaDir(Context context, Bitmap bitmap)
	{
		Log.d(ImagePickerHelper2.class.getName(), "saveBitmapToAppMediaDir(context, " + (bitmap != null) + ")");
		return saveBitmapToMediaDir(context, bitmap, null);
	}
	
	/**
	 * Writes the bitmap as a quality-100 JPEG to a new timestamped file in the app's pictures
	 * directory and returns its path. Any exception or out-of-memory error returns null instead.
	 * Once the stream is opened, it is flushed and closed before the method returns.
	 */
	public static String saveBitmapToMediaDir(Context context, Bitmap bitmap, String subFolderName)
	{
		Log.d(ImagePickerHelper2.class.getName(), "saveBitmapToMediaDir(context, " + (bitmap != null) + ", " + subFolderName +")");
		FileOutputStream out = null;
		try {
		       String filename = getMediaFilePath(context, subFolderName);
		       out = new FileOutputStream(filename);
	           bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	           Log.d(ImagePickerHelper2.class.getName(), "return " + filename);
	           return filename;
		} catch (Exception e) {
			Log.e(ImagePickerHelper2.class.getName(), "Exception", e);
			return null;
		} catch (OutOfMemoryError e) {
			Log.e(ImagePickerHelper2.class.getName(), "OutOfMemoryError", e);
			return null;
		} finally {
			if (out != null) {
				try { out.flush(); out.close(); } catch (Exception e) {}
			}
		}
	}
	
	public static String getPublicMediaFilePath(Context context)
	{
		Log.d(ImagePickerHelper2.class.getName(), "getPublicMediaFilePath(context)");
		return getPublicMediaFilePath(context, null);
	}
	
	public static String getPublicMediaFilePath(Context context, String subFolderName)
	{
		Log.d(ImagePickerHelper2.class.getName(), "getPublicMediaFilePath(context, " + subFolderName + ")");
		// startImageCapture uses this public pictures path as the camera's output target.
		return getPublicMediaDirPath(context, subFolderName) + File.separator + getMediaFileName();
	}

	public static String getMediaFilePath(Context context)
	{
		Log.d(ImagePickerHelper2.class.getName(), "getMediaFilePath(context)");
		return getMediaFilePath(context, null);
	}
	
	public static String getMediaFilePath(Context context, String subFolderName)
	{
		Log.d(ImagePickerHelper2.class.getName(), "getMediaFilePath(context, " + subFolderName + ")");
		return getMediaDirPath(context, subFolderName) + File.separator + getMediaFileName();
	}
	
	/**
	 * Names have one-second resolution, so two calls in the same second return the same name and a
	 * second save writes over the first file.
	 */
	public static String getMediaFileName()
	{
		Log.d(ImagePickerHelper2.class.getName(), "getMediaFileName()");
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    Log.d(ImagePickerHelper2.class.getName(), "return " + timeStamp + ".jpg");
	    return timeStamp + ".jpg";
	}
	
	public static String getPublicMediaDirPath(Context context)
	{
		Log.d(ImagePickerHelper2.class.getName(), "getPublicMediaDirPath(context)");
		return getPublicMediaDirPath(context, null);
	}
	
	public static String getPublicMediaDirPath(Context context, String subFolderName)
	{
		Log.d(ImagePickerHelper2.class.getName(), "getPublicMediaDirPath(context, " + subFolderName + ")");
		// This is the shared external pictures directory, optionally with a subfolder; a null or
		// empty subfolder name means the directory itself.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!TextUtils.isEmpty(subFolderName)) {
			dir = new File(dir.getPath(), subFolderName);
		}
		ensureDirExist(dir);
		Log.d(ImagePickerHelper2.class.getName(), "return " + dir.getPath());
		return dir.getPath();
	}

	public static String getMediaDirPath(Context context)
	{
		Log.d(ImagePickerHelper2.class.getName(), "getMediaDirPath(context)");
		return getMediaDirPath(context, null);
	}
	
	public static String getMediaDirPath(Context context, String subFolderName)
	{
		Log.d(ImagePickerHelper2.class.getName(), "getMediaDirPath(context, " + subFolderName + ")");
		// Uses the app-specific external pictures directory from the context rather than the
		// public one; subfolders are handled the same way.
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (!TextUtils.isEmpty(subFolderName)) {
			dir = new File(dir.getPath(), subFolderName);
		}
		ensureDirExist(dir);
		Log.d(ImagePickerHelper2.class.getName(), "return " + dir.getPath());
		return dir.getPath();
	}
	
	/**
	 * Creates the directory, with any missing parents, only if it does not exist yet.
	 */
	public static void ensureDirExist(File dir)
	{
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
