/*
 * Final step of the child profile flow. On the button press it gathers every answer and game
 * result saved in PrefManager, loads a stored image file and hands both to ParentalPresenter for
 * upload, then opens Recommendations two seconds later. The activity passes itself to the
 * presenter as the view action, but every callback it implements is empty, so loader, error and
 * result calls have no visible effect here. A separate picker path decodes a chosen picture into
 * the bitmap field.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.ParentalSection.activity.repositories.ParentalPresenter;
import com.quatanix.genie.funcandi.ParentalSection.activity.repositories.ParentalRepository;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Recommendation.TabFragmentViewAction;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.ParentalAnalysis;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.videos.Models.VideoData;
import com.mvc.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class child_last extends AppCompatActivity implements TabFragmentViewAction {
    Button button;
    Button Submit;
    ParentalPresenter presenter;
    ParentalRepository repository;
    PrefManager prefManager;
    ImageView Image;
    Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_last);
        prefManager = new PrefManager(this);
        // The repository reads the saved login when it is built, so it is created after
        // prefManager and before the presenter, which needs both.
        repository = new ParentalRepository(prefManager);
        // The activity serves both as the view action that receives results and as the context
        // used for compression and toasts.
        presenter = new ParentalPresenter(this,this,repository,prefManager);
        button=(Button)findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(child_last.this,Recommendations.class);
                i.putExtra("key",1);
                addParentalData();
                // The upload runs asynchronously, and navigation waits a fixed 2000 ms instead of
                // waiting for the response, so Recommendations opens whether the upload has
                // finished, succeeded or failed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(i);
                    }

                }, 2000);

            }
        });

    }
    /**
     * Copies each profile answer and game result into a string map under fixed keys. Any null
     * value is logged by the presenter and sent by the repository as an empty string.
     */
    public void addParentalData(){

        Map<String, String> map = new HashMap<>();

        map.put("childName",prefManager.getString("childName"));
        map.put("dob", prefManager.getString("dob"));
        map.put("gender",prefManager.getString("gender"));
        map.put("numSiblings",prefManager.getString("numSiblings"));
        map.put("subject",prefManager.getString("subject"));
        map.put("gameCategory",prefManager.getString("gameCategory"));
        map.put("pastTime",prefManager.getString("pastTime"));
        map.put("skill",prefManager.getString("skill"));
        map.put("q1",prefManager.getString("q1"));
        map.put("q2",prefManager.getString("q2"));
        map.put("q3",prefManager.getString("q3"));
        map.put("q4",prefManager.getString("q4"));
        map.put("q5",prefManager.getString("q5"));
        map.put("q6",prefManager.getString("q6"));
        map.put("q7",prefManager.getString("q7"));
        map.put("q8",prefManager.getString("q8"));
        map.put("q9",prefManager.getString("q9"));
        map.put("game1_Level",prefManager.getString("game1_Level"));
        map.put("game1_Score",prefManager.getString("game1_Score"));
        map.put("game1_RemainingTime",prefManager.getString("game1_RemainingTime"));
        map.put("game2_QuestionCount",prefManager.getString("game2_QuestionCount"));
        map.put("game2_CorrectlyAnswered",prefManager.getString("game2_CorrectlyAnswered"));
        // The map key and the preference key differ here, so the value sent as
        // game3_CorrectlyAnswered is whatever is stored under game3_Level.
        map.put("game3_CorrectlyAnswered",prefManager.getString("game3_Level"));
        map.put("game4_QuestionCount",prefManager.getString("game4_QuestionCount"));
        map.put("game4_CorrectlyAnswered",prefManager.getString("game4_CorrectlyAnswered"));
        map.put("game5_Choice1",prefManager.getString("game5_Choice1"));
        map.put("game5_Choice2",prefManager.getString("game5_Choice2"));
        map.put("game5_Choice3",prefManager.getString("game5_Choice3"));
        map.put("game5_Reason",prefManager.getString("game5_Reason"));
        map.put("game6_solved",prefManager.getString("game6_solved"));
        map.put("game7_Choices",prefManager.getString("game7_Choices"));
        map.put("game8_CorrectlyAnswered",prefManager.getString("game8_CorrectlyAnswered"));
        // The map key and the preference key also differ here: the value sent as
        // game9_ObjectsPlaced comes from game9_TotalObjectsPlaced.
        map.put("game9_ObjectsPlaced",prefManager.getString("game9_TotalObjectsPlaced"));
        map.put("game9_CorrectlyPlacedObjects",prefManager.getString("game9_CorrectlyPlacedObjects"));
        // Reads the image from app-private storage, not the picker result; a null return means the
        // request carries no file part.
        bitmap=getThumbnail("desiredFilename.png");
        presenter.start(bitmap,map);

    }
    /**
     * Decodes a file of this name from the app's internal files directory. Any exception, such as
     * a missing file, is logged and yields null, and decodeStream also returns null for data it
     * cannot decode.
     */
    public Bitmap getThumbnail(String filename) {

        Bitmap thumbnail = null;

        try {
            File filePath = getFileStreamPath(filename);
            FileInputStream fi = new FileInputStream(filePath);
            thumbnail = BitmapFactory.decodeStream(fi);
        } catch (Exception ex) {
            Log.e("getThumbnail() internal", ex.getMessage());
        }

        return thumbnail;
    }
    /**
     * Opens the library's image chooser; the chosen image comes back through onActivityResult.
     */
    public void onPickImage(View view) {
        // Click on image button
        ImagePicker.pickImage(this, "Select your image:");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked bitmap replaces the field, but addParentalData overwrites it with the stored
        // file before uploading, so the picked picture is only displayed.
        bitmap = ImagePicker.getImageFromResult(this,requestCode, resultCode, data);
        if (bitmap != null) {
            Image.setImageBitmap(bitmap);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void showNoNetworkException() {

    }

    @Override
    public void setTrendingProductsRecyclerView(ArrayList<Product> productArrayList) {

    }

    @Override
    public void setProgressBarData(ParentalAnalysis analysis) {

    }

    @Override
    public void setRecyclerView(ArrayList<VideoData> data) {

    }

    /**
     * Called when the upload or analysis request returns no parsed body, which includes
     * non-success HTTP responses.
     */
    @Override
    public void startAnalysisNotDone() {

    }
}
