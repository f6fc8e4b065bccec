/*
 * Boots LaunchActivity under Robolectric with native graphics. It starts either as a plain
 * launcher start or as a VIEW intent for the link property, and can open one drawer item. It then
 * lays the window out at a fixed 1080x1920 and prints the top fragment's action bar title and
 * every visible non-empty text beneath its view. Last, it draws the decor view into a bitmap and
 * saves it as PNG. The main looper is idled before and after layout so posted work settles before
 * reading texts or drawing.
 */
package app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/**
 * Starts the app under Robolectric: mvn -q test -Dtest=StartApp [-Dopen=DRAWER_ID] [-Dlink=URI].
 * Prints the shown screen's title and the texts of its rows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String link = System.getProperty("link", "");
        // An empty link property gives a plain MAIN start; otherwise the URI is delivered as
        // ACTION_VIEW, the way a tapped link arrives.
        Intent intent = link.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        String open = System.getProperty("open", "");
        if (!open.isEmpty()) {
            // The property must be an integer string; anything else throws NumberFormatException
            // and fails the run before any output.
            a.openDrawerItem(Integer.parseInt(open));
        }
        ShadowLooper.idleMainLooper();
        View decor = a.getWindow().getDecorView();
        // Measuring and laying out with exact sizes sets the decor's width and height, which the
        // bitmap below takes its size from.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        // The last fragment on the action bar stack is the screen on top, whose title and texts
        // are printed.
        BaseFragment top = a.actionBarLayout.getLastFragment();
        System.out.println("Screen: " + top.actionBar.getTitle());
        dump(top.fragmentView, "");
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start.png " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    static void dump(View v, String indent) {
        // A hidden or gone view is skipped together with its whole subtree; each nesting level
        // adds two spaces of indent to the printed text.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(indent + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
