/*
 * Draws a placeholder avatar synchronously. The name (an Account's name, or else the object's
 * string form) picks a hue; a filled circle and a white initial are drawn on a new bitmap, which
 * is then set on the view.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.google.android.libraries.onegoogle.account.disc.AccountParticleDisc;

/** Draws an account's avatar: its first letter on a circle coloured from the account name. */
public final class AvatarLoader implements AccountParticleDisc.ImageLoader {
    private final Context context;

    public AvatarLoader(Context context, byte[] unused, byte[] unused2) {
        this.context = context;
    }

    @Override
    public void a(Object account, ImageView view) {
        String name = account instanceof Account ? ((Account) account).name : String.valueOf(account);
        // Converts 32 dp to pixels; at density 2.0 this gives 64 pixels.
        int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // floorMod keeps the hue in the range 0 to 359 even for negative hash codes; for example,
        // a hash of -1 gives 359.
        float[] hsv = {Math.floorMod(name.hashCode(), 360), 0.5f, 0.7f};
        paint.setColor(Color.HSVToColor(hsv));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // An empty name shows "?" instead of failing on substring.
        String letter = name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        // Offsetting by half of descent plus ascent centres the glyphs vertically on the circle's
        // middle.
        canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        view.setImageBitmap(bitmap);
    }
}
