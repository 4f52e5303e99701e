/*
 * Shows the filter screen for a product search and hands the chosen filters back to the screen
 * that opened it. Saved choices are loaded from preferences before the widgets are built, because
 * initUi sets the sort radio, price bar and gender boxes from sortId, maxPrice and toysFor. The
 * presenter then fills five lists through the FilterViewAction methods, and each list's adapter
 * receives this activity. On apply, sendResult reads the sort radio and checkboxes, packs every
 * filter into a Bundle under "filterData", saves them back to preferences and finishes with
 * RESULT_OK. Reset wipes the saved keys and reopens the screen.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.filterScreen.FilterNavigator;
import com.quatanix.genie.funcandi.filterScreen.FilterPresenter;
import com.quatanix.genie.funcandi.filterScreen.FilterRepository;
import com.quatanix.genie.funcandi.filterScreen.FilterViewAction;
import com.quatanix.genie.funcandi.filterScreen.adapters.AgeGroupAdapter;
import com.quatanix.genie.funcandi.filterScreen.adapters.CategoryAdapter;
import com.quatanix.genie.funcandi.filterScreen.adapters.DiscountAdapter;
import com.quatanix.genie.funcandi.filterScreen.adapters.SkillAdapter;
import com.quatanix.genie.funcandi.filterScreen.adapters.VendorTypeAdapter;
import com.quatanix.genie.funcandi.filterScreen.models.Discount;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.filterScreen.models.VendorType;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Category;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is both the view and the navigator, which is why onCreate passes it three times to
 * the presenter's constructor.
 */
public class FiltersActivity extends BaseActivity implements FilterViewAction , FilterNavigator{

    RadioGroup sortGroup;
    RadioButton priceSort,discountSort,ratingSort;
    CheckBox girlsCheckbox,boysCheckbox;
    SeekBar seekBar;

    /**
     * Each list is filled from a comma-joined preference string, returned as an integer ArrayList
     * in the result bundle, and saved again as comma-joined text; they are public and this
     * activity is handed to each adapter.
     */
    public ArrayList<Integer> categoryIds = new ArrayList<>(),
            ageGroupIds = new ArrayList<>(),
            skillIds = new ArrayList<>(),
            discountIds = new ArrayList<>(),
            vendorTypeIds = new ArrayList<>();
    /**
     * Sort codes follow the mapping in initUi and sendResult: 1 priceSort, 2 discountSort, 3
     * ratingSort, 4 priceSortDec, 5 alphabetical; 0 leaves no radio checked.
     */
    public Integer sortId = 0;
    /**
     * Holds "girls" and/or "boys"; sendResult adds each one only when it is absent, so no entry
     * repeats.
     */
    public ArrayList<String> toysFor = new ArrayList<>();
    /**
     * 0 means the price bar was never moved and is drawn gray; 1, 2 and 3 match bar positions 0,
     * 50 and 100.
     */
    public Integer maxPrice = 0;
    AppCompatImageView refineBy,sortBy;
    public FilterPresenter presenter;
    RecyclerView ageGroupReyclerView,categoryRecyclerView;
    RadioButton alphabeticalSort,priceSortDec;
    ImageView resetButton;

    private CustomLoader progress;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Filters");


        Button fab = (Button) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filter();
            }
        });

        // The loader is created before the presenter starts, since showLoader and hideLoader call
        // straight into it.
        progress = new CustomLoader(this);
        // Recover unsaved filters
        retrieveFromPreferences();

        initUi();

        // The repository uses the prefManager field this activity inherits, while the presenter is
        // given a new PrefManager on the same context.
        FilterRepository repository = new FilterRepository(prefManager);

        presenter = new FilterPresenter(this,this,this,repository,new PrefManager(this));
        presenter.start();
    }

    private void setFilterState() {

        priceSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(priceSort.isChecked()) {

                    priceSort.setChecked(false);
                }
                else{

                    priceSort.setChecked(true);
                }
            }
        });

        discountSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ratingSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void filter() {
        sendResult();
    }

    private void initUi(){

        priceSort = (RadioButton)findViewById(R.id.priceSort);
        discountSort = (RadioButton)findViewById(R.id.discountSort);
        ratingSort = (RadioButton)findViewById(R.id.ratingSort);
        priceSortDec = (RadioButton)findViewById(R.id.priceSortDec);
        alphabeticalSort = (RadioButton)findViewById(R.id.alphabetical);

        sortGroup = (RadioGroup)findViewById(R.id.sortGroup);

        boysCheckbox = (CheckBox)findViewById(R.id.boysCheckbox);
        girlsCheckbox = (CheckBox)findViewById(R.id.girlsCheckbox);

        sortGroup = (RadioGroup)findViewById(R.id.sortGroup);

        resetButton = (ImageView) findViewById(R.id.resetButton);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilters();
            }
        });

        // Restores the saved sort; 0, or any code outside 1 to 5, leaves the group with nothing
        // checked.
        switch (sortId){
            case 1:priceSort.setChecked(true);break;
            case 2:discountSort.setChecked(true);break;
            case 3:ratingSort.setChecked(true);break;
            case 4:priceSortDec.setChecked(true);break;
            case 5:alphabeticalSort.setChecked(true);break;
        }


        seekBar = (SeekBar)findViewById(R.id.priceSeekbar);

        // Example: maxPrice 2 puts the thumb at 50; 0 and 1 both give 0, and any other value gives
        // 100.
        if(maxPrice == 1||maxPrice == 0)seekBar.setProgress(0);
        else if(maxPrice == 2)seekBar.setProgress(50);
        else seekBar.setProgress(100);

        if(toysFor.contains("girls")) girlsCheckbox.setChecked(true);
        if(toysFor.contains("boys")) boysCheckbox.setChecked(true);

        // A saved price of 0 keeps the bar gray with its default thumb; any saved level gets the
        // custom thumb and a pink tint.
        if(maxPrice == 0) {
            seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.MULTIPLY));
        }
        else {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb));
            seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.lightpink), PorterDuff.Mode.MULTIPLY));
        }


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Snap the bar to one of three price levels
                seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.lightpink), PorterDuff.Mode.MULTIPLY));
                // Example: dragging to 40 is above 35 and at most 65, so the bar jumps to 50 and
                // maxPrice becomes 2. The setProgress call fires this listener again with 50,
                // which falls in the same band, so snapping settles there.
                if(seekBar.getProgress()<=35) {
                    seekBar.setProgress(0);
                    maxPrice = 1;
                }
                else if(seekBar.getProgress()>35&&seekBar.getProgress()<=65) {
                    seekBar.setProgress(50);
                    maxPrice = 2;
                }
                else if(seekBar.getProgress()>65) {
                    seekBar.setProgress(100);
                    maxPrice = 3;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



    }


    @Override
    public void showLoader() {

        progress.showLoader();
    }

    @Override
    public void hideLoader() {

        progress.hideLoader();
    }

    @Override
    protected void onDestroy() {
        setResult(RESULT_CANCELED);
        try {
            // Teardown errors from the loader are caught and printed so super.onDestroy still
            // runs.
            if (progress != null) {
                progress.hideLoader();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value = true;

        switch (item.getItemId()) {
            // The up arrow closes without building a result, so the caller gets no filterData.
            case android.R.id.home:
                finish();
                break;
            default:
                value = super.onOptionsItemSelected(item);
        }

        return value;
    }

    protected void sendResult(){
        // Sort Id



        switch (sortGroup.getCheckedRadioButtonId()) {
            case R.id.priceSort:
                sortId = 1;
                break;

            case R.id.priceSortDec:
                sortId=4;
                break;

            case R.id.alphabetical:
                sortId=5;
                break;

            case R.id.discountSort:
                sortId = 2;
                break;

            case R.id.ratingSort:
                sortId = 3;
                break;

        }


        // TOYS FOR
        if(girlsCheckbox.isChecked() && !toysFor.contains("girls")) toysFor.add("girls");
        else if(!girlsCheckbox.isChecked()) toysFor.remove("girls");
        if(boysCheckbox.isChecked() && !toysFor.contains("boys")) toysFor.add("boys");
        else if(!boysCheckbox.isChecked()) toysFor.remove("boys");
        String _toysFor = TextUtils.join(",", toysFor);

        Intent returnIntent = new Intent();
        Bundle filtersBundle = new Bundle();
        // The caller must read these exact keys from the "filterData" bundle; sortId and maxPrice
        // go in as ints and toysFor as one comma-joined string.
        filtersBundle.putIntegerArrayList("categoryIds",categoryIds);
        filtersBundle.putIntegerArrayList("ageGroupIds",ageGroupIds);
        filtersBundle.putIntegerArrayList("skillIds",skillIds);
        filtersBundle.putIntegerArrayList("vendorTypeIds",vendorTypeIds);
        filtersBundle.putIntegerArrayList("discountIds",discountIds);
        filtersBundle.putInt("sortId",sortId);
        filtersBundle.putInt("maxPrice",maxPrice);
        filtersBundle.putString("toysFor", _toysFor);

        returnIntent.putExtra("filterData",filtersBundle);

        // Shared preferences
        saveToPreferences();

        // The result is set before finish so it reaches the screen that started this one.
        setResult(RESULT_OK,returnIntent);
        showToast("Filtering your results...");
        finish();
        return ;
    }


    @Override
    public void setCategoryRecyclerView(ArrayList<Category> list) {
        // Each set method builds a vertical list with nested scrolling off, so it scrolls with the
        // rest of the screen, then attaches a new adapter that gets this activity and the list's
        // RecyclerView.
        RecyclerView categoryRecyclerView = (RecyclerView) findViewById(R.id.categoryRecyclerView);
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        CategoryAdapter adapter = new CategoryAdapter(this,list,categoryRecyclerView);
        categoryRecyclerView.setAdapter(adapter);

        categoryRecyclerView.setLayoutManager(layoutManager);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setAgeGroupsRecyclerView(ArrayList<AgeGroup> list) {

        // Unlike the other four lists, the age-group RecyclerView is kept in a field rather than a
        // local.
        ageGroupReyclerView = (RecyclerView)findViewById(R.id.ageGroupRecyclerView);
        ageGroupReyclerView.setHasFixedSize(true);
        ageGroupReyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        AgeGroupAdapter adapter = new AgeGroupAdapter(this,list,ageGroupReyclerView);
        ageGroupReyclerView.setAdapter(adapter);

        ageGroupReyclerView.setLayoutManager(layoutManager);

        adapter.notifyDataSetChanged();

    }

    @Override
    public void setSkillsRecyclerView(ArrayList<Skill> list) {
        // Same setup as the category list, with the skills data and adapter.
        RecyclerView skillsRecyclerView = (RecyclerView) findViewById(R.id.skillsRecyclerView);
        skillsRecyclerView.setHasFixedSize(true);
        skillsRecyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        SkillAdapter adapter = new SkillAdapter(this,list,skillsRecyclerView);
        skillsRecyclerView.setAdapter(adapter);

        skillsRecyclerView.setLayoutManager(layoutManager);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDiscountRecyclerView(ArrayList<Discount> list) {
        // Same setup as the category list, with the discounts data and adapter.
        RecyclerView discountRecyclerView = (RecyclerView) findViewById(R.id.discountRecyclerView);
        discountRecyclerView.setHasFixedSize(true);
        discountRecyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        DiscountAdapter adapter = new DiscountAdapter(this,list,discountRecyclerView);
        discountRecyclerView.setAdapter(adapter);

        discountRecyclerView.setLayoutManager(layoutManager);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setVendorTypeRecyclerView(ArrayList<VendorType> list) {
        // Same setup as the category list, with the vendor types data and adapter.
        RecyclerView vendorTypesRecyclerView = (RecyclerView) findViewById(R.id.vendorTypeRecyclerView);
        vendorTypesRecyclerView.setHasFixedSize(true);
        vendorTypesRecyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        VendorTypeAdapter adapter = new VendorTypeAdapter(this,list,vendorTypesRecyclerView);
        vendorTypesRecyclerView.setAdapter(adapter);

        vendorTypesRecyclerView.setLayoutManager(layoutManager);

        adapter.notifyDataSetChanged();
    }


    /**
     * Preference keys for the saved filters; every value is stored as a string, lists as
     * comma-joined ids and sortId and maxPrice as decimal text.
     */
    public class PrefKeys{
        public static final String
                categoryIds = "filters_categoryIds",
                ageGroupIds = "filters_ageGroupIds",
                skillIds = "filters_skilIds",
                discountIds = "filters_discountIds",
                vendorTypeIds = "filters_vendorTypeIds",
                sortId = "filters_sortId",
                toysFor = "filters_toysFor",
                maxPrice = "filters_maxPrice";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its fonts to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Store unsaved filters locally (so as they are remembered for the next search)
    void saveToPreferences(){

        // Example: ageGroupIds [3, 7] is stored as "3,7"; an empty list is stored as an empty
        // string, which retrieveFromPreferences skips.
        prefManager.saveString(PrefKeys.ageGroupIds, TextUtils.join(",",this.ageGroupIds));
        prefManager.saveString(PrefKeys.categoryIds,TextUtils.join(",",this.categoryIds));
        Log.d("skillIds", "" + this.skillIds);
        prefManager.saveString(PrefKeys.discountIds,TextUtils.join(",",this.discountIds));
        prefManager.saveString(PrefKeys.skillIds,TextUtils.join(",",this.skillIds));
        // Stored as decimal text, e.g. sortId 4 becomes "4", which retrieveFromPreferences parses
        // back to an int.
        prefManager.saveString(PrefKeys.sortId,this.sortId.toString());
        prefManager.saveString(PrefKeys.toysFor,TextUtils.join(",",this.toysFor));
        prefManager.saveString(PrefKeys.vendorTypeIds,TextUtils.join(",",this.vendorTypeIds));
        prefManager.saveString(PrefKeys.maxPrice,this.maxPrice.toString());

        return;
    }

    // Retrieve locally stored filters (so as they are remembered for the next search)
    void retrieveFromPreferences(){
        // Each key is read once into a local of the same name; the fields are reached through this
        // below.
        String ageGroupIds = prefManager.getString(PrefKeys.ageGroupIds),
        categoryIds = prefManager.getString(PrefKeys.categoryIds),
        discountIds = prefManager.getString(PrefKeys.discountIds),
        skillIds = prefManager.getString(PrefKeys.skillIds),
        sortId = prefManager.getString(PrefKeys.sortId),
        toysFor = prefManager.getString(PrefKeys.toysFor),
        vendorTypeIds = prefManager.getString(PrefKeys.vendorTypeIds),
        maxPrice = prefManager.getString(PrefKeys.maxPrice);

        Log.d("FiltersActivity","Retrieved " +
                "\n" + ageGroupIds +
                "\n" + categoryIds +
                "\n " + sortId +
                "\n " + toysFor +
                "\n " + vendorTypeIds +
                "\n" + skillIds);

        // A null or empty value leaves maxPrice at 0, the gray untouched state.
        if(maxPrice != null && !maxPrice.equals(""))
            this.maxPrice = Integer.parseInt(maxPrice);

        // Ids are appended to the field lists, which are still empty when onCreate calls this;
        // e.g. "3,7" yields [3, 7].
        if(ageGroupIds != null && !ageGroupIds.equals("")) {
            for (String id : ageGroupIds.split(",")) {
                this.ageGroupIds.add(Integer.parseInt(id));
            }
        }
        if(categoryIds != null && !categoryIds.equals("")) {
            for (String id : categoryIds.split(",")) {
                this.categoryIds.add(Integer.parseInt(id));
            }
        }
        if(discountIds != null && !discountIds.equals("")) {
            for (String id : discountIds.split(",")) {
                this.discountIds.add(Integer.parseInt(id));}
        }
        if(skillIds != null && !skillIds.equals("")) {
            for (String id : skillIds.split(",")){
                this.skillIds.add(Integer.parseInt(id));
            }
        }

        if(sortId != null)
            this.sortId = Integer.parseInt(sortId);

        // Gender entries are plain strings and are added as they are, with no parsing.
        if(toysFor != null && !toysFor.equals("")) {
            for (String id : toysFor.split(","))
                this.toysFor.add(id);
        }
        if(vendorTypeIds != null && !vendorTypeIds.equals("")) {
            for (String id : vendorTypeIds.split(",")) {
                this.vendorTypeIds.add(Integer.parseInt(id));}
        }
    }

    /**
     * Reset discards the saved choices and opens a new instance, which rebuilds its fields from
     * the cleared preferences instead of clearing this instance's fields.
     */
    public void resetFilters(){
        // Clear the shared preferences
        prefManager.saveString(PrefKeys.vendorTypeIds, null);
        prefManager.saveString(PrefKeys.toysFor, null);
        prefManager.saveString(PrefKeys.sortId, null);
        prefManager.saveString(PrefKeys.skillIds, null);
        prefManager.saveString(PrefKeys.ageGroupIds, null);
        prefManager.saveString(PrefKeys.categoryIds, null);
        prefManager.saveString(PrefKeys.discountIds, null);
        prefManager.saveString(PrefKeys.maxPrice, null);

        // Restart the activity; the new one answers the screen that asked for the filters, which
        // needs it started before this one finishes
        startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }


}
