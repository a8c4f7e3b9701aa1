package com.meltarex.stylishnamemaker;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

public class Elite_ImageSaveFinalFrameActivity extends AppCompatActivity implements OnClickListener {

	private String imagePath;
	private Bitmap bitmap;
	private ImageView imageHolder;
	private LinearLayout saveButton;
	private LinearLayout shareButton;
	private LinearLayout setButton;
	private LinearLayout deleteButton;
	private LinearLayout saveAsButton;



	/**
	 * Returns a new bitmap rotated by angle. createBitmap sizes it to the rotated bounds, so a 90
	 * degree turn swaps width and height.
	 */
	private static Bitmap rotateBitmap(Bitmap source, int angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * Decodes at full size first. If that throws or runs out of memory, it retries with inSampleSize
	 * 2, which halves each side: 4000x3000 becomes 2000x1500.
	 */
	private void loadImage(String imagePath) {
		// The result goes to the bitmap field, which the wallpaper action reads later, and is
		// shown in imageHolder.
		bitmap = null;
		try {
			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
			bmpFactoryOptions.inSampleSize = 1;
			bmpFactoryOptions.inScaled = true;
			bitmap = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
		} catch (Exception | OutOfMemoryError e) {
			e.printStackTrace();
			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
			bmpFactoryOptions.inSampleSize = 2;
			bmpFactoryOptions.inScaled = true;
			bitmap = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
		}
		// Only EXIF values 90 and 270 rotate the image. Any other orientation, or a failure to
		// read the EXIF data, leaves the bitmap as decoded.
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				bitmap = rotateBitmap(bitmap, 90);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				bitmap = rotateBitmap(bitmap, 270);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		imageHolder.setImageBitmap(bitmap);
	}
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.elite_final_save);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The path must be present in the intent, because it is used directly on the next line.
		imagePath = getIntent().getStringExtra("_url");
		imagePath = imagePath.replace("file://", "");

		saveAsButton = (LinearLayout) findViewById(R.id.tv_save1);
		saveAsButton.setOnClickListener(this);
		deleteButton = (LinearLayout) findViewById(R.id.delete_img);
		deleteButton.setOnClickListener(this);
		saveButton = (LinearLayout) findViewById(R.id.tv_save);
		saveButton.setOnClickListener(this);
		shareButton = (LinearLayout) findViewById(R.id.tv_share);
		shareButton.setOnClickListener(this);
		setButton = (LinearLayout) findViewById(R.id.tv_set);
		setButton.setOnClickListener(this);
		imageHolder = (ImageView) findViewById(R.id.iv_holder);

		loadImage(imagePath);

		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		boolean isWifiConn = false, isMobileConn = false;
		// Both flags are set together, so the banner decision depends only on having an active
		// connection that is connected or connecting.
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			isWifiConn = isMobileConn = true;
		} else {
			isWifiConn = false;
			isMobileConn = false;
		}

		if (isWifiConn && isMobileConn) {

			AdView adView = new AdView(this);
			RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.gBanner);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getResources().getString(R.string.admob_banner));
			bannerContainer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}else{
			RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.gBanner);
			bannerContainer.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save_final, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.save_final:
			Intent returnIntent = new Intent();
			// The editor's request-20 handler reads this extra and finishes when it is true.
			returnIntent.putExtra("ToHome", true);
			setResult(RESULT_OK,returnIntent);
			finish();
			break;
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_set:
			// The current display size in pixels is passed to the wallpaper manager as the desired
			// dimensions after the bitmap is set.
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			WallpaperManager wm = WallpaperManager.getInstance(Elite_ImageSaveFinalFrameActivity.this);
			try {
				wm.setBitmap(bitmap);
				wm.suggestDesiredDimensions(width, height);
				Snackbar.make(imageHolder, "Wallpaper Set", Snackbar.LENGTH_LONG).show();
			} catch (IOException e) {
				// If setting the wallpaper fails, the error is only printed and no Snackbar is
				// shown.
				e.printStackTrace();
			}
			break;

		case R.id.tv_save1:
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_ATTACH_DATA);
			sharingIntent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/jpg");
			sharingIntent.putExtra("mimeType", "image/jpg");
			startActivityForResult(Intent.createChooser(sharingIntent, "Set As"), 200);
		case R.id.tv_save:
			// The file already exists at imagePath. This broadcast asks the media scanner to index
			// it so that gallery apps can list it.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(imagePath))));
			Snackbar.make(imageHolder, "Image Saved", Snackbar.LENGTH_LONG).show();
			break;
		case R.id.tv_share:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpg");
			// Shares the file as a file Uri stream through a chooser.
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
			startActivity(Intent.createChooser(shareIntent, "Share image using.."));

			break;

		
		case R.id.delete_img:
			File file = new File(imagePath);
			// Nothing happens if the file is already missing. After a successful delete,
			// Elite_MyStoredActivity is brought to the front with CLEAR_TOP.
			if (file.exists()) {
				if (file.delete()) {
					System.out.println("file Deleted :" + imagePath);
					Snackbar.make(imageHolder, "file Deleted", Snackbar.LENGTH_LONG).show();
					Intent intent = new Intent(Elite_ImageSaveFinalFrameActivity.this, Elite_MyStoredActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					System.out.println("file not Deleted :" + imagePath);
					Snackbar.make(imageHolder, "file not Deleted :", Snackbar.LENGTH_LONG).show();
				}
			}
			break;
		}

	}

}
