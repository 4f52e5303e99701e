/*
 * Asks whether the activity box is for the named user or for someone else, then routes on Try now.
 * The radio choice is kept in flag, 1 for the user's own name and 2 for someone else, and the
 * click handler reads it. A flag of 1 opens SupriseBox3, while 2 or no selection opens
 * SupriseBox0, the age picker.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.quatanix.genie.funcandi.ParentalSection.activity.repositories.ParentalPresenter;
import com.quatanix.genie.funcandi.ParentalSection.activity.repositories.ParentalRepository;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.common.PrefManager;

public class SupriseBox1 extends BaseActivity {


  PrefManager prefManager;
  ParentalRepository repository;
  ParentalPresenter presenter;
  Bitmap bitmap;
  RadioButton nameButton;
  Button tryNow;

  /**
   * Starts at 0 until a radio button is checked; 0 is routed the same as 2.
   */
  int flag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_suprise_box1);

    // The launching intent must carry extras with "NAME"; getExtras() returns null for an intent
    // without extras, and this call then throws.
    String userName = getIntent().getExtras().getString("NAME");

    nameButton = (RadioButton) findViewById(R.id.radio_name);

    // The first option shows the user's own name as its label.
    nameButton.setText(userName);


    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    //Action Bar
    String title = "Funcandi Activity Box";
    getSupportActionBar().setTitle(title);

    RadioGroup choiceGroup = (RadioGroup) findViewById(R.id.radio);
    choiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is the checked button's view id, not a position. That is why the cases
        // compare against R.id values.
        switch (checkedId) {
          case R.id.radio_name:
            flag=1;
            break;
          case R.id.radio_someone_else:
            flag=2;
            break;
        }
      }
    });

    tryNow  = (Button) findViewById(R.id.trynow);
    tryNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i;
        // This screen is not finished, so Back from the next screen returns here to choose again.
        if (flag == 2) {
          i = new Intent(SupriseBox1.this,SupriseBox0.class);
        }else if (flag== 1){
          i = new Intent(SupriseBox1.this,SupriseBox3.class);
        }else {
          i = new Intent(SupriseBox1.this,SupriseBox0.class);
        }
        startActivity(i);
      }
    });
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item){
    switch (item.getItemId()){
      case android.R.id.home:
        // Up behaves like the back key here, going through onBackPressed rather than finish().
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }
}
