/*
 * Shows a full-screen, transparent-background dialog with the star count from the static STARS
 * field, and leads the player on to the next screen. The constructor does all the work in order:
 * it clears the app cache, inflates and shows the layout, and then wires the Next button. When
 * Next is tapped, the dialog is dismissed and its views have their drawable callbacks cleared.
 * CallActivity then starts nextClass and finishes the hosting context, which must be an Activity.
 */
package com.quatanix.genie.funcandi.TaskWorkFlow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

import java.io.File;

public class LevelCompletedDialog
{
	/**
	 * Static, so every dialog shares it. The constructor copies it into the stars text once, so a
	 * value set after construction is not shown.
	 */
	public static int STARS = 0;
	Dialog dialog;
	View view;
	Context context;
	Window window;
	TextView starCount;
	Class nextClass;
	Button next;
	
	public LevelCompletedDialog(final Context context, Class cls)
	{
		this.context = context;
		// Runs before anything is inflated and empties the cache directory, including the
		// directory itself.
		deleteCache(context);
		this.nextClass = cls;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// inflation is retried after a GC in case memory runs out
		try
		{
			System.gc();
			view = inflater.inflate(R.layout.twf_level_dialog, null);
			view.setBackgroundColor(Color.TRANSPARENT);
			
		}
		catch (Throwable e)
		{
			System.gc();
			try 
			{
				System.gc();
				view = inflater.inflate(R.layout.twf_level_dialog, null);
				view.setBackgroundColor(Color.TRANSPARENT);
				
			} 
			catch (Throwable e2) 
			{
				System.gc();
				view = inflater.inflate(R.layout.twf_level_dialog, null); 
				view.setBackgroundColor(Color.TRANSPARENT);
				
			}
		}
		
		dialog.setCancelable(true);
		if(dialog.getWindow()!=null)
		{
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(view);
		}
		window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		dialog.show();
		// The lookups go through the dialog, so they need setContentView to have run above.
		starCount = (TextView) dialog.findViewById(R.id.stars);
		next = (Button) dialog.findViewById(R.id.next);
		// For example, STARS = 3 displays "3 " with a trailing space.
		starCount.setText(STARS+" ");
		next.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				// Detaching the drawables after dismiss and then nulling the fields leaves this
				// object holding no views before the next screen starts.
				unbindDrawables(view);
				dialog = null;
				window = null;
				view = null;
				System.gc();
				CallActivity();

			}
		});
		
	}
	
	/**
	 * The Context is cast to Activity only after startActivity has already run, so the constructor
	 * must have been given an Activity.
	 */
	private void CallActivity()
	{
		Intent i = new Intent(context, nextClass);
		context.startActivity(i);
		((Activity) context).finish();
		nextClass = null;
		context = null;
	}
	
	public static void deleteCache(Context context) 
	{
	    try 
	    {
	        File dir = context.getCacheDir();
	        deleteDir(dir);
	    } 
	    catch (Exception e) {}
	}
	/**
	 * Depth-first: each child is removed before its parent. The walk stops and returns false at
	 * the first child that fails. A null or nonexistent path also returns false.
	 */
	public static boolean deleteDir(File dir) 
	{
	    if (dir != null && dir.isDirectory()) 
	    {
	        String[] children = dir.list();
	        for (int i = 0; i < children.length; i++) 
	        {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if (!success) 
	            {
	                return false;
	            }
	        }
	        return dir.delete();
	    } 
	    else if (dir != null && dir.isFile()) 
	    {
	        return dir.delete();
	    }
	    else 
	    {
	        return false;
	    }
	}
	
	/**
	 * Child count is read on each loop turn, and removeAllViews runs only after every child has
	 * been visited.
	 */
	private void unbindDrawables(View view)
	{
		if (view.getBackground() != null)
		{
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
		
		System.gc();
	}

}
