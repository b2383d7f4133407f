/*
 * Each test begins in openEditor, which builds the app through AppDriver, swaps in a
 * CountingInterstitial before clicking the start tile, and keeps the MakeShapeFragment that click
 * opens. Tests then act through clicks, seek-bar releases, stored preferences and dialogs, and
 * inspect the editor's ShapeView through AppDriver's helpers. The picker tests register a
 * MediaStore provider that answers with a fixed cursor of file paths. The save tests read their
 * results from the shared Pictures directory and from toasts. release and press run app.idle, so
 * that posted work finishes before the assertions.
 */
package com.telvivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import com.telmevio.ColorWheelView;
import com.utils.ArrangeMode;
import com.utils.ShapeItem;
import com.valdelin.shapecollage.AppDriver;
import com.valdelin.shapecollage.R;
import com.valdelin.shapecollage.SettingCollageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;

/**
 * The editor, driven from the start screen as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    static final String STORE = "market://details?id=com.valdelin.shapecollage";
    AppDriver app;
    MakeShapeFragment editor;
    AppDriver.CountingInterstitial interstitial;

    @Before
    public void openEditor() {
        app = new AppDriver();
        // It is set before the start tile is clicked, so the show that click triggers is counted.
        // The chained assignment keeps a reference for the tests.
        app.activity.interstitialAd = interstitial = new AppDriver.CountingInterstitial(app.activity);
        app.click(R.id.start_btn_inner_layout);
        editor = (MakeShapeFragment) app.activity.currentFragment;
    }

    List<ShapeItem> shapes() {
        return AppDriver.shapes(editor.shapeView);
    }

    void release(int seekBarId, int progress) {
        SeekBar bar = (SeekBar) app.activity.findViewById(seekBarId);
        bar.setProgress(progress);
        // setProgress only reports a progress change. The release that ends a drag is delivered by
        // calling the registered listener's onStopTrackingTouch directly.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        app.idle();
    }

    void setPreference(String key, String value) {
        // commit writes synchronously, so the next read of the preference sees the new value.
        PreferenceManager.getDefaultSharedPreferences(app.activity).edit().putString(key, value).commit();
    }

    @Test
    public void startTileShowsTheInterstitialAndBuildsTheDefaultCollage() {
        // One show has already happened, from the start-tile click in openEditor.
        assertEquals(1, interstitial.shows);
        Bitmap mask = AppDriver.mask(editor.shapeView);
        Bitmap tile = AppDriver.tiles(editor.shapeView).get(0);
        assertEquals(1, AppDriver.tiles(editor.shapeView).size());
        assertEquals(150, tile.getWidth());
        assertTrue(shapes().size() > 10);
        for (ShapeItem item : shapes()) {
            // The test treats black mask pixels as the inside of the shape, so every origin must
            // land on one.
            assertEquals(Color.BLACK, mask.getPixel(item.getOrigin().x, item.getOrigin().y));
            assertSame(tile, item.getBitmap());
        }
        // img1 is a disc: its corners hold no tile.
        for (ShapeItem item : shapes()) {
            // An origin within 5 px of both edges would sit in the top-left corner, which lies
            // outside the disc.
            assertTrue(item.getOrigin().x > 5 || item.getOrigin().y > 5);
        }
    }

    @Test
    public void spacingReleaseRebuildsWithFewerTilesAsItRises() {
        release(R.id.spacingSeekbar, 0);
        int dense = shapes().size();
        release(R.id.spacingSeekbar, 100);
        assertTrue(shapes().size() < dense);
    }

    @Test
    public void sizeAndBorderReleaseApplyInTheBorderColour() {
        release(R.id.sizeSeekbar, 50);
        assertEquals(105, AppDriver.tileSize(editor.shapeView));
        release(R.id.borderSeekbar, 40);
        // Border progress maps to a quarter of its value in pixels: 40 gives 10 here, and 80 gives
        // 20 below.
        assertEquals(10, AppDriver.border(editor.shapeView));
        // White is expected while no colorborder preference is stored.
        assertEquals(Color.WHITE, AppDriver.borderColor(editor.shapeView));

        PreferenceManager.getDefaultSharedPreferences(app.activity).edit().putInt("colorborder", Color.RED).commit();
        // The stored colour is expected to take effect after a pause and resume, on the next
        // border release.
        app.controller.pause().resume();
        release(R.id.borderSeekbar, 80);
        assertEquals(20, AppDriver.border(editor.shapeView));
        assertEquals(Color.RED, AppDriver.borderColor(editor.shapeView));
    }

    @Test
    public void shapeStripSwapsWithTheBarsAndATappedMaskRebuilds() {
        View strip = app.activity.findViewById(R.id.horiGallery);
        app.click(R.id.shape);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.INVISIBLE, app.activity.findViewById(R.id.spacingSeekbar).getVisibility());
        app.click(R.id.shape);
        assertEquals(View.INVISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.borderSeekbar).getVisibility());

        // The third click opens the strip again, ready for the tap below.
        app.click(R.id.shape);
        assertEquals(111, editor.gallery.getAdapter().getCount());
        // img2 is a square: unlike the disc of img1, its corner pixel is black.
        assertNotEquals(Color.BLACK, AppDriver.mask(editor.shapeView).getPixel(20, 20));
        // Position 1 is the second mask, img2, since the drawable names are numbered from 1. The
        // id argument 1 is not the resource id that getItemId would return, so the editor is
        // expected to pick the mask by position.
        editor.gallery.performItemClick(null, 1, 1);
        app.idle();
        assertEquals(View.INVISIBLE, strip.getVisibility());
        Bitmap mask = AppDriver.mask(editor.shapeView);
        assertEquals(Color.BLACK, mask.getPixel(20, 20));
        for (ShapeItem item : shapes()) {
            assertEquals(Color.BLACK, mask.getPixel(item.getOrigin().x, item.getOrigin().y));
        }
    }

    ColorWheelView openColourPicker() {
        app.click(R.id.base);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorWheelView wheel = find(dialog.getWindow().getDecorView(), ColorWheelView.class);
        // The wheel is laid out by hand at 400 x 400 so that the touch coordinates below match
        // ColorWheelViewTest's geometry.
        wheel.layout(0, 0, 400, 400);
        return wheel;
    }

    /**
     * A depth-first search that returns the first view of the given type, the root included, or
     * null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition ends the loop at leaf views without needing a
        // separate branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        app.idle();
    }

    static void touch(View view, float x, float y) {
        // Only a down event is sent; the assertions rely on the wheel taking the colour on
        // touch-down.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void backgroundPickerSetsTheColourOnOkOnly() {
        ColorWheelView wheel = openColourPicker();
        // For 400 px: wheel radius 116, ring from 136 to 176. Right of centre on the disc is hue
        // 180; the ring's middle on the right is value 0.5.
        touch(wheel, 200 + 58, 200);
        touch(wheel, 200 + 156, 200);
        press(DialogInterface.BUTTON_POSITIVE);
        // The disc touch 58 px out gives saturation 58 / 116 = 0.5. With the ring's value of 0.5,
        // that makes HSV 180, 0.5, 0.5.
        int picked = Color.HSVToColor(new float[]{180, 0.5f, 0.5f});
        assertEquals(picked, editor.backgroundColor);

        // A new dialog opens. Its touch would change the hue, but Cancel must leave
        // backgroundColor as it was picked.
        touch(openColourPicker(), 200, 200 - 58);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(picked, editor.backgroundColor);
    }

    String photo(String name, int color) throws IOException {
        // Writes a solid-colour 400 x 300 PNG to the cache directory and returns its path for the
        // picker's cursor.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    GalleryFragment openPicker(String... paths) {
        // The rows come in _ID order, as the picker's query asks.
        final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        for (int i = 0; i < paths.length; i++) {
            rows.addRow(new Object[]{paths[i], i + 1});
        }
        // Every query on the MediaStore authority returns the same cursor, whatever the
        // projection, selection or order. The other provider methods do nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return rows;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        app.click(R.id.images);
        return (GalleryFragment) app.activity.currentFragment;
    }

    @Test
    public void pickedPhotosBecomeTheTilesOfANewEditor() throws IOException {
        String red = photo("red.png", Color.RED), green = photo("green.png", Color.GREEN), blue = photo("blue.png", Color.BLUE);
        GalleryFragment picker = openPicker(red, green, blue);
        // Blue was inserted last but comes first, so the grid lists the images in the reverse of
        // the cursor's order.
        assertEquals(blue, picker.adapter.getItem(0).path);
        assertEquals(View.GONE, app.activity.findViewById(R.id.imgNoMedia).getVisibility());
        GridView grid = (GridView) app.activity.findViewById(R.id.gridGallery);
        // Positions 0, 1 and 2 select blue, green and red, and the second tap on 2 deselects red,
        // leaving two. This holds only with multi-select on: in single-select the third tap would
        // leave red alone.
        for (int position : new int[]{0, 1, 2, 2}) {
            grid.performItemClick(picker.adapter.getView(position, null, grid), position, position);
        }
        assertEquals(2, picker.adapter.getSelected().size());

        app.click(R.id.doneButton);
        MakeShapeFragment newEditor = (MakeShapeFragment) app.activity.currentFragment;
        assertNotSame(editor, newEditor);
        // The order follows the grid: blue, then green.
        assertArrayEquals(new String[]{blue, green}, app.activity.selectedImagePaths);
        List<Bitmap> tiles = AppDriver.tiles(newEditor.shapeView);
        assertEquals(2, tiles.size());
        // The 400 x 300 green photo becomes a tile 150 px high, matching the default tile's 150 px
        // width.
        assertEquals(150, tiles.get(1).getHeight());
        HashSet<Bitmap> used = new HashSet<>();
        for (ShapeItem item : AppDriver.shapes(newEditor.shapeView)) {
            used.add(item.getBitmap());
        }
        // Tiles may use either photo, but no bitmap outside the two.
        assertTrue(tiles.containsAll(used));
    }

    @Test
    public void pickerWithoutImagesShowsTheNoMediaImage() {
        openPicker();
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.imgNoMedia).getVisibility());
    }

    @Test
    public void everyFifthClickShowsTheInterstitial() {
        // Counting starts after the start tile's own show: shape clicks one to four show nothing,
        // and the fifth shows.
        for (int i = 0; i < 4; i++) {
            app.click(R.id.shape);
        }
        assertEquals(1, interstitial.shows);
        app.click(R.id.shape);
        assertEquals(2, interstitial.shows);
    }

    @Test
    public void settingsSendRateAndShareReloadAdsOnBackAndTheArrangementApplies() {
        app.click(R.id.setting);
        // The settings click only starts an intent. Robolectric does not launch started
        // activities, so the test builds SettingCollageActivity from that intent itself.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        SettingCollageActivity settings = Robolectric.buildActivity(SettingCollageActivity.class, intent).setup().get();
        app.idle();
        // The settings banner starts loading during setup.
        assertTrue(settings.adView.isLoading());
        ListView list = settings.getListView();
        // A positive list height shows the preferences were laid out, not just created.
        assertTrue(list.getHeight() > 0);
        assertEquals(4, list.getAdapter().getCount());
        // Items 2 and 3 are the rate and share entries, and each records its intent in the
        // settings activity's shadow.
        list.performItemClick(null, 2, 2);
        assertEquals(STORE, shadowOf(settings).getNextStartedActivity().getDataString());
        list.performItemClick(null, 3, 3);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        ((ListPreference) settings.findPreference("shape")).setValue("3");
        AppDriver.CountingInterstitial settingsAd = new AppDriver.CountingInterstitial(settings);
        settings.interstitialAd = settingsAd;
        settings.onBackPressed();
        assertEquals(1, settingsAd.shows);
        assertTrue(settings.isFinishing());

        // The arrangement stored as "3" is expected to be read again on resume and applied on the
        // next spacing release, leaving every tile's rotation at 0.
        app.controller.pause().resume();
        release(R.id.spacingSeekbar, 30);
        for (ShapeItem item : shapes()) {
            assertEquals(0f, item.getRotation(), 0f);
        }
    }

    View saveFrame() {
        return app.activity.findViewById(R.id.saveframe);
    }

    @Test
    public void doneRendersAtTheChosenQualityAndOpensTheSavePanelOverATempJpeg() {
        int[] sizes = {700, 1000, 1500};
        // Each pass clicks done again while the save panel is already open, and the render size
        // follows the quality stored before that click.
        for (int quality = 1; quality <= 3; quality++) {
            setPreference("quality", String.valueOf(quality));
            app.click(R.id.done);
            assertEquals(sizes[quality - 1], editor.finalBitmap.getWidth());
            assertEquals(sizes[quality - 1], editor.finalBitmap.getHeight());
        }
        assertEquals(View.VISIBLE, saveFrame().getVisibility());
        // hasPendingAction marks the open save panel that back and cancel close later.
        assertTrue(app.activity.hasPendingAction);
        File temp = new File(editor.shareImagePath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Shape Collage/temp.jpg"), temp);
        // A non-empty temp.jpg shows the render was written before the panel opened.
        assertTrue(temp.length() > 0);
    }

    @Test
    public void saveWritesATimestampedJpegAndToastsItsPathOrError() throws IOException {
        app.click(R.id.done);
        app.click(R.id.save);
        File saved = new File(ShadowToast.getTextOfLatestToast());
        // The name matches saveBitmapWithTimestamp's form: the prefix shape, an underscore, the
        // milliseconds, then .jpg.
        assertTrue(saved.getName().matches("shape_\\d+\\.jpg"));
        assertEquals("Shape Collage", saved.getParentFile().getName());
        assertTrue(saved.length() > 0);

        // The folder is emptied and removed first, temp.jpg included, so that a plain file can
        // take its name.
        File folder = saved.getParentFile();
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        // A file in the folder's place: nothing can be written into it, even as root.
        assertTrue(folder.createNewFile());
        // With a plain file named Shape Collage, opening a file inside it fails and ImageSaver
        // throws, which the app reports as the toast "error".
        app.click(R.id.save);
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheTempJpeg() {
        app.click(R.id.done);
        app.click(R.id.other);
        Intent share = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The expected Uri is built the same way ShareUtils.shareImage builds it, from the temp
        // path.
        assertEquals(Uri.fromFile(new File(editor.shareImagePath)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cancelFrameTapOrBackClosesThePanelAndDeletesTheTempJpeg() {
        for (Runnable close : new Runnable[]{
                () -> app.click(R.id.cancel), () -> app.click(R.id.saveframe), app.activity::onBackPressed}) {
            app.click(R.id.done);
            File temp = new File(editor.shareImagePath);
            assertTrue(temp.exists());
            close.run();
            // Lets 1000 ms of scheduled work run, so the panel's delayed and animated closing
            // finishes before the checks.
            app.idleFor(1000);
            assertFalse(temp.exists());
            assertEquals(View.GONE, saveFrame().getVisibility());
            assertFalse(app.activity.hasPendingAction);
        }
    }

    @Test
    public void previewTapOrMenuKeyOpensTheOptionsMenu() {
        app.click(R.id.imageView1);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Rate", popup.getMenu().getItem(0).getTitle());
        assertEquals("Settings", popup.getMenu().getItem(1).getTitle());
        assertEquals("Share app", popup.getMenu().getItem(2).getTitle());
        // menu4 is the Share app entry: its click starts a send intent whose text is the store
        // link.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu4));
        assertEquals(STORE, shadowOf(app.activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // The menu key, like a tap on the preview, builds a new popup each time.
        app.activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        PopupMenu second = ShadowPopupMenu.getLatestPopupMenu();
        assertNotSame(popup, second);
        shadowOf(second).getOnMenuItemClickListener().onMenuItemClick(second.getMenu().findItem(R.id.menu2));
        assertEquals(SettingCollageActivity.class.getName(),
                shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(second).getOnMenuItemClickListener().onMenuItemClick(second.getMenu().findItem(R.id.menu1));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        app.activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next back press counts as a first press
        // again and only shows the toast.
        app.idleFor(2100);
        // Resetting ensures the toast checked next is a new one.
        ShadowToast.reset();
        app.activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(app.activity.isFinishing());
        app.activity.onBackPressed();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void backOnThePickerReturnsToTheEditor() {
        openPicker();
        app.activity.onBackPressed();
        app.idle();
        // Back returns to the same editor instance with its view still attached, not to a rebuilt
        // editor.
        assertSame(editor, app.activity.currentFragment);
        assertNotNull(editor.getView());
    }

    @Test
    public void arrangementAndQualityPreferencesFallBackWhenMissingOrUnknown() {
        assertEquals(ArrangeMode.Circular, editor.getShapeType());
        assertEquals(3, editor.getQuality());
        setPreference("shape", "2");
        assertEquals(ArrangeMode.Random, editor.getShapeType());
        setPreference("shape", "9");
        assertEquals(ArrangeMode.Circular, editor.getShapeType());
        // Unlike the arrangement, quality is not range-checked: 5, outside 1 to 3, is returned as
        // it is.
        setPreference("quality", "5");
        assertEquals(5, editor.getQuality());
    }
}
