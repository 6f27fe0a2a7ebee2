/*
 * Builds the launcher screen through create, start, resume and visible, then waits on the main
 * looper until the banner is set and the bottom card's image has loaded. It then prints each
 * visible card's name and draws the whole window into a bitmap.
 */
package com.fenrovia.embroiderydesign;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.fenrovia.embroiderydesign.activities.MainCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app on its host (README): the launcher screen under Robolectric, its main looper run
 * until the main categories have loaded. Prints their names and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainCategoryActivity main = Robolectric.buildActivity(MainCategoryActivity.class).setup().get();
        // Checks the image drawable of the last card, so a card count alone does not end the wait.
        AppTest.waitFor(() -> main.adView != null && main.categoryList.getChildCount() > 0 && ((ImageView)
                main.categoryList.getChildAt(main.categoryList.getChildCount() - 1).findViewById(R.id.iv_image)).getDrawable() != null);
        for (int i = 0; i < main.categoryList.getChildCount(); i++) {
            System.out.println(AppTest.text(main.categoryList, i, R.id.tv_name));
        }
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() has already measured.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The target directory must already exist, or FileOutputStream throws; PNG is
            // lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
