/*
 * Runs the identity-document photo flow, in which each photo slot is filled by camera capture,
 * cropping, compression and then a description screen. pendingViewId (which slot) and
 * pendingPhotoUri (which file) carry state across the camera and crop round trips, and
 * onSaveInstanceState keeps them if the activity is recreated in between. Each filled slot updates
 * its flag, its stored path and the progress bar. Submitting needs three photos, or four when
 * documentType is 1, puts the paths on the intent of ITSCore.getCurrentActivity() and calls the
 * "User_Identification_Request" SOAP method. A "2" reply routes through SmsConfirmActivity, and
 * child results close this screen with RESULT_OK on success.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.http.CallSoap;

public class OnlineIdentificationActivity extends AppCompatActivity {
    ConstraintLayout firstPhotoLayout, secondPhotoLayout, thirdPhotoLayout, fourthPhotoLayout;
    TextView firstChangeText, secondChangeText, thirdChangeText, fourthChangeText;
    TextView firstHintText, secondHintText, thirdHintText, fourthHintText;
    TextView firstRequirementText, secondRequirementText, thirdRequirementText, fourthRequirementText;
    TextView optionalFieldText;
    TextView titleText, notesText;
    Button submitButton;
    TextView percentText;
    TextView stepText;
    ProgressBar progressBar;
    ImageView firstPhotoView, secondPhotoView, thirdPhotoView, fourthPhotoView;
    ProgressDialog progressDialog;
    /**
     * Request code for the camera capture; onActivityResult answers it by starting the cropper on
     * pendingPhotoUri.
     */
    final int cameraRequestCode = 1;
    /**
     * Request code for IdentifyDescriptionActivity; a returned "action" of "reload" retakes the
     * photo for the same slot.
     */
    final int descriptionRequestCode = 65;
    /**
     * Id of the tapped view, either a photo layout or its change text, which decides the slot that
     * receives the next crop result.
     */
    int pendingViewId = 0;
    /**
     * Set once a crop result lands in the slot; submit needs the first three, plus the fourth when
     * documentType is 1.
     */
    boolean firstPhotoTaken = false, secondPhotoTaken = false, thirdPhotoTaken = false, fourthPhotoTaken = false;
    /**
     * Each holds the file path of the slot's image parsed as a Uri; its string form is what gets
     * submitted.
     */
    Uri firstPhotoUri = null, secondPhotoUri = null, thirdPhotoUri = null, fourthPhotoUri = null;
    /**
     * Counts slots filled for the first time and drives updateProgress.
     */
    int stepCount = 0;
    /**
     * When a child started with this code returns RESULT_OK, onActivityResult finishes this screen
     * with RESULT_OK.
     */
    final int resultRequestCode = 99;
    /**
     * Read from the "type" extra with a default of 0; 1 makes the fourth photo required and 2
     * hides the fourth slot.
     */
    int documentType;
    String currentPhotoPath;
    /**
     * Content Uri given to the camera as EXTRA_OUTPUT; the capture result carries no Uri of its
     * own, so the cropper reads this field instead.
     */
    private Uri pendingPhotoUri;


    /**
     * Photo taps open the full-screen viewer and change-text taps retake the photo; both are
     * attached only after a slot is filled.
     */
    View.OnClickListener photoClickListener = this::onPhotoClicked;
    View.OnClickListener changeClickListener = this::onChangeClicked;
    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Example: with documentType 1 and three photos, forthPhotoTaken is false and toast
            // 452 is shown; with any other type the same three photos are enough.
            boolean firstSecondThirdTaken = firstPhotoTaken && secondPhotoTaken && thirdPhotoTaken;
            boolean forthPhotoTaken = firstSecondThirdTaken && fourthPhotoTaken;
            boolean sendRequest = documentType == 1 ? forthPhotoTaken : firstSecondThirdTaken;

            if (sendRequest) {
                progressDialog.show();
                // The paths and an empty "Security_SMS" are placed on the current activity's
                // intent before the SOAP call is made.
                ITSCore.getCurrentActivity().getIntent().putExtra("firstPhotoUri", firstPhotoUri.toString());
                ITSCore.getCurrentActivity().getIntent().putExtra("secondPhotoUri", secondPhotoUri.toString());
                ITSCore.getCurrentActivity().getIntent().putExtra("thirdPhotoUri", thirdPhotoUri.toString());
                if (documentType == 1)
                    ITSCore.getCurrentActivity().getIntent().putExtra("fourthPhotoUri", fourthPhotoUri.toString());
                ITSCore.getCurrentActivity().getIntent().putExtra("Security_SMS", "");
                // In the callback, param[0] is the status code, param[1] the message to show and,
                // for status "2", param[2] the wait time passed on to the SMS screen.
                new CallSoap("User_Identification_Request", param -> {
                    progressDialog.dismiss();
                    Log.e("User_Identification_Res", Arrays.toString(param));
                    switch (param[0]) {
                        // On "1" the global identificationUpdated flag is set and this screen
                        // returns RESULT_OK to its caller.
                        case "1":
                            ITSCore.identificationUpdated = true;
                            ITSCore.createStyledToast(OnlineIdentificationActivity.this, param[1], Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        // On "2" the SMS screen gets the method name, document type and photo
                        // paths so it can repeat the same request once the code is confirmed.
                        case "2":
                            ITSCore.createStyledToast(getApplicationContext(), param[1], Toast.LENGTH_LONG).show();
                            Intent smsIntent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                            smsIntent.putExtra("Security_SMS", "");
                            smsIntent.putExtra("timeWait", param[2]);
                            smsIntent.putExtra("MethodName", "User_Identification_Request");
                            smsIntent.putExtra("typeDoc", documentType);
                            smsIntent.putExtra("firstPhotoUri", firstPhotoUri.toString());
                            smsIntent.putExtra("secondPhotoUri", secondPhotoUri.toString());
                            smsIntent.putExtra("thirdPhotoUri", thirdPhotoUri.toString());
                            if (documentType == 1) {
                                smsIntent.putExtra("fourthPhotoUri", fourthPhotoUri.toString());
                            }
                            startActivityForResult(smsIntent, 0);
                            break;
                        // Any other status only shows the server message; the dialog is already
                        // dismissed, so the user can submit again.
                        default:
                            ITSCore.createStyledToast(OnlineIdentificationActivity.this, param[1], Toast.LENGTH_LONG).show();
                            break;
                    }
                });
            } else ITSCore.createStyledToast(OnlineIdentificationActivity.this, ITSCore.getLocalizedString(452), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Moves the step label and bar forward by one step each call: stepCount 1 gives step 2 of 4 at
     * 50%, 2 gives 75%, and 3 gives 100%, shows the notes and enables submit. initViews sets the
     * starting 25%, and calls after the third change nothing.
     */
    private void updateProgress() {
        stepCount++;
        switch (stepCount) {
            case 1:
                stepText.setText(ITSCore.getLocalizedString(723) + " 2 " + ITSCore.getLocalizedString(724) + " 4");
                percentText.setText("50 %");
                progressBar.setProgress(50);
                break;
            case 2:
                stepText.setText(ITSCore.getLocalizedString(723) + " 3 " + ITSCore.getLocalizedString(724) + " 4");
                percentText.setText("75 %");
                progressBar.setProgress(75);
                break;
            case 3:
                stepText.setText(ITSCore.getLocalizedString(723) + " 4 " + ITSCore.getLocalizedString(724) + " 4");
                percentText.setText("100 %");
                progressBar.setProgress(100);
                notesText.setVisibility(View.VISIBLE);
                submitButton.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * File.createTempFile adds a random suffix after the timestamp prefix, so two captures in the
     * same second still get distinct files in the app's external pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Remember the file path
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or the file cannot be created, because
     * the IOException is swallowed and photoFile stays null. pendingPhotoUri must be set before
     * the camera starts, since the cropper later reads it.
     */
    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ignored) {
            }
            if (photoFile != null) {
                pendingPhotoUri = FileProvider.getUriForFile(this, "tj.itservice.arvand.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri);
                startActivityForResult(takePictureIntent, cameraRequestCode);
            }
        }
    }

    /**
     * Ids other than the four photo views are ignored; the slot's stored Uri goes to the
     * full-screen viewer.
     */
    private void onPhotoClicked(View v) {
        int id = v.getId();
        Uri uri;
        if (id == R.id.firstPhotoView) uri = firstPhotoUri;
        else if (id == R.id.secondPhotoView) uri = secondPhotoUri;
        else if (id == R.id.thirdPhotoView) uri = thirdPhotoUri;
        else if (id == R.id.fourthPhotoView) uri = fourthPhotoUri;
        else return;
        openFullScreenImage(uri);
    }

    /**
     * Stores the change-text id as the pending slot; onActivityResult treats it as the same slot
     * as the matching layout, so a retake replaces the existing photo.
     */
    private void onChangeClicked(View v) {
        pendingViewId = v.getId();
        dispatchTakePicture();
    }

    /**
     * Puts a slot into its filled state: the change label shows string 415, the placeholder
     * background is cleared and the thumbnail is sized to 125 dp square.
     */
    public void showPhoto(ConstraintLayout photoLayout, TextView changeText, ImageView photoView, Bitmap bitmap) {
        changeText.setText(ITSCore.getLocalizedString(415));
        changeText.setTextSize(16);
        changeText.setTextColor(getResources().getColor(R.color.changeTextColor));
        photoView.setImageBitmap(bitmap);
        photoLayout.setBackground(null);
        photoView.getLayoutParams().height = ITSCore.getPxByDp(125);
        photoView.getLayoutParams().width = ITSCore.getPxByDp(125);
    }

    /**
     * Reads documentType, so onCreate calls it only after the type extra is read. It sets step 1
     * of 4 at 25% and hides the fourth slot for type 2.
     */
    public void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        stepText = (TextView) findViewById(R.id.stepText);
        stepText.setText(ITSCore.getLocalizedString(723) + " 1 " + ITSCore.getLocalizedString(724) + " 4");
        percentText = (TextView) findViewById(R.id.percentText);
        percentText.setText("25" + " %");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(25);

        firstPhotoView = (ImageView) findViewById(R.id.firstPhotoView);
        secondPhotoView = (ImageView) findViewById(R.id.secondPhotoView);
        thirdPhotoView = (ImageView) findViewById(R.id.thirdPhotoView);
        fourthPhotoView = (ImageView) findViewById(R.id.fourthPhotoView);

        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(ITSCore.getLocalizedString(633));
        notesText = (TextView) findViewById(R.id.notesText);
        String notesFromBackend = ITSCore.getLocalizedString(632);
        // The Html.fromHtml overload that takes flags exists only from API 24 (N); older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            notesText.setText(Html.fromHtml(notesFromBackend, Html.FROM_HTML_MODE_COMPACT));
        else notesText.setText(Html.fromHtml(notesFromBackend));

        firstPhotoLayout = (ConstraintLayout) findViewById(R.id.firstPhotoLayout);
        secondPhotoLayout = (ConstraintLayout) findViewById(R.id.secondPhotoLayout);
        thirdPhotoLayout = (ConstraintLayout) findViewById(R.id.thirdPhotoLayout);
        fourthPhotoLayout = (ConstraintLayout) findViewById(R.id.fourthPhotoLayout);

        firstChangeText = (TextView) findViewById(R.id.firstChangeText);
        firstChangeText.setText(ITSCore.getLocalizedString(428));

        secondChangeText = (TextView) findViewById(R.id.secondChangeText);
        secondChangeText.setText(ITSCore.getLocalizedString(428));

        thirdChangeText = (TextView) findViewById(R.id.thirdChangeText);
        thirdChangeText.setText(ITSCore.getLocalizedString(428));

        fourthChangeText = (TextView) findViewById(R.id.fourthChangeText);
        fourthChangeText.setText(ITSCore.getLocalizedString(428));

        firstHintText = (TextView) findViewById(R.id.firstHintText);
        firstHintText.setText(ITSCore.getLocalizedString(412));
        secondHintText = (TextView) findViewById(R.id.secondHintText);
        secondHintText.setText(ITSCore.getLocalizedString(412));
        thirdHintText = (TextView) findViewById(R.id.thirdHintText);
        thirdHintText.setText(ITSCore.getLocalizedString(412));
        fourthHintText = (TextView) findViewById(R.id.fourthHintText);
        fourthHintText.setText(ITSCore.getLocalizedString(412));

        firstRequirementText = (TextView) findViewById(R.id.firstRequirementText);
        firstRequirementText.setText(ITSCore.getLocalizedString(425));
        secondRequirementText = (TextView) findViewById(R.id.secondRequirementText);
        secondRequirementText.setText(ITSCore.getLocalizedString(426));
        thirdRequirementText = (TextView) findViewById(R.id.thirdRequirementText);
        thirdRequirementText.setText(ITSCore.getLocalizedString(427));
        fourthRequirementText = (TextView) findViewById(R.id.fourthRequirementText);
        fourthRequirementText.setText(ITSCore.getLocalizedString(544));

        optionalFieldText = (TextView) findViewById(R.id.optionalFieldText);
        // With type 2 the fourth slot, its hint, requirement and optional label are hidden,
        // matching the three-photo submit check.
        if (documentType == 2) {
            optionalFieldText.setVisibility(View.GONE);
            fourthPhotoLayout.setVisibility(View.GONE);
            fourthRequirementText.setVisibility(View.GONE);
            fourthHintText.setVisibility(View.GONE);
        }

        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setText(ITSCore.getLocalizedString(114));
        submitButton.setOnClickListener(submitClickListener);
    }

    /**
     * The viewer receives the Uri as a string under the "image" extra.
     */
    public void openFullScreenImage(Uri uri) {
        Intent intent = new Intent(OnlineIdentificationActivity.this, FullScreenImage.class);
        intent.putExtra("image", uri.toString());
        startActivity(intent);
    }


    /**
     * Chains the capture steps in this order: camera result starts the cropper, crop result
     * compresses and shows the photo and opens the description screen, and the description reply
     * may restart the camera. Results with RESULT_FIRST_USER carry a message and a code from a
     * child screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) { // if request successful
            if (requestCode == cameraRequestCode) {
                // The cropper returns with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, which the
                // next branch handles.
                CropImage
                        .activity(pendingPhotoUri)
                        .start(OnlineIdentificationActivity.this);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) { // crop result
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri uri = result.getUri();
                    File f = new File(uri.getPath());

                    try {
                        // The image is limited to 480x360 as JPEG at quality 80 and written to the
                        // app's pictures directory; a failure is only logged and the flow goes on.
                        new Compressor(this)
                                .setMaxWidth(480)
                                .setMaxHeight(360)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        // The thumbnail is decoded from the crop Uri, while the stored path is
                        // built from the file name inside the pictures directory.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + f.getName();
                        Uri galleryUri = Uri.parse(path);
                        Intent descriptionIntent = new Intent(ITSCore.getCurrentActivity(), IdentifyDescriptionActivity.class);
                        descriptionIntent.putExtra("file_name", f.getName());

                        // Each slot matches either its layout id, from a first tap through
                        // onClickMakePhoto, or its change-text id, from a retake; the flag check
                        // makes retakes leave the progress unchanged.
                        if (pendingViewId == R.id.firstPhotoLayout || pendingViewId == R.id.firstChangeText) {
                            if (!firstPhotoTaken) updateProgress();
                            showPhoto(firstPhotoLayout, firstChangeText, firstPhotoView, bitmap);
                            firstPhotoTaken = true;
                            firstPhotoUri = galleryUri;
                            firstPhotoView.setOnClickListener(photoClickListener);
                            firstChangeText.setOnClickListener(changeClickListener);
                        } else if (pendingViewId == R.id.secondPhotoLayout || pendingViewId == R.id.secondChangeText) {
                            if (!secondPhotoTaken) updateProgress();
                            showPhoto(secondPhotoLayout, secondChangeText, secondPhotoView, bitmap);
                            secondPhotoTaken = true;
                            secondPhotoUri = galleryUri;
                            secondPhotoView.setOnClickListener(photoClickListener);
                            secondChangeText.setOnClickListener(changeClickListener);
                        } else if (pendingViewId == R.id.thirdPhotoLayout || pendingViewId == R.id.thirdChangeText) {
                            if (!thirdPhotoTaken) updateProgress();
                            showPhoto(thirdPhotoLayout, thirdChangeText, thirdPhotoView, bitmap);
                            thirdPhotoTaken = true;
                            thirdPhotoUri = galleryUri;
                            thirdPhotoView.setOnClickListener(photoClickListener);
                            thirdChangeText.setOnClickListener(changeClickListener);
                            // Only the third slot marks the description screen with "isSelf" set
                            // to "true".
                            descriptionIntent.putExtra("isSelf", "true");
                        } else if (pendingViewId == R.id.fourthPhotoLayout || pendingViewId == R.id.fourthChangeText) {
                            // The fourth slot does not call updateProgress, so the bar reaches
                            // 100% from the first three slots alone.
                            showPhoto(fourthPhotoLayout, fourthChangeText, fourthPhotoView, bitmap);
                            fourthPhotoTaken = true;
                            fourthPhotoUri = galleryUri;
                            fourthPhotoView.setOnClickListener(photoClickListener);
                            fourthChangeText.setOnClickListener(changeClickListener);
                        }

                        // 65 is the value of descriptionRequestCode, so the reply is handled by
                        // the description branch below.
                        startActivityForResult(descriptionIntent, 65);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                }
            } else if (requestCode == descriptionRequestCode && data != null) {
                String action = data.getStringExtra("action");
                if (action.equals("reload"))
                    dispatchTakePicture();
            } else if (requestCode == resultRequestCode) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (resultCode == RESULT_FIRST_USER) {
            if (data.hasExtra("mess")) {
                ITSCore.createStyledToast(OnlineIdentificationActivity.this, data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
                if (data.getStringExtra("code").equals("1")) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else return;
            }
        }
    }

    /**
     * The tapped view's tag selects which example to show, and the document type is passed along
     * with it.
     */
    public void onClickExample(View view) {
        Intent intent = new Intent(OnlineIdentificationActivity.this, IdentificationExampleActivity.class);
        String tag = view.getTag().toString();
        intent.putExtra("whichExample", tag);
        intent.putExtra("type", documentType);
        startActivity(intent);
    }

    /**
     * Without camera permission this only requests it with code 1, and the tap is not retried
     * afterwards, so the user taps again once it is granted.
     */
    public void onClickMakePhoto(View v) {

        String[] permissions = new String[]{Manifest.permission.CAMERA};

        if (!ITSCore.hasPermissions(OnlineIdentificationActivity.this, permissions))
            ActivityCompat.requestPermissions(OnlineIdentificationActivity.this, permissions, 1);

        else {
            pendingViewId = v.getId();

            // A layout tap starts the camera only for an empty slot; filled slots are retaken
            // through their change text.
            if (pendingViewId == R.id.firstPhotoLayout && !firstPhotoTaken)
                dispatchTakePicture();
            else if (pendingViewId == R.id.secondPhotoLayout && !secondPhotoTaken)
                dispatchTakePicture();
            else if (pendingViewId == R.id.thirdPhotoLayout && !thirdPhotoTaken)
                dispatchTakePicture();
            else if (pendingViewId == R.id.fourthPhotoLayout && !fourthPhotoTaken)
                dispatchTakePicture();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityOnlineIdentification);
        Toolbar appbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(appbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView Obj2 = (TextView) appbar.findViewById(R.id.toolbarTitle);
            Obj2.setText(ITSCore.getLocalizedString(400));
        }

        documentType = getIntent().getIntExtra("type", 0);
        // The camera app can cause this activity to be recreated, so the pending file and slot are
        // restored for the crop and slot-assignment steps that follow.
        if (savedInstanceState != null) {
            pendingPhotoUri = savedInstanceState.getParcelable("pendingPhotoUri");
            pendingViewId = savedInstanceState.getInt("pendingViewId");
        }
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("pendingPhotoUri", pendingPhotoUri);
        outState.putInt("pendingViewId", pendingViewId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home arrow behaves like the back button.
            case android.R.id.home: {
                super.onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


}
