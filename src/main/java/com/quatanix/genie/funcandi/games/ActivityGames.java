/*
 * Shows a games menu screen. onCreate binds views from the activity_tab layout and attaches click
 * handlers, so each tile or button does one of three things: starts an in-app game activity, opens
 * a store listing through an ACTION_VIEW intent, or shows an AlertDialog describing the skills a
 * game trains. Most in-app launches pass a "flag" extra set to "true". The intent that started
 * this screen is kept in a field, and its own "flag" extra decides, on back and on the toolbar
 * home button, whether the user goes to Recommendations or to the main screen. Game icons are
 * loaded through Picasso with CustomImageRoundCorner, which clips each bitmap to a rounded
 * rectangle and strokes a thin border.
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
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.GameDesignroom.MainActivity;
import com.quatanix.genie.funcandi.GameEpisodic.LaunchActivity;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.analysis.ChildSection.game2.Game3;
import com.quatanix.genie.funcandi.analysis.ChildSection.mathGame.MathGame;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * View references are kept as fields and assigned only in onCreate, so they are null until that
 * method has run.
 */
public class ActivityGames extends AppCompatActivity {
	/**
	 * Buttons that start in-app games, or for racing a store listing, each found by id in
	 * onCreate.
	 */
	FancyButton hiddenObject, wordsearch, quickMaths, Adaytosch, SchMates, ValforMoney,  Flexibility,
	Creativity, underworld, puzzle, racing, BrainBooster, designroom;
/**
 * The intent that started this activity, captured in onCreate; its "flag" extra is read by
 * onBackPressed and onOptionsItemSelected to pick the navigation target.
 */
Intent intent;
	/**
	 * Full tiles launch a game or a store page, Info views open description dialogs, and Icon
	 * views receive rounded images from Picasso.
	 */
	ImageView Full,Full2,Full3,Full4,Full5,Full6,Full7,Info1,Info2,Info3,Info5,Info6,Info7,Info11,Info12,Info13,Info14,Info15,Info16,Icon1,Icon2,Icon3,Icon4,Icon5, Icon6, Icon7, Icon8;
ImageView imageView2,imageView1;

	ImageView HoriImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout, because findViewById returns null
		// for a missing id and the following setOnClickListener or Picasso call would then fail.
		setContentView(R.layout.activity_tab);

		Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
		setSupportActionBar(toolbar);
		toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
		// These icons are local because they are only needed as Picasso targets inside this
		// method.
		ImageView Icon14, Icon15, Icon11, Icon12, Icon16, Icon13;
		// Captured before any handler runs, since the back and home handlers read its "flag"
		// extra.
		intent=getIntent();

		// Shows the up arrow, whose press reaches onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Games");

		Full = (ImageView) findViewById(R.id.full);
		Full5 = (ImageView) findViewById(R.id.full5);
		Full3 = (ImageView) findViewById(R.id.full3);
		Full4 = (ImageView) findViewById(R.id.full4);
		Full2 = (ImageView) findViewById(R.id.full2);
	Full6 = (ImageView) findViewById(R.id.full6);
		Full7 = (ImageView) findViewById(R.id.full7);

		Info1 = (ImageView) findViewById(R.id.info1);
		Info2 = (ImageView) findViewById(R.id.info2);
		Info3 = (ImageView) findViewById(R.id.info3);
		Info5 = (ImageView) findViewById(R.id.info5);
		Info6 = (ImageView) findViewById(R.id.info6);
		Info7 = (ImageView) findViewById(R.id.info7);
		Info11 = (ImageView) findViewById(R.id.info11);
		Info12 = (ImageView) findViewById(R.id.info12);
		Info13 = (ImageView) findViewById(R.id.info13);
		Info14 = (ImageView) findViewById(R.id.info14);
		Info15 = (ImageView) findViewById(R.id.info15);
		Info16 = (ImageView) findViewById(R.id.info16);
		Icon1 = (ImageView) findViewById(R.id.icon1);
		Icon2 = (ImageView) findViewById(R.id.icon2);
		Icon3 = (ImageView) findViewById(R.id.icon3);

		Icon5 = (ImageView) findViewById(R.id.icon5);
		Icon6 = (ImageView) findViewById(R.id.icon6);
		Icon7 = (ImageView) findViewById(R.id.icon7);
		Icon14 = (ImageView) findViewById(R.id.icon14);
		Icon15 = (ImageView) findViewById(R.id.icon15);
		Icon11 = (ImageView) findViewById(R.id.icon11);
		Icon12 = (ImageView) findViewById(R.id.icon12);
		Icon16 = (ImageView) findViewById(R.id.icon16);
		Icon13 = (ImageView) findViewById(R.id.icon13);
		imageView1=(ImageView)findViewById(R.id.imageView1);
		imageView2=(ImageView)findViewById(R.id.imageView2);
		// Final so the anonymous racing listener can capture it; it is this app's own package
		// name, used to build the store URIs.
		final String appPackageName = getApplicationContext().getPackageName();

		// Same target as the Adaytosch, SchMates and ValforMoney buttons: the episodic
		// LaunchActivity, with the flag extra.
		Full4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ActivityGames.this,
						LaunchActivity.class);
				// The flag is passed as the String "true", not a boolean, so receivers must
				// compare strings, as this class does with its own incoming flag.
				i.putExtra("flag","true");
				startActivity(i);

			}
		});

		// Each store tile builds a fresh local Intent that shadows the intent field, so the field
		// read during back navigation is left untouched.
		Full6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// send user to the game's page at Google Play
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.funcandi.games&hl=en"));
				startActivity(intent);
			}
		});

		Full7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// send user to the game's page at Google Play
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.cmplay.tiles2"));
				startActivity(intent);
			}
		});

		Full.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// send user to the game's page at Google Play
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=funcandi.gamedevelopers&hl=en"));
				startActivity(intent);
			}
		});

		Full2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// send user to the game's page at Google Play
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=funcandi.games.ants"));
				startActivity(intent);
			}
		});

		Full3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// send user to the game's page at Google Play
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=funcandi.junglerun"));
				startActivity(intent);
			}
		});

		Full5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// send user to the game's page at Google Play
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=funcandi.games.uno"));
				startActivity(intent);
			}
		});

		// A new dialog is built on every click, so title, message and icon are set again each time
		// rather than reused.
		Info1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Hidden Object Game");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Observation Power and Memory Attentiveness");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				// Cancelable means the back key dismisses the dialog without any button.
				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		// Same dialog pattern as above; only the title and the message change per game.
		Info2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Jigsaw Puzzle");

				// Setting Dialog Message
				alertDialog.setMessage(" This game will improve mainly 2 skills: Spatial Intelligence and Problem-Solving");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});
		Info3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Evil Fighters");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Strategy and Fighting Spirit");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		Info5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Brain Booster");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Spatial Intelligence and Smartness Quotient");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		Info6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Word Search");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Verbal Ability and Memory Flexibility");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		Info7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Quick Maths");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Mathematical Quotient and Intelligence");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		Info11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("A Day To School");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Honesty and Moral Values");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		Info12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("School Mates");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Commitment and Moral Values");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		Info13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Value For Money");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Value For Money and Moral Values");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		Info14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Flexibility Game");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Memory Flexibility and Memory Attentiveness");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		Info15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Creativity Game");

				// Setting Dialog Message
				alertDialog.setMessage("This game will improve mainly 2 skills: Creativity and Sense of judgement");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		Info16.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the other dialogs, this message names an effect rather than two skills.
				AlertDialog alertDialog = new AlertDialog.Builder(ActivityGames.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Car Racing");

				// Setting Dialog Message
				alertDialog.setMessage("This game will reduce stress levels and increase calmness");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_video_icons);

				alertDialog.setCancelable(true);

				// Showing Alert Message
				alertDialog.show();

			}

		});

		// fit() waits until the target view is measured and resizes the image to its bounds, so
		// the transformation receives a bitmap at view size and the 20 px corner radius is
		// relative to that size.
		Picasso.with(getApplicationContext()).load(R.drawable.ic_lay_game1).fit().transform(new CustomImageRoundCorner()).into(imageView2);
		Picasso.with(getApplicationContext()).load(R.drawable.ic_lay_game2).fit().transform(new CustomImageRoundCorner()).into(imageView1);
		Picasso.with(getApplicationContext()).load(R.drawable.game_hidden).fit().transform(new CustomImageRoundCorner()).into(Icon1);
		Picasso.with(getApplicationContext()).load(R.drawable.game_puzzle).fit().transform(new CustomImageRoundCorner()).into(Icon2);
		Picasso.with(getApplicationContext()).load(R.drawable.game_evil).fit().transform(new CustomImageRoundCorner()).into(Icon3);
		Picasso.with(getApplicationContext()).load(R.drawable.game_brainbooster).fit().transform(new CustomImageRoundCorner()).into(Icon5);
		Picasso.with(getApplicationContext()).load(R.drawable.ic_lay_wordsearch).fit().transform(new CustomImageRoundCorner()).into(Icon6);
		Picasso.with(getApplicationContext()).load(R.drawable.ic_lay_maths).fit().transform(new CustomImageRoundCorner()).into(Icon7);
		Picasso.with(getApplicationContext()).load(R.drawable.ic_flexibility).fit().transform(new CustomImageRoundCorner()).into(Icon14);
		Picasso.with(getApplicationContext()).load(R.drawable.ic_lay_creative).fit().transform(new CustomImageRoundCorner()).into(Icon15);
		Picasso.with(getApplicationContext()).load(R.drawable.ic_adaytoschool).fit().transform(new CustomImageRoundCorner()).into(Icon11);
		Picasso.with(getApplicationContext()).load(R.drawable.ic_schoolmates).fit().transform(new CustomImageRoundCorner()).into(Icon12);
		Picasso.with(getApplicationContext()).load(R.drawable.game_racing).fit().transform(new CustomImageRoundCorner()).into(Icon16);
		Picasso.with(getApplicationContext()).load(R.drawable.ic_lay_valformoney).fit().transform(new CustomImageRoundCorner()).into(Icon13);

		// The buttons are looked up after the image loads are queued; Picasso delivers images
		// asynchronously, so this order does not affect the listeners.
		hiddenObject=(FancyButton)findViewById(R.id.btn1);
		wordsearch=(FancyButton)findViewById(R.id.btn6);
		quickMaths=(FancyButton)findViewById(R.id.btn7);
		Adaytosch=(FancyButton)findViewById(R.id.btn8);
		SchMates=(FancyButton)findViewById(R.id.btn9);
		ValforMoney=(FancyButton)findViewById(R.id.btn10);
		Flexibility=(FancyButton)findViewById(R.id.btn12);
		Creativity=(FancyButton)findViewById(R.id.btn15);
		underworld=(FancyButton)findViewById(R.id.btn3);
		puzzle=(FancyButton)findViewById(R.id.btn2);
		racing=(FancyButton)findViewById(R.id.btn16);
		BrainBooster=(FancyButton)findViewById(R.id.btn5);

		// The word search LaunchActivity is fully qualified because the unqualified name refers to
		// the imported episodic LaunchActivity.
		wordsearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ActivityGames.this,
						com.quatanix.genie.funcandi.WordSearchGame.LaunchActivity.class);
				startActivity(i);

			}
		});

		//For Racing
		racing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Tries the market: scheme first, which a store app handles; if no activity can
				// resolve it, startActivity throws ActivityNotFoundException and the catch opens
				// the web listing instead. Both URIs use appPackageName, so they point at this
				// app's own listing.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en")));
				}
			}
		});
		// A view keeps a single click listener, so this registration is the one in effect for the
		// word search button.
		wordsearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(ActivityGames.this,
						com.quatanix.genie.funcandi.WordSearchGame.LaunchActivity.class);
				startActivity(i);

			}
		});
		quickMaths.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Math game launch, carrying the same string flag as the other in-app games.
				Intent i = new Intent(ActivityGames.this, MathGame.class);
				i.putExtra("flag","true");
				startActivity(i);

			}
		});
		Adaytosch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(ActivityGames.this,
						LaunchActivity.class);
				i.putExtra("flag","true");
				startActivity(i);

			}
		});

		SchMates.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(ActivityGames.this,
						LaunchActivity.class);
				i.putExtra("flag","true");
				startActivity(i);

			}
		});
		ValforMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(ActivityGames.this,
						LaunchActivity.class);
				i.putExtra("flag","true");
				startActivity(i);

			}
		});
		Flexibility.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flexibility opens Game3 from the analysis package.
				Intent i = new Intent(ActivityGames.this,
						Game3.class);
				i.putExtra("flag","true");
				startActivity(i);

			}
		});
		Creativity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unqualified MainActivity here is the imported design room activity; every other
				// MainActivity target in this class is written fully qualified.
				Intent i = new Intent(ActivityGames.this,
						MainActivity.class);
				i.putExtra("flag","true");
				startActivity(i);

			}
		});
		hiddenObject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(ActivityGames.this,
						com.quatanix.genie.funcandi.GamesHiddenObject.MainActivity.class);
				i.putExtra("flag","true");
				startActivity(i);
			}
		});

		underworld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Built from the application context rather than the activity, and unlike most
				// launches it adds no flag extra.
				Intent i = new Intent(ActivityGames.this
						.getApplicationContext(),
						com.quatanix.genie.funcandi.Underworld.MainActivity.class);
				startActivity(i);

			}
		});

		BrainBooster.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(ActivityGames.this,
						com.quatanix.genie.funcandi.GameBrainBooster.MainActivity.class);
				i.putExtra("flag","true");
				startActivity(i);

			}
		});
		puzzle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(ActivityGames.this,
						com.quatanix.genie.funcandi.PuzzleGame.MainActivity.class);
				i.putExtra("flag","true");
				startActivity(i);

			}
		});


	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Requires the launching intent to carry a non-null "flag" extra, because getExtras() and
		// get() are dereferenced directly; any value other than "true" counts as false.
		if(!intent.getExtras().get("flag").equals("true")){
			Intent upIntent = new Intent(this, Recommendations.class);
			startActivity(upIntent);
			this.finish();
		}
		else{
			Intent upIntent = new Intent(this, com.quatanix.genie.funcandi.activity.MainActivity.class);
			startActivity(upIntent);
			this.finish();
		}



	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			// The null check covers the intent field only, so the launching intent must still
			// carry a "flag" extra, exactly as in onBackPressed.
			if(intent!=null) {
				if (!intent.getExtras().get("flag").equals("true")) {
					Intent upIntent = new Intent(this, Recommendations.class);
					startActivity(upIntent);
					this.finish();
				}
				else {
					// navigateUpFromSameTask goes to the parent activity declared for this
					// activity in the manifest, unlike onBackPressed, which names its target class
					// directly.
					NavUtils.navigateUpFromSameTask(this);
					this.finish();
				}
			}


		}
		// Reached even after handling home, so the return value is whatever the base class reports
		// for the item.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A Picasso Transformation. As a non-static inner class, each instance holds a reference to
	 * the enclosing activity.
	 */
	public class CustomImageRoundCorner implements Transformation {

		/**
		 * Stroke width in pixels for the border drawn around the clipped image.
		 */
		private int mBorderSize = 1;
		/**
		 * Radius in pixels for both the clipping mask and the border, applied to the bitmap after
		 * fit() has scaled it.
		 */
		private int mCornerRadius = 20;
		private int mColor = Color.WHITE;

		@Override
		public Bitmap transform(Bitmap source) {
			// ARGB_8888 gives the output an alpha channel, so the cut corners can be transparent
			// whatever format the source has.
			Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			Paint paint = new Paint();

			Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
			RectF rectF = new RectF(rect);
			float roundPx = mCornerRadius;
			paint.setAntiAlias(true);
			// Clears the new bitmap to fully transparent, so pixels outside the mask stay empty.
			canvas.drawARGB(0, 0, 0, 0);
			// The mask's alpha is what controls the result; SRC_IN keeps source pixels only where
			// this shape was drawn.
			paint.setColor(0xFF424242);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			// With SRC_IN, each drawn pixel is the source scaled by the destination alpha, so the
			// image appears only inside the rounded rectangle.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(source, rect, rect, paint);

			// The same paint is reused and still carries the SRC_IN mode, so the border stroke
			// only lands where the mask already has alpha. The 1 px stroke is centred on the
			// bitmap edge, so its outer half falls outside the bitmap and is not drawn.
			paint.setColor(0xFF424242);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(mBorderSize);
			canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, paint);
			// Picasso expects a transformation that returns a new bitmap to recycle the source;
			// output is always a fresh bitmap from createBitmap, so this branch always runs.
			if (source != output) {
				source.recycle();
			}

			return output;

		}
		@Override
		public String key() {
			// Picasso includes this key in its cache key for transformed images. Every instance
			// returns the same fixed string, so all of them count as the same transformation.
			return "grayscaleTransformation()";
		}

	}

}
