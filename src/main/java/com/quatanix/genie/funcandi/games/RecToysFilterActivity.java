/*
 * Lets the user pick filters for recommended toys, hands them back to the calling screen as a
 * nested bundle, and saves them for the next visit. onCreate first restores the saved selection
 * from preferences into the public fields. Then initUi shows the restored sort, price band and
 * gender in the widgets. Only after that does it start the presenter, which reads the id lists to
 * pre-check rows and calls back the set…RecyclerView methods. The floating button returns the
 * result, the toolbar home button leaves without saving or returning anything, and the reset icon
 * clears the saved keys and relaunches the screen.
 */
package com.quatanix.genie.funcandi.games;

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
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.filterScreen.models.Discount;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.filterScreen.models.VendorType;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Category;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RecToysFilterActivity extends BaseActivity implements RecGamesFilterViewAction {

    /**
     * Selected ids for each list section. They are filled from preferences before the presenter
     * starts, read by the presenter to mark rows checked, and then sent and saved as they are by
     * sendResult. The adapters are handed this activity along with their rows.
     */
    public ArrayList<Integer> categoryIds = new ArrayList<>();
    public ArrayList<Integer> ageGroupIds = new ArrayList<>();
    public ArrayList<Integer> skillIds = new ArrayList<>();
    public ArrayList<Integer> discountIds = new ArrayList<>();
    public ArrayList<Integer> vendorTypeIds = new ArrayList<>();
    /**
     * 0 means no sort chosen; 1 is price, 2 discount, 3 rating, 4 price descending and 5
     * alphabetical, the same mapping initUi and sendResult use.
     */
    public Integer sortId = 0;
    /**
     * Holds "girls" and/or "boys" as plain strings; sendResult brings it in line with the two
     * checkboxes before returning it.
     */
    public ArrayList<String> toysFor = new ArrayList<>();
    /**
     * 0 means the slider was never set, which shows as a grey track; 1, 2 and 3 are the bands at
     * slider positions 0, 50 and 100.
     */
    public Integer maxPrice = 0;
    SeekBar seekBar;
    CustomLoader progress;
    RadioGroup sortGroup;
    RecyclerView ageGroupReyclerView;
    RecyclerView categoryRecyclerView;
    AppCompatImageView sortBy;
    AppCompatImageView refineBy;
    RadioButton priceSort;
    RadioButton discountSort;
    RadioButton ratingSort;
    RadioButton priceSortDec;
    RadioButton alphabeticalSort;
    CheckBox boysCheckbox;
    CheckBox girlsCheckbox;
    ImageView resetButton;
    public RecToysFilterPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Filters");
        progress = new CustomLoader(this);
        Button fab = (Button) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filter();
            }
        });
        // Must run before initUi and presenter.start, since both read the restored fields. The
        // lists start empty and the restore appends to them, so it runs once per instance.
        retrieveFromPreferences();
        initUi();
        // The activity is passed as the activity, the context and the view callbacks. The
        // repository uses the inherited prefManager, while the presenter gets a PrefManager of its
        // own.
        presenter = new RecToysFilterPresenter(this,this,this,
                new FilterRepository(prefManager),new PrefManager(this));
        // start hands over the skill, discount and vendor-type lists at once and requests
        // categories and age groups from the repository.
        presenter.start();
    }
    private void setFilterState() {
        priceSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(priceSort.isChecked()){
                    priceSort.setChecked(false);
                }else {
                    priceSort.setChecked(true);
                }
            }
        });
        discountSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ratingSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Keys under which the selection persists. Id lists and toysFor are stored as comma-joined
     * strings, and sortId and maxPrice as decimal strings. They differ from the store filter's
     * keys (FiltersActivity), so each screen keeps its own selection.
     */
    public class PrefKeys{
         public static final String ageGroupIds = "recToysFilters_ageGroupIds";
         public static final String categoryIds = "recToysFilters_categoryIds";
         public static final String discountIds = "recToysFilters_discountIds";
         public static final String skillIds = "recToysFilters_skilIds";
         public static final String maxPrice = "recToysFilters_maxPrice";
         public static final String sortId = "recToysFilters_sortId";
         public static final String toysFor = "recToysFilters_toysFor";
         public static final String vendorTypeIds = "recToysFilters_vendorTypeIds";
    }
    private void filter() {
        sendResult();
    }

    private void initUi(){
        priceSort = (RadioButton) findViewById(R.id.priceSort);
        discountSort = (RadioButton) findViewById(R.id.discountSort);
        ratingSort = (RadioButton) findViewById(R.id.ratingSort);
        priceSortDec = (RadioButton) findViewById(R.id.priceSortDec);
        alphabeticalSort = (RadioButton) findViewById(R.id.alphabetical);
        sortGroup = (RadioGroup) findViewById(R.id.sortGroup);
        boysCheckbox = (CheckBox) findViewById(R.id.boysCheckbox);
        girlsCheckbox = (CheckBox) findViewById(R.id.girlsCheckbox);
        sortGroup = (RadioGroup) findViewById(R.id.sortGroup);
        resetButton = (ImageView) findViewById(R.id.resetButton);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilters();
            }
        });
        // Checks the radio button for the restored sort id. With 0 or an unknown id all stay
        // unchecked, and sendResult then keeps the restored value.
        switch(sortId){
            case 1:
                priceSort.setChecked(true);
                break;
            case 2:
                discountSort.setChecked(true);
                break;
            case 3:
                ratingSort.setChecked(true);
                break;
            case 4:
                priceSortDec.setChecked(true);
                break;
            case 5:
                alphabeticalSort.setChecked(true);
                break;
        }
        // The position is restored before the change listener is attached, so restoring neither
        // rewrites maxPrice nor turns the track pink. A stored 0 or 1 both show position 0, 2
        // shows 50, and any other value shows 100.
        seekBar = (SeekBar) findViewById(R.id.priceSeekbar);
        if(maxPrice ==1|| maxPrice ==0){
            seekBar.setProgress(0);
        }else if(maxPrice ==2){
            seekBar.setProgress(50);
        }else{
            seekBar.setProgress(100);
        }
        if(toysFor.contains("girls")){
            girlsCheckbox.setChecked(true);
        }
        if(toysFor.contains("boys")){
            boysCheckbox.setChecked(true);
        }
        // A grey track with the default thumb marks an unset price. A set price gets the pink
        // track and the custom thumb.
        if(maxPrice == 0){
            seekBar.getProgressDrawable().setColorFilter(
                    new PorterDuffColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.MULTIPLY));
        }else{
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb));
            seekBar.getProgressDrawable().setColorFilter(
                    new PorterDuffColorFilter(getResources().getColor(R.color.lightpink), PorterDuff.Mode.MULTIPLY));
        }
        // This listener is the only place maxPrice changes during the screen's life. Any movement
        // turns the track pink and sets a band of at least 1, so a touched slider cannot go back
        // to unset except through resetFilters.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                seekBar.getProgressDrawable().setColorFilter(
                        new PorterDuffColorFilter(getResources().getColor(R.color.lightpink), PorterDuff.Mode.MULTIPLY));
                // Snap the slider to one of three price bands
                if (seekBar.getProgress() <= 35) {
                    seekBar.setProgress(0);
                    maxPrice = 1;
                } else if (seekBar.getProgress() > 35 && seekBar.getProgress() <= 65) {
                    seekBar.setProgress(50);
                    maxPrice = 2;
                } else if (seekBar.getProgress() > 65) {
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
        // The try keeps a failure while hiding the loader from stopping super.onDestroy from
        // running.
        setResult(RESULT_CANCELED);
        try{
            if(progress != null){
                progress.hideLoader();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retcode;

        // Home leaves through finish alone, so nothing is saved and no RESULT_OK bundle is set;
        // only the floating button returns filters.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retcode = true;
                break;

            default:
                retcode = super.onOptionsItemSelected(item);
        }

        return retcode;

    }

    protected void sendResult(){
        // With no sort button checked the id is -1, RadioGroup's no-selection value. No case
        // matches, so sortId keeps whatever was restored.
        switch(sortGroup.getCheckedRadioButtonId()){
            case R.id.priceSort:
                sortId = 1;
                break;
            case R.id.priceSortDec:
                sortId = 4;
                break;
            case R.id.alphabetical:
                sortId = 5;
                break;
            case R.id.discountSort:
                sortId = 2;
                break;
            case R.id.ratingSort:
                sortId = 3;
                break;
        }
        // Adds only when the entry is absent and removes it when unchecked, so the list never
        // holds a duplicate. Example: restored ["boys"], girls checked and boys unchecked gives
        // ["girls"], sent as "girls".
        if(girlsCheckbox.isChecked() && !toysFor.contains("girls"))
            toysFor.add("girls");
        else if(!girlsCheckbox.isChecked())
            toysFor.remove("girls");
        if(boysCheckbox.isChecked() && !toysFor.contains("boys"))
            toysFor.add("boys");
        else if(!boysCheckbox.isChecked())
            toysFor.remove("boys");
        String joinedtoysFor = TextUtils.join(",",toysFor);
        Intent intent = new Intent();
        // All filters go into one bundle under the "filterData" extra. The id lists go as they
        // are, sortId and maxPrice as ints, and toysFor as a comma-joined string.
        Bundle extras = new Bundle();
        extras.putIntegerArrayList("categoryIds",categoryIds);
        extras.putIntegerArrayList("ageGroupIds",ageGroupIds);
        extras.putIntegerArrayList("skillIds",skillIds);
        extras.putIntegerArrayList("vendorTypeIds",vendorTypeIds);
        extras.putIntegerArrayList("discountIds",discountIds);
        extras.putInt("sortId",sortId);
        extras.putInt("maxPrice", maxPrice);
        extras.putString("toysFor",joinedtoysFor);
        intent.putExtra("filterData", extras);
        // Saving just before finish means that reopening the screen restores exactly what was just
        // returned.
        saveToPreferences();
        setResult(RESULT_OK,intent);
        finish();
    }
    @Override
    public void setCategoryRecyclerView(ArrayList<Category> categories){
        RecyclerView categoryRecyclerView;
        RecyclerView.LayoutManager layoutManager;
        categoryRecyclerView = (RecyclerView)findViewById(R.id.categoryRecyclerView);
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        final CategoryAdapter categoryAdapter = new CategoryAdapter(this,categories,categoryRecyclerView);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryRecyclerView.setLayoutManager(layoutManager);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAgeGroupsRecyclerView(ArrayList<AgeGroup> ageGroups) {
        RecyclerView.LayoutManager layoutManager;
        ageGroupReyclerView = (RecyclerView)findViewById(R.id.ageGroupRecyclerView);
        ageGroupReyclerView.setHasFixedSize(true);
        ageGroupReyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        final AgeGroupAdapter ageGroupAdapter = new AgeGroupAdapter(this,ageGroups,ageGroupReyclerView);
        ageGroupReyclerView.setAdapter(ageGroupAdapter);
        ageGroupReyclerView.setLayoutManager(layoutManager);
        ageGroupAdapter.notifyDataSetChanged();
    }
    @Override
    public void setSkillsRecyclerView(ArrayList<Skill> skills) {
        RecyclerView skilRecyclerView;
        RecyclerView.LayoutManager layoutManager;
        skilRecyclerView = (RecyclerView)findViewById(R.id.skillsRecyclerView);
        skilRecyclerView.setHasFixedSize(true);
        skilRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        final SkillAdapter skillAdapter = new SkillAdapter(this,skills,skilRecyclerView);
        skilRecyclerView.setAdapter(skillAdapter);
        skilRecyclerView.setLayoutManager(layoutManager);
        skillAdapter.notifyDataSetChanged();

    }
    @Override
    public void setDiscountRecyclerView(ArrayList<Discount> discounts) {
        RecyclerView discountRecyclerView;
        RecyclerView.LayoutManager layoutManager;
        discountRecyclerView = (RecyclerView)findViewById(R.id.discountRecyclerView);
        discountRecyclerView.setHasFixedSize(true);
        discountRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        final DiscountAdapter discountAdapter = new DiscountAdapter(this,discounts,discountRecyclerView);
        discountRecyclerView.setAdapter(discountAdapter);
        discountRecyclerView.setLayoutManager(layoutManager);
        discountAdapter.notifyDataSetChanged();
    }
    @Override
    public void setVendorTypeRecyclerView(ArrayList<VendorType> vendorTypes) {
        RecyclerView vendorTypeRecyclerView;
        RecyclerView.LayoutManager layoutManager;
        vendorTypeRecyclerView = (RecyclerView)findViewById(R.id.vendorTypeRecyclerView);
        vendorTypeRecyclerView.setHasFixedSize(true);
        vendorTypeRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        final VendorTypeAdapter vendorTypeAdapter = new VendorTypeAdapter(this,vendorTypes,vendorTypeRecyclerView);
        vendorTypeRecyclerView.setAdapter(vendorTypeAdapter);
        vendorTypeRecyclerView.setLayoutManager(layoutManager);
        vendorTypeAdapter.notifyDataSetChanged();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    void saveToPreferences(){
        // Each list is stored comma-joined, so an empty list is stored as an empty string, which
        // retrieveFromPreferences skips. Example: ageGroupIds [2, 5] is stored as "2,5".
        prefManager.saveString(RecToysFilterActivity.PrefKeys.ageGroupIds,
                TextUtils.join(",",ageGroupIds));
        prefManager.saveString(RecToysFilterActivity.PrefKeys.categoryIds,TextUtils.join(",",categoryIds));
        prefManager.saveString(RecToysFilterActivity.PrefKeys.discountIds,
                TextUtils.join(",",discountIds));
        prefManager.saveString(RecToysFilterActivity.PrefKeys.skillIds,
                TextUtils.join(",",skillIds));
        prefManager.saveString(RecToysFilterActivity.PrefKeys.sortId,sortId.toString());
        prefManager.saveString(RecToysFilterActivity.PrefKeys.toysFor,TextUtils.join(",",toysFor));
        prefManager.saveString(RecToysFilterActivity.PrefKeys.vendorTypeIds,
                TextUtils.join(",",vendorTypeIds));
        prefManager.saveString(RecToysFilterActivity.PrefKeys.maxPrice,
                maxPrice.toString());

    }
    void retrieveFromPreferences(){
        // Reads every key written by saveToPreferences. A null or empty value leaves the field at
        // its initial value: 0 or an empty list.
        String ageGroupIds = prefManager.getString(RecToysFilterActivity.PrefKeys.ageGroupIds);
        String categoryIds = prefManager.getString(RecToysFilterActivity.PrefKeys.categoryIds);
        String discountIds = prefManager.getString(RecToysFilterActivity.PrefKeys.discountIds);
        String skillIds = prefManager.getString(RecToysFilterActivity.PrefKeys.skillIds);
        String sortId = prefManager.getString(RecToysFilterActivity.PrefKeys.sortId);
        String toysFor = prefManager.getString(RecToysFilterActivity.PrefKeys.toysFor);
        String vendorTypeIds = prefManager.getString(RecToysFilterActivity.PrefKeys.vendorTypeIds);
        String maxPrice = prefManager.getString(RecToysFilterActivity.PrefKeys.maxPrice);
        Log.d("FiltersActivity","Retrieved \n"+ageGroupIds+"\n"+categoryIds+"\n "+sortId+"\n "+toysFor+"\n "+vendorTypeIds+"\n"+skillIds);
        // maxPrice is stored as a decimal string, so "2" restores the middle band.
        if(maxPrice!=null && !maxPrice.equals(""))
            this.maxPrice = Integer.parseInt(maxPrice);
        // Each comma-separated part is parsed and appended. Example: "2,5" adds 2 and 5 to
        // ageGroupIds.
        if(ageGroupIds!=null && !ageGroupIds.equals("")) {
            for (String id : ageGroupIds.split(",")) {
                this.ageGroupIds.add(Integer.parseInt(id));
            }
        }
        if(categoryIds!=null && !categoryIds.equals("")) {
            for (String id : categoryIds.split(",")) {
                this.categoryIds.add(Integer.parseInt(id));
            }
        }
        if(discountIds!=null && !discountIds.equals("")) {
            for (String id : discountIds.split(",")) {
                this.discountIds.add(Integer.parseInt(id));
            }
        }
        if(skillIds!=null && !skillIds.equals("")) {
            for (String id : skillIds.split(",")) {
                this.skillIds.add(Integer.parseInt(id));
            }
        }
        // Parsed whenever the key returns a non-null value.
        if(sortId!=null){
            this.sortId = Integer.parseInt(sortId);
        }
        // Entries stay strings, matching the "girls"/"boys" checks in initUi and sendResult.
        if(toysFor != null && !toysFor.equals("")){
            for(String id: toysFor.split(",")){
                this.toysFor.add(id);
            }
        }
        if(vendorTypeIds!=null  && !vendorTypeIds.equals("")) {
            for (String id : vendorTypeIds.split(",")) {
                this.vendorTypeIds.add(Integer.parseInt(id));
            }
        }
    }
    /**
     * Clears the saved keys by saving null, then relaunches the screen with its original intent so
     * the new instance restores the cleared state. No result bundle is set here; the new instance
     * answers the screen that asked for the filters, so it must start before this one finishes.
     */
    public void resetFilters(){
        prefManager.saveString(RecToysFilterActivity.PrefKeys.ageGroupIds,null);
        prefManager.saveString(RecToysFilterActivity.PrefKeys.categoryIds,null);
        prefManager.saveString(RecToysFilterActivity.PrefKeys.discountIds,null);
        prefManager.saveString(RecToysFilterActivity.PrefKeys.skillIds,null);
        prefManager.saveString(RecToysFilterActivity.PrefKeys.sortId,null);
        prefManager.saveString(RecToysFilterActivity.PrefKeys.toysFor,null);
        prefManager.saveString(RecToysFilterActivity.PrefKeys.vendorTypeIds,null);
        prefManager.saveString(RecToysFilterActivity.PrefKeys.maxPrice,null);
        startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

}
