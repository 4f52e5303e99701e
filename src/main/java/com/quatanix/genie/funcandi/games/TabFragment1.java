/*
 * Games tab: inflates games_new, loads bundled drawables into the image views through Picasso with
 * a rounded-corner transform, and wires six buttons. Five buttons start game activities, and the
 * racing button opens this app's own store listing. CustomImageRoundCorner clips each bitmap to a
 * rounded rectangle and draws a thin gray border around it.
 */
package com.quatanix.genie.funcandi.games;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.ParentalSection.activity.HiddenObjectGame;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Underworld.MainActivity;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_6;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_8;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_9;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import mehdi.sakout.fancybuttons.FancyButton;

public class TabFragment1 extends Fragment {
    ImageView HoriImg;
    /**
     * Buttons btn1 to btn6 are bound to the first six of these, in declaration order.
     */
    FancyButton hiddenObject, underworld, episodic, puzzle, racing, BrainBooster, designroom;
    ImageView Icon1, Icon2, Icon3, Icon4, Icon5, Icon6, Icon7,Icon8;
    ImageView imageView2, imageView1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.games_new, container, false);
        HoriImg = (ImageView) view.findViewById(R.id.full);
        Icon1 = (ImageView) view.findViewById(R.id.icon1);
        Icon2 = (ImageView) view.findViewById(R.id.icon2);
        Icon3 = (ImageView) view.findViewById(R.id.icon3);
        Icon4 = (ImageView) view.findViewById(R.id.icon4);
        Icon5 = (ImageView) view.findViewById(R.id.icon5);
        Icon6 = (ImageView) view.findViewById(R.id.icon6);
        Icon7 = (ImageView)view.findViewById(R.id.icon7);
        Icon8 = (ImageView)view.findViewById(R.id.icon8);
        imageView1 = (ImageView)view.findViewById(R.id.imageView1);
        imageView2= (ImageView) view.findViewById(R.id.imageView2);
        // fit() waits until the target view is measured and resizes to it. The transform then runs
        // on the resized bitmap, so the 20-pixel radius applies at the displayed size.
        Picasso.with(getContext()).load(R.drawable.kidsnew).fit().transform(new CustomImageRoundCorner()).into(imageView2);
        Picasso.with(getContext()).load(R.drawable.kidsnew).fit().transform(new CustomImageRoundCorner()).into(imageView1);
        Picasso.with(getContext()).load(R.drawable.game_hidden).fit().transform(new CustomImageRoundCorner()).into(Icon1);
        Picasso.with(getContext()).load(R.drawable.game_evil).fit().transform(new CustomImageRoundCorner()).into(Icon2);
        Picasso.with(getContext()).load(R.drawable.game_episodic).fit().transform(new CustomImageRoundCorner()).into(Icon3);
        Picasso.with(getContext()).load(R.drawable.game_puzzle).fit().transform(new CustomImageRoundCorner()).into(Icon4);
        Picasso.with(getContext()).load(R.drawable.game_racing).fit().transform(new CustomImageRoundCorner()).into(Icon5);
        Picasso.with(getContext()).load(R.drawable.game_brainbooster).fit().transform(new CustomImageRoundCorner()).into(Icon6);
        Picasso.with(getContext()).load(R.drawable.game_episodic).fit().transform(new CustomImageRoundCorner()).into(Icon7);
        Picasso.with(getContext()).load(R.drawable.game_evil).fit().transform(new CustomImageRoundCorner()).into(Icon8);
        hiddenObject = (FancyButton) view.findViewById(R.id.btn1);
        underworld = (FancyButton) view.findViewById(R.id.btn2);
        episodic = (FancyButton) view.findViewById(R.id.btn3);
        puzzle = (FancyButton) view.findViewById(R.id.btn4);
        racing = (FancyButton) view.findViewById(R.id.btn5);
        BrainBooster = (FancyButton) view.findViewById(R.id.btn6);
        // The package name of this app, used to open its own store page.
        final String appPackageName = getActivity().getPackageName();

        puzzle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), game_no_6.class);
                // "flag" is sent as the String "true", not a boolean, so the receiving activity
                // has to read it with getStringExtra.
                i.putExtra("flag","true");
                startActivity(i);
            }
        });

        racing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market: scheme needs a store app installed. If none handles it,
                // ActivityNotFoundException is caught and the same listing is opened as a web URL
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en")));
                }

            }
        });

        episodic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), game_no_8.class);
                i.putExtra("flag","true");
                startActivity(i);
            }
        });

        hiddenObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), HiddenObjectGame.class);
                i.putExtra("flag","true");
                startActivity(i);
            }
        });

        underworld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This launch sends no "flag" extra, unlike the other game buttons.
                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);
            }
        });

        BrainBooster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),game_no_9.class);
                i.putExtra("flag","true");
                startActivity(i);
            }
        });
        return view;
    }

    /**
     * Declared as an inner class, so each instance keeps a reference to the enclosing fragment.
     */
    public class CustomImageRoundCorner implements Transformation {

        /**
         * @param mBorderSize
         * Default 1
         */
        private int mBorderSize = 1;
        /**
         * @param mCornerRadius
         * Default 20
         */
        private int mCornerRadius = 20;
        /**
         * @param mColor
         * Default White
         */
        private int mColor = Color.WHITE;

        @Override
        public Bitmap transform(Bitmap source) {
            // The output has the same size as the source, and ARGB_8888 gives it an alpha channel
            // so the clipped corners can be transparent.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = mCornerRadius;

            paint.setAntiAlias(true);
            // Starts from a fully transparent canvas, so everything outside the rounded rectangle
            // stays clear.
            canvas.drawARGB(0, 0, 0, 0);
            // Only the alpha of this mask matters, because SRC_IN below keeps the source pixels
            // wherever the mask is opaque.
            paint.setColor(0xff424242);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // With SRC_IN, the source bitmap shows only inside the rounded rectangle already
            // drawn, which cuts off the corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);

            // The 1-pixel gray stroke traces the same rounded edge. The paint still carries
            // SRC_IN, so the stroke only lands where pixels are already opaque.
            paint.setColor(0xff424242);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderSize);
            canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, paint);

            // Picasso expects the source to be recycled when a new bitmap is returned. Here output
            // is always a new bitmap, so the source is always recycled.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache key. Every instance returns the same string,
            // which matches because all instances use the same radius and border.
            return "grayscaleTransformation()";
        }
    }


}
