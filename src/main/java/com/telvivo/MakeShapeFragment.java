/*
 * Runs the collage editor screen: it loads the selected images, or a default, into a ShapeView;
 * lets seek bars, a color picker and a thumbnail gallery change the shape; and renders, saves or
 * shares the result. The package-visible fields are shared state: the helper listener classes
 * write gridSize, smallBitmapSize, borderSize or backgroundColor, then start one of the AsyncTask
 * inner classes, which push those values into shapeView and invalidate it. onViewCreated must run
 * before the other methods, because it sets rootView and activity and binds the views they use.
 * Pressing done renders the collage and writes a temporary file, which stays until hideSaveOptions
 * deletes it and recycles the bitmap.
 */
package com.telvivo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.telmevio.ColorPickerDialog;
import com.valdelin.shapecollage.R;
import com.valdelin.shapecollage.SettingCollageActivity;
import com.valdelin.shapecollage.ShapeCollageActivity;
import com.valdelin.shapecollage.ShapeView;
import com.horizantalview.GalleryAdapter;
import com.horizantalview.HorizontalListView;
import com.utils.ArrangeMode;
import com.utils.BitmapUtils;
import com.utils.ImageSaver;
import com.utils.ResourceUtils;
import com.utils.ScreenUtils;
import com.utils.ShareUtils;
import com.utils.SlideAnimations;

import java.io.IOException;
import java.util.ArrayList;

public class MakeShapeFragment extends Fragment implements View.OnClickListener{
	/**
	 * Host activity, set in onViewCreated; it also holds state read and written here, such as
	 * selectedImagePaths, pendingBitmap and hasPendingAction.
	 */
	ShapeCollageActivity activity;
	View rootView;
	View shapeButton, imagesButton, baseButton, settingButton, doneButton;//image views and buttons
	ImageButton saveButton,otherButton;
	Button cancelButton;
	SeekBar spacingSeekBar, sizeSeekBar, borderSeekBar; //seekbars
	ImageView previewImage;
	RelativeLayout saveFrameContainer,saveFrame;
	LinearLayout saveButtonContainer;
	HorizontalListView gallery;

	/**
	 * gridSize and smallBitmapSize start at 20 and follow the spacing and size seek bars (range 0
	 * to 100); borderSize starts at 0 and follows the border seek bar.
	 */
	int gridSize = 20, smallBitmapSize = 20, borderSize = 0;//sizes
	/**
	 * Clicks counted since the last ad reload; countClicksForAd resets it to 0 when it reaches 5.
	 */
	int clickCount=0;

	/**
	 * Path of the temporary image written on done; the share button uses it and hideSaveOptions
	 * deletes it.
	 */
	String shareImagePath;

	/**
	 * True while the thumbnail gallery is shown in place of the seek bars; the shape button
	 * toggles it and a gallery tap clears it.
	 */
	Boolean galleryVisible = false;
	int backgroundColor = Color.WHITE;
	/**
	 * Reloaded from the colorborder preference on every resume, so a change made in the settings
	 * screen applies when the user returns here.
	 */
	int borderColor = Color.WHITE;//border color of small images
	/**
	 * Gallery drawable ids, in the same order as the gallery positions.
	 */
	int[] galleryImageIds;

	ShapeView shapeView;
	/**
	 * Rendered collage, held from done until hideSaveOptions recycles it.
	 */
	Bitmap finalBitmap;
	/**
	 * Thumbnails of the selected images, rebuilt by refreshBitmaps and handed to shapeView.
	 */
	ArrayList<Bitmap> bitmaps;
	int screenWidth, screenHeight;

	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.make_shape_fragment, container, false);
	}
	
	/**
	 * Reapplies the arrangement and border preferences each time the fragment resumes, for example
	 * after the settings activity closes; the redraw is posted to the current thread's queue
	 * instead of running inline.
	 */
	@Override
	public void onResume() {
		shapeView.setSmallRotation(getShapeType());
		borderColor = PreferenceManager.getDefaultSharedPreferences(activity).getInt("colorborder", Color.WHITE);
		shapeView.setScaleAndColor(borderSize, borderColor);
		new Handler().post(new InvalidateRunnable(this));
		
		super.onResume();
		
	}

	/**
	 * Maps the shape preference string to an arrangement: "2" gives Random, "3" gives None, and
	 * "1", a missing value or any other number gives Circular. A non-numeric value makes parseInt
	 * throw NumberFormatException.
	 */
	public ArrangeMode getShapeType() {
		int shapeint = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(activity).getString("shape", "1"));
		ArrangeMode mode;
		switch (shapeint) {
		case 1:
			mode = ArrangeMode.Circular;
			break;
		case 2:
			mode = ArrangeMode.Random;
			break;
		case 3:
			mode = ArrangeMode.None;
			break;
		default:
			mode = ArrangeMode.Circular;
		}
		return mode;
	}
	/**
	 * Reads the quality preference as an int, default 3; the done button turns 1 into a 700x700
	 * image, 2 into 1000x1000, and 3 into the unscaled render.
	 */
	public int getQuality() {
		return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(activity).getString("quality","3"));
		}
	
	/**
	 * Anchors the options popup to the top frame view.
	 */
	public void showOptionsMenu(){
		showPopupMenu(findViewInRoot(R.id.topframe));
	}
	
	
	/**
	 * Stores the root view and host activity before setupViews, because every view lookup goes
	 * through rootView and many helpers take activity as their context.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		activity = (ShapeCollageActivity) getActivity();
		setupViews();
	}
	
	private View findViewInRoot(int id){
		return rootView.findViewById(id);
	}



	/**
	 * Binds the views, wires the three seek bars (each with a range of 0 to 100) to their
	 * listeners, and starts DefaultImageTask to load the first images.
	 */
	void setupViews(){
		ScreenUtils.setContext(activity);

		gridSize = 20;
		smallBitmapSize = 20;

		bindViews();

		screenWidth = ScreenUtils.getScreenWidth();
		screenHeight = ScreenUtils.getScreenHeight();

		
		spacingSeekBar = (SeekBar) findViewInRoot(R.id.spacingSeekbar);
		spacingSeekBar.setMax(100);
		spacingSeekBar.setOnSeekBarChangeListener(new SpacingSeekListener(this));
		
		sizeSeekBar = (SeekBar) findViewInRoot(R.id.sizeSeekbar);
		sizeSeekBar.setMax(100);
		sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));

		borderSeekBar = (SeekBar) findViewInRoot(R.id.borderSeekbar);
		borderSeekBar.setMax(100);
		borderSeekBar.setOnSeekBarChangeListener(new BorderSeekListener(this));

		shapeView = (ShapeView)findViewInRoot(R.id.shapeView);
		// Gives the shape view a height equal to the screen width.
		shapeView.getLayoutParams().height = screenWidth;

		bitmaps = new ArrayList<>();

		// The bitmaps list above must exist before this task starts, because its refreshBitmaps
		// clears and refills that list.
		new DefaultImageTask().execute();

		spacingSeekBar.setVisibility(View.VISIBLE);
		sizeSeekBar.setVisibility(View.VISIBLE);
		gallery.setVisibility(View.INVISIBLE);
		// Moving the progress from 0 to 20 calls each listener's onProgressChanged with 20, which
		// writes the same value back; no render starts, because the listeners render only when
		// tracking stops.
		spacingSeekBar.setProgress(gridSize);
		sizeSeekBar.setProgress(smallBitmapSize);
		
		// Same view id as saveFrameContainer, so tapping the frame around the save buttons closes
		// the save options.
		saveFrame = (RelativeLayout)findViewInRoot(R.id.saveframe);
		saveFrame.setOnClickListener(new CancelClickListener(this));
	}


	
	
	
	/**
	 * Rebuilds the thumbnail list: with no selected paths it holds only the default drawable,
	 * otherwise one thumbnail per path, in the same order. Each image is decoded with a 200x200
	 * request, cut to 150x150 by createThumbnail, and passed to addBorder with width 0 and white.
	 * An empty path array gives an empty list, not the default image. DefaultImageTask calls this
	 * on its background thread.
	 */
	public void refreshBitmaps(){
		if (activity.selectedImagePaths == null)// if null then add a default image in shapeview
        {
            bitmaps.clear();

            Bitmap decoded = BitmapUtils.decodeResourceSampled(activity, R.drawable.default_img, 200, 200);

            Bitmap bitmap = createThumbnail(decoded,150,150);

            bitmap = BitmapUtils.addBorder(bitmap,0,Color.WHITE);
            bitmaps.add(bitmap);
            shapeView.setArrayListBitmap(bitmaps);
        }
        else {
            bitmaps.clear();
            for (int i = 0; i < activity.selectedImagePaths.length; i++) {
                Bitmap decoded = BitmapUtils.decodeFileSampled(activity.selectedImagePaths[i], 200, 200);
                Bitmap bitmap = createThumbnail(decoded,150,150);
                bitmap = BitmapUtils.addBorder(bitmap,0, Color.WHITE);
                bitmaps.add(bitmap);
            }
            shapeView.setArrayListBitmap(bitmaps);
        }
	}
	
	/**
	 * Looks up and wires the gallery and buttons; galleryImageIds is filled first, because both
	 * the adapter and GalleryItemClickListener index into it.
	 */
	public void bindViews(){
		saveFrameContainer = (RelativeLayout)findViewInRoot(R.id.saveframe);
		saveButtonContainer = (LinearLayout)findViewInRoot(R.id.saveButtonContainer);
		
		galleryImageIds = ResourceUtils.getDrawableIds(activity, 111, "img");


		gallery = (HorizontalListView)findViewInRoot(R.id.horiGallery);
		gallery.setAdapter(new GalleryAdapter(activity, galleryImageIds, 1));

		gallery.setOnItemClickListener(new GalleryItemClickListener(this));


		doneButton = findViewInRoot(R.id.done);	

		baseButton = findViewInRoot(R.id.base);
		imagesButton = findViewInRoot(R.id.images);
		shapeButton = findViewInRoot(R.id.shape);
		settingButton = findViewInRoot(R.id.setting);
		cancelButton = (Button)findViewInRoot(R.id.cancel);
		saveButton = (ImageButton)findViewInRoot(R.id.save);
		otherButton = (ImageButton)findViewInRoot(R.id.other);
		
		
		previewImage = (ImageView) findViewInRoot(R.id.imageView1);
		previewImage.setOnClickListener(this);
		
		baseButton.setOnClickListener(this);
		imagesButton.setOnClickListener(this);
		shapeButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		otherButton.setOnClickListener(this);
		
	}

	
	


	// shows an ad on every fifth click
	void countClicksForAd() {
		// Both onClick and gallery taps call this, so they share one counter: calls 1 to 4 only
		// count, and call 5 reloads ads and resets the count.
		clickCount++;
		if(clickCount == 5){
			clickCount = 0;
			activity.reloadAds();
		}
	}
	/**
	 * Pushes borderSize, borderColor and smallBitmapSize into shapeView on a background thread
	 * behind a spinner that can't be cancelled, then redraws on the main thread.
	 */
	public class ShapeRenderTask extends AsyncTask<Void, Void, Void>{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(activity, R.style.MyTheme);
			progressDialog.setMessage("Loading...");
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			shapeView.setScaleAndColor(borderSize,borderColor);
			shapeView.setSmallBitmapSize(smallBitmapSize); 
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			shapeView.invalidate();
			progressDialog.dismiss();
			super.onPostExecute(result);
		}
	}
	/**
	 * Applies gridSize and the activity's pendingBitmap to shapeView on a background thread; a
	 * spacing seek release starts it, and so does a gallery tap after setting pendingBitmap.
	 */
	public class GridRenderTask extends AsyncTask<Void, Void, Void>{
		ProgressDialog progressDialog;


		@Override
		protected void onPreExecute() {

			progressDialog = new ProgressDialog(activity, R.style.MyTheme);
			progressDialog.setMessage("Loading...");
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			shapeView.setGridSize(gridSize);
			shapeView.setBitmap(activity.pendingBitmap);




			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			shapeView.invalidate();
			super.onPostExecute(result);
		}
	}

	/**
	 * Initial load: builds the thumbnails, decodes the img1 drawable when no pending bitmap
	 * exists, and gives that bitmap to shapeView before the first redraw.
	 */
	public class DefaultImageTask extends AsyncTask<Void, Void, Void>{
		ProgressDialog progressDialog;


		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(activity, R.style.MyTheme);
			progressDialog.setMessage("Loading...");
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			refreshBitmaps();
			// A pendingBitmap the activity already holds, such as one from an earlier gallery tap,
			// is reused instead of loading img1.
			if(activity.pendingBitmap == null){
				activity.pendingBitmap = BitmapUtils.decodeResourceSampled(activity, R.drawable.img1, 400, 400); 
			}
			shapeView.setBitmap(activity.pendingBitmap);

			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			shapeView.invalidate();
			super.onPostExecute(result);
		}
	}




	/**
	 * Scales and center-crops bmp to exactly width by height using ThumbnailUtils.
	 */
	public static Bitmap createThumbnail(Bitmap bmp,int width,int height)
	{
		return ThumbnailUtils.extractThumbnail(bmp, width, height);
	}


	/**
	 * Inflates the first menu anchored to v; OptionsMenuListener handles item taps.
	 */
	private void showPopupMenu(View v) {
		PopupMenu popup = new PopupMenu(activity, v);
		popup.getMenuInflater().inflate(R.menu.first, popup.getMenu());
		popup.setOnMenuItemClickListener(new OptionsMenuListener(this));
		popup.show();
	}


	@Override
	public void onClick(View v) {
		countClicksForAd();

		switch (v.getId()){
		case R.id.imageView1:
			showOptionsMenu();
			break;


		case R.id.images:{
			// Reloads ads directly, on top of the count above, then switches to the
			// GalleryFragment.
			activity.reloadAds();
			activity.showFragment(new GalleryFragment(), activity.getSupportFragmentManager().beginTransaction());
		}
		break;
		case R.id.setting:{
			activity.startActivity(new Intent(activity,SettingCollageActivity.class)); 
		}
		break;
		case R.id.base:{
			// Opens the color picker with the current background color preselected;
			// BackgroundColorListener stores the choice.
			new ColorPickerDialog(activity,backgroundColor,new BackgroundColorListener(this)).show(); 
		}
		break;
		case R.id.shape:{
			// Toggles between the three seek bars and the thumbnail gallery, which take the same
			// place on screen.
			if(galleryVisible){
				spacingSeekBar.setVisibility(View.VISIBLE);
				sizeSeekBar.setVisibility(View.VISIBLE);
				borderSeekBar.setVisibility(View.VISIBLE);
				gallery.setVisibility(View.INVISIBLE);
				galleryVisible = false;
			}else{
				spacingSeekBar.setVisibility(View.INVISIBLE);
				sizeSeekBar.setVisibility(View.INVISIBLE);
				borderSeekBar.setVisibility(View.INVISIBLE);
				gallery.setVisibility(View.VISIBLE);
				galleryVisible = true;

			}

		}
		break;


		// Renders the collage at the quality preference, writes a temporary copy for sharing,
		// shows the save panel and sets hasPendingAction on the activity.
		case R.id.done:
			switch(getQuality()){
			case 1:
				finalBitmap = Bitmap.createScaledBitmap(shapeView.render(), 700, 700, true);
				break;
			case 2:
				finalBitmap = Bitmap.createScaledBitmap(shapeView.render(), 1000, 1000, true);
				break;
			case 3:
				finalBitmap = shapeView.render();
				break;
			}
			
			// The temporary file is written before the panel appears, so shareImagePath is already
			// set when the share button is pressed.
			shareImagePath = saveTempImage();
			saveFrameContainer.setVisibility(View.VISIBLE);
			activity.hasPendingAction = true;
			SlideAnimations.slideInFromBottom(saveButtonContainer, 300, 20);
			break;


		case R.id.save:
			// Writes a timestamped full-quality JPEG and shows ImageSaver's recorded path in a
			// toast; on IOException it shows "error" instead.
			try {
				ImageSaver.saveBitmapWithTimestamp(activity,finalBitmap, 
						"shape", "Shape Collage", "jpg", CompressFormat.JPEG, 100, false);
				Toast.makeText(activity, ImageSaver.savedPath, Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}			
			break;

		case R.id.other:
			// Shares the temporary file written when done was pressed.
			ShareUtils.shareImage(activity,shareImagePath);
			break;

		case R.id.cancel:
			hideSaveOptions();
			break;
		}
	}


	/**
	 * Clears the pending flag, recycles the rendered bitmap, deletes the temporary file and slides
	 * the panel out. It expects done to have run first, since it uses finalBitmap and
	 * shareImagePath.
	 */
	public void hideSaveOptions() {
		activity.hasPendingAction = false;
		finalBitmap.recycle();
		ImageSaver.deleteFile(shareImagePath);
		SlideAnimations.slideOutToBottom(saveButtonContainer, 250, 20, saveFrameContainer);
	}

	/**
	 * Writes finalBitmap as a JPEG into the temp folder and returns ImageSaver.savedPath; on
	 * IOException it prints the trace and still returns whatever savedPath holds.
	 */
	public String saveTempImage() {
		try {
			ImageSaver.saveBitmapToFolder(activity, finalBitmap, "temp", "Shape Collage", "jpg", CompressFormat.JPEG, 100, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ImageSaver.savedPath;
	}

}
