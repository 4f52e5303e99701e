/*
 * Lets the user pick one of four age groups, stores the choice as the string "1" to "4" in
 * PrefManager, and moves on. The first group goes straight to SupriseBox2. The other three open
 * Analysis_Ad with key 2, whose Later button then leads to SupriseBox2. The toolbar's up arrow
 * closes this screen.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;

public class SupriseBox0 extends AppCompatActivity {

  /**
   * Preference key under which the chosen age group is stored; it is public, so code outside this
   * class can use the same entry name.
   */
  public static final String AGE_GROUP_CHOICE="Age_group_choice";
  PrefManager prefManager;
  ImageView age1,age2,age3,age4;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_blank);

    prefManager = new PrefManager(this);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    //Action Bar
    String title = "Select Age";
    getSupportActionBar().setTitle(title);

    age1 = (ImageView) findViewById(R.id.supbox_age1);
    age2 = (ImageView) findViewById(R.id.supbox_age2);
    age3 = (ImageView) findViewById(R.id.supbox_age3);
    age4 = (ImageView) findViewById(R.id.supbox_age4);

    setAgeClickListener(age1);
    setAgeClickListener(age2);
    setAgeClickListener(age3);
    setAgeClickListener(age4);

  }

  void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * One listener body is shared by all four images and tells them apart by the clicked view's id,
   * so an image with any other id does nothing.
   */
  void setAgeClickListener(ImageView age){
    age.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(v.getId() == R.id.supbox_age1){
          // The choice is saved before the next screen is started.
          prefManager.saveString(AGE_GROUP_CHOICE,"1");
          Intent i = new Intent(SupriseBox0.this,SupriseBox2.class);
        startActivity(i);
        }else if(v.getId() == R.id.supbox_age2){
          prefManager.saveString(AGE_GROUP_CHOICE,"2");
          Intent i = new Intent(SupriseBox0.this,Analysis_Ad.class);
          i.putExtra("key",2);
          startActivity(i);
        }else if(v.getId() == R.id.supbox_age3){
          prefManager.saveString(AGE_GROUP_CHOICE,"3");
          Intent i = new Intent(SupriseBox0.this,Analysis_Ad.class);
          i.putExtra("key",2);
          startActivity(i);
        }else if(v.getId() == R.id.supbox_age4){
          prefManager.saveString(AGE_GROUP_CHOICE,"4");
          // Reads the value back right after saving it and logs it under the tag agegrp.
          Log.d("agegrp",prefManager.getString(AGE_GROUP_CHOICE));
          Intent i = new Intent(SupriseBox0.this,Analysis_Ad.class);
          i.putExtra("key",2);
          startActivity(i);
        }
      }
    });
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item){
    switch (item.getItemId()){
      case android.R.id.home:
        // finish() removes this screen, so the previous one on the back stack shows again.
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }


}
