/*
 * Shows the bundled gallery images as a grid of square thumbnails. A tap opens the detail screen,
 * and a long-press menu offers sharing the image or setting it as wallpaper. onCreate sizes the
 * cells from the display and wires PhotoAdapter, whose view holders report taps through
 * openPhotoDetail and build the menu that onContextItemSelected dispatches on by group id. Setting
 * a wallpaper may first ask for storage permission, keeping the item position in
 * pendingItemPosition so onRequestPermissionsResult can resume. applyWallpaper then copies the
 * asset into the public Pictures folder and offers a "set as" chooser, falling back to
 * WallpaperManager when nothing can handle it.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery180124 extends MivorioActivity implements PhotoClickListener {
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;
	/**
	 * Static and evaluated once when the class loads; the nested view holder reads it to decide
	 * which menu entries exist, and applyWallpaper re-checks it before doing anything.
	 */
	private static boolean wallpaperEnabled = !DeviceUtil.isWallpaperBlocked();
	private static boolean shareEnabled = true;
	/**
	 * -1 marks "not loaded yet", so onCreate fills it from ConfigLoader only once per instance.
	 */
	int selectedIndex = -1;
	/**
	 * The permission result callback receives only the request code, so the chosen position is
	 * parked here until the answer arrives.
	 */
	private int pendingItemPosition;
	/**
	 * Request code 2 is the one onRequestPermissionsResult treats as the wallpaper case; the
	 * rationale dialog reads it from here.
	 */
	int pendingRequestCode;

	private static final MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();
	private int lastPosition = -1;
	/**
	 * Raised just before a direct WallpaperManager write and cleared by the receiver or on
	 * IOException, so only wallpaper changes made from this screen produce a toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

/**
 * Ignores wallpaper changes this screen did not start, and clears the flag after toasting so each
 * request gives at most one message.
 */
private final class WallpaperReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive( final Context context, final Intent intent )
	{
		if ( wallpaperPending )
		{
			Toast.makeText( context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG ).show( );
			wallpaperPending = false;
		}
	}
}

@Override
protected final boolean shouldShowAds( )
{
	return adSettings.isEnabled( this, "none" );
}

@Override
public final String[] getActivityClasses( )
{
	return getResources().getStringArray(R.array.activity_000_classes);
}

@Override
protected final String getActivityTitle()
{
	return getString(R.string.Gallery180124_activity_title);
}

@Override
protected final void initContentView()
{
	setContentView( R.layout.photo_index_main );
}

@Override
public void onCreate( Bundle savedInstanceState )
{
	super.onCreate( savedInstanceState );

	// Registered here and unregistered in onDestroy; the two calls must stay paired.
	final IntentFilter intentFilter = new IntentFilter( "android.intent.action.WALLPAPER_CHANGED" );
	this.registerReceiver( wallpaperReceiver, intentFilter );

	if (selectedIndex == -1) {
		selectedIndex = ConfigLoader.load(this);
	}

	setupActivity();

	// Fixed inputs: at least three cells across the shorter side, and layoutType 1 selects the
	// grid with spacing.
	int reqCols = 3;
	int itemSize = 0;
	int spanCount = 0;
	int layoutType = 1;

	recyclerView = findViewById(R.id.recycler);
	if (recyclerView != null) {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		// The cell edge comes from the shorter screen side. At 1080x1920 this gives min(360, 640)
		// = 360 and 1080/360 = 3 columns. At 1920x1080 it gives 360, then 1920/360 = 5 columns.
		itemSize = Math.min(display.getWidth() / reqCols, display.getHeight() / reqCols);
		spanCount = display.getWidth() / itemSize;
		// Rounds the column count up when the width is not an exact multiple. In the landscape
		// case 5 < 5.33, so it becomes 6.
		if (spanCount < (double)display.getWidth() / (double)itemSize) {
			spanCount += 1;
		}
		// Shrinks the cell so the rounded-up count fills the width. For example, 1920/6 = 320, so
		// no column is cut off.
		itemSize = display.getWidth() / spanCount;

		recyclerView.setHasFixedSize(true);
		switch (layoutType) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, spanCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
		}
		recyclerView.setLayoutManager(layoutManager);

		// itemSize becomes each thumbnail's square edge, and this activity receives taps through
		// PhotoClickListener.
		adapter = new PhotoAdapter(this, itemSize, this);

		if (layoutType == 1) {
			recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));
		}
		recyclerView.setAdapter(adapter);
	}

	LinearLayout adLayout = findViewById(R.id.contentAdLayout);
	AdManager.loadBanner( this, adLayout );
}

@Override
public void onDestroy( )
{
	super.onDestroy();
	unregisterReceiver( wallpaperReceiver );
}

@Override
protected void onStart( )
{
	super.onStart();
}

@Override
protected void onStop( )
{
	super.onStop();
}

@Override
protected void onPause( )
{
	super.onPause();
}

@Override
protected void onResume( )
{
	super.onResume();
}

@Override
public void onBackPressed( )
{
	super.onBackPressed();
}

@Override
public final void reloadAds( )
{
	super.reloadAds();

	// Same banner load as in onCreate, repeated whenever the base activity asks for ads to reload.
	LinearLayout adLayout = findViewById(R.id.contentAdLayout);
	AdManager.loadBanner( this, adLayout );
}

@Override
public boolean onContextItemSelected( MenuItem item )
{
	// onCreateContextMenu stores the adapter position as the item id and the action as the group
	// id: 1 is wallpaper and 3 is share. An id of -1, the RecyclerView "no position" value, is
	// left to the superclass.
	int position = item.getItemId( );

	if ( position == -1 )
	{
		return super.onContextItemSelected( item );
	}
	switch( item.getGroupId( ) )
	{
		case 1:
			if ( Gallery180124.wallpaperEnabled )
			{
				// Stored before the permission check so that the later dialog or permission
				// callback can resume with the same item.
				pendingRequestCode = 2;
				pendingItemPosition = position;

				if ( ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )
				{
					// should we show a rationale?
					if ( ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
					{
						// When a rationale is due, the request is made only after OK; Cancel makes
						// no request, so the wallpaper is not applied.
						String message = this.getString( R.string.file_save_permission_request );
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener( )
						{
							public final void onClick( final DialogInterface dialog, final int which )
							{
								switch( which )
								{
									case DialogInterface.BUTTON_POSITIVE:
										// request permission
										ActivityCompat.requestPermissions( Gallery180124.this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, pendingRequestCode );
										break;

									case DialogInterface.BUTTON_NEGATIVE:
									default:
										break;
								}
							}
						};

						// let the user know and let them decide
						new AlertDialog.Builder( this )
							.setMessage( message )
							.setPositiveButton( android.R.string.ok, listener )
							.setNegativeButton( android.R.string.cancel, listener )
							.create( ).show( );
						// Returns true without applying; the wallpaper waits for
						// onRequestPermissionsResult.
						break;
					}

					// request permission
					ActivityCompat.requestPermissions( this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2 );
					break;
				}

				// Reached only when the storage permission is already granted.
				applyWallpaper( position );
			}
			break;

		case 2:
			// The view holder never adds group 2, so this case consumes the event with no action.
			break;

		case 3:
			if ( Gallery180124.shareEnabled )
			{
				// Shares a JPEG-typed stream whose URI is the app's provider authority plus the
				// same asset-relative path that getPhotoPath builds.
				Intent intent = new Intent( Intent.ACTION_SEND );
				intent.setType( "image/jpeg" );

				String photoPath = getPhotoPath( position );
				if ( photoPath != "" )
				{
					Uri photoUri = Uri.parse( "content://com.mivorio.dev672710.app691056.provider.FileAssetProvider/" + photoPath );
					intent.putExtra( Intent.EXTRA_STREAM, photoUri );
					intent = Intent.createChooser( intent, getString( R.string.share_using ) );
				}
				else // something went wrong, don't start another activity
				{
					// An empty path means the array entry was empty; the intent is dropped and
					// nothing is started.
					intent = null;
				}

				//send ACTION_SEND intent to share the selected photo
				if ( intent != null )
				{
					startActivity( intent );
				}
			}
			break;

		default:
			return super.onContextItemSelected( item );
	}

	return true;
}

@Override
public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
{
	switch( requestCode )
	{
		case 2:
			// Resumes with the parked position only when the first result is a grant; a denial
			// leaves nothing else to do.
			if ( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
			{
				// Create folder and save photo
				applyWallpaper( pendingItemPosition );
			}
			break;
		default:
			super.onRequestPermissionsResult( requestCode, permissions, grantResults );
	}
}

@Override
public boolean onCreateOptionsMenu( Menu menu )
{
	return super.onCreateOptionsMenu( menu );
}

@Override
public boolean onOptionsItemSelected( MenuItem item )
{
	// Handle item selection
	switch( item.getItemId( ) )
	{
		default:
			return super.onOptionsItemSelected( item );
	}
}

/**
 * Maps a grid position to the asset path in the full-size photo array. The position must be a
 * valid index of that array. The result is empty when the entry is empty, and callers test for
 * that before using it.
 */
private String getPhotoPath( int position )
{
	String filePath = "";

	Resources res = getResources( );
	String[] photoFiles = res.getStringArray( R.array.Gallery180124_photo_files );
	if ( photoFiles[ position ] != "" )
	{
		filePath = "Gallery180124/gallery_691056_672710_180124/" + photoFiles[ position ];
	}

	return filePath;
}

/**
 * Two routes lead to the wallpaper. Very old systems without set-as support stream the asset
 * straight into WallpaperManager. Otherwise the image is copied to shared storage, registered with
 * MediaStore and handed to a "set as" chooser.
 */
private void applyWallpaper( int position )
{
	if ( !wallpaperEnabled )
	{
		return;
	}
	// Legacy Support
	if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperUtil.supportsSetAs( ) )
	{
		String photoPath = getPhotoPath( position );
		if ( photoPath != "" )
		{
			try ( InputStream is = getResources( ).getAssets( ).open( photoPath ) )
			{
				// The flag must be up before setStream, because the change broadcast can arrive
				// once the wallpaper is written.
				wallpaperPending = true;
				WallpaperManager.getInstance( this ).setStream( is );
			}
			catch( IOException e )
			{
				wallpaperPending = false;
				Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show( );
			}
		}
	}
	else
	{
		String photoPath = getPhotoPath( position );
		if ( photoPath != "" )
		{
			Uri fileUri = savePhotoToPictures( position, wallpaperEnabled );
			File file = new File( fileUri.getPath( ) );
			String absolutePath = file.getAbsolutePath( );
			String[] projection = new String[] { MediaStore.Images.Media._ID };
			// Match on the file path
			String selection = MediaStore.Images.Media.DATA + "=?";
			String[] selectionArgs = new String[] { absolutePath };
			ContentResolver contentResolver = getContentResolver( );
			// Looks up an existing MediaStore row for the copied file by its absolute path, so a
			// repeat scan does not leave two entries.
			Cursor cursor = contentResolver.query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection + " ", selectionArgs, null );
			Uri contentUri = null;
			if ( cursor != null && cursor.moveToFirst( ) )
			{
				int imageId = cursor.getInt( cursor.getColumnIndex( MediaStore.MediaColumns._ID ) );
				Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				contentUri = Uri.withAppendedPath( base, String.valueOf( imageId ) );
			}
			else if ( file.exists( ) )
			{
				ContentValues values = new ContentValues( );
				values.put( MediaStore.Images.Media.DATA, absolutePath );
				contentUri = contentResolver.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
			}
			// Closed on both the found and not-found paths, because query can return a cursor with
			// no rows.
			if ( cursor != null )
			{
				cursor.close( );
			}

			if ( contentUri != null )
			{
				// ATTACH_DATA with an image type lets the user pick which app applies the image.
				// The grant flags let that app open the content URI.
				Intent setAs = new Intent( Intent.ACTION_ATTACH_DATA );
				setAs.setDataAndType( contentUri, "image/*" );
				setAs.putExtra( "mimeType", "image/*" );
				setAs.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
				Intent chooser = Intent.createChooser( setAs, getString( R.string.set_as_chooser_title ) );
				chooser.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
				try
				{
					startActivity( chooser );
				}
				catch( ActivityNotFoundException theException )
				{
					// Reached only when no activity can handle the chooser. A platform fallback
					// picker is preferred; otherwise the asset is written directly, as in the
					// legacy route.
					if ( WallpaperUtil.hasFallbackPicker( ) )
					{
						WallpaperUtil.openFallbackPicker( this );
					}
					else
					{
						try
						{
							if ( photoPath != "" )
							{
								try ( InputStream is = getResources( ).getAssets( ).open( photoPath ) )
								{
									wallpaperPending = true;
									WallpaperManager.getInstance( this ).setStream( is );
								}
								catch( IOException e )
								{
									wallpaperPending = false;
									Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show( );
								}
							}
						}
						catch( NullPointerException e )
						{
						}
					}
				}
			}
		}
	}
}

private Uri savePhotoToPictures( int position, boolean isWallpaper )
{
	String photoPath = getPhotoPath( position );
	Uri fileUri = null;
	File file = null;
	if ( photoPath != "" )
	{
		Uri photoUri = Uri.parse( photoPath );
		if ( photoUri != null )
		{
			String filename = photoUri.getLastPathSegment( );
			// Keeps the dot: "a.png" gives ".png". The asset name must therefore contain a dot,
			// otherwise the index is -1 and substring throws.
			String extension = filename.substring( filename.lastIndexOf( "." ) );
			String fileBase = "image";

			if ( isWallpaper )
			{
				fileBase = "wallpaper";
				if ( filename != null && !"".equals( filename ) )
				{
					extension = filename.substring( filename.lastIndexOf( "." ) );
					fileBase = "wallpaper";
				}
				else
				{
					extension = ".jpg";
					fileBase = "wallpaper";
				}
			}
			else
			{
				if ( filename != null && !"".equals( filename ) )
				{
					fileBase = filename;
				}
				else
				{
					extension = ".jpg";
					fileBase = "image";
				}
			}

			File storageDir = null;
			// FROYO and later ask the platform for the public Pictures directory; older versions
			// build the same location under the storage root by hand.
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO )
			{
				storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Purple Wallpaper");
			}
			else
			{
				storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Purple Wallpaper");
			}

			if (!storageDir.exists()) {
				storageDir.mkdirs();
			}

			String outputFile = storageDir.getAbsolutePath( );
			if ( outputFile != null )
			{
				outputFile = uniqueFilePath( outputFile, fileBase, extension );
			}
			if ( outputFile != null )
			{
				fileUri = Uri.parse( outputFile );
			}
			if ( fileUri != null )
			{
				file = new File( fileUri.getPath( ) );
			}

			if ( file != null )
			{
				try
				{
					AssetFileDescriptor assetFd = getResources( ).getAssets( ).openFd( photoPath );
					// After a successful copy the media scanner is asked to index the new file so
					// galleries can see it.
					copyAsset( assetFd, file );

					Intent scanIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri );
					sendBroadcast( scanIntent );
				}
				catch( IOException e )
				{
					e.printStackTrace( );
					// No half-written copy is left for the caller to register.
					file.delete( );
					Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show( );
				}
			}
		}
	}

	return fileUri;
}

private static String uniqueFilePath( String basePath, String nameBase, String extension )
{
	String fileName = nameBase + extension;
	File checkFile = new File(basePath, fileName);
	int attempt = 0;
	while (checkFile.exists()) {
		attempt += 1;
		fileName = nameBase + attempt + extension;
		checkFile = new File(basePath, fileName);
	}

	return "file://" + basePath + File.separator + fileName;
}

/**
 * Streams the asset into dst in 8 KB chunks until read returns -1. Both streams are closed in
 * finally, and any IOException is rethrown so savePhotoToPictures can delete the partial copy.
 */
private static void copyAsset( AssetFileDescriptor src, File dst ) throws IOException
{
	BufferedInputStream inStream = null;
	BufferedOutputStream outStream = null;

	try
	{
		final byte[] buffer = new byte[8192];
		inStream = new BufferedInputStream(src.createInputStream());
		outStream = new BufferedOutputStream(new FileOutputStream(dst));

		for ( int read; (read = inStream.read(buffer)) != -1; )
		{
			outStream.write(buffer, 0, read);
		}
	}
	catch( IOException e )
	{
		e.printStackTrace( );
		throw e;
	}
	finally
	{
		try
		{
			if ( inStream != null )
			{
				inStream.close( );
			}
			if ( outStream != null )
			{
				outStream.close( );
			}
		}
		catch( IOException e )
		{
			e.printStackTrace( );
			throw e;
		}
	}
}


/**
 * Looks up the detail screen by class name and passes the tapped position as "index_position". A
 * missing class does nothing.
 */
@Override
public final void openPhotoDetail(int position) {
	try {
		final Class c = Class.forName("com.mivorio.dev672710.app691056.Gallery180124_Content");
		final Intent intent = new Intent(this, c);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("index_position", position);
		IntentLauncher.launch(this, intent);
	}
	catch (ClassNotFoundException ignored) {
	}
}

@Override
protected final boolean isDrawerEnabled() {
	return false;
}

@Override
protected final String getScreenName( )
{
	return "Photo Index";
}


/**
 * Provides one square cell per entry in the thumbnail index array, loading each image through the
 * shared ImageLoader.
 */
public static final class PhotoAdapter extends RecyclerView.Adapter
{
	final private LayoutInflater inflater;
	private ImageLoader imageLoader = null;
	String[] photoFiles;
	Resources resources;
	int photoArrayId = R.array.Gallery180124_photo_index_files;
	private int columnWidth = 0;
	private PhotoClickListener clickListener = null;

	public PhotoAdapter( Context context, int columnWidth, PhotoClickListener listener)
	{
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context);
		resources = context.getResources();
		photoFiles = resources.getStringArray(photoArrayId);
		this.columnWidth = columnWidth;
		clickListener = listener;
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
		return new PhotoViewHolder(v, columnWidth, clickListener);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

		if ( photoHolder == null || photoHolder.thumbnail == null )
		{
			return;
		}

		// The tag records which path this view was asked to show. When the loader returns a
		// drawable at once, it is shown immediately and the tag is cleared.
		String imagePath = "Gallery180124/gallery_691056_672710_180124/" + photoFiles[position];
		ImageLoadCallback callback = new ImageLoadCallback( photoHolder.thumbnail, imagePath );
		photoHolder.thumbnail.setTag(imagePath);

		BitmapDrawable bitmapDrawable = imageLoader.load(imagePath, callback);
		if (bitmapDrawable != null) {
			photoHolder.thumbnail.setImageDrawable(bitmapDrawable);
			photoHolder.thumbnail.setTag(null);
		}
	}

	@Override
	public final int getItemCount() {
		// The grid length follows the thumbnail array, while the menu actions index the full-size
		// array with the same positions.
		return photoFiles.length;
	}

	public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
	{
		ImageView thumbnail = null;
		private PhotoClickListener clickListener = null;

		public PhotoViewHolder(View itemView, int columnWidth, PhotoClickListener listener)
		{
			super(itemView);
			clickListener = listener;
			itemView.setOnClickListener(this);

			// Long-press is enabled only when at least one menu action would be offered.
			if ( Gallery180124.wallpaperEnabled || Gallery180124.shareEnabled ) {
				itemView.setOnCreateContextMenuListener(this);
			}

			thumbnail = itemView.findViewById( R.id.thumbnail );
			if ( thumbnail != null ) {
				thumbnail.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, columnWidth ) );
			}
		}

		@Override
		public final void onClick(View v) {
			if (clickListener != null) {
				// The current adapter position rather than a bound-time index, so taps stay
				// correct after items move.
				int position = getAdapterPosition();
				clickListener.openPhotoDetail(position);
			}
		}

		@Override
		public final void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
		{
			int position = getAdapterPosition();
			menu.setHeaderTitle(R.string.photo_context_menu_title);
			if (Gallery180124.wallpaperEnabled)
			{
				// The item id carries the position and the group selects the action, matching the
				// switch in onContextItemSelected.
				menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
			}

			if (Gallery180124.shareEnabled)
			{
				menu.add(3, position, 0, R.string.photo_context_menu_share);
			}
		}
	}
}
}
