/*
 * Collects the child's details (name, birth date, gender and sibling count) and stores them as
 * strings through PrefManager before moving on to Parent1_part2. Next saves every answer first,
 * then advances only when the name has at least three characters and a date has been picked. Skip
 * clears all four answers and, after a confirmation dialog, advances if a name is present. The
 * birth date comes from a managed date dialog whose listener limits choices to no later than five
 * years before today and keeps the picked day, month and year in fields that Next reads.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.quatanix.genie.funcandi.ParentalSection.CustomDatePicker;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.mvc.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the spinner listener with empty handlers; the selected sibling count is read directly
 * when Next is pressed.
 */
public class Parent extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    RadioButton button;
    RadioGroup gender;
    EditText childName,DOB;
    ImageView upload;
    Spinner spinner;
    LinearLayout progress;
    Button next ,skip;
    Bitmap bitmap;
    PrefManager prefManager;
    boolean valid = false;
    /**
     * Preference keys under which Next and skipp store the answers.
     */
    public static final String NO_OF_SIBLINGS = "numSiblings";
    public static final String GENDER = "gender";
    public static final String CHILD_NAME = "childName";
    public static final String DATE_OB = "dob";
    public int layout;
    RadioButton boy,girl;
    RelativeLayout p1;
    /**
     * Set in onCreateDialog; the date listener calls generateDialog on it whenever it clamps a
     * choice.
     */
    CustomDatePicker picker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        prefManager = new PrefManager(this);
        gender = (RadioGroup) findViewById(R.id.gender);
        childName = (EditText)findViewById(R.id.input_name);
        // Both fields start empty, which Next treats as missing input.
        childName.setText("");
        DOB = (EditText) findViewById(R.id.dob);
        DOB.setText("");
        spinner = (Spinner) findViewById(R.id.spinner0);
        progress =(LinearLayout) findViewById(R.id.progress_bar);
        p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(getResources().getColor(R.color.red));
        spinner.setOnItemSelectedListener(this);
        List<String> noOfSiblings = new ArrayList<String>();
        // The choices are the labels 0, 1 and >1; Next stores >1 as 2.
        noOfSiblings.add("0");
        noOfSiblings.add("1");
        noOfSiblings.add(">1");
        ArrayAdapter<String> siblingsAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, noOfSiblings);

        siblingsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(siblingsAdapter);

        boy = (RadioButton) findViewById(R.id.boy);
        girl =(RadioButton) findViewById(R.id.girl);
        // These two handlers keep at most one of boy and girl checked: clicking the unchecked one
        // checks it and clears the other.
        boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!boy.isChecked()){
                    boy.setChecked(true);
                    girl.setChecked(false);
                }
            }
        });
        girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!girl.isChecked()){
                    boy.setChecked(false);
                    girl.setChecked(true);
                }
            }
        });

        // These fields seed the date picker with today's date, and then hold the picked one.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String numSiblings =(String) spinner.getSelectedItem();
                    // getSelectedItem is null when the spinner has no selection, and in that case
                    // the count is saved as 0.
                    if(numSiblings != null) {
                        if (numSiblings.equals(">1")) {
                            numSiblings = "2";
                        }
                        prefManager.saveString(NO_OF_SIBLINGS, numSiblings);
                    }
                    else {
                        prefManager.saveString(NO_OF_SIBLINGS,"0");
                    }
                    Log.d("Parent.java",""+spinner.getSelectedItem());
                    // Returns -1 when nothing is checked; findViewById then yields null and the
                    // gender is saved empty. Otherwise the label Boy saves 0 and any other label
                    // saves 1.
                    int genderSelected = gender.getCheckedRadioButtonId();
                button = (RadioButton) findViewById(genderSelected);
                if(button != null) {
                    Log.d("Parent.java",""+button.getText());
                    if (button.getText().equals("Boy")) {
                        prefManager.saveString(GENDER, "0");
                    } else {
                        prefManager.saveString(GENDER, "1");
                    }
                }
                else {
                    prefManager.saveString(GENDER,"");
                }
                int flag=0;
                // Built from the date picked last; the picker's month is zero-based, so 1 is added
                // and 5 March gives "5-3-year".
                String dob = day + "-" + (month + 1) + "-" + year;
                // matches("") is true only for empty text; this marks the date as missing with
                // flag 1 and saves it empty.
                if(DOB.getText().toString().matches("")){
                    flag = 1;
                    prefManager.saveString(DATE_OB,"");
                }else{
                    prefManager.saveString(DATE_OB, dob);
                }
                // The name is saved whatever its length, so a short name is stored even when the
                // screen does not advance.
                if(childName.getText()!= null) {
                    prefManager.saveString(CHILD_NAME, "" + childName.getText());

                }
                else {
                    prefManager.saveString(CHILD_NAME, "");
                }
                // Advances only when both checks pass; otherwise each failing rule shows its own
                // toast, so a two-letter name with no date shows two toasts.
                if(!(childName.getText().length()<3) && !(flag==1)) {
                    Intent i = new Intent(Parent.this, Parent1_part2.class);
                    startActivity(i);
                }
                else {
                    if(childName.getText().length()<3){
                        Toast.makeText(getApplicationContext(),"Child Name Must be atleast 3 Characters",Toast.LENGTH_SHORT).show();
                    }
                    if(flag==1){
                        Toast.makeText(getApplicationContext(),"Enter date of Birth", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        skip = (Button) findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                skipp();
            }
        });
    }

    /**
     * Asks the activity for managed dialog 999. The activity creates it once through
     * onCreateDialog and reuses it on later calls, so the picker is seeded with the stored date
     * only the first time.
     */
    public void setDate(View view) {
        showDialog(999);
    }

    private int year;
    private int month;
    private int day;

    private Calendar calendar;

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
       picker =  new CustomDatePicker(this,
                        myDateListener, year, month, day);
       // The picker itself blocks dates after now; the listener below enforces the five-year
       // limit.
       picker.setMaxDate(System.currentTimeMillis());
            return picker;
        }
        return null;
    }

    /**
     * Clamps the choice to the same day five years back. If today is day 10 of month index 5 in
     * year Y, picking any day in year Y-3, month 6 of Y-5, or day 12 of month 5 in Y-5 resets the
     * picker to day 10, month 5, Y-5 and calls generateDialog instead of storing anything. An
     * allowed date is stored in year, month and day and shown with the month made one-based.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int maxYear = c.get(Calendar.YEAR)-5;
            int maxMonth = c.get(Calendar.MONTH);
            int maxDay = c.get(Calendar.DAY_OF_MONTH);
            if(pickedYear > maxYear){
                pickedYear = maxYear;
                pickedMonth = maxMonth;
                pickedDay = maxDay;
                datePicker.updateDate(pickedYear,pickedMonth,pickedDay);
                picker.generateDialog();
            }else if (pickedMonth > maxMonth && pickedYear ==maxYear){
                pickedYear = maxYear;
                pickedMonth = maxMonth;
                pickedDay = maxDay;
                datePicker.updateDate(pickedYear,pickedMonth,pickedDay);
                picker.generateDialog();
            }else if (pickedDay > maxDay && pickedYear ==maxYear && pickedMonth==maxMonth){
                pickedYear = maxYear;
                pickedMonth = maxMonth;
                pickedDay = maxDay;
                datePicker.updateDate(pickedYear,pickedMonth,pickedDay);
                picker.generateDialog();
            }else {
                year = pickedYear;
                month = pickedMonth;
                day = pickedDay;
                showDate(pickedYear, pickedMonth + 1, pickedDay);
            }
        }
    };

    /**
     * Shows the date as day/month/year with slashes, for example 5/3/Y for day 5 of month index 2;
     * Next saves from the fields with dashes, not from this text.
     */
    private void showDate(int year, int month, int day) {
       DOB.setText(new StringBuilder().append(day).append("/")
                .append(month).append("/").append(year));
    }
    /**
     * Sets or clears field errors: an empty name or date gets Required Field, and a name under
     * three characters gets its own message. This method only ever sets valid to false.
     */
    public void validate(){
        String name = childName.getText().toString();
        String dob = DOB.getText().toString();
        if (name.isEmpty()) {
            childName.setError("Required Field");
            valid = false;
        } else if (name.length() < 3) {
            childName.setError("Name should be at least 3 characters!");
            valid = false;
        } else {
            childName.setError(null);
        }
        if (dob.isEmpty()) {
            DOB.setError("Required Field");
            valid = false;
        }
        else {
            DOB.setError(null);
        }

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Starts the image chooser; the picked image comes back through onActivityResult.
     */
    public void onPickImage(View view) {
        // Click on image button
        ImagePicker.pickImage(this, "Select your image:");
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // getImageFromResult gives a bitmap for the picker's result, and only a non-null bitmap is
        // shown.
        bitmap = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
        if(bitmap!=null) {
            upload.setImageBitmap(bitmap);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Clears all four answers before the dialog appears, so even choosing Resume leaves them blank
     * until Next is pressed again.
     */
    void skipp(){

        prefManager.saveString(NO_OF_SIBLINGS, "");
        prefManager.saveString(GENDER, "");
        prefManager.saveString(CHILD_NAME,"");
        prefManager.saveString(DATE_OB,"");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set message and title
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);

        // Resume does nothing beyond closing the dialog.
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialogBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Unlike Next, any non-empty name is enough here, even a single character.
                if (!(childName.getText()==null || childName.getText().toString().equals(""))) {
                    Intent i = new Intent(Parent.this, Parent1_part2.class);
                    startActivity(i);
                } else{
                    Toast.makeText(getApplicationContext(), "Child Name is Compulsory", Toast.LENGTH_SHORT).show();
                }
            }
        });



        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

}
