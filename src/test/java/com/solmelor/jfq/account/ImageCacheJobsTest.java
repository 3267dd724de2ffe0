/*
 * Exercises the image loader on three pages and the Settings cache clearing, all measured against
 * the folder from imageCacheFolder. The QR test expects one picture to be decoded into the view
 * and written as one file in that folder. The goods test expects an empty icon to fall back to a
 * drawable resource. The cache test fills the folder itself, clears it through the Settings
 * confirm dialog, then opens Settings again to read the size. Each test polls with waitFor because
 * the loader sets drawables and the clear reports back later.
 */
package com.solmelor.jfq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.PageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import lib.image.loader.core.LoaderConfig;
import lib.image.loader.util.StorageUtils;

/** Pictures through the image loader on the app's pages, and the image cache cleared from Settings (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheJobsTest extends PageTestBase {

    /** The folder the Settings page sizes. */
    static File imageCacheFolder() {
        // Joins the loader's cache root with its configured directory name, so the tests count
        // files in the folder the loader writes to and Settings sizes.
        return new File(StorageUtils.getCacheRoot() + File.separator + LoaderConfig.cacheDirName);
    }

    @Test
    public void inviteCodePageShowsTheQrPictureFromTheShopAndKeepsItOnDisk() throws Exception {
        logIn("13800000061");
        SimpleBackActivity activity = open(PageType.INVITECODE, null);
        ImageView qr = (ImageView) activity.findViewById(R.id.img);
        // The view first holds something other than a BitmapDrawable, so the wait ends only once
        // the loaded picture has been set.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);

        // The width of 16 shows the drawable came from the fetched picture. One file in the cache
        // folder shows the picture was kept on disk, which holds only if the folder started empty.
        assertEquals(16, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        assertEquals(1, imageCacheFolder().list().length);
    }

    @Test
    public void goodsWithoutPictureShowsThePlaceholder() throws Exception {
        ListingInfo goods = new ListingInfo();
        goods.setTitle("无图商品");
        // An empty icon string is the case under test: no picture address, so the row should show
        // the placeholder.
        goods.setIcon("");
        ArrayList items = new ArrayList();
        items.add(goods);
        SimpleBackActivity activity = open(PageType.COLLECT, data(items));
        ImageView image = (ImageView) ((ListView) activity.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.img);
        // The row's image starts empty, so any drawable at all means the loader has answered.
        waitFor(() -> image.getDrawable() != null);

        Drawable drawable = image.getDrawable();
        // Robolectric records which resource a drawable was built from, which tells the pic_bg
        // placeholder apart from any loaded bitmap.
        assertEquals(R.drawable.pic_bg, shadowOf(drawable).getCreatedFromResId());
    }

    @Test
    public void clearingTheCacheFromSettingsEmptiesTheCountedFolder() throws Exception {
        File folder = imageCacheFolder();
        folder.mkdirs();
        // Writing 8192 bytes gives Settings something to count, so the shown size cannot be "0KB"
        // before the clear.
        Files.write(new File(folder, "picture").toPath(), new byte[8192]);
        SimpleBackActivity settings = open(PageType.SETTING, null);
        TextView size = (TextView) settings.findViewById(R.id.tv_cache_size);
        assertNotEquals("0KB", size.getText().toString());

        settings.findViewById(R.id.clean_cache).performClick();
        // The clean button only opens a confirm dialog. The clear runs after its positive button
        // is pressed, and success is reported by a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "缓存清除成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder.list().length);
        // A freshly opened Settings page sizes the folder again, so after the clear it must read
        // "0KB".
        SimpleBackActivity again = open(PageType.SETTING, null);
        assertEquals("0KB", ((TextView) again.findViewById(R.id.tv_cache_size)).getText().toString());
    }
}
