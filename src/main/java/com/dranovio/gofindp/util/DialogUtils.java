package com.dranovio.gofindp.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dranovio.gofindp.R;
import com.dranovio.gofindp.components.PokemonTextView;

public class DialogUtils {

    /**
     * Only one progress dialog is tracked; it keeps a reference to the context it was shown with.
     */
    private static ProgressDialog progressDialog;

    /**
     * Helper method to show the dialog.
     *
     * @param activity             the activity calling this method. Used to resolve the Resources.
     * @param content              the view to be embedded with the dialog
     * @param title                the dialog title (string resource id)
     * @param message              the dialog message (string resource id)
     * @param positiveText         the positive button text (string resource id)
     * @param negativeText         the negative button text (string resource id)
     * @param positiveClickHandler the onClickListener to bind to both buttons
     * @param negativeClickHandler the listener called when the dialog is cancelled
     */
    public static void showDialog(Activity activity, View content, int title, int message,
                                  int positiveText, int negativeText,
                                  DialogInterface.OnClickListener positiveClickHandler,
                                  DialogInterface.OnCancelListener negativeClickHandler) {
        // Each id must be a valid string resource; getText throws for an unknown id.
        Resources res = activity.getResources();
        CharSequence titleText = res.getText(title);
        CharSequence messageText = res.getText(message);
        CharSequence positive = res.getText(positiveText);
        CharSequence negative = res.getText(negativeText);

        showAlertDialog(activity, content, titleText, messageText,
                positive, negative,
                positiveClickHandler, negativeClickHandler);
    }

    /**
     * Show the dialog.
     *
     * @param activity             the activity calling this method.
     * @param content              the view to be embedded with the dialog
     * @param titleText            the dialog title
     * @param messageText          the dialog message
     * @param positive             the positive button text
     * @param negative             the negative button text
     * @param positiveClickHandler the onClickListener to bind to both buttons
     * @param negativeClickHandler the listener called when the dialog is cancelled
     */
    public static void showAlertDialog(Activity activity, View content,
                                       CharSequence titleText, CharSequence messageText,
                                       CharSequence positive, CharSequence negative,
                                       DialogInterface.OnClickListener positiveClickHandler,
                                       DialogInterface.OnCancelListener negativeClickHandler) {

        // The actual instantiation proper.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // An empty title or message is left unset rather than shown blank; null throws here.
        if (titleText.length() != 0) {
            builder.setTitle(titleText);
        }
        if (messageText.length() != 0) {
            builder.setMessage(messageText);
        }
        if (content != null) {
            builder.setView(content);
        }
        builder.setPositiveButton(positive, positiveClickHandler);
        // Both buttons get the positive handler, which tells them apart by the which argument.
        builder.setNegativeButton(negative, positiveClickHandler);
        // Back press or outside touch goes to the cancel listener, not to a button handler.
        builder.setOnCancelListener(negativeClickHandler);

        builder.create().show();
    }

    /**
     * show a progress dialog
     *
     * @param context the context calling it
     * @param message message to show
     */
    public static void showProgress(Context context, String message) {
        // Dismisses any earlier dialog first so the static field never loses track of one still
        // showing.
        hideProgress();
        progressDialog = new ProgressDialog(context);
        // message must not be null; an empty message shows the spinner alone.
        if (!message.isEmpty()) {
            progressDialog.setMessage(message);
        }
        // Not cancelable, so only hideProgress removes it.
        progressDialog.setCancelable(false);
        if (progressDialog != null)
            progressDialog.show();
    }

    /**
     * hide the dialog
     */
    public static void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * shows a short toast
     *
     * @param ctx the calling context
     * @param msg the message to pass to the toast
     */
    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static PokemonTextView createPokemonTypeView(String pokemonTypeName, Context context, String colorName, int sizeInt) {
        // Size is converted from dp once and used as padding on all four sides.
        int size = AppUtils.dpToPx(sizeInt, context.getResources());
        PokemonTextView pokemon_type = new PokemonTextView(context);
        // pokemonTypeName must match a string resource name, otherwise getText throws.
        pokemon_type.setText(context.getResources().getText(ResourceHelper.getStringId(context, pokemonTypeName)));
        pokemon_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        pokemon_type.setPadding(size, size, size, size);
        pokemon_type.setTextColor(ContextCompat.getColor(context, R.color.my_primary_text));
        pokemon_type.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        pokemon_type.setBackgroundResource(R.drawable.pokemon_type_no_color);
        // The cast requires pokemon_type_no_color to inflate to a GradientDrawable (a shape).
        GradientDrawable backgroundDrawable = (GradientDrawable) pokemon_type.getBackground();
        // colorName must match a color resource name.
        int color = ContextCompat.getColor(context,
                ResourceHelper.getColorId(context, colorName));
        backgroundDrawable.setColor(color);
        return pokemon_type;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {

        if(drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // Reuses the drawable's own bitmap instead of copying it.
            if(bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables without an intrinsic size (reported as -1, for example a plain color) are
        // drawn into a 1x1 bitmap.
        if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Side effect: the drawable's bounds are changed to the bitmap size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

}
