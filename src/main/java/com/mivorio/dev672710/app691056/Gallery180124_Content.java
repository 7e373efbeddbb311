/*
 * Full-screen swipeable photo viewer: a ViewPager backed by PhotoPagerAdapter builds one
 * PhotoViewerFragment per entry of the photo files array, reading paths, titles and captions from
 * parallel resource arrays. The activity owns the caption-visibility flag shared by all pages,
 * saves it across recreation, and pushes it to live fragments while paging or when the captions
 * menu item toggles it. Share wraps a content URI for the photo asset in a chooser.
 * Set-as-wallpaper first needs write-storage permission, then copies the asset to public Pictures
 * storage, registers it with the MediaStore and offers an attach-data chooser, or writes the asset
 * stream straight to the WallpaperManager on the legacy path.
 */
package com.mivorio.dev672710.app691056;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery180124_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Static, so every instance of this screen consults the same ad settings object.
	 */
	private static MivorioActivity.AdSettings adSettings = new AdSettings();
	PhotoViewPager pager;
	Gallery180124_Content.PhotoPagerAdapter pagerAdapter;
	int pendingPosition = -1;
	/**
	 * When true, onCreate jumps to the page named by the "index_position" intent extra.
	 */
	private boolean applyIntentIndex = true;
	/**
	 * Computed once per instance at construction; when false the wallpaper menu items are removed
	 * and applyWallpaper does nothing.
	 */
	private boolean wallpaperSupported = !DeviceUtil.isWallpaperBlocked();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	/**
	 * Set to 2 before each permission request; onRequestPermissionsResult treats code 2 as the
	 * wallpaper request.
	 */
	private int storagePermissionRequestCode;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it listens only while the activity
	 * exists.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	/**
	 * Raised only by applyWallpaperLegacy just before writing the stream; the receiver clears it
	 * after toasting, so a wallpaper change made elsewhere shows no toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Caption state shared by all pages; starts at captionsEnabled and is restored from
	 * "CaptionState" after recreation.
	 */
	private boolean captionsVisible = captionsEnabled;
	/**
	 * Set in onCreate and handed to each fragment the adapter creates, so it must exist before the
	 * pager asks for its first page.
	 */
	private ImageLoader imageLoader = null;
	
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery180124_activity_title);
    }

	@Override
	protected final boolean shouldShowAds() {
        return adSettings.isEnabled(this, "none");
    }

	@Override
	protected final void initContentView() {
        setContentView(R.layout.photo_main);
    }

	@Override
    public final int getThemeResId() {
        // Always use the pinned variant of the detail theme.
        int resource = super.getThemeResId();
        if (resource == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resource = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resource == R.style.DetailOverrides_UnpinnedNoImage) {
            resource = R.style.DetailOverrides_PinnedNoImage;
        }
        return resource;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setupActivity();
		// A saved bundle wins over the default after rotation or process recreation; a bundle
		// without the key gives true.
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else
		{
			captionsVisible = captionsEnabled;
		}
		imageLoader = ImageLoader.getInstance(this);
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);
		pagerAdapter = new Gallery180124_Content.PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// 16 dp converted to pixels for the current screen density, e.g. 32 px at a density of
		// 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		// The activity itself receives page callbacks so it can keep each page's captions in step
		// with the shared flag.
		pager.setOnPageChangeListener(Gallery180124_Content.this);
		if (applyIntentIndex)
		{
			int position = -1;
            Intent intent = getIntent();
			Bundle extras = intent.getExtras();
            if (extras != null) {
                position = extras.getInt("index_position", -1);
            }
            // A missing extra leaves position at -1 and the pager stays on page 0.
            if (position != -1) {
                // false skips the smooth-scroll animation so the requested page shows immediately.
                pager.setCurrentItem(position, false);
            }
		}
		AdManager.showAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(wallpaperReceiver);
    }

	@Override
    public final void reloadAds() {
        super.reloadAds();
        // Refills the content ad slot on every ad reload, the same way onCreate fills it.
        AdManager.showAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

	/**
	 * Returns a chooser around an ACTION_SEND whose stream is the app's file-asset provider URI
	 * with the photo's asset path appended, or null when sharing is off or the position has no
	 * photo path; e.g. an entry a.jpg gives
	 * .../FileAssetProvider/Gallery180124/gallery_691056_672710_180124/a.jpg.
	 */
	private Intent createShareIntent(final int position) {
		Intent shareIntent = null;
		if (shareEnabled) {
			final String photoPath = getPhotoPath(position);
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			if (photoPath != "") {
				final Uri uri =
						Uri.parse("content://com.mivorio.dev672710.app691056.provider.FileAssetProvider/" +
								photoPath);
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			}
			else
			{
				shareIntent = null;
			}

			if (shareIntent != null) {
				return Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}
		return null;
	}

	/**
	 * Maps a page index to the asset-relative path of its photo; with three entries, index -1 or 3
	 * yields the empty string while index 0 yields the folder prefix plus the first entry.
	 */
	private String getPhotoPath(final int position) {
		final String[] photos = getResources().getStringArray(R.array.Gallery180124_photo_files);
		if (position < 0 || position >= photos.length || photos[position] == "") {
			return "";
		}
		return "Gallery180124/gallery_691056_672710_180124/" + photos[position];
	}

	/**
	 * Updates the fragment at the specified position, if it exists.
	 * @param updatePosition the position of the page to update
	 * @param visible whether the page shows its caption
	 */
	private void updateFragmentAt(final int updatePosition, final boolean visible, final boolean instant) {
		if (updatePosition >= 0 && updatePosition < pagerAdapter.getCount()) {
        	// FragmentStatePagerAdapter.instantiateItem returns the page's existing fragment when
        	// one is held and otherwise creates it through getItem; the override also refreshes
        	// the weak-reference map.
        	PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, updatePosition);
			if (fragment != null) {
				// Only the captions menu toggle passes instant as true; paging callbacks pass
				// false.
				fragment.setCaptionsVisible(visible, instant);
			}
		}
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		// update the caption visibility of the current and the next page
		updateFragmentAt(position, captionsVisible,false);
		// During a drag both the outgoing and the incoming page are visible; on the last page
		// position + 1 equals getCount and the bounds check skips it.
		updateFragmentAt(position + 1, captionsVisible,false);
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	/**
	 * Runs once a new page becomes current: resets the pager's pendingState, then applies the
	 * shared caption state to that page.
	 */
	@Override
	public final void onPageSelected(final int position) {
		pager.pendingState = null;
		updateFragmentAt(position, captionsVisible, false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		// Items for disabled features are removed from the inflated menu rather than hidden.
		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperSupported) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareEnabled){
			// Share is added in code rather than from the menu resource, and pinned to the action
			// bar with its icon.
			final MenuItem sharedItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (sharedItem != null)
			{
				sharedItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				sharedItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
	    switch (item.getItemId()) {
		case R.id.share:
			final int position = pager.getCurrentItem();
			final Intent shareIntent = createShareIntent(position);
			startActivity(shareIntent);
			return true;
		case R.id.set_as_wallpaper:
			requestStoragePermissionAndSetWallpaper();
			return true;
		case R.id.captions:
			// The flag flips first, so every update below and every fragment created later gets
			// the new value.
			captionsVisible = !captionsVisible;
			final int currentPosition = pager.getCurrentItem();

			// The current page gets instant=true; the loop below updates every other page the
			// adapter still holds with instant=false.
			updateFragmentAt(currentPosition, captionsVisible, true);
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				Fragment existingFragment = null;
				// Weak references reach fragments still alive without keeping destroyed pages in
				// memory; absent or cleared entries yield null and are skipped.
				WeakReference<Fragment> weakReference = pagerAdapter.fragmentRefs.get(i);
				if (weakReference != null) {
					existingFragment = weakReference.get();
				}
				final PhotoViewerFragment fragment = (PhotoViewerFragment)existingFragment;
				if (i != currentPosition && fragment != null) {
					fragment.setCaptionsVisible(captionsVisible,false);
				}
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Applies the wallpaper at once when write-storage access is already granted; otherwise
	 * requests it, first explaining why in a dialog when the system says a rationale should be
	 * shown, and onRequestPermissionsResult finishes on a grant.
	 */
	private void requestStoragePermissionAndSetWallpaper() {
		storagePermissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				final String message = getString(R.string.file_save_permission_request);
				final DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						// Both buttons share this handler; only OK starts the system request, and
						// Cancel does nothing more.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Gallery180124_Content.this, new String[]{
											Manifest.permission.WRITE_EXTERNAL_STORAGE},
									storagePermissionRequestCode);
						}
					}
				};

				new AlertDialog.Builder(this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, handler)
						.setNegativeButton(android.R.string.cancel, handler)
						.create().show();
			} else {
				// Request code 2 matches storagePermissionRequestCode and the case in
				// onRequestPermissionsResult.
				ActivityCompat.requestPermissions(this, new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		} else {
			applyWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Uses the page that is current when the result arrives, not the one current
					// when the request began.
					applyWallpaper(pager.getCurrentItem());
				}
				break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Supplies one PhotoViewerFragment per photo file and, besides the base adapter's own state
	 * saving, keeps a weak reference to each instantiated fragment by position so the activity can
	 * reach live pages.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
	    /**
	     * Keyed by page position; an entry is replaced on instantiate and cleared, but kept in the
	     * map, on destroy.
	     */
	    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			final Resources resources = getResources();
			// Page count is the photo files array length; getItem indexes titles and captions with
			// the same position, so those arrays must be at least as long.
			return resources.getStringArray(R.array.Gallery180124_photo_files).length;
		}

	    @Override
	    public final Fragment getItem(final int position) {
	    	final Resources resources = getResources();
	    	if (resources != null) {
	        	final String[] photos = resources.getStringArray(R.array.Gallery180124_photo_files);
	        	final String[] titles = resources.getStringArray(R.array.Gallery180124_photo_titles);
	        	final String[] captions = resources.getStringArray(R.array.Gallery180124_photo_captions);
	        	if (photos == null || titles == null || captions == null) {
	        		return null;
	        	}
	            // Each new fragment starts with the current shared caption state, so pages built
	            // after a toggle match the others.
	            return PhotoViewerFragment.newInstance("Gallery180124/gallery_691056_672710_180124/" +
	        			photos[position], titles[position], captions[position], captionsVisible, imageLoader);
	    	}
	    	else
	    	{
	    		return null;
	    	}
		}

		@Override
		public  void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// A cleared reference makes the captions loop skip this position until it is
			// instantiated again.
			WeakReference<Fragment> weakReference = fragmentRefs.get(position);
			if (weakReference != null) {
				weakReference.clear();
			}
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
		    Object item = super.instantiateItem(container, position);
			if (item != null) {
		        PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)item;
				// The older reference for this position is cleared before the current fragment is
				// stored in its place.
				WeakReference<Fragment> weakReference = fragmentRefs.get(position);
				if (weakReference != null) {
					weakReference.clear();
				}
		        fragmentRefs.put(position, new WeakReference<Fragment>(photoViewerFragment));
			}
			return item;
	    }
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View view, final ContextMenu.ContextMenuInfo info)
	{
		super.onCreateContextMenu(menu, view, info);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// Actions are told apart by group id, each with item id 0, and onContextItemSelected
		// switches on getGroupId.
		if (wallpaperSupported) {
			menu.add(MENU_CONTEXT_SET_AS_WALLPAPER, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(MENU_CONTEXT_SHARE, 0, 0, R.string.photo_context_menu_share);
		}
	}

	private static final int MENU_CONTEXT_SET_AS_WALLPAPER = 1;
	private static final int MENU_CONTEXT_SAVE_PHOTO = 2;
	private static final int MENU_CONTEXT_SHARE = 3;

	@Override
	public boolean onContextItemSelected(final MenuItem item)
	{
		final int pos = pager.getCurrentItem();
		if (pos == -1)
		{
			return super.onContextItemSelected(item);
		}
		// The save-photo group consumes the event without doing anything.
		switch (item.getGroupId()) {
		case MENU_CONTEXT_SET_AS_WALLPAPER:
			if (wallpaperSupported) {
				requestStoragePermissionAndSetWallpaper();
			}
			return true;
		case MENU_CONTEXT_SAVE_PHOTO:
			return true;
		case MENU_CONTEXT_SHARE:
			if (shareEnabled) {
				final Intent sendIntent = createShareIntent(pos);
				// createShareIntent returns null when sharing is off or the page has no photo, so
				// the chooser starts only when one was built.
				if (sendIntent != null) {
					startActivity(sendIntent);
				}
			}
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	/**
	 * Receives every system wallpaper change while registered but toasts only when
	 * wallpaperPending is set, then clears it so one set shows one toast.
	 */
	private final class WallpaperChangedReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void applyWallpaper(final int position) {
		if (wallpaperSupported) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperUtil.supportsSetAs()) {
				applyWallpaperLegacy(getPhotoPath(position));
			} else {
				String photoPath = getPhotoPath(position);
				if (photoPath != "") {
					Uri wallpaperUri = createWallpaperUri(position, wallpaperSupported);
					File file = new File(wallpaperUri.getPath());
					String absPath = file.getAbsolutePath();
					String[] projection = new String[]{MediaStore.Images.Media._ID};

					// Match on the file path
					String selection = MediaStore.Images.Media.DATA + "=? ";
					String[] selectionArgs = new String[]{absPath};

					Uri imageUri = null;
					ContentResolver resolver = getContentResolver();
					Cursor c = resolver.query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
							selection, selectionArgs, null);

					if (c != null && c.moveToFirst()) {
						// Already in the MediaStore, use its content URI
						int id = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
						// A matching row with id 42, for example, yields EXTERNAL_CONTENT_URI/42.
						imageUri = Uri.withAppendedPath(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								String.valueOf(id));
					} else if (file.exists()) {
						// File exists but not in MediaStore, try and insert.
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, absPath);

						imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								values);
					}
					// Closed after both branches, so the cursor is released whether or not a row
					// was found.
					if (c != null) {
						c.close();
					}

					if (imageUri != null) {

						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(imageUri, "image/*");
						intent.putExtra("mimeType", "image/*");
						// The grants let the chosen app open the content URI without holding
						// storage permission itself.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						Intent chooser = Intent.createChooser(intent,
								getString(R.string.set_as_chooser_title));
						chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						try {
							startActivity(chooser);
						} catch (ActivityNotFoundException e) {
							if (WallpaperUtil.hasFallbackPicker()) {
								WallpaperUtil.openFallbackPicker(this);
							} else {
								try {
									applyWallpaperLegacy(photoPath);
								} catch (NullPointerException npe) {
									// ignored
								}
								return;
							}
						}
					}
				}
			}
		}
	}

	private Uri createWallpaperUri(int position, boolean requiresFile) {
		final String photoPath = getPhotoPath(position);
		if (photoPath != "")
		{
			final Uri uri = Uri.parse(photoPath);
			if (uri != null) {
				String segment = uri.getLastPathSegment();
				String suffix = segment.substring(segment.lastIndexOf("."));
				String prefix;
				if (requiresFile)
				{
					if (segment == null || "".equals(segment)) {
						prefix = "wallpaper";
						suffix = ".jpg";
					}
					else
					{
						prefix = "wallpaper";
						suffix = segment.substring(segment.lastIndexOf("."));
					}
				}
				else
				{
					if (segment == null || "".equals(segment)) {
						prefix = "image";
						suffix = ".jpg";
					}
					else
					{
						prefix = segment;
					}
				}
				// Store the wallpaper in the "Pictures/Purple Wallpaper" directory
				File wallpaperDirectory;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					wallpaperDirectory = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + "Purple Wallpaper");
				} else {
					wallpaperDirectory = new File(Environment.getExternalStorageDirectory() +
							File.separator + "Pictures" + File.separator + "Purple Wallpaper");
				}
				if (!wallpaperDirectory.exists()) {
					// Creates any missing parent folders along with the target folder.
					wallpaperDirectory.mkdirs();
				}
				String destinationPath = wallpaperDirectory.getAbsolutePath();

				String fileUrl = null;
				if (destinationPath != null) {
					fileUrl = uniqueFileUrl(destinationPath, prefix, suffix);
				}
				Uri dstUri = null;
				File dstFile = null;
				if (fileUrl != null) {
					dstUri = Uri.parse(fileUrl);
					if (dstUri != null) {
						dstFile = new File(dstUri.getPath());
					}
				}
				if (dstFile != null) {
					try {
						// AssetManager.openFd works only for assets stored uncompressed in the
						// package; for a compressed asset it throws and the catch below runs.
						final AssetFileDescriptor assetFileDescriptor =
								getResources().getAssets().openFd(photoPath);
						copyAssetToFile(assetFileDescriptor, dstFile);
						final Intent scanIntent =
								new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri);
						sendBroadcast(scanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						// No half-written copy is left for the caller to register.
						dstFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
				// On a failed copy the file is deleted but its URI is still returned;
				// applyWallpaper then finds no file and, with no matching row, starts no chooser.
				return dstUri;
			}
		}
		return null;
	}

	private static String uniqueFileUrl(String dirPath, String baseName, String extension) {
		String name = baseName + extension;
		File f = new File(dirPath, name);
		int i = 0;
		while (f.exists()) {
			i++;
			name = baseName + i + extension;
			f = new File(dirPath, name);
		}
		return "file://" + dirPath + File.separator + name;
	}

	/**
	 * Streams the asset's bytes into dst through buffered reads and writes, logging and rethrowing
	 * any IOException; both streams are closed in finally, input before output.
	 */
	private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out= null;
        try {
            byte[] buf = new byte[0x2000]; // 8 KB copy buffer
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            for (int len; (len = in.read(buf)) != -1; ) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    // Closing the buffered output flushes its last partial buffer, so an error
                    // here propagates like a copy failure.
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

	// Sets the wallpaper directly from the asset stream
	private void applyWallpaperLegacy(String photoPath) {
		// An empty path, meaning the page has no photo, does nothing.
		if (photoPath != "") {
			try (InputStream is = getResources().getAssets().open(photoPath)) {
				// Set before setStream so the WALLPAPER_CHANGED broadcast it triggers finds the
				// flag and shows the success toast.
				wallpaperPending = true;
				WallpaperManager.getInstance(Gallery180124_Content.this).setStream(is);
			} catch (IOException e) {
				// Cleared on failure so a later wallpaper change made elsewhere does not toast
				// success.
				wallpaperPending = false;
				Toast.makeText(Gallery180124_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Saved under the same key that onCreate and onRestoreInstanceState read back.
			outState.putBoolean("CaptionState", captionsVisible);
		}
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// onCreate has already read this flag from the same bundle, so this read yields the
			// same value.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected String getContentType()
	{
		return "Photo";
    }

	@Override
	protected final boolean isContentScreen() {
		return true;
	}
}
