/*
 * Lets the user take a photo with the camera or pick one from the gallery, then hands the listener
 * a URI string for the app's own copy. The source dialog or a direct call starts the capture or
 * pick after a storage permission check. It registers a one-shot result listener on the activity
 * that routes back into onActivityResult and then setResult. setResult either downscales the image
 * to the thumbnail size or copies or re-encodes it at full size, saves it, deletes a camera file
 * and reports through setImagePath.
 */
package fr.quavero.android.api.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import fr.quavero.android.api.R;
import fr.quavero.android.api.activities.QuaveroActivity;
import fr.quavero.android.api.app.QuaveroApplication;
import fr.quavero.android.api.utils.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ImagePicker {

	/**
	 * Shared by getInstance and created with the one-argument constructor, so its thumbnail and
	 * subfolder settings come only from the setters.
	 */
	private static ImagePicker instance;

	public static final int REQUEST_CODE_CAPTURE_IMAGE = 10001;
	public static final int REQUEST_CODE_PICK_IMAGE = 10002;

	/**
	 * Set by startImageCapture before the camera starts; the camera writes here and
	 * onActivityResult reads it back when the capture returns.
	 */
	private String mCapturedImagePath;

	private OnImagePickListener mListener;

	private Activity mActivity;

	private CharSequence mChooserTitle;
	private CharSequence mCameraLabel;
	private CharSequence mPhotoLibraryLabel;
	private CharSequence mDeletePhotoLabel;

	/**
	 * Width and height of -1 mean no size is set; setThumbedSize turns thumbnail mode on only when
	 * both are set.
	 */
	private boolean mThumbedResult = false;
	private int mThumbedWidth = -1;
	private int mThumbedHeight = -1;
	
	/**
	 * Passed unchanged, null included, to the FileUtils2 path helpers for every new file.
	 */
	private String mSubFolderName = null;
	
	/**
	 * onImagePicked gets the URI string of the saved copy; onDeleteImage runs for the delete
	 * option and for an empty result path.
	 */
	public interface OnImagePickListener {
		void onImagePicked(String imagePath);
		void onDeleteImage();
	}

	/**
	 * Returns the shared picker, rebinding it to the given activity on each call so strings and
	 * files use the current one; listener and settings from earlier calls stay.
	 */
	public static ImagePicker getInstance(Activity activity) {
		if(instance == null) {
			instance = new ImagePicker(activity);

		} else {
			instance.setActivity(activity);
		}

		return instance;
	}

	public ImagePicker(Activity activity) {
		mActivity = activity;
	}
    
    /**
     * Specify the subfolder where image files will be written.
     * 
     * @param activity
     * @param subFolderName
     */
    public ImagePicker(Activity activity, String subFolderName) {
        this(activity, false, -1, -1, subFolderName);
    }

    public ImagePicker(Activity activity, boolean thumbedResult, int width, int height, String subFolderName) {
        mActivity = activity;

        mThumbedResult = thumbedResult;
        mThumbedWidth = width;
        mThumbedHeight = height;
        
        mSubFolderName = subFolderName;
    }
    
    /**
     * Giving a size here switches thumbnail mode on, with no subfolder.
     */
    public ImagePicker(Activity activity, int width, int height) {
        this(activity, true, width, height, null);
    }

	/**
	 * Capture results use the path stored before launch rather than data; pick results use the URI
	 * in data. A cancelled result does nothing, and other request codes are ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_CAPTURE_IMAGE:
				if(resultCode == Activity.RESULT_OK) {
					setResult(mCapturedImagePath, requestCode);
				}
				break;
			case REQUEST_CODE_PICK_IMAGE:
				if (resultCode==Activity.RESULT_OK && data != null && data.getData() != null) {
					Uri uri = data.getData();
                    
                    if (uri != null) {
                        String filePath = uri.toString();
                        setResult(filePath, requestCode);
                    } else {
                        setImagePath(null);
                    }
				}
				break;
			default:
				break;
		}
	}

	/**
	 * fileUri is a plain path for camera captures and a URI string for picks. Example: with
	 * thumbnail mode off, a picked content URI is decoded with EXIF orientation applied and saved
	 * as a new JPEG, while a plain camera path is copied byte for byte into a new picture file.
	 */
	public void setResult(String fileUri, int requestCode) {
        
		if(!TextUtils.isEmpty(fileUri)) {
             
			String path = null;
			// In thumbnail mode the image is decoded downscaled and saved again as JPEG, whatever
			// its source.
			if(isThumbedResult()) {
                
                Bitmap thumbedBitmap = getThumbedBitmap(fileUri, mThumbedWidth, mThumbedHeight);
                
                if(thumbedBitmap != null) {
					path = saveBitmap(getContext(), thumbedBitmap, mSubFolderName);
                }
                
			} else {
				try {
                    // A content URI is not a file path, so it is decoded and re-encoded; any other
                    // string is treated as a path and copied.
                    if (TextUtils.equals(Uri.parse(fileUri).getScheme(), "content")) {
                        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(fileUri, new DisplayImageOptions.Builder().considerExifParams(true).build());
                        
                        if (bitmap != null) {
                            path = saveBitmap(getContext(), bitmap, mSubFolderName);
                        }

                    } else {
                        //copy the physical file into the app's picture folder
                        String newPath = FileUtils2.newPictureFilePath(getContext(), mSubFolderName);
                        FileUtils2.copyFileTo(new File(fileUri), new File(newPath));
                        path = newPath;

                    }
				} catch (Exception e) {
					// A failed copy also ends here, leaving path null.
					Log.e(getClass().getName(), "Error", e);
				}
			}
            
            if (requestCode != REQUEST_CODE_PICK_IMAGE) {
                //this is the file captured by the system camera
                //we delete it in both cases (regard of the result) since its our copy that will be used.
                try {
                    new File(fileUri).delete();
                } catch (Exception e) {
                }
            }
            
            // A null path, from a failed decode or copy, calls no listener.
            if (path != null) setImagePath(path);
		} else {
            setImagePath(null);
        }
	}

	public void startChooseSource(final QuaveroApplication application, final QuaveroActivity activity, boolean addDeleteLabel) {
		getChooseSourceDialog(application, activity, addDeleteLabel).show();
	}

	public Dialog getChooseSourceDialog(final QuaveroApplication application, final QuaveroActivity activity, boolean addDeleteLabel) {

		// The delete entry exists only when asked for, so index 2 is offered only then; unlike the
		// other two labels it has no default text.
		CharSequence[] items = new String[addDeleteLabel ? 3 : 2];

		items[0] = getCameraLabel();
		items[1] = getPhotoLibraryLabel();
		if (addDeleteLabel) items[2] = mDeletePhotoLabel;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(getChooserTitle())
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Indices follow the items order: 0 starts the camera, 1 the library, and
						// 2 reports onDeleteImage through setImagePath(null).
						switch (which) {
							case 0:
								startImageCapture(application, activity);
								break;
							case 1:
								startImagePick(application, activity);
								break;
							case 2:
								setImagePath(null);
								break;
						}
					}
				});

		return builder.create();
	}

	public void startImageCapture(final QuaveroApplication application, final QuaveroActivity activity) {
        // The capture setup runs inside the runnable handed to verifyPermission along with the
        // storage read and write permissions.
        application.verifyPermission(activity, new Runnable() {
            @Override
            public void run() {
                // The listener removes itself on the first capture result, so one launch gives one
                // callback; results for other request codes pass through and leave it registered.
                activity.addOnActivityResultListener(new QuaveroActivity.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if(requestCode == REQUEST_CODE_CAPTURE_IMAGE) {
                            activity.removeOnActivityResultListener(this);
                            ImagePicker.this.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                });
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A new file path for each launch, stored so onActivityResult can find the
                // captured image.
                mCapturedImagePath = FileUtils2.newPublicPictureFilePath(getContext(), mSubFolderName);
                
                // The camera app gets a FileProvider content URI under the authority package name
                // plus ".fileprovider", which has to match the provider the app declares.
                Uri outputUri = FileProvider.getUriForFile(activity, application.getPackageName() + ".fileprovider", new File(mCapturedImagePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // Each activity that can handle the capture intent is granted read and write
                // access to the output URI, on top of the grant flags set on the intent itself.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    getContext().grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE);
            }
        }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public void startImagePick(final QuaveroApplication application, final QuaveroActivity activity) {
        application.verifyPermission(activity, new Runnable() {
            @Override
            public void run() {
                // Same one-shot listener pattern as startImageCapture, keyed on the pick request
                // code.
                activity.addOnActivityResultListener(new QuaveroActivity.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if(requestCode == REQUEST_CODE_PICK_IMAGE) {
                            activity.removeOnActivityResultListener(this);
                            ImagePicker.this.onActivityResult(requestCode, resultCode, data);
                        }   
                    }
                });
                // Asks for content of any image type, wrapped in a chooser titled like the source
                // dialog.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                
                activity.startActivityForResult(Intent.createChooser(intent, getChooserTitle()), REQUEST_CODE_PICK_IMAGE);
            }
        }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public Activity getActivity() {
		return mActivity;
	}

	public void setActivity(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * Falls back to the ChooseImage string when no title is set or it is empty; the camera and
	 * library labels below use the same pattern.
	 */
	public CharSequence getChooserTitle() {
		return !TextUtils.isEmpty(mChooserTitle) ? mChooserTitle : getContext().getString(R.string.ChooseImage);
	}

	public void setChooserTitle(CharSequence chooserTitle) {
		this.mChooserTitle = chooserTitle;
	}

	public CharSequence getCameraLabel() {
		return !TextUtils.isEmpty(mCameraLabel) ? mCameraLabel : getContext().getString(R.string.Camera);
	}

	public void setCameraLabel(CharSequence cameraLabel) {
		this.mCameraLabel = cameraLabel;
	}

	public CharSequence getPhotoLibraryLabel() {
		return !TextUtils.isEmpty(mPhotoLibraryLabel) ? mPhotoLibraryLabel : getContext().getString(R.string.PhotoLibrary);
	}

	public void setPhotoLibraryLabel(CharSequence photoLibraryLabel) {
		this.mPhotoLibraryLabel = photoLibraryLabel;
	}

	public void setDeletePhotoLabel(CharSequence deletePhotoLabel) {
		this.mDeletePhotoLabel = deletePhotoLabel;
	}

	public ImagePicker setOnImagePickListener(OnImagePickListener listener) {
		this.mListener = listener;
		return this;
	}

	/**
	 * A null or empty path means deletion; otherwise verifyPath normalises it before the listener
	 * sees it. With no listener set, results are dropped.
	 */
	protected void setImagePath(String path) {
		if(mListener != null) {
			if(!TextUtils.isEmpty(path))
				mListener.onImagePicked(verifyPath(path));
			else mListener.onDeleteImage();
		}
	}

	public ImagePicker setThumbedResult(boolean thumbedResult) {
		this.mThumbedResult = thumbedResult;
		return this;
	}

    public static String verifyPath(String path) {
        //path should have the URI format: file:///storage/emulated/0/whatever
        if(!TextUtils.isEmpty(path) && TextUtils.isEmpty(Uri.parse(path).getScheme())) {
            return "file://" + (!path.startsWith("/") ? "/" : "") + path;
        }

        return path;
    }

	public boolean isThumbedResult() {
		return mThumbedResult;
	}

	public int getThumbedWidth() {
		return mThumbedWidth;
	}

	public int getThumbedHeight() {
		return mThumbedHeight;
	}

	/**
	 * Setting both sizes switches thumbnail mode on, but setting -1 does not switch it off.
	 */
	public ImagePicker setThumbedSize(int thumbedWidth, int thumbedHeight) {
		this.mThumbedWidth = thumbedWidth;
		this.mThumbedHeight = thumbedHeight;
        
		if(this.mThumbedWidth != -1 && this.mThumbedHeight != -1)
			setThumbedResult(true);

		return this;
	}
    
    public String getSubFolderName() {
        return mSubFolderName;
    }
    
    public ImagePicker setSubFolderName(String folderName) {
        mSubFolderName = folderName;
        return this;
    }
    
    /**
     * Load the bitmap thumb inside an automatic downscaled bitmap based on the size specified.
     * It auto select to size to load the best downscaled bitmap
     * 
     * @param filePath the image path to downscaled
     * @param width   the desired width to downscaled the image to
     * @param height  the desired height to downscaled the image to
     * @return the load image as Bitmap
     */
    public static Bitmap getThumbedBitmap(final String filePath, final int width, final int height) {
        
		// Content URIs go straight to ImageLoader, which decodes near the target size and applies
		// EXIF orientation; file paths take the manual route below.
		if (TextUtils.equals(Uri.parse(filePath).getScheme(), "content")) {
            return ImageLoader.getInstance().loadImageSync(
					filePath, new ImageSize(width, height), new DisplayImageOptions.Builder().considerExifParams(true).build());
        }
            
        try {
            
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass reads only the dimensions into opts, without allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);
            
            int rotation = neededRotation(filePath);
            int imageWidth;
            int imageHeight;
            
            // For a 90 or 270 degree EXIF rotation, width and height are swapped so the scale is
            // measured on the image as it will be shown.
            if(rotation==90||rotation==270) {
                imageWidth = opts.outHeight;
                imageHeight = opts.outWidth;
            } else {
                imageWidth = opts.outWidth;
                imageHeight = opts.outHeight;
            }
            
            // Find the correct scale value.
            int scale = 1;
            
            // Example: a 4000x3000 image for an 800x600 target gives round(3000/600)=5 and
            // round(4000/800)=5, so the sample size is 5. Taking the smaller ratio keeps the side
            // that needs less shrinking from dropping below its target, apart from rounding.
            if (imageHeight > height || imageWidth > width)
                scale = Math.min(
                                 Math.round((float)imageHeight / (float)height),
                                 Math.round((float)imageWidth / (float)width));
            
            opts.inSampleSize = scale;
            opts.inJustDecodeBounds = false;//now we will load the image
            // RGB_565 drops alpha and uses half the memory per pixel of ARGB_8888.
            opts.inPreferredConfig = Bitmap.Config.RGB_565; // save memory
            opts.inDither = true;
            
            //We load the bimap using our sample
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);

            //We rotate the Bitmap if required
            if(rotation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                
                // The rotation is applied to the pixels, so the result no longer depends on the
                // EXIF orientation tag.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
               
            }
            
            // The sampled bitmap can still be larger than the target, so it is scaled down to fit;
            // any exception, including one from a failed decode, returns null.
            return getThumbedBitmap(bitmap, width, height);
           
        }
        catch(Exception ex) {
            return null;
        }
    }
    
    /**
     * Scales to fit inside pWidth by pHeight, keeping the aspect ratio. Example: 1000x500 into
     * 400x400 gives min(0.4, 0.8)=0.4, so 400x200.
     */
    public static Bitmap getThumbedBitmap(Bitmap pBitmap, int pWidth, int pHeight) {
        
        int vWidth = pBitmap.getWidth();
        int vHeight = pBitmap.getHeight();
        
        float vScale = Math.min(
                                (float)pWidth/(float)vWidth,
                                (float)pHeight/(float)vHeight);
        
        int vNewWidth = (int)(vScale * (float)vWidth);
        int vNewHeight = (int)(vScale * (float)vHeight);
        
        return ThumbnailUtils.extractThumbnail(pBitmap, vNewWidth, vNewHeight);
    }

	public static String saveBitmapToAppMediaDir(final Context context, final Bitmap bitmap) {
		return saveBitmap(context, bitmap, null);
	}

	/**
	 * Writes a JPEG at quality 100 to a new file from FileUtils2.newPictureFilePath and returns
	 * its path, or null when creating the path, writing or memory fails; an opened stream is
	 * always flushed and closed.
	 */
	public static String saveBitmap(final Context context, final Bitmap bitmap, String subFolderName) {

        String path = null;
		FileOutputStream fos = null;
		try {
			path = FileUtils2.newPictureFilePath(context, subFolderName);
			fos = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

		} catch (Exception e) {
            path = null;

		} catch (OutOfMemoryError e) {
			path = null;

		} finally {
			if(fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (Exception e) {}
			}
		}

		return path;
	}
    
    /**
     * Maps EXIF orientation to degrees for postRotate: 90, 180 or 270. Normal, mirrored or missing
     * orientation and any read error give 0.
     */
    public static int neededRotation(String path) {
        int degree = 0;
        try {
        
            ExifInterface exifInterface = new ExifInterface(path);
            // We get orientation from the EXIF of the file
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch(orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        return degree;
    }

	/**
	 * The bound activity is the context for strings, files and package queries, so these calls
	 * need a current activity.
	 */
	protected Context getContext() {
		return mActivity;
	}

	/**
	 * Shows the image in the view through ImageLoader with memory and disk caching, turning bare
	 * paths into file URIs first; an empty path is passed as null.
	 */
	public static void setImagePath(ImageView imageView, String path) {

		path = verifyPath(path);
        DisplayImageOptions.Builder optionBuilder =  
			new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.resetViewBeforeLoading(true);

		ImageLoader.getInstance().displayImage(
			TextUtils.isEmpty(path) ? null : path,
			imageView,
			optionBuilder.build(),
			null);
	}
}
