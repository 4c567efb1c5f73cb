/*
 * Renders a verse and its reference over a chosen background picture and shares the result as a
 * JPEG through the system share sheet. The verse and reference arrive as intent extras in
 * onCreate. Taps on the layout cycle the text colour through toggleColor, and background choices
 * go through getLayoutID. The share button runs initImage, which calls createBitMap to draw the
 * layout, createImageFile to write it, and shareImage to send it through a FileProvider URI.
 * Sharing and background changes both pass one gate, built from a click counter in shared
 * preferences and the purchaseInfo field that the billing callbacks fill and hasPurchased reads.
 */
package com.nortavel.holybible;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;

public class ActivityShareImage extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private Toolbar toolbar;

    private ConstraintLayout constraintLayout;
    private TextView myVerseText;
    private TextView myVerseIndex;
    private ImageView verseImage;
    private Button shareButton;
    private ImageView dividerImage;
    private String verseText;
    private String verseIndex;
    private Vibrator vbr;
    /**
     * Next colour code handed to toggleColor. The layout click handler advances it 1, 2, 3 and
     * then wraps to 0, so successive taps give black, gold, blue, white and repeat.
     */
    private int color_code = 1;


    //Bill
    BillingProcessor bp;
    /**
     * Null means no purchase has been seen yet. The billing callbacks assign it and hasPurchased
     * reads it.
     */
    PurchaseInfo purchaseInfo;
    private TextView privacyLink;
    /**
     * Created by showPurchaseDialog. startPurchaseFlow and updatePurchase dismiss it, so they
     * expect the dialog to have been shown first.
     */
    private Dialog purchaseDialog;

    private static final String TAG = "";

    /**
     * Persists the "clickCount" value in the "myClickCount" preferences file, so the gate's count
     * survives restarts and is shared by both gated actions.
     */
    private SharedPreferences clickCountShared;
    private SharedPreferences.Editor clickCountEditor;


    //Toggle color for the verse and the index

    public void toggleColor(int color_code){

        // Each case gives the verse, the reference and the divider the same colour. A code outside
        // 0–4 changes nothing.
        switch (color_code){
            case 0: //for white

                //for the verse
                myVerseText.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));

                //for the index:
                myVerseIndex.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));

                //for the divider image view
                dividerImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.white));

                break;
            case 1://for black

                //for the verse
                myVerseText.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.black));

                //for the index:
                myVerseIndex.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.black));

                //for the divider image view
                dividerImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.black));

                break;
            case 2: //for gold

                //for the verse
                myVerseText.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.gold));

                //for the index:
                myVerseIndex.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.gold));

                //for the divider image view
                dividerImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.gold));

                break;
            case 3: //for blue

                //for the verse
                myVerseText.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.blue));

                //for the index:
                myVerseIndex.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.blue));

                //for the divider image view
                dividerImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.blue));

                break;

            case 4://for green

                //for the verse
                myVerseText.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.mygreen));

                //for the index:
                myVerseIndex.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.mygreen));

                //for the divider image view
                dividerImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.mygreen));

                break;
            default:
                break;

        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        toolbar = findViewById(R.id.ContentToolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, which is why getSupportActionBar
        // returns a bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Initializing the vibrator
        vbr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        setTitle("Share verse image");
        setTitleColor(ContextCompat.getColor(this, R.color.colorLightText));
        toolbar.setTitleTextAppearance(ActivityShareImage.this, R.style.KhandSemiBoldTextAppearance);


        //Initializing BillingProcessor
        bp = BillingProcessor.newBillingProcessor(this, getResources().getString(R.string.licence_id), this);
        // Initialization finishes asynchronously in onBillingInitialized. Until then purchaseInfo
        // stays null, and hasPurchased reports no purchase.
        bp.initialize();

        //Get shared preferences for click count
        clickCountShared = getApplicationContext().getSharedPreferences("myClickCount", Context.MODE_PRIVATE);

        //editor for click count
        clickCountEditor = clickCountShared.edit();

        myVerseText = findViewById(R.id.tv_text);
        myVerseIndex = findViewById(R.id.tv_index);
        verseImage = findViewById(R.id.iv_image);
        dividerImage = findViewById(R.id.divider_image);
        shareButton = findViewById(R.id.button);
        constraintLayout = findViewById(R.id.cl_image);

        //Get value from intent
        Bundle bundle = getIntent().getExtras();

        // The text extra must be supplied, because its length is read below with no null check.
        if (bundle != null){
            verseText = bundle.getString("SHARE_IMAGE_TEXT");
            verseIndex = bundle.getString("SHARE_IMAGE_INDEX");
        }

        myVerseText.setText(verseText);
        // Verses over 120 characters drop to size 15, in scaled pixels, which is the setTextSize
        // default unit. For example, a 150-character verse shrinks, while a 100-character one
        // keeps the layout's size.
        if (verseText.length() > 120){
            myVerseText.setTextSize(15);
        }

        myVerseIndex.setText(verseIndex);



        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the stored count is a multiple of 20, including 0, and nothing is
                // purchased, the dialog opens and the count is not advanced. Otherwise the count
                // is bumped and the image is built. A stored 7, for instance, becomes 8 and the
                // share proceeds.
                int clickCount = clickCountShared.getInt("clickCount", 0);

                if (!hasPurchased() && clickCount % 20 == 0){
                    showPurchaseDialog();
                } else {
                    clickCountEditor.putInt("clickCount", (clickCount + 1));
                    // apply writes to disk in the background, but the in-memory value is updated
                    // at once, so the next getInt already sees the new count.
                    clickCountEditor.apply();
                    initImage();
                }

            }
        });


        // The colour is applied before the code is advanced, so the first tap shows the starting
        // code 1 (black).
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleColor(color_code);
                color_code++;
                // Wrapping at 4 keeps the cycle to codes 0–3.
                if(color_code == 4){
                    color_code = 0;
                }

            }
        });

    }
    
    /**
     * Must run after layout, because createBitMap sizes the bitmap from the layout's current width
     * and height.
     */
    public void initImage(){
        Bitmap bitmap = createBitMap(constraintLayout);
        createImageFile(bitmap);
    }

    /**
     * Ids not listed here leave the background unchanged. The counter gate works the same way as on
     * the share button.
     */
    public void getLayoutID(View view){

        // The 50 ms vibration comes before the gate, so it happens even when the purchase dialog
        // is what appears.
        vbr.vibrate(50);

        int clickCount = clickCountShared.getInt("clickCount", 0);

        if (!hasPurchased() && clickCount % 20 == 0){
            showPurchaseDialog();
        } else {
            clickCountEditor.putInt("clickCount", (clickCount + 1));
            clickCountEditor.apply();
            // Only the clicked view's id decides which drawable replaces the background picture.
            int id = view.getId();

            if (id == R.id.share1){
                verseImage.setImageResource(R.drawable.share6);
            } else if (id == R.id.share2){
                verseImage.setImageResource(R.drawable.share2);
            } else if (id == R.id.share3){
                verseImage.setImageResource(R.drawable.share3);
            } else if (id == R.id.share4){
                verseImage.setImageResource(R.drawable.share4);
            } else if (id == R.id.share5){
                verseImage.setImageResource(R.drawable.share5);
            }else if (id == R.id.share6){
                verseImage.setImageResource(R.drawable.share1);
            } else if (id == R.id.share7){
                verseImage.setImageResource(R.drawable.share7);
            } else if (id == R.id.share8){
                verseImage.setImageResource(R.drawable.share8);
            } else if (id == R.id.share9){
                verseImage.setImageResource(R.drawable.share9);
            } else if (id == R.id.share10){
                verseImage.setImageResource(R.drawable.share10);
            }else if (id == R.id.share11){
                verseImage.setImageResource(R.drawable.share11);
            } else if (id == R.id.share12){
                verseImage.setImageResource(R.drawable.share12);
            } else if (id == R.id.share13){
                verseImage.setImageResource(R.drawable.share13);
            } else if (id == R.id.share14){
                verseImage.setImageResource(R.drawable.share14);
            } else if (id == R.id.share15){
                verseImage.setImageResource(R.drawable.share15);
            }

        }

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's size, at 4 bytes per pixel. A
     * 1080×1350 view, for example, needs 5,832,000 bytes. The background, or white when there is
     * none, is painted first so empty areas come out opaque, and then v1.draw paints the view and
     * its children on top. A view with zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    public final Bitmap createBitMap(View v1) {
        Bitmap bitmap = Bitmap.createBitmap(v1.getWidth(),
                v1.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = v1.getBackground();

        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        v1.draw(canvas);
        return bitmap;
    }



    /**
     * Always writes the same file, share.jpg, in an app-named folder under the app's external
     * files directory, so each share replaces the previous image.
     */
    public final void createImageFile(Bitmap image) {

        // Place the picture in the app's external files directory
        File dir = new File(getExternalFilesDir(null).toString() + "/" + getString(R.string.app_name));

        // Creates any missing parent folders. When the folder already exists this does nothing,
        // and the return value is not checked.
        dir.mkdirs();

            File file = new File(dir, "share.jpg");

            // Removes the previous image before the new one is written.
            if (file.exists())
                file.delete();

            // A write failure is logged and nothing is shared; the stream is closed either way.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality argument of 90 sits on Bitmap.compress's 0–100 scale.
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();

            }

            catch (Exception e) {
                e.printStackTrace();
                return;
            }

        // Reached only when the write succeeded, because the catch returns early.
        shareImage(file);
    }

    public final void shareImage(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpg");
        // The authority must match a FileProvider declared in the app manifest, and the file's
        // folder must be covered by that provider's paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, "links.example/verse-share");
        // Wrapping the intent in a chooser lets the user pick the receiving app each time.
        startActivity(Intent.createChooser(intent, "Share image using..."));
    }



    //dialog based methods

    //Method to show the dialog for the purchase of bible info
    public void showPurchaseDialog(){
        // A new Dialog is built on every call, and the field then points at the newest one.
        purchaseDialog = new Dialog(ActivityShareImage.this);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.purchase_dialog);

        purchaseDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });


        purchaseDialog.show();
    }

    public void startPurchaseFlow(View view){
        purchaseDialog.dismiss();


        // The purchase is started only when isSubscriptionUpdateSupported returns true. Its
        // outcome arrives later in onProductPurchased or onBillingError.
        if (bp.isSubscriptionUpdateSupported()) {
            // purchase goes here
            bp.purchase(ActivityShareImage.this, getResources().getString(R.string.product_id));
        }
        else {
            Toast.makeText(ActivityShareImage.this,"In-app billing service is unavailable, please upgrade Android Market/Play Store to version >= 3.9.16", Toast.LENGTH_LONG).show();
            Log.d("", "onClick: Purchase not available now");
        }
    }


    //Used to check if a product has been purchased or not
    public boolean hasPurchased(){
        // Any non-null record counts as purchased. The method does not check which product it
        // holds.
        if (purchaseInfo != null){
            return true;
        }
        return false;
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        // called when requested product is purchased or subscription is subscribed
        Toast.makeText(ActivityShareImage.this, "Purchased Successfully", Toast.LENGTH_LONG).show();
        // Storing the details makes hasPurchased true right away, so the next share or background
        // change skips the dialog.
        purchaseInfo = details;
        Log.d("", "onProductPurchased: ");
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // called when purchase history was restored and the list of all owned PRODUCT ID's
        // was loaded from Google Play
        Log.d("", "onPurchaseHistoryRestored: ");
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // called when some error occurred
        Log.d("", "onBillingError: actshr " + errorCode);
        // Re-reads the processor's stored record for product_id, so after an error purchaseInfo
        // reflects whatever ownership the processor already knows.
        purchaseInfo = bp.getPurchaseInfo(getResources().getString(R.string.product_id));
    }

    @Override
    public void onBillingInitialized() {
        /*
         * Called when BillingProcessor was initialized and it's ready to purchase
         */
        Log.d("", "onBillingInitialized: ");
        // This is the first point at which ownership is known. A null result keeps the counter
        // gate active.
        purchaseInfo = bp.getPurchaseInfo(getResources().getString(R.string.product_id));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bp != null) {
            // Releases the billing connection opened in onCreate.
            bp.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void updatePurchase(View view){

        purchaseDialog.dismiss();
        if( bp != null ){
            // Success does not set purchaseInfo here. Instead the snackbar offers a restart, and
            // the new instance reads the refreshed record in onBillingInitialized.
            bp.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
                @Override
                public void onPurchasesSuccess() {
                    popupSnackbarForPurchaseUpdate();

                }
                @Override
                public void onPurchasesError() {
                    //Handle error response here
                    Toast.makeText(ActivityShareImage.this, "Problem happened, please try again later", Toast.LENGTH_LONG).show();


                }
            });
        }
    }


    private void popupSnackbarForPurchaseUpdate() {


        Typeface snackBarTextTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.khand_medium);

        try {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.share_image), "Purchasing Info is updated!.", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Relaunches with the same intent, so the verse extras carry over to the new
                    // instance.
                    startActivity(getIntent());
                    finish();
                    // Zero animations make the restart look like an in-place refresh.
                    overridePendingTransition(0,0);

                }
            });

            View sbView = snackbar.getView();
            TextView sbTextView = sbView.findViewById(R.id.snackbar_text);
            sbTextView.setTextSize(15);
            sbTextView.setTypeface(snackBarTextTypeface);
            sbTextView.setTextColor(getResources().getColor(R.color.contentSnackTextColor));
            snackbar.setActionTextColor(getResources().getColor(R.color.colorEnglishText));



            snackbar.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

}
