/*
 * Runs the editor screen where a logo bitmap from AppConfig sits under a chosen frame image, with
 * stickers and text added on top, all inside mainFrame. Toolbar buttons go through onClick, which
 * either opens one seek-bar panel or starts another activity for a result. onActivityResult
 * applies what comes back: a new frame, a sticker, or a picked and cropped image.
 * AppConfig.logoBitmap is the shared source image: crop results replace it, and flip, the camera
 * path and onCreate all read it. The save menu item hides every panel and sticker control first,
 * then runs SaveImageTask.
 */
package com.meltarex.stylishnamemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.meltarex.stylishnamemaker.Start_Api_Call.AppConfig;
import com.meltarex.stylishnamemaker.editor.TextEditDialog;
import com.meltarex.stylishnamemaker.multitouch.MultiTouchListener;
import com.meltarex.stylishnamemaker.sticker.BorderView;
import com.meltarex.stylishnamemaker.sticker.StickerView;
import com.meltarex.stylishnamemaker.util.MediaUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class Elite_EditFrameActivity extends AppCompatActivity implements OnClickListener {
	/**
	 * Holds the extras of the last result that carried them: the sticker id for request 3 or the
	 * ToHome flag for request 20.
	 */
	private Bundle extras;

	private LinearLayout stickerButton,textButton,cameraButton,galleryButton,flipButton,rotateButton,contrastButton,opacityButton,
			opacityImageButton,colorButton,colorFilterButton;
	private LinearLayout seekPanel,brightnessPanel,opacityPanel,opacityImagePanel,colorPanel,colorFilterPanel;
	InterstitialAd interstitialAd;
	private AdView bannerAd;

	StickerView stickerView;
	ImageView imageView, frameView;
	FrameLayout mainFrame;
	Bitmap bitmap; int adCounter;
	private int stickerId;
	String imagePath;
	TextView contrastText;
	TextView brightText;
	
	/**
	 * Tap counters. onCreate resets both to 0, and only flipCount's parity affects the picture.
	 */
	private int flipCount, rotateCount;
	int viewId;
	/**
	 * Contrast target; setContrast overwrites all of its entries each time it is called.
	 */
	ColorMatrix colorMatrix = new ColorMatrix();
	/**
	 * A 4x5 color matrix that starts as the identity. setBrightness writes the same offset into
	 * entries 4, 9 and 14, the constant column of the red, green and blue rows, and the array is
	 * changed in place, so the last brightness stays in it.
	 */
	float[] colorFilterValues = {
		    1, 0,  0,  0, 0,
		    0, 1,  0,  0, 0,
		    0, 0,  1,  0, 0,
		    0, 0,  0, 1, 0
		  };

	/**
	 * Ids of every sticker view added to mainFrame. hideStickerControls uses them to find the views
	 * again.
	 */
	ArrayList<Integer> stickerIds = new ArrayList<Integer>();
	
	// Fills the matrix with a contrast scale around the mid grey level
	static void setContrast(ColorMatrix matrix, float value) {
		// value 0 gives scale 1 and translate 0, which is the identity. value 0.5 gives scale 1.5
		// and translate (-0.75 + 0.5) * 255 = -63.75, so mid grey 127.5 maps to 127.5 * 1.5 -
		// 63.75 = 127.5 and is unchanged.
		float scale = value + 1;
		float translate = (-0.5f * scale + 0.5f) * 255;
		matrix.set(new float[] {
				scale, 0, 0, 0, translate,
				0, scale, 0, 0, translate,
				0, 0, scale, 0, translate,
				0, 0, 0, 1, 0
		});
	}
	
	// Shifts the RGB channels of the view by (progress - 255)
	static void setBrightness(Elite_EditFrameActivity activity, ImageView view, int progress) {
		// Progress 255 means no change. For example, 300 adds 45 to each channel and 200 subtracts
		// 55.
		float offset = progress - 255;
		activity.colorFilterValues[4] = offset;
		activity.colorFilterValues[9] = offset;
		activity.colorFilterValues[14] = offset;
		view.setColorFilter(new ColorMatrixColorFilter(activity.colorFilterValues));
	}
	
	// Captures the main frame and cuts away its fully transparent borders
	static Bitmap getTrimmedBitmap(Elite_EditFrameActivity activity) {
		// The drawing cache is copied before it is disabled, because disabling it releases the
		// cached bitmap.
		activity.mainFrame.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(activity.mainFrame.getDrawingCache());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			bmp.setConfig(Bitmap.Config.ARGB_8888);
		}
		activity.mainFrame.setDrawingCacheEnabled(false);
		int height = bmp.getHeight();
		int width = bmp.getWidth();
		int bottom = height;
		int top = height;
		int right = width;
		int left = width;
		// Every pixel is visited, column by column, and any pixel whose ARGB value is not 0 counts
		// as content. All four bounds start at the full size and only shrink.
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (bmp.getPixel(x, y) != 0) {
					if (x < left) {
						left = x;
					}
					// right and bottom hold distances from the far edges, not coordinates. For
					// example, the last content column x = 89 in a width of 100 gives right = 10.
					if (width - x - 1 < right) {
						right = width - x - 1;
					}
					if (y < top) {
						top = y;
					}
					if (height - y - 1 < bottom) {
						bottom = height - y - 1;
					}
				}
			}
		}
		Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
		// With width 100, left 5 and right 10, the crop is 85 pixels wide, starting at x = 5.
		return Bitmap.createBitmap(bmp, left, top, width - left - right, height - top - bottom);
	}
	
	/**
	 * Sets controls hidden on every recorded sticker id that is still found in mainFrame and is a
	 * StickerView or BorderView. Ids whose views are gone return null and are skipped by the
	 * instanceof checks.
	 */
	private void hideStickerControls(){
		for (int i = 0; i < this.stickerIds.size(); i++) {
			View sticker = this.mainFrame.findViewById(this.stickerIds.get(i));
			if (sticker instanceof StickerView) {
				((StickerView) sticker).setControlsHidden(true);
			}
			if (sticker instanceof BorderView) {
				((BorderView) sticker).setControlsHidden(true);
			}
		}
	}
	
	/**
	 * True when there is an active network that is connected or connecting. It gates every ad load
	 * in this class.
	 */
	private boolean isNetworkAvailable() {
		
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only successful results, and the crop's error, are handled. Cancelled pickers leave the
		// screen as it was.
		if (resultCode != Activity.RESULT_OK && requestCode != Crop.REQUEST_CROP)
			return;
		// 2 and 5500 reload the frame from MediaUtils.selectedFrameId, and 6 reloads the shared
		// logo bitmap. 20 reads the ToHome extra, the same one Elite_ImageSaveFinalFrameActivity
		// returns from its save menu item.
		switch (requestCode) {
		case 2:
			frameView.setImageResource(MediaUtils.selectedFrameId);
			break;
		case 6:
			imageView.setImageBitmap(AppConfig.logoBitmap);
			break;
		case 3:
			// Each sticker result creates a new StickerView with a random non-negative id and adds
			// it on top of mainFrame.
			stickerView = new StickerView(this);
			extras = intent.getExtras();
			stickerId = extras.getInt("stickerID");
			stickerView.setSticker(stickerId);
			viewId = new Random().nextInt();
			if(viewId < 0) viewId = -viewId;
			stickerView.setId(viewId);
			// Recorded so hideStickerControls can find this view later.
			stickerIds.add(viewId);
			new NoOpCallbackListener(this);
			stickerView.setOnClickListener(new ToggleClickListener(this));
			mainFrame.addView(stickerView);
			break;
			
		case 20:
			extras = intent.getExtras();
			boolean switchFlag = extras.getBoolean("ToHome");
			if(switchFlag){
				finish();
			}
			break;

		case Crop.REQUEST_PICK:
			Uri sourceUri = intent.getData();
			File f = new File(getCacheDir(), "Cropped");
			Uri destinationUri = Uri.fromFile(f);
			// Crop.start reports back under Crop.REQUEST_CROP, which is handled below.
			Crop.of(sourceUri, destinationUri).start(this);
			break;
		case Crop.REQUEST_CROP:
			if (resultCode == Activity.RESULT_OK) {
				Uri resultUri = Crop.getOutput(intent);
				// The cropped file replaces the shared logo bitmap, so later flips start from the
				// cropped image.
				AppConfig.logoBitmap = BitmapFactory.decodeFile(MediaUtils.getFilePathFromUri(getApplicationContext(),resultUri));
				imageView.setImageBitmap(AppConfig.logoBitmap);
			} else if (resultCode == Crop.RESULT_ERROR) {
				Throwable error = Crop.getError(intent);
				Toast.makeText(Elite_EditFrameActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
			}
            break;
		case 5500:
			frameView.setImageResource(MediaUtils.selectedFrameId);
			break;
		}
	}
	
	/**
	 * Passed to every TextEditDialog opened by the text button. It receives the entered text
	 * through TextViewAdder.
	 */
	private TextAddCallback textCallback = new TextViewAdder(this);
	
	@Override
	public void onClick(View v) {

		// Most branches set all six panels: the panel for the chosen tool becomes visible and the
		// rest become GONE, so at most one seek bar is shown. The text button leaves the panels as
		// they are.
		switch (v.getId()) {
		// A tap on the empty frame deselects stickers and closes all panels.
		case R.id.main_frm:
			hideStickerControls();
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.GONE);

			break;
		case R.id.iv_sticker:
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.GONE);
			
			hideStickerControls();				
			Intent stickerActivity = new Intent(Elite_EditFrameActivity.this,Elite_StickerListFrameActivity.class);
			startActivityForResult(stickerActivity, 3);
			break;
			
		case R.id.iv_text:
			hideStickerControls();
			new TextEditDialog(Elite_EditFrameActivity.this,"", textCallback).show();
			break;
		case R.id.iv_camera:
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.GONE);
			
			try {
				// The picked image comes back as Crop.REQUEST_PICK, which then starts the crop.
				Crop.pickImage(this, Crop.REQUEST_PICK);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.iv_gallery:
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.GONE);
			
			// The chosen frame comes back under 5500, and onActivityResult then applies
			// MediaUtils.selectedFrameId.
			Intent intent = new Intent(Elite_EditFrameActivity.this, Frame_List_Activity.class);
			startActivityForResult(intent, 5500);
			
			if (isNetworkAvailable()) {
				// The interstitial is created and loaded here, and EditFrameAdListener is attached
				// to handle its load events.
				interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_Interstitial));
				interstitialAd.setAdListener(new EditFrameAdListener(this));
				interstitialAd.loadAd();
			}
		
			break;
		case R.id.iv_flip:
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.GONE);
			
			flipCount++;
			// Odd counts show a mirrored copy and even counts show the stored bitmap unchanged, so
			// the first tap mirrors. Each mirror is built from AppConfig.logoBitmap, so
			// flips never compound.
			if(flipCount%2 == 1){
				Bitmap bmp = AppConfig.logoBitmap;
				Matrix matrix = new Matrix();
				matrix.preScale(-1, 1);
				
				bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
				imageView.setImageBitmap(bmp);
			}
			else {
				imageView.setImageBitmap(AppConfig.logoBitmap);
			}
			
			
			break;
			
		case R.id.iv_rotate:
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.GONE);
			
			rotateCount++;
			// The rotation accumulates on the view (90, 180, 270, 360 and so on) and is separate
			// from the bitmap. A flip swaps the bitmap but keeps this rotation.
			imageView.setRotation(imageView.getRotation() + 90);
			

			break;
		case R.id.iv_contrast:
			seekPanel.setVisibility(View.VISIBLE);
			brightnessPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.GONE);
			
			break;


		case R.id.iv_opacity:
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.VISIBLE);
			opacityImagePanel.setVisibility(View.GONE);
			break;


		case R.id.iv_opacityimg:
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_colorfilter:
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.VISIBLE);
			colorFilterPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.GONE);
			
			break;
			
		case R.id.iv_colorfilter1:
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			colorFilterPanel.setVisibility(View.VISIBLE);
			opacityPanel.setVisibility(View.GONE);
			opacityImagePanel.setVisibility(View.GONE);
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.elite_activity_edit_frame);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mainFrame = (FrameLayout) findViewById(R.id.main_frm);
		imageView = (ImageView) findViewById(R.id.iv_img);
		// Shows the shared logo bitmap, which has to be set before this screen starts. The
		// multi-touch listener lets the user drag and scale it.
		imageView.setImageBitmap(AppConfig.logoBitmap);

		MultiTouchListener multi = new MultiTouchListener();
		imageView.setOnTouchListener(multi);

		frameView = (ImageView) findViewById(R.id.iv_frm);

		frameView.setImageResource(R.drawable.frame_1);

		stickerButton = (LinearLayout) findViewById(R.id.iv_sticker);
		textButton = (LinearLayout) findViewById(R.id.iv_text);
		cameraButton = (LinearLayout) findViewById(R.id.iv_camera);
		galleryButton = (LinearLayout) findViewById(R.id.iv_gallery);
		flipButton = (LinearLayout) findViewById(R.id.iv_flip);
		rotateButton = (LinearLayout) findViewById(R.id.iv_rotate);
		contrastButton = (LinearLayout) findViewById(R.id.iv_contrast);
		colorButton = (LinearLayout) findViewById(R.id.iv_colorfilter);
		colorFilterButton = (LinearLayout) findViewById(R.id.iv_colorfilter1);
		opacityButton = (LinearLayout) findViewById(R.id.iv_opacity);
		opacityImageButton = (LinearLayout) findViewById(R.id.iv_opacityimg);

		seekPanel = (LinearLayout) findViewById(R.id.llSeek);
		brightnessPanel = (LinearLayout) findViewById(R.id.llSeekBright);
		colorPanel = (LinearLayout) findViewById(R.id.llSeekColor);
		colorFilterPanel = (LinearLayout) findViewById(R.id.llSeekColorfilter);
		opacityPanel = (LinearLayout) findViewById(R.id.llSeekOpacity);
		opacityImagePanel = (LinearLayout) findViewById(R.id.llSeekOpacityimg);

		
		stickerButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		flipButton.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
		contrastButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		colorFilterButton.setOnClickListener(this);
		opacityButton.setOnClickListener(this);
		opacityImageButton.setOnClickListener(this);
		mainFrame.setOnClickListener(this);

		seekPanel.setVisibility(View.GONE);
		brightnessPanel.setVisibility(View.GONE);
		opacityPanel.setVisibility(View.GONE);
		opacityImagePanel.setVisibility(View.GONE);
		colorPanel.setVisibility(View.GONE);
		colorFilterPanel.setVisibility(View.GONE);
		
		// The banner is built only when online. Otherwise bannerAd stays null and its container is
		// hidden, which is why onPause, onResume and onDestroy check for null.
		if (isNetworkAvailable()) {

			bannerAd = new AdView(this);
			RelativeLayout gBannerAd = (RelativeLayout) findViewById(R.id.gBanner);
			bannerAd.setAdSize(AdSize.SMART_BANNER);
			bannerAd.setAdUnitId(getResources().getString(R.string.admob_banner));
			gBannerAd.addView(bannerAd);
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAd.loadAd(adRequest);
			
		}else{
			RelativeLayout gBannerAd = (RelativeLayout) findViewById(R.id.gBanner);
			gBannerAd.setVisibility(View.GONE);
		}
		
		rotateCount = 0;
		flipCount = 0;
		
		SeekBar contrastbar = (SeekBar) findViewById(R.id.seekBarContrast);
		contrastText = (TextView) findViewById(R.id.txtContrastP);
		// Each seek bar gets its own listener that holds this activity, and the listeners change
		// the views through its fields.
		contrastbar.setOnSeekBarChangeListener(new ContrastSeekBarListener(this));
		
		SeekBar brightnessbar = (SeekBar) findViewById(R.id.seekBarBright);
		brightText = (TextView) findViewById(R.id.txtBrightP);
		brightnessbar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
		
		SeekBar colorFilterbar = (SeekBar) findViewById(R.id.seekBarColor);
		SeekBar colorFilter = (SeekBar) findViewById(R.id.seekBarColorfilter);
		colorFilterbar.setOnSeekBarChangeListener(new MultiplyColorSeekBarListener(this));
		colorFilter.setOnSeekBarChangeListener(new OverlayColorSeekBarListener(this));
		
		SeekBar opacitybar = (SeekBar) findViewById(R.id.seekBarOpacity);
		// Both opacity bars run from 0 to 255 and start at 255.
		opacitybar.setMax(255);
		opacitybar.setProgress(255);
		opacitybar.setOnSeekBarChangeListener(new LayerAlphaSeekBarListener(this));
		
		SeekBar opacityImagebar = (SeekBar) findViewById(R.id.seekBarOpacityimg);
		opacityImagebar.setMax(255);
		opacityImagebar.setProgress(255);
		opacityImagebar.setOnSeekBarChangeListener(new ImageAlphaSeekBarListener(this));
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_save:
			
			// Panels and sticker controls are hidden before SaveImageTask starts.
			seekPanel.setVisibility(View.GONE);
			brightnessPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			opacityPanel.setVisibility(View.GONE);
			seekPanel.setVisibility(View.GONE);
			hideStickerControls();
			Log.v("TAG", "saveImageInCache is called");
			new SaveImageTask(this).execute();
			
			if (isNetworkAvailable()) {
				final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
				mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_Interstitial));
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
						.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
				mInterstitialAd.loadAd(adRequest);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				
				// The listener gets the ad instance, so it can act on that ad's events.
				mInterstitialAd.setAdListener(new InterstitialLoadListener(this, mInterstitialAd));
			}
			break;

		}

		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (bannerAd != null) {
			bannerAd.pause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	@Override
	protected void onDestroy() {
		// bannerAd is destroyed before super.onDestroy. The null check covers the offline case,
		// where no banner was created.
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}
	
	
}
